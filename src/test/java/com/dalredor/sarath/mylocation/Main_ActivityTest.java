/*
 * Drives Main_Activity through TestApp.openFromStart, which simulates a GPS fix and clicks a
 * button, then reads the Intent that click started. One test checks each button's target screen
 * and that search carries the fix as string extras; the other checks that destroying the activity
 * leaves no location listener registered.
 */
package com.dalredor.sarath.mylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {

    @Test
    public void eachButtonStartsItsScreenAndSearchGetsTheFix() {
        Intent search = TestApp.openFromStart(R.id.search_btn, 12.5, 77.25);
        // The simulated fix reaches the listener's static location, which is where the extras
        // below are read from.
        assertEquals(12.5, MyLocationListener.getLocation().getLatitude(), 0);
        assertEquals(77.25, MyLocationListener.getLocation().getLongitude(), 0);
        assertEquals(Search_Activity.class.getName(), search.getComponent().getClassName());
        assertEquals("12.5", search.getStringExtra("Shared_Lat"));
        assertEquals("77.25", search.getStringExtra("Shared_Lang"));

        assertEquals(MyAddress.class.getName(), screenOf(R.id.my_address_btn));
        assertEquals(Saved_Date.class.getName(), screenOf(R.id.saved_btn));
        assertEquals(About_Activity.class.getName(), screenOf(R.id.about_btn));
    }

    @Test
    public void closingTheStartStopsItsLocationUpdates() {
        ActivityController<Main_Activity> start = Robolectric.buildActivity(Main_Activity.class).setup();
        LocationManager locationManager = (LocationManager) start.get().getSystemService(Context.LOCATION_SERVICE);
        // destroy runs onDestroy, whose removeUpdates empties the shadow's listener list.
        start.destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    /**
     * A fresh start for each button with a fix at 0, 0, returning the started activity's class
     * name.
     */
    private static String screenOf(int button) {
        return TestApp.openFromStart(button, 0, 0).getComponent().getClassName();
    }
}
