/*
 * Receives a selected region together with an accompanying string.
 */
package com.example.commonmodule.callback;

import com.example.commonmodule.model.Gson.RegionData;

public interface RegionCallback {
    void onRegionSelected(RegionData region, String string);
}
