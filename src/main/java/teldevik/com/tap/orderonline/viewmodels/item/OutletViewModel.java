/*
 * Wraps one outlet record for a list row and its embedded map. onMapReady centres the camera on
 * the outlet and places a marker there. Each click handler stores the requested action in
 * CURRENT_STATE before passing this model to an OnItemClickListener, so the listener must read
 * getState() to tell a map tap, a call and a direction request apart. Map taps go through
 * onMapClick into onClick, using the listener saved by bindListener. The open and pre-order flags
 * decide the action label, the closure message and whether a row click reaches the listener.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.databinding.Bindable;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.OnMapReadyCallback;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;

public class OutletViewModel extends BaseViewModel<OutletsWithDeliveryDetails> implements
        ListViewModel.BindItemClickListener<OutletViewModel>, OnMapReadyCallback {

    /**
     * Action codes kept in CURRENT_STATE and returned by getState().
     */
    public static final int ACTION_TYPE_MAP=0;
    public static final int ACTION_TYPE_CALL=1;
    public static final int ACTION_TYPE_DIRECTION=2;

    /**
     * Saved by bindListener for map taps, because onMapClick has no listener argument of its own.
     */
    ListViewModel.OnItemClickListener listener;

    public int CURRENT_STATE =ACTION_TYPE_MAP;

    public OutletViewModel(OutletsWithDeliveryDetails outletsWithDeliveryDetails, Context context) {
        super(outletsWithDeliveryDetails, context);

    }

    @Override
    public OutletsWithDeliveryDetails getData() {
        return super.getData();
    }

    @Override
    public void onMapReady(GoogleMap googleMap, CustomMapView customMapView) {
        // Initialises the Maps SDK with the application context before the camera and bitmap
        // factories below are used.
        MapsInitializer.initialize(getContext().getApplicationContext());

        MyLogger.debug("on map ready");

        // Sends map taps to onMapClick, so tapping the map acts like tapping the row.
        googleMap.setOnMapClickListener(this);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Both coordinates are needed to place the camera and the marker; if either is missing,
        // the map falls back to a fixed wide view.
        if(data.getLatitude()!=null && data.getLongitude()!=null) {

            LatLng latLng = new LatLng(data.getLatitude(), data.getLongitude());

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .bearing(45)
                    .tilt(90)
                    .zoom(18)
                    .build();

            // Animates to the outlet instead of jumping there; the callback does nothing on finish
            // or on cancel.
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 18, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel() {

                }
            });

            googleMap.addMarker(new MarkerOptions().position(latLng))
                    .setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_icon));
        }
        else{
            // Fallback used when the outlet has no coordinates: a fixed centre at zoom level 3,
            // far enough out to show a wide region.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20.5937, 78.9629), 3.0f));
        }

    }

    /**
     * Returns false when data or its open flag is null, so an unknown state counts as closed.
     */
    public boolean isOutletOpen(){
        if(data!=null) {
            if (data.getOutletOpen() != null)
                return data.getOutletOpen();
        }
        return false;
    }
    /**
     * Pre-order needs both the pre-order flag and the active flag to be set.
     */
    public boolean hasPreOrder(){
        return data.getPreOrder() && data.getActive();
    }

    /**
     * Uses the outlet's own closure message when there is one, otherwise the generic closed
     * string. It then appends a space, a newline and the pre-order prompt only when hasPreOrder()
     * holds. A closed outlet without pre-order therefore ends with a bare space and newline.
     */
    public String getErrorMessage() {
        String errorMessage="";
        if(Utils.checkNullOrEmpty(data.getOutletClosureMessage()))
            errorMessage = Utils.getString(getContext(), R.string.message_outlet_is_closed);
        else
            errorMessage = data.getOutletClosureMessage();

        errorMessage += " \n"+(hasPreOrder() ? Utils.getString(getContext(), R.string.message_preorder_now) :"");
        return errorMessage;
    }

    /**
     * Open takes priority over pre-order, so an open outlet shows Select even when pre-order is
     * allowed. A closed outlet without pre-order gets an empty label.
     */
    public String getActionText() {
        String actionText="";
        if(isOutletOpen())
            actionText = "Select";
        else if(hasPreOrder())
            actionText = "PRE-ORDER";

        return actionText;
    }


    /**
     * Returns an empty string when the distance is null; otherwise Utils.MetersToKm formats the
     * value before the suffix is added.
     */
    public String getDistance() {
        String distanceString="";
        if(data.getDistance()!=null)
            distanceString = Utils.MetersToKm(data.getDistance())+" Kms away";
        return distanceString;
    }

    /**
     * Resets the state to the map action and asks to flip the address panel, then calls the
     * listener only for an outlet that is open or can take a pre-order. Logging errors are caught
     * so they cannot stop the click.
     */
    public  void onClick(View v, ListViewModel.OnItemClickListener listener){
        CURRENT_STATE =ACTION_TYPE_MAP;
        setShowAddress(!isShowAddress());

        try{
            LogEvent.with(getContext()).name("LT Click on Search in Location").submit();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        if(listener!=null && (isOutletOpen() || hasPreOrder()))
            listener.onItemClick(this);
    }

    /**
     * The listener gets this model and has to read getState() to see that a call was requested.
     */
    public void onCall(View v, ListViewModel.OnItemClickListener listener){
        CURRENT_STATE =ACTION_TYPE_CALL;
        if(listener!=null)
            listener.onItemClick(this);
    }

    /**
     * Notifies the listener first and then starts navigation itself; navigate() does nothing when
     * coordinates are missing.
     */
    public void onNavigate(View v, ListViewModel.OnItemClickListener listener){
        CURRENT_STATE =ACTION_TYPE_DIRECTION;
        if(listener!=null)
            listener.onItemClick(this);
        navigate();
    }

    public int getState(){
        return CURRENT_STATE;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        MyLogger.debug("clicked here");

        onClick(null,listener);
    }

    /**
     * Read through isShowAddress; change it through setShowAddress so bound views get notified.
     */
    public boolean showAddress=false;

    @Bindable
    public boolean isShowAddress(){
        return showAddress;
    }

    /**
     * Ignored when the outlet has no address, so the panel cannot open empty; otherwise stores the
     * value and fires a property change.
     */
    public void setShowAddress(boolean show){
        if(!getAddress().isEmpty()) {
            showAddress = show;
            notifyPropertyChanged(198);
        }
    }

    /**
     * Returns an empty string rather than null, which setShowAddress relies on for its isEmpty
     * check.
     */
    public String getAddress() {
        String address="";
        if(data!=null && data.getAddress()!=null)
            address = data.getAddress();
        return address;
    }

    public void navigate() {
        if(getData()!=null && getData().getLatitude()!=null && getData().getLongitude()!=null)
            Utils.navigate(getData().getLatitude(), getData().getLongitude(),getData().getOutletName(),getContext());

    }

    public boolean canNavigate(){
        return getData()!=null && getData().getLatitude() != null && getData().getLongitude() != null;
    }

    /**
     * Checks only the first phone entry; a list whose first entry is blank counts as not callable.
     */
    public boolean canCall(){
        return getData()!=null && getData().getContactDetailsList() != null && getData().getContactDetailsList().getPhone() != null
                && !getData().getContactDetailsList().getPhone().isEmpty() && !Utils.checkNullOrEmpty(getData().getContactDetailsList().getPhone().get(0));
    }

    @Override
    public void bindListener(ListViewModel.OnItemClickListener<OutletViewModel> listener) {
        this.listener = listener;
    }
}
