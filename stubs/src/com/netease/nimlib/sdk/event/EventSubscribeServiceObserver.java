// Stand-in for the NetEase NIM SDK's EventSubscribeServiceObserver (not served on Maven Central): where published events (such as online states) arrive.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.List;

public interface EventSubscribeServiceObserver {
    void observeEventChanged(Observer<List<Event>> observer, boolean register);
}
