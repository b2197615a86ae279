package com.gallebex.android.maintenance.rescue.model;

/**
 * One location fix as LocationLogger posts it on the default EventBus: latitude and longitude in
 * degrees and the accuracy radius in metres, exactly as the location client reported them.
 */
public class GeoPoint {
    private final double latitude;
    private final double longitude;
    private final float radius;

    public GeoPoint(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        return "GeoPoint{" + latitude + ", " + longitude + ", r=" + radius + "}";
    }
}
