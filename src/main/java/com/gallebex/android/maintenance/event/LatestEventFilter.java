/*
 * Remembers, across calls, the latest publish time seen for each pair of event type and publisher
 * account, and passes through only events that are not older than that time. Because there is one
 * shared instance, the map outlives each list. An event can therefore be dropped because a newer
 * one arrived in an earlier call.
 */
package com.gallebex.android.maintenance.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LatestEventFilter {

    /**
     * Not synchronized. It gains one entry for each new type and account pair and is never cleared
     * in this class.
     */
    private Map<EventKey, Long> latestTimes = new HashMap<EventKey, Long>();

    private static class InstanceHolder {
        private static LatestEventFilter instance = new LatestEventFilter();
    }

    private LatestEventFilter() {

    }

    /**
     * The holder class creates the instance only on first access, and class initialization makes
     * that creation happen once.
     */
    public static LatestEventFilter getInstance() {
        return InstanceHolder.instance;
    }

    public List<Event> filterLatest(List<Event> events) {
        // Returns null, not an empty list, for null or empty input, so callers must check for
        // null.
        if (events == null || events.isEmpty()) {
            return null;
        }

        List<Event> latestEvents = new ArrayList<Event>();
        for (Event event : events) {
            EventKey eventKey = new EventKey(event.getEventType(), event.getPublisherAccount());
            long time = event.getPublishTime();
            if (latestTimes.containsKey(eventKey)) {
                long oldTime = latestTimes.get(eventKey);
                // Equal times pass. Example: with 100 stored, an event at 90 is skipped, while
                // events at 100 and then 120 are kept and raise the stored time to 120. Order
                // within one list matters: for the same key, [120, 100] keeps 120 and drops 100.
                if (time < oldTime) {
                    continue;
                }
            }

            latestTimes.put(eventKey, time);
            latestEvents.add(event);
        }

        return latestEvents;
    }

    private static class EventKey {
        private int eventType;

        private String publisherAccount = "";

        public EventKey(int type, String account) {
            eventType = type;
            publisherAccount = account;
        }

        @Override
        public boolean equals(Object o) {
            if (o != null && o instanceof EventKey) {
                EventKey another = (EventKey) o;
                if (eventType == another.eventType) {
                    // Two keys with null accounts are equal when their types match.
                    if (publisherAccount == null) {
                        return another.publisherAccount == null;
                    } else {
                        return publisherAccount.equals(another.publisherAccount);
                    }
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Example: type 1 with a null account hashes to 1. Keys that are equal use the same
            // fields, so they always get equal hashes.
            return publisherAccount == null ? eventType : eventType + publisherAccount.hashCode() * 32;
        }
    }
}
