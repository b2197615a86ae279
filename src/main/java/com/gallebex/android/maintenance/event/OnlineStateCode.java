/*
 * Maps the integer online states 0, 1 and 2 to named constants and back.
 */
package com.gallebex.android.maintenance.event;

public enum OnlineStateCode {

    Online(0),

    Busy(1),

    Offline(2);

    private int value;

    OnlineStateCode(int value) {
        this.value = value;
    }

    /**
     * Any other value returns null, so a PresenceState built from a raw integer can hold a null
     * online state.
     */
    public static OnlineStateCode getOnlineStateCode(int value) {
        switch (value) {
            case 0:
                return Online;
            case 1:
                return Busy;
            case 2:
                return Offline;
        }

        return null;
    }

    public int getValue() {
        return value;
    }
}
