// Stand-in for the Google Maps SDK (not served by any registry here): a plain map model with no renderer; the map-ready callback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
