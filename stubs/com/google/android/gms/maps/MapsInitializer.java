// Stand-in for the Google Maps SDK (not served by any registry here): a plain map model with no renderer; initialization always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    /** Returns 0, Google Play services' SUCCESS. */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
