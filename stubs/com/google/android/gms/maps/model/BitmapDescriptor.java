// Stand-in for the Google Maps SDK (not served by any registry here): a plain map model with no renderer; a marker image, kept as its resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in only: the drawable resource it was made from. */
    public int getResourceId() {
        return resourceId;
    }
}
