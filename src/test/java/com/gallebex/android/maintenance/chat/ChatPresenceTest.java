/*
 * Checks that the IM kit's online-state provider turns presence events for a contact into display
 * text. Each event is pushed through the event service as if it came from the IM server, and the
 * detail and simple texts are read back afterwards. Events are ordered by their time field, so an
 * event older than the last one applied is ignored and leaves the shown text as it was.
 */
package com.gallebex.android.maintenance.chat;

import static org.junit.Assert.assertEquals;

import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.event.PresenceJson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.internal.EventServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChatPresenceTest {

    /**
     * Casts the event service to its implementation to reach deliver, which hands a one-event list
     * to subscribers. The other event fields are fixed at 1, and PresenceJson packs the network
     * and online states into the event's JSON.
     */
    private static void publish(String account, long time, int netState, int onlineState) {
        ((EventServiceImpl) NIMClient.getService(EventSubscribeServiceObserver.class)).deliver(Arrays.asList(
                new Event(1, account, time, 1, PresenceJson.toPresenceJson(netState, onlineState))));
    }

    @Test
    public void aContactsOnlineStateFollowsItsEvents() {
        AppHost.loginAs("13800000001");
        OnlineStateContentProvider display = NimUIKit.getOnlineStateContentProvider();
        String contact = "31103301062016040001";
        assertEquals("离线", display.getDetailDisplay(contact));

        // Network state 1 with online state 1 gives the busy text in both the detail and the
        // bracketed simple form.
        publish(contact, 1000, 1, 1);
        assertEquals("忙碌", display.getDetailDisplay(contact));
        assertEquals("[忙碌]", display.getSimpleDisplay(contact));
        publish(contact, 2000, 1, 0);
        assertEquals("在线", display.getDetailDisplay(contact));
        // An older event than the one shown changes nothing; a newer one does.
        publish(contact, 1500, 1, 2);
        assertEquals("在线", display.getDetailDisplay(contact));
        publish(contact, 3000, 1, 2);
        assertEquals("离线", display.getDetailDisplay(contact));
        // One's own account shows no state.
        assertEquals("", display.getSimpleDisplay("13800000001"));
    }
}
