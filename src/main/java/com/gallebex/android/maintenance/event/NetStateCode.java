/*
 * Network kinds carried by a presence, each paired with its int code; getNetStateCode maps a code
 * back to its constant.
 */
package com.gallebex.android.maintenance.event;

public enum NetStateCode {

    Unknown(0),

    Wifi(1),

    WWAN(2),

    Net2G(3),

    Net3G(4),

    Net4G(5);

    private int value;

    NetStateCode(int value) {
        this.value = value;
    }

    /**
     * Any value outside 0–5 returns null.
     */
    public static NetStateCode getNetStateCode(int value) {
        // Linear scan over the six constants.
        for (NetStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
