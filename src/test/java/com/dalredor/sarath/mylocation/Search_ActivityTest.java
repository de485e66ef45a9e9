/*
 * Opens Search_Activity from the start screen with a fix at 12.5, 77.25 and one place registered
 * in the Geocoder shadow. Each search sets the input and fires IME_ACTION_SEARCH. The tests cover
 * the map starting at the fix and moving with a single pin to a place found, saving that place
 * once and seeing it in Saved_Date, a name that finds nothing turning the input red, and the
 * offline text giving way to the search once the network is back.
 */
package com.dalredor.sarath.mylocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Search_ActivityTest {

    private Search_Activity screen;
    private GoogleMap map;
    private EditText searchInput;

    @Before
    public void registerAPlace() {
        // The shadow matches a name as a case-insensitive substring of any address line, so
        // "eiffel" and "Eiffel Tower" find this place and "Atlantis" does not.
        TestApp.registerOnlyPlace(48.8584, 2.2945, "Eiffel Tower, Paris");
    }

    @Test
    public void opensAtTheFixThenMovesTheMapAndPinToThePlaceFound() throws Exception {
        open();
        assertEquals(12.5, map.cameraTarget.latitude, 0);
        assertEquals(77.25, lastPin().getPosition().longitude, 0);

        search("eiffel");
        // The lookup finishes off the main thread, so the test polls until the camera reaches the
        // place.
        TestApp.waitUntil(() -> map.cameraTarget.latitude == 48.8584);
        assertEquals(2.2945, map.cameraTarget.longitude, 0);
        // The map held the fix's pin before, so one marker here means the map was cleared before
        // the found place was pinned.
        assertEquals(1, map.markers.size());
        assertEquals(48.8584, lastPin().getPosition().latitude, 0);
        assertEquals(2.2945, lastPin().getPosition().longitude, 0);
    }

    @Test
    public void aSearchedPlaceIsSavedOnceAndListed() throws Exception {
        open();
        search("Eiffel Tower");
        TestApp.waitUntil(() -> map.cameraTarget.latitude == 48.8584);
        // A later search that finds nothing leaves the map, and what is saved, at the place found
        search("Atlantis");
        TestApp.waitUntil(() -> searchInput.getText().toString().equals("Location not valid"));
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("Location Saved", ShadowToast.getTextOfLatestToast());
        // The place is saved once, and the second click finds it already there.
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("Location Already Saved", ShadowToast.getTextOfLatestToast());

        // A new Saved_Date reads the same database and shows the address and coordinates with
        // their labels.
        ListView list = Robolectric.setupActivity(Saved_Date.class).findViewById(R.id.listed_data);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Address\t\t: Eiffel Tower, Paris", ((TextView) row.findViewById(R.id.Address_field)).getText().toString());
        assertEquals("Latitude\t\t: 48.8584", ((TextView) row.findViewById(R.id.latitude_feild)).getText().toString());
        assertEquals("Longitude\t: 2.2945", ((TextView) row.findViewById(R.id.langitude_field)).getText().toString());
    }

    @Test
    public void aNameThatFindsNothingIsNotValid() throws Exception {
        open();
        search("Atlantis");
        TestApp.waitUntil(() -> searchInput.getText().toString().equals("Location not valid"));
        assertEquals("Location not valid", searchInput.getText().toString());
        assertEquals(Color.RED, searchInput.getCurrentTextColor());
    }

    @Test
    public void offlineShowsTheOfflineTextAndTheSearchWorksWithin5SecondsOfTheNetworkComingBack() throws Exception {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no active default network when the screen is created, it shows the offline text and
        // hides the input.
        network.setDefaultNetworkActive(false);
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.offline_Text).getVisibility());
        assertEquals(View.GONE, searchInput.getVisibility());

        network.setDefaultNetworkActive(true);
        // Five seconds of main-looper time let the screen see the network is back before the
        // search is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, screen.findViewById(R.id.offline_Text).getVisibility());
        search("eiffel");
        TestApp.waitUntil(() -> map.cameraTarget.latitude == 48.8584);
        assertEquals(48.8584, map.cameraTarget.latitude, 0);
    }

    /**
     * Each open starts at 12.5, 77.25 and keeps the map and the search input for the test's
     * checks.
     */
    private void open() {
        screen = Robolectric.buildActivity(Search_Activity.class,
                TestApp.openFromStart(R.id.search_btn, 12.5, 77.25)).setup().get();
        map = ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_map)).getMap();
        searchInput = screen.findViewById(R.id.search_input);
    }

    /**
     * Types the name and sends the search action, as the keyboard's search key would.
     */
    private void search(String name) {
        searchInput.setText(name);
        searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The newest marker added.
     */
    private MarkerOptions lastPin() {
        return map.markers.get(map.markers.size() - 1);
    }
}
