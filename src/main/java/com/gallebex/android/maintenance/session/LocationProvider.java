package com.gallebex.android.maintenance.session;

/**
 * Location provider handed to the IM UIKit for location messages; the app sends none.
 */
public class LocationProvider implements com.netease.nim.uikit.api.model.location.LocationProvider {
}
