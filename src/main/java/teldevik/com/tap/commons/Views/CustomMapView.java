package teldevik.com.tap.commons.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import teldevik.com.tap.commons.OnMapReadyCallback;

/**
 * Wraps a MapView and hands its map, with this view, to the app's OnMapReadyCallback.
 */
public class CustomMapView extends FrameLayout {

    private final MapView mapView;
    private GoogleMap googleMap;

    public CustomMapView(Context context) {
        this(context, null);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        // Created with no saved state, so the map starts fresh each time the view is built.
        mapView.onCreate(null);
        addView(mapView);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mapView.getMapAsync(map -> {
            // Stored before the callback runs, so getMap already returns the map inside
            // onMapReady.
            googleMap = map;
            callback.onMapReady(map, this);
        });
    }

    /**
     * Null until the async callback has fired.
     */
    public GoogleMap getMap() {
        return googleMap;
    }

    /** Clears the map's markers, as a recycled row does before reuse. */
    public void clear() {
        if (googleMap != null)
            googleMap.clear();
    }
}
