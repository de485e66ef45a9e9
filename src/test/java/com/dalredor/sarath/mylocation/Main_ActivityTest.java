package com.dalredor.sarath.mylocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {

    private Main_Activity main;

    @Before
    public void startWithAFix() {
        main = Robolectric.setupActivity(Main_Activity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.5);
        fix.setLongitude(77.25);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachButtonStartsItsScreenAndSearchGetsTheFix() {
        assertEquals(12.5, MyLocationListener.getLocation().getLatitude(), 0);
        assertEquals(77.25, MyLocationListener.getLocation().getLongitude(), 0);

        assertEquals(MyAddress.class.getName(), click(R.id.my_address_btn).getComponent().getClassName());
        assertEquals(Saved_Date.class.getName(), click(R.id.saved_btn).getComponent().getClassName());
        assertEquals(About_Activity.class.getName(), click(R.id.about_btn).getComponent().getClassName());
        Intent search = click(R.id.search_btn);
        assertEquals(Search_Activity.class.getName(), search.getComponent().getClassName());
        assertEquals("12.5", search.getStringExtra("Shared_Lat"));
        assertEquals("77.25", search.getStringExtra("Shared_Lang"));
    }

    @Test
    public void myAddressShowsTheFix() {
        MyAddress screen = Robolectric.buildActivity(MyAddress.class, click(R.id.my_address_btn)).setup().get();
        assertEquals("Lattitude  : 12.5", ((EditText) screen.findViewById(R.id.latitude)).getText().toString());
        assertEquals("Longitude : 77.25", ((EditText) screen.findViewById(R.id.longitude)).getText().toString());
    }

    private Intent click(int button) {
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
