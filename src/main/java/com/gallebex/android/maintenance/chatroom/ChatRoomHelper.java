package com.gallebex.android.maintenance.chatroom;

/**
 * Chat-room set-up of the IM UIKit. The app has no chat rooms, so nothing is customised.
 */
public class ChatRoomHelper {

    public static void init() {
    }
}
