/*
 * Map-ready callback that also receives the wrapping CustomMapView and handles map clicks.
 */
package teldevik.com.tap.commons;

import com.google.android.gms.maps.GoogleMap;

import teldevik.com.tap.commons.Views.CustomMapView;

public interface OnMapReadyCallback extends GoogleMap.OnMapClickListener {
    void onMapReady(GoogleMap googleMap, CustomMapView customMapView);
}
