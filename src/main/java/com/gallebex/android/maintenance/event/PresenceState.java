/*
 * Holds one user's presence: the user id, the network state and the online state.
 */
package com.gallebex.android.maintenance.event;

public class PresenceState {

    private int userId;

    private NetStateCode netState;

    private OnlineStateCode onlineState;

    /**
     * Raw integers go through the code lookups. An unknown online value, such as 5, leaves
     * onlineState null.
     */
    public PresenceState(int userId, int netState, int onlineState) {
        this.userId = userId;
        this.netState = NetStateCode.getNetStateCode(netState);
        this.onlineState = OnlineStateCode.getOnlineStateCode(onlineState);
    }

    public PresenceState(int userId, NetStateCode netState, OnlineStateCode onlineState) {
        this.userId = userId;
        this.netState = netState;
        this.onlineState = onlineState;
    }

    public OnlineStateCode getOnlineState() {
        return onlineState;
    }

    public int getUserId() {
        return userId;
    }

    public NetStateCode getNetState() {
        return netState;
    }
}
