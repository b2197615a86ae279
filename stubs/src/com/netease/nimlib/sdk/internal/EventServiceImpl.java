// Stand-in for the NetEase NIM SDK's event subscription service (not served on Maven Central): hands delivered events to the registered observers.
package com.netease.nimlib.sdk.internal;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventServiceImpl implements EventSubscribeServiceObserver {
    private final CopyOnWriteArrayList<Observer<List<Event>>> observers = new CopyOnWriteArrayList<>();

    @Override
    public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
        if (register) {
            observers.addIfAbsent(observer);
        } else {
            observers.remove(observer);
        }
    }

    /** What the IM server does when contacts publish events: every observer gets the batch. */
    public void deliver(List<Event> events) {
        for (Observer<List<Event>> o : observers) {
            o.onEvent(new ArrayList<>(events));
        }
    }
}
