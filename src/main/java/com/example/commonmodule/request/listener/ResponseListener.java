package com.example.commonmodule.request.listener;

/**
 * Answers of a RequestPresenter, on the channel chosen by the code given to checkNetwork.
 * The checks come on the caller's thread; the responses come on the HTTP thread, so a screen
 * moves to the UI thread itself before touching views.
 */
public interface ResponseListener {

    /**
     * unavailable is true when there is no connected network.
     */
    void onNetworkChecked(boolean unavailable);

    /**
     * success is true for an HTTP 2xx answer whose envelope Result is ApiConfig.successCode; body
     * is the answer text (on failure too, when the server sent one; null when nothing came back).
     */
    void onResponse(boolean success, String body);

    void onSecondaryNetworkChecked(boolean unavailable);

    void onSecondaryResponse(boolean success, String body);
}
