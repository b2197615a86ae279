/*
 * Delivers map location data, or an error message when loading fails.
 */
package com.example.commonmodule.callback;

import com.example.commonmodule.model.Gson.MapLocationData;

public interface MapLocationCallback {

    void onLocationLoaded(MapLocationData t);

    void onLocationError(String message);

}
