/*
 * Shows a map centred on a latitude and longitude passed in the launching intent, lets the user
 * search a place by name, and saves the shown place to a local database. onCreate reads the shared
 * coordinates, wires up the search field, save button and map, and starts a repeating network
 * check on a Handler that hides the search field while nothing is connected. A search hands the
 * typed name to LocationAddress with a GeocoderHandler, whose reply replaces the _latlng and
 * locationAddressName fields that the save button later reads. onResume, onPause and onStop
 * restart and stop the repeating check.
 */
package com.dalredor.sarath.mylocation;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class Search_Activity extends AppCompatActivity {

    private GoogleMap map;
    /**
     * Holds the point the marker shows and the save button stores; onCreate sets it from the
     * intent's coordinates, then each successful geocode result replaces it.
     */
    private LatLng _latlng = new LatLng(0, 0);
    private TextView offline_tv;
    private Button save;
    private EditText place_Name;
    private Handler mHandler;
    private static String TAG = "Search_Activity";
    /**
     * Stays empty until a search succeeds, so saving the starting point stores the label with no
     * name after it.
     */
    private String locationAddressName = "";
    /**
     * Kept as the strings received and parsed with Double.valueOf when onCreate places the first
     * marker.
     */
    private String sharedLat, sharedLong;
    public Database_Helper database_helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_main);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // These keys must match the ones the launching activity puts in the intent.
            sharedLat = extras.getString("Shared_Lat");
            sharedLong = extras.getString("Shared_Lang");
        }
        final LocationAddress locationAddress = new LocationAddress();
        database_helper = new Database_Helper(this);
        // Every map call below is guarded by a null check on this field.
        map = ((MapFragment) getFragmentManager().findFragmentById(R.id.fragment_map)).getMap();
        save = findViewById(R.id.save_btn);
        offline_tv = findViewById(R.id.offline_Text);
        place_Name = findViewById(R.id.search_input);
        // Creating the Handler object
        mHandler = new Handler();
        // calling the runnable in every 5 seconds
        mHandler.postDelayed(m_Runnable, 5000);
        // isNetworkAvailable already sets both views in either case, so this block repeats what
        // the call did.
        if (isNetworkAvailable(Search_Activity.this)) {
            offline_tv.setVisibility(View.GONE);
            place_Name.setVisibility(View.VISIBLE);
        }
        // Listen from the start: the periodic check shows the field once the network is back
        place_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the "Location not valid" text and the red colour left by a failed search.
                place_Name.setText("");
                place_Name.setTextColor(Color.BLUE);
                place_Name.setCursorVisible(true);
            }
        });
        place_Name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts geocoding; other actions return false
                // so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    place_Name.clearFocus();
                    if(place_Name.getText().toString().trim() != null){
                        // The result does not come back from this call; it arrives later as a
                        // Message to the new GeocoderHandler.
                        locationAddress.getPositionFromName(place_Name.getText().toString().trim(),
                                Search_Activity.this, new GeocoderHandler());
                        handled = true;
                        //Hiding keyboard from the activity
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(place_Name.getWindowToken(), 0);
                    }
                }
                return handled;
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Duplicates are judged by this labelled address text alone, not by coordinates; a
                // checkExist result of 0 leads to an insert, and any other value shows the
                // already-saved toast.
                String address = "Address\t\t: " + locationAddressName;
                if (database_helper.checkExist(address) == 0) {
                    database_helper.insertLocation(address, "Latitude\t\t: " + _latlng.latitude, "Longitude\t: " + _latlng.longitude, new Date_Time().getDateTime());
                    Toast.makeText(getApplicationContext(),
                            "Location Saved", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Location Already Saved", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // For example, "12.97" and "77.59" become LatLng(12.97, 77.59), the camera moves there at
        // zoom 15, and the marker title reads "Lat :12.97 Long :77.59".
        _latlng = new LatLng(Double.valueOf(sharedLat), Double.valueOf(sharedLong));
        Log.d(TAG, " Lat " + Double.valueOf(sharedLat) + "Long " + Double.valueOf(sharedLong));
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(_latlng, 15));
            // moveCamera jumps at once; this then runs a one-second zoom to level 15 with no
            // completion callback.
            map.animateCamera(CameraUpdateFactory.zoomTo(15), 1000, null);
        }
        addMarkers("Lat :" + sharedLat + " Long :" + sharedLong);
    }

    // Checking network availability
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Returns true at the first network in the CONNECTED state. The views are switched
            // here as a side effect, so callers such as the runnable can ignore the result.
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    Log.w("INTERNET:", String.valueOf(i));
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.w("INTERNET:", "connected!");
                        offline_tv.setVisibility(View.GONE);
                        place_Name.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
            }
        }
        offline_tv.setVisibility(View.VISIBLE);
        place_Name.setVisibility(View.GONE);
        return false;
    }

    // Remove the Old Markers and add addresses as in form of Markers
    private void addMarkers(String locationAddress) {
        if (map != null) {
            // Clearing first leaves at most one marker on the map.
            map.clear();
            MarkerOptions markerOptions = new MarkerOptions().position(_latlng).title(locationAddress)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_pin));
            map.addMarker(markerOptions);
        }
    }

    /**
     * Created inside onCreate, so it is bound to the main thread's Looper and can update views
     * directly.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            Bundle bundle = message.getData();
            switch (message.what) {
                // A what of 1 carries "Latitude", "Longitude" and "Address" strings in the bundle;
                // any other value is treated as not found.
                case 1:
                    _latlng = new LatLng(Double.valueOf(bundle.getString("Latitude")), Double.valueOf(bundle.getString("Longitude")));
                    locationAddressName = bundle.getString("Address");
                    Log.d(TAG, " I am from " + locationAddressName);
                    if (map != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(_latlng, 15));
                        map.animateCamera(CameraUpdateFactory.zoomIn());
                        map.animateCamera(CameraUpdateFactory.zoomTo(15), 1000, null);
                    }
                    // This title uses the parsed doubles joined with a comma, unlike the title of
                    // the first marker.
                    addMarkers("Lat :" + _latlng.latitude + "," + "Lng :" + _latlng.longitude);
                    break;
                default:
                    // Nothing found: the map and what save saves stay at the last place found
                    place_Name.setText("Location not valid");
                    place_Name.setTextColor(Color.RED);
                    place_Name.setCursorVisible(false);
                    break;
            }
        }
    }
    // Periodically rechecks network availability
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            Log.d(TAG, "I am Runnable methoud in Search Acctivity ");
            // Re-posts itself before checking, so the check repeats every five seconds until its
            // callbacks are removed.
            mHandler.postDelayed(m_Runnable, 5000);
            isNetworkAvailable(Search_Activity.this);
        }
    };
    protected void onResume() {
        super.onResume();
            // onPause removes every pending post of m_Runnable, so this post restarts the chain
            // one second after the activity returns.
            mHandler.postDelayed(m_Runnable, 1000);
        Log.d(TAG, "The onResume() event");
    }

    protected void onPause() {
        super.onPause();
        Log.d(TAG, "The onPause() event");
        mHandler.removeCallbacks(m_Runnable);
    }
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(m_Runnable);
        // Releases the database held by the helper created in onCreate.
        database_helper.close();
    }
}
