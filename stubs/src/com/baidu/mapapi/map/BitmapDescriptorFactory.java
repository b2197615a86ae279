// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (not served on Maven Central): makes BitmapDescriptors from a resource, a bitmap or an asset.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap, 0, null);
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return assetName == null ? null : new BitmapDescriptor(null, 0, assetName);
    }
}
