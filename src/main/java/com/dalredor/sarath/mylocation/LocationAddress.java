/*
 * Runs Android's Geocoder off the main thread and reports results to a caller's Handler as
 * Messages. One task turns coordinates into address lines; the other turns a place name into
 * coordinates and an address. Each public method stores the context and handler in instance fields
 * and then starts a new AsyncTask, which reads those fields in the background and in
 * onPostExecute, so a second call on the same object before the first finishes sends both results
 * to the latest handler. Messages use what 1 for a found address and 2 when none was found or the
 * lookup failed.
 */
package com.dalredor.sarath.mylocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationAddress {
    private static final String TAG = "LocationAddress";
    public Context context;
    public Handler handler ;

    public void getAddressFromLocation(final double latitude, final double longitude, Context applicationContext, Handler handler) {
        this.context = applicationContext;
        this.handler = handler;

        // Latitude and longitude are boxed into the Double varargs that doInBackground reads as
        // args[0] and args[1].
        new GeocodeAsyncTask().execute(latitude, longitude);

    }

    public void getPositionFromName(String Place, Context applicationContext, Handler handler) {
        this.context = applicationContext;
        this.handler = handler;

        new GeoNameAsyncTask().execute(Place);
    }

    /**
     * Forward lookup: place name in, the first matching Address out, or null.
     */
    class GeoNameAsyncTask extends AsyncTask<String, Address, Address> {

        /**
         * Filled on failure and used only in the log calls; it never reaches the handler.
         */
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Address doInBackground(String... placeName) {
            // Uses the shared context field, so it must have been set before execute.
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // Asks for at most one result; this is a blocking lookup, which is why it runs in
                // doInBackground.
                addresses = geocoder.getFromLocationName(placeName[0], 1);

            } catch (IOException ioException) {
                // A network or service failure leaves addresses null, so the task falls through to
                // the not-found result.
                errorMessage = "Service Not Available";
                Log.e(TAG, errorMessage, ioException);
            } catch (IllegalArgumentException illegalArgumentException) {
                // Catch invalid place names.
                errorMessage = "Invalid Place Name";
                Log.e(TAG, errorMessage + ". " + "Invalid Place Name" +
                        placeName[0], illegalArgumentException);
            }

            // Handle case where no address was found.
            if (addresses == null || addresses.size() == 0) {
                // A null result becomes the what-2 message in onPostExecute.
                return null;
            } else {
                return addresses.get(0);
            }
        }

        @Override
        protected void onPostExecute(Address address) {
            if (address == null) {
                // Sent when nothing was found or the lookup threw; the only bundle key is the
                // literal "Sorry: ", and no "Error" key is set.
                Message message = Message.obtain();
                message.setTarget(handler);
                message.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("Sorry: " , "\nNo Address Found in\ncurrent place...");
                message.setData(bundle);
                message.sendToTarget();

            } else {
                // Join the address lines and send them to the handler.
                String  addressName= "";
                // getMaxAddressLineIndex is -1 when the address has no lines, so the loop is
                // skipped and the name stays empty; lines are joined with no separator here.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressName += address.getAddressLine(i);
                }
                Log.d(TAG, "Latitude: "+address.getLatitude()+"\nLongitude: " + address.getLongitude()+"\nAddress: "+addressName);
                Message message = Message.obtain();
                message.setTarget(handler);
                message.what = 1;
                Bundle bundle = new Bundle();
                // Coordinates travel as strings, e.g. a latitude of 12.5 becomes "12.5".
                bundle.putString("Latitude", ""+address.getLatitude());
                bundle.putString("Longitude", ""+address.getLongitude());
                bundle.putString("Address", ""+addressName);
                message.setData(bundle);
                message.sendToTarget();
            }
        }
    }

    /**
     * Reverse lookup: coordinates in, the first Address for that point out, or null.
     */
    class GeocodeAsyncTask extends AsyncTask<Double, Address, Address> {

        String errorMessage = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Address doInBackground(Double... args) {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // Geocoder throws IllegalArgumentException for a latitude outside -90..90 or a
                // longitude outside -180..180, handled below.
                addresses = geocoder.getFromLocation(args[0], args[1], 1);

            } catch (IOException ioException) {
                errorMessage = "Service Not Available";
                Log.e(TAG, errorMessage, ioException);
            } catch (IllegalArgumentException illegalArgumentException) {
                // Catch invalid latitude or longitude values.
                errorMessage = "Invalid Latitude or Longitude Used";
                Log.e(TAG, errorMessage + ". " +
                        "Latitude = " + args[0] + ", Longitude = " +
                        args[1], illegalArgumentException);
            }

            // Handle case where no address was found.
            if (addresses == null || addresses.size() == 0) {
                return null;
            } else {
                return addresses.get(0);
            }
        }

        @Override
        protected void onPostExecute(Address address) {
            if (address == null) {
                Message message = Message.obtain();
                message.setTarget(handler);
                message.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("Sorry: " , "\nNo Address Found in\ncurrent place...");
                message.setData(bundle);
                message.sendToTarget();

            } else {
                // Join the address lines and send them to the handler,
                // along with the second line as the place name.
                String  addressName= "";
                String  addressPlaceName= "";
                // Each line gets a trailing newline, so lines "A" and "B" give "A\nB\n". The place
                // name is always line index 1, read again on every pass; getAddressLine returns
                // null when that line is absent.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressName += address.getAddressLine(i) + "\n";
                    addressPlaceName = address.getAddressLine(1);
                }
                Log.d(TAG, ""+addressName);
                Message message = Message.obtain();
                message.setTarget(handler);
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("Address", ""+addressName);
                // For a one-line address the place name is null, and the concatenation turns it
                // into the text "null".
                bundle.putString("Name", ""+addressPlaceName);
                message.setData(bundle);
                message.sendToTarget();
            }
        }
    }
}
