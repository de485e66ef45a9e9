package com.dalredor.sarath.mylocation;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class MyLocationListener implements LocationListener {

    // An empty fix (0, 0) until the first one comes, as MyAddress reads it at once
    private static Location location = new Location(LocationManager.GPS_PROVIDER);

    public static Location getLocation() {
        return location;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        location = newLocation;
    }
}
