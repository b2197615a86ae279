package com.gallebex.android.maintenance.contact;

/**
 * Contact-list set-up of the IM UIKit. The app lists elevators, not IM contacts, so nothing is
 * customised.
 */
public class ContactHelper {

    public static void init() {
    }
}
