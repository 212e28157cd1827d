// Stand-in for the Google Maps SDK (not served by any registry here): a plain map model with no renderer; a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Stand-in only: the icon set on the marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
