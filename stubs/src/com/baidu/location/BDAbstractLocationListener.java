// Stand-in for the Baidu location SDK's BDAbstractLocationListener (not served on Maven Central): base class for fix receivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
