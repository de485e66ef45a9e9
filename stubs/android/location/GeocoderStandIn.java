// Stand-in for the network geocoder behind android.location.Geocoder, which can't be had here:
// a Robolectric shadow (listed in robolectric.properties) that answers every Geocoder from the places
// that a run or a test registers in `places`.
package android.location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Geocoder.class)
public class GeocoderStandIn {

    public static final List<Address> places = new ArrayList<>();

    // The registered places within 1 km of the point
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Unlike Geocoder, latitudes outside -90 to 90 are not rejected with
        // IllegalArgumentException.
        List<Address> found = new ArrayList<>();
        float[] distance = new float[1];
        for (Address place : places) {
            Location.distanceBetween(latitude, longitude, place.getLatitude(), place.getLongitude(), distance);
            if (distance[0] <= 1000 && found.size() < maxResults) {
                found.add(place);
            }
        }
        return found;
    }

    // The registered places with an address line that contains the name, ignoring case
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        String name = locationName.toLowerCase();
        for (Address place : places) {
            for (int i = 0; !name.isEmpty() && i <= place.getMaxAddressLineIndex(); i++) {
                if (place.getAddressLine(i).toLowerCase().contains(name) && found.size() < maxResults) {
                    found.add(place);
                    break;
                }
            }
        }
        return found;
    }
}
