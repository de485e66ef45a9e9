package com.dalredor.sarath.mylocation;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The latest fix is kept in a static field shared by every screen. Each new fix replaces it whole,
 * so all screens read the same one.
 */
public class MyLocationListener implements LocationListener {

    // An empty fix (0, 0) until the first one comes, as MyAddress reads it at once
    private static Location location = new Location(LocationManager.GPS_PROVIDER);

    public static Location getLocation() {
        return location;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // The last fix delivered always wins, whichever instance receives it.
        location = newLocation;
    }

    // Devices before API 30 call these too, and have no default body for them
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
