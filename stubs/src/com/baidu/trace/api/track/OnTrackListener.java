// Stand-in for the Baidu trace SDK's OnTrackListener (not served on Maven Central): receives track query answers.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }
}
