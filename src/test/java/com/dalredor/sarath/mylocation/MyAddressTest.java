/*
 * Opens MyAddress from the Intent the start screen sends after a simulated fix, with one place
 * registered in the Geocoder shadow before each test. The tests cover the fields, address lines
 * and map pin shown, saving an address once with a repeat refused, and typing a name by hand when
 * nothing is found near the fix.
 */
package com.dalredor.sarath.mylocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAddressTest {

    private MyAddress screen;
    private EditText address;

    @Before
    public void registerAPlace() {
        // 0.001 degrees off 40.0, -75.0 is about 140 m, inside the 1 km the Geocoder shadow
        // answers for, while a fix at 10.0, 10.0 is far outside it.
        TestApp.registerOnlyPlace(40.001, -75.001, "12 Main Street", "Springfield", "USA");
    }

    @Test
    public void showsTheFixAndEveryLineOfThePlaceNearItAndPinsIt() throws Exception {
        openAt(40.0, -75.0);
        assertEquals("Lattitude  : 40.0", ((EditText) screen.findViewById(R.id.latitude)).getText().toString());
        assertEquals("Longitude : -75.0", ((EditText) screen.findViewById(R.id.longitude)).getText().toString());
        assertEquals("Address\t\t: 12 Main Street\nSpringfield\nUSA\n", address.getText().toString());
        GoogleMap map = ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_map)).getMap();
        // The newest marker is taken, since the map keeps each one it was given.
        MarkerOptions pin = map.markers.get(map.markers.size() - 1);
        assertEquals(40.0, pin.getPosition().latitude, 0);
        assertEquals(-75.0, pin.getPosition().longitude, 0);
        assertEquals("Springfield", pin.getTitle());
        assertEquals(40.0, map.cameraTarget.latitude, 0);
    }

    @Test
    public void saveAddsANewAddressOnce() throws Exception {
        openAt(40.0, -75.0);
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("Location Saved", ShadowToast.getTextOfLatestToast());
        // A second click on the same address is refused and the row count stays 1.
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("Location Already Saved", ShadowToast.getTextOfLatestToast());
        Database_Helper helper = new Database_Helper(screen);
        assertEquals(1, helper.checkExist("Address\t\t: 12 Main Street\nSpringfield\nUSA\n"));
        assertEquals(1, helper.numberOfRows());
    }

    @Test
    public void withNoPlaceNearTheNameIsEnteredByHand() throws Exception {
        openAt(10.0, 10.0);
        assertEquals("Address\t\t: null", address.getText().toString());

        // Saving with no address found opens the name dialog first, and nothing is stored until a
        // name is given.
        screen.findViewById(R.id.save_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Enter Location Name", shadowOf(dialog).getTitle().toString());
        assertEquals(0, new Database_Helper(screen).numberOfRows());
        ((EditText) dialog.findViewById(R.id.dialogEditText)).setText("Grandma's house");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work the positive click posted runs before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Grandma's house", address.getText().toString());

        // Saving now stores the typed name as the address.
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("Location Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new Database_Helper(screen).checkExist("Grandma's house"));
        assertEquals(1, new Database_Helper(screen).numberOfRows());
    }

    /**
     * Builds MyAddress from the start screen's Intent, lets 5 ms of main-looper time pass, then
     * waits until the address field starts with "Address". The no-place text "Address\t\t: null"
     * also passes this check.
     */
    private void openAt(double latitude, double longitude) throws InterruptedException {
        screen = Robolectric.buildActivity(MyAddress.class,
                TestApp.openFromStart(R.id.my_address_btn, latitude, longitude)).setup().get();
        address = screen.findViewById(R.id.address);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        TestApp.waitUntil(() -> address.getText().toString().startsWith("Address"));
    }
}
