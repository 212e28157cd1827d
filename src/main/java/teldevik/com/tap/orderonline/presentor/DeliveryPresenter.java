/*
 * Feeds the delivery screen's bindings a selected location name and outlet. They come either from
 * the device's last known position, through the nearest outlet the server returns, or from a city
 * chosen in the search screen, whose delivering outlet is then fetched. In both cases select
 * replaces both values and notifies every binding. The order buttons open ServiceFragment for the
 * selected outlet. Pickup replaces the activity's content with a list of the city's outlets, whose
 * rows open a pickup order or dial the outlet.
 */
package teldevik.com.tap.orderonline.presentor;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.OnMapReadyCallback;
import teldevik.com.tap.commons.Views.LayoutManagers;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.OutletViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.OutletListViewModel;

/**
 * The delivery screen: the selected location and its delivering outlet, and from there ordering
 * now or later, choosing a location, or picking up from one of the city's outlets.
 */
public class DeliveryPresenter extends BasePresenterFragment {

    /** The selected outlet's row view model while it delivers; read by the binding on a full change only. */
    public OnMapReadyCallback onMapReadyCallback;
    /**
     * Non-null only while the selected outlet delivers. Most bindable getters test it first and
     * answer false or null without it.
     */
    private OutletViewModel outletViewModel;
    /**
     * Kept even when the outlet does not deliver, because the order buttons and isPreOrderOnly
     * read it.
     */
    private OutletModel selectedOutlet;
    private String selectedLocationName;
    private boolean locationDetected;
    /**
     * Set by detectLocation and never cleared. Later pickup queries send it so outlets come back
     * sorted by distance.
     */
    private Location location;

    public DeliveryPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return R.layout.delivery_fragment;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(53, this);
    }

    /** A last known location counts as detected; the outlet nearest to it becomes the selection. */
    public void detectLocation() throws CustomException {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are asked, and once one gives a non-null fix the rest are
            // skipped, so provider order decides which fix is kept. A location found on an earlier
            // call is kept as well.
            for (String provider : manager.getProviders(true))
                if (location == null)
                    location = manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            // Without the location permission nothing is detected.
        }
        // When no provider has a fix, the flag and the selection stay as they were.
        if (location != null) {
            setLocationDetected(true);
            loadNearestOutlet();
        }
    }

    private void loadNearestOutlet() throws CustomException {
        showLoader(true);
        // A null city asks the server for all outlets near the point. The first one in the answer
        // is the nearest, and its city becomes the location name.
        OrderOnlineManager.getInstance(getActivity()).getOutlets(null, location, new ApiCallBack<List<OutletModel>, CustomException>() {
            @Override
            public void onSuccess(List<OutletModel> outlets) {
                showLoader(false);
                // An empty list keeps the current selection.
                if (!outlets.isEmpty())
                    select(outlets.get(0).getCityName(), outlets.get(0));
            }

            @Override
            public void onError(CustomException error) {
                showLoader(false);
            }
        }, () -> {
            try {
                // Retrying repeats the same query with the same location.
                loadNearestOutlet();
            } catch (CustomException e) {
                e.printStackTrace();
            }
        });
    }

    private void loadDeliveryOutlet(final String city) throws CustomException {
        showLoader(true);
        OrderOnlineManager.getInstance(getActivity()).getDeliveryOutlet(city, new ApiCallBack<OutletModel, CustomException>() {
            @Override
            public void onSuccess(OutletModel outlet) {
                showLoader(false);
                // The answer may be the city alone with delivery false. select then keeps the name
                // and clears the delivering view model.
                select(city, outlet);
            }

            @Override
            public void onError(CustomException error) {
                showLoader(false);
            }
        }, () -> {
            try {
                loadDeliveryOutlet(city);
            } catch (CustomException e) {
                e.printStackTrace();
            }
        });
    }

    /** A new location and outlet change everything shown, the map's callback included. */
    private void select(String locationName, OutletModel outlet) {
        selectedLocationName = locationName;
        selectedOutlet = outlet;
        // Example: an outlet with delivery false. selectedOutlet is set but outletViewModel and
        // the map callback are null, so isLocationSelectedValid and isShowMap turn false.
        outletViewModel = outlet != null && outlet.isDelivery() ? new OutletViewModel(outlet, getApplicationContext()) : null;
        onMapReadyCallback = outletViewModel;
        // notifyChange is used instead of single properties because every bindable getter here
        // depends on these fields.
        notifyChange();
    }

    public void setLocationDetected(boolean locationDetected) {
        this.locationDetected = locationDetected;
        // Only this property is notified; the other getters keep their last values.
        notifyPropertyChanged(96);
    }

    @Bindable
    public boolean isLocationDetected() {
        return locationDetected;
    }

    @Bindable
    public String getSelectedLocationName() {
        return selectedLocationName;
    }

    @Bindable
    public boolean isLocationNameAvailable() {
        return selectedLocationName != null;
    }

    /** True while the selected location has an outlet that delivers to it. */
    @Bindable
    public boolean isLocationSelectedValid() {
        return outletViewModel != null;
    }

    @Bindable
    public boolean isShowMap() {
        return onMapReadyCallback != null;
    }

    @Bindable
    public boolean isLocationOpen() {
        return outletViewModel != null && outletViewModel.isOutletOpen();
    }

    @Bindable
    public boolean isPreOrder() {
        return outletViewModel != null && outletViewModel.hasPreOrder();
    }

    @Bindable
    public boolean isPreOrderOnly() {
        // selectedOutlet is non-null whenever outletViewModel is, because select builds the view
        // model from it.
        return outletViewModel != null && selectedOutlet.isPreOrderOnly();
    }

    @Bindable
    public String getOutletClosedError() {
        return outletViewModel == null ? null : outletViewModel.getErrorMessage();
    }

    public OutletModel getSelectedOutletViewModel() {
        return selectedOutlet;
    }

    public void onChooseLocationClicked(View view) {
        try {
            // The search screen calls onCitySelected with the chosen city.
            getActivity().show(new SearchLocatorPresenter(getActivity(), this::onCitySelected));
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /** Back on the delivery screen with the city's name while its delivering outlet loads. */
    private void onCitySelected(CityViewModel city) {
        try {
            // Clearing the outlet first makes the screen show the new name without the previous
            // city's outlet while the request runs.
            select(city.getName(), null);
            // Shows this presenter again before the request starts.
            getActivity().show(this);
            loadDeliveryOutlet(city.getName());
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    public void onOrderNowClicked(View view) {
        // Opens the outlet that select last stored.
        open(selectedOutlet, ServiceFragment.SERVICE_DELIVERY_NOW, false);
    }

    public void onOrderLaterClicked(View view) {
        open(selectedOutlet, ServiceFragment.SERVICE_DELIVERY_LATER, false);
    }

    private void open(OutletsWithDeliveryDetails outlet, String serviceType, boolean takeAway) {
        try {
            BaseActivity activity = getActivity();
            // Stored before the fragment opens: false for both delivery services, true only for
            // pickup.
            activity.getSharedPreferenceUtil().setTakeAway(takeAway);
            ServiceFragment.open(activity, outlet, serviceType);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /** Lists the city's outlets for pickup, nearest first when the location is known. */
    public void onPickupButtonClicked(final View view) {
        try {
            // The retry handler calls this method again with the same view.
            showLoader(true);
            // selectedLocationName is sent as the city and location as the point. A null name asks
            // for all outlets.
            OrderOnlineManager.getInstance(getActivity()).getOutlets(selectedLocationName, location, new ApiCallBack<List<OutletModel>, CustomException>() {
                @Override
                public void onSuccess(List<OutletModel> outlets) {
                    showLoader(false);
                    try {
                        showOutlets(outlets);
                    } catch (CustomException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(CustomException error) {
                    showLoader(false);
                }
            }, () -> onPickupButtonClicked(view));
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    private void showOutlets(List<OutletModel> outlets) throws CustomException {
        BaseActivity activity = getActivity();
        OutletListViewModel outletList = new OutletListViewModel(this::onOutletClicked, activity);
        // Copied into a list of the base type that addList takes.
        outletList.addList(new ArrayList<OutletsWithDeliveryDetails>(outlets));
        RecyclerView list = new RecyclerView(activity);
        BindingRecyclerViewAdapters.setLayoutManager(list, LayoutManagers.linear());
        BindingRecyclerViewAdapters.setAdapter(list, outletList.getItemView(), outletList.items, null, null, null);
        // setContentView replaces the delivery screen outright instead of pushing a fragment.
        // OrderOnlineActivity's back handling shows the delivery screen again when the back stack
        // is empty and no map container is present.
        activity.setContentView(list);
    }

    /** A row reports a tap only for an outlet that is open or takes pre-orders; directions start on their own. */
    private void onOutletClicked(OutletViewModel outlet) {
        // ACTION_TYPE_MAP opens a pickup order with take-away set. ACTION_TYPE_CALL dials the
        // first phone number in the outlet's contact list. Any other state does nothing.
        if (outlet.getState() == OutletViewModel.ACTION_TYPE_MAP)
            open(outlet.getData(), ServiceFragment.SERVICE_PICKUP, true);
        else if (outlet.getState() == OutletViewModel.ACTION_TYPE_CALL)
            Utils.Call(outlet.getContext(), outlet.getData().getContactDetailsList().getPhone().get(0));
    }
}
