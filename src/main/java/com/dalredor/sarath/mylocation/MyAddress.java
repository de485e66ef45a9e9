/*
 * Shows the device's current coordinates, a geocoded address and a map marker, and lets the user
 * save the address. A Runnable reads MyLocationListener.getLocation, starts a LocationAddress
 * reverse lookup whose result arrives in GeocoderHandler on the main thread, and reposts itself
 * every 60 seconds; onResume starts it and onPause and onStop remove it. The handler fills the
 * address field, moves the map, dismisses the spinner and reveals the Save button. A Save click
 * checks the database for the address text and inserts a row only when none exists, or asks for a
 * name when no address was found.
 */
package com.dalredor.sarath.mylocation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MyAddress extends AppCompatActivity {

    private EditText Lat, Lang, Address;
    private Button save;
    public Date_Time date_time;
    /**
     * Replaced in onCreate; posts and removals act on whichever instance this field holds at that
     * moment.
     */
    public Handler mHandler = new Handler();
    public Database_Helper database_helper;
    private ProgressDialog progressBar;

    private String TAG = "MyAddress";
    /**
     * Overwritten in onCreate with the current location; showOnMap centres on this value, which
     * the 60-second refresh does not update.
     */
    private LatLng _latlng = new LatLng(12, 13);


    public Runnable mRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {

            // A new LocationAddress and a new GeocoderHandler on each run; the handler binds to
            // the main looper because the runnable runs there.
            LocationAddress locationAddress = new LocationAddress();
            locationAddress.getAddressFromLocation(MyLocationListener.getLocation().getLatitude(),
                    MyLocationListener.getLocation().getLongitude(), getApplicationContext(),
                    new GeocoderHandler());

            Lat.setText("Lattitude  : " + MyLocationListener.getLocation().getLatitude());
            Lang.setText("Longitude : " + MyLocationListener.getLocation().getLongitude());
            // Reposting from inside run keeps the 60-second cycle going until removeCallbacks
            // stops it.
            mHandler.postDelayed(this, 60000);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_address);
        // The spinner cannot be cancelled by the user and stays up until GeocoderHandler dismisses
        // it on the first result of either kind.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Searching ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
        Lat = findViewById(R.id.latitude);
        Lang = findViewById(R.id.longitude);
        Address = findViewById(R.id.address);
        database_helper = new Database_Helper(this);
        mHandler = new Handler();
        // Posting defers the first lookup until onCreate has returned instead of running it
        // inline.
        mHandler.postDelayed(mRunnable, 5);
        date_time = new Date_Time();
        save = findViewById(R.id.save_btn);
        // Hidden until the first geocoding result arrives, so Save always has some address text to
        // work with.
        save.setVisibility(View.GONE);

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The check uses the whole field text, label included, because that same text is
                // what gets inserted.
                int count = database_helper.checkExist(Address.getText().toString());

                // Matches the text the handler writes when no address was found, sending the user
                // to manual entry instead of saving it.
                if (Address.getText().toString().trim().contentEquals("Address\t\t: null")) {

                    // Stops the refresh so a later lookup cannot overwrite the name the user
                    // types.
                    mHandler.removeCallbacks(mRunnable);
                    // The dialog answers later: its OK puts the name in the field for the next save
                    openDialog();
                } else {
                    if (count == 0) {
                        // Coordinates are read again at click time and stored with their labels,
                        // together with the Date_Time text that Saved_Date later deletes by.
                        if (database_helper.insertLocation(Address.getText().toString(), "Latitude\t\t: " + MyLocationListener.getLocation().getLatitude(), "Longitude\t: " + MyLocationListener.getLocation().getLongitude(), date_time.getDateTime())) {
                            Toast.makeText(getApplicationContext(),
                                    "Location Saved", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Location Already Saved", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        mHandler.postDelayed(mRunnable, 5);
        _latlng = new LatLng(MyLocationListener.getLocation().getLatitude(), MyLocationListener.getLocation().getLongitude());
        Lat.setText("Lattitude  : " + MyLocationListener.getLocation().getLatitude());
        Lang.setText("Longitude : " + MyLocationListener.getLocation().getLongitude());


    }

    private void showOnMap(String locationName) {
        GoogleMap currentMap;
        MapFragment currentMapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.fragment_map);
        // getMap returns null while the map is not ready; then no camera move and no marker
        // happen.
        currentMap = currentMapFragment.getMap();
        if (currentMap != null) {
            // Jumps instantly to the stored point at zoom 15 before the animated zooms.
            currentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    _latlng, 15));
            currentMap.animateCamera(CameraUpdateFactory.zoomIn());
            // Zoom to level 15, animating over one second.
            currentMap.animateCamera(CameraUpdateFactory.zoomTo(15), 1000, null);
            // Each result adds another marker; nothing here clears earlier ones, so repeated
            // results stack markers at the same point.
            currentMap.addMarker(new MarkerOptions()
                    .position(_latlng)
                    .title(locationName)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_pin)));
        }
    }

    //alert dialog box
    private void openDialog() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(MyAddress.this);
        // Inflated with a null parent, so the dialog layout root's layout params are not applied.
        final View subView = layoutInflaterAndroid.inflate(R.layout.dialog_layout, null);
        final EditText subEditText = subView.findViewById(R.id.dialogEditText);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(MyAddress.this);
        alertDialogBuilderUserInput.setTitle("Enter Location Name");
        alertDialogBuilderUserInput.setMessage("Sorry, Loction not found enter manually");
        alertDialogBuilderUserInput.setView(subView);
        alertDialogBuilderUserInput.create();

        alertDialogBuilderUserInput.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogBox, int id) {
                subEditText.setMaxLines(3);
                // The typed name goes in without the "Address\t\t: " label that geocoded entries
                // carry, and the refresh stays stopped until onResume posts it again.
                Address.setText(subEditText.getText().toString());


            }
        });
        alertDialogBuilderUserInput.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                    }
                });
        alertDialogBuilderUserInput.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause and onStop, so the refresh cycle restarts each time
        // the screen returns to the foreground.
        mHandler.postDelayed(mRunnable, 1000);
        Log.d(TAG, "The onResume() event");

    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mRunnable);
        Log.d(TAG, "The onPause() event");
    }


    /**
     * Receives LocationAddress results: what 1 carries the Address and Name keys, and any other
     * value is treated as not found.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress ;
            Bundle bundle = message.getData();
            switch (message.what) {
                case 1:
                  locationAddress = bundle.getString("Address");
                  String locationName = bundle.getString("Name");
                    progressBar.dismiss();
                    // The label prefix stays in the field text, and Save compares and inserts this
                    // whole string.
                    Address.setText("Address\t\t: " + locationAddress);
                    showOnMap(locationName);
                    save.setVisibility(View.VISIBLE);
                    break;

                default:
                    // LocationAddress puts its not-found text under "Sorry: ", not "Error", so
                    // this is null and the field shows "Address\t\t: null", the exact text the
                    // Save click tests for.
                    locationAddress = bundle.getString("Error");
                    Address.setText("Address\t\t: " + locationAddress);
                    // The marker title is null in this case.
                    showOnMap(locationAddress);
                    progressBar.dismiss();
                    save.setVisibility(View.VISIBLE);

            }
            Log.d(TAG, " I am from "+  locationAddress);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mRunnable);
        // Closes the helper; a later Save click reopens the database through getWritableDatabase.
        database_helper.close();
    }
}
