/*
 * Starts GPS updates into one MyLocationListener when created and sends each of four buttons to
 * its screen; the search button also passes the latest fix's latitude and longitude as string
 * extras. The listener keeps its fix in a static field, so the screens opened from here can read
 * it while this activity stays open beneath them, and onDestroy removes the updates.
 */
package com.dalredor.sarath.mylocation;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Main_Activity extends AppCompatActivity {

    private LocationManager locationManager;
    private MyLocationListener myLocationListener = new MyLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A minimum time of 0 ms and distance of 0 m passes on each fix the GPS provider gives,
        // and the listener keeps only the newest.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, myLocationListener);
        findViewById(R.id.my_address_btn).setOnClickListener(myClickListener);
        findViewById(R.id.search_btn).setOnClickListener(myClickListener);
        findViewById(R.id.saved_btn).setOnClickListener(myClickListener);
        findViewById(R.id.about_btn).setOnClickListener(myClickListener);
    }

    public View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any id other than the first three falls to the default and opens About_Activity, and
            // about_btn is the only other button given this listener.
            switch (view.getId()) {
                case R.id.my_address_btn:
                    startActivity(new Intent(Main_Activity.this, MyAddress.class));
                    break;
                case R.id.search_btn:
                    Intent intent = new Intent(Main_Activity.this, Search_Activity.class);
                    // The extras are strings of the fix's doubles, so a fix at 12.5, 77.25 is sent
                    // as "12.5" and "77.25".
                    intent.putExtra("Shared_Lat", String.valueOf(MyLocationListener.getLocation().getLatitude()));
                    intent.putExtra("Shared_Lang", String.valueOf(MyLocationListener.getLocation().getLongitude()));
                    startActivity(intent);
                    break;
                case R.id.saved_btn:
                    startActivity(new Intent(Main_Activity.this, Saved_Date.class));
                    break;
                default:
                    startActivity(new Intent(Main_Activity.this, About_Activity.class));
            }
        }
    };

    // The other screens read the fix while this one is open beneath them: stop only when it closes
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(myLocationListener);
    }
}
