package com.example.commonmodule.request;

/**
 * Codes given to RequestPresenter.checkNetwork. A code names the listener channel that gets the
 * check and the answers of the requests made from it: PRIMARY_CHANNEL (onNetworkChecked /
 * onResponse) or SECONDARY_CHANNEL (onSecondaryNetworkChecked / onSecondaryResponse). The other
 * names are the screens' own words for one of the two.
 */
public class Constants {
    public static final int PRIMARY_CHANNEL = 1;
    public static final int SECONDARY_CHANNEL = 2;

    public static final int GET = PRIMARY_CHANNEL;
    public static final int POST = SECONDARY_CHANNEL;
    public static final int REQUEST_GET = PRIMARY_CHANNEL;
    public static final int REQUEST_POST = SECONDARY_CHANNEL;
    public static final int SECONDARY = SECONDARY_CHANNEL;

    public static final int REQUEST_TYPE = PRIMARY_CHANNEL;
    public static final int DEFAULT_TYPE = PRIMARY_CHANNEL;
    public static final int FUZZY_QUERY = PRIMARY_CHANNEL;
    public static final int BASE_URL = PRIMARY_CHANNEL;
    public static final int SERVICE_URL = PRIMARY_CHANNEL;
    public static final int REQUEST_MODE = PRIMARY_CHANNEL;
    public static final int REQUEST_TAG = PRIMARY_CHANNEL;
    public static final int CHECK_ADDRESS = PRIMARY_CHANNEL;
    public static final int DATA_SYNC = PRIMARY_CHANNEL;
    public static final int HIDDEN_CHANGED = PRIMARY_CHANNEL;
    public static final int FIRST = PRIMARY_CHANNEL;
}
