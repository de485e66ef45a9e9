// Stand-in for Google Maps' MapFragment (no map renderer here): a plain View holding one GoogleMap.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A blank view; no map is drawn.
        return new View(getActivity());
    }

    public GoogleMap getMap() {
        return map;
    }
}
