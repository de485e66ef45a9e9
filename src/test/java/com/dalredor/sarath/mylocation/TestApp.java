/*
 * Helpers shared by the screen tests. openFromStart feeds a GPS fix into a fresh Main_Activity and
 * returns the Intent a button click started, registerOnlyPlace leaves one place in the Geocoder
 * shadow, and waitUntil polls for results that arrive later.
 */
package com.dalredor.sarath.mylocation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.GeocoderStandIn;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

// Opens a screen the way a person does: from the start, with a fix, through its button.
class TestApp {

    static Intent openFromStart(int button, double latitude, double longitude) {
        Main_Activity main = Robolectric.setupActivity(Main_Activity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The shadow hands the fix to the registered listener, and idling the main looper lets it
        // arrive before the click reads it.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static void registerOnlyPlace(double latitude, double longitude, String... lines) {
        Address place = new Address(Locale.US);
        for (int i = 0; i < lines.length; i++) {
            place.setAddressLine(i, lines[i]);
        }
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        // Clearing first keeps a place from an earlier test from matching.
        GeocoderStandIn.places.clear();
        GeocoderStandIn.places.add(place);
    }

    // Lookups run in an AsyncTask: wait for it and hand its answer to the main looper
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 tries 10 ms apart, about 5 s. It returns without failing if done never
        // holds, leaving the caller's assertion to report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
