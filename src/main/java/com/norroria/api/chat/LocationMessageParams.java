/*
 * A mutable pair of coordinates carried by FileMessage; both start at 0.0, and the setters accept
 * any double without range checks.
 */
package com.norroria.api.chat;

/**
 * A shared location: latitude and longitude.
 */
public class LocationMessageParams {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
