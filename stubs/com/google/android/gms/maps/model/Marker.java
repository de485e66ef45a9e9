// Stand-in for Google Maps' Marker: the pin a GoogleMap added.
package com.google.android.gms.maps.model;

public final class Marker {
}
