/*
 * A Robolectric test binds a StoreLocatorListViewModel to a RecyclerView through the
 * binding-collection adapter, on a bare Activity. The view model's listener records each report as
 * the outlet name plus its state, and an adapter observer records the size of each insertion
 * batch. The test adds two outlets parsed from JSON: one open, with coordinates and a phone, and
 * one closed, with neither. It then checks row text and visibility, each row's map, the reports
 * that taps produce, the geo intent, and removal.
 */
package teldevik.com.tap.storelocator;

import static org.junit.Assert.*;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.R;
import teldevik.com.tap.mydatabinding.StoreLocatorItemView;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;
import teldevik.com.tap.storelocator.viewmodels.StoreLocatorListViewModel;

@RunWith(RobolectricTestRunner.class)
public class StoreLocatorListViewModelTest {

    @Test
    public void outletRowsShowMapsAndReportTaps() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        StoreLocatorListViewModel stores = new StoreLocatorListViewModel(
                item -> heard.add(item.getData().getOutletName() + " " + item.getState()), activity);
        RecyclerView list = new RecyclerView(activity);
        BindingRecyclerViewAdapters.setAdapter(list, stores.getItemView(), stores.items, stores.getAdapter(), null, stores.getFactory());
        List<Integer> batches = new ArrayList<>();
        // This counts the items in each insertion, so the expected single entry of 2 means that
        // addList inserts both outlets in one batch.
        stores.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { batches.add(count); }
        });
        Gson gson = new Gson();
        // Gson's fromJson reads leniently, so unquoted names and single-quoted strings parse.
        stores.addList(List.of(
                gson.fromJson("{outletName:'Indiranagar',address:'100 Feet Road',latitude:12.97,longitude:77.64,outletOpen:true,distance:1500,contactDetailsList:{phone:['08012345']}}", OutletsWithDeliveryDetails.class),
                gson.fromJson("{outletName:'Airport',outletOpen:false,preOrder:false,active:true}", OutletsWithDeliveryDetails.class)));
        assertEquals(List.of(2), batches);
        StoreLocatorItemView open = DataBindingUtil.getBinding(list.getChildAt(0));
        StoreLocatorItemView closed = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("Indiranagar", open.outletName.getText().toString());
        // A distance of 1500 is expected to show as 1.5 Kms.
        assertEquals("1.5 Kms away", open.distance.getText().toString());
        assertEquals(View.VISIBLE, open.call.getVisibility());
        // The closed outlet hides call and directions, and the open outlet's address stays hidden
        // until its name is tapped.
        for (View hidden : new View[]{closed.call, closed.directions, open.address})
            assertEquals(View.GONE, hidden.getVisibility());

        // Each row's map becomes available asynchronously, so the test waits for both before it
        // checks markers.
        AppTestSupport.waitFor(() -> open.map.getMap() != null && closed.map.getMap() != null);
        GoogleMap map = open.map.getMap();
        assertEquals(1, map.getMarkers().size());
        assertEquals(R.drawable.ic_marker_icon, map.getMarkers().get(0).getIcon().getResourceId());
        // The outlet without coordinates is expected to get no marker and a camera at zoom 3.
        assertEquals(0, closed.map.getMap().getMarkers().size());
        assertEquals(3f, closed.map.getMap().getCameraPosition().zoom, 0);

        open.outletName.performClick();
        AppTestSupport.waitFor(() -> open.address.getVisibility() == View.VISIBLE);
        assertEquals("100 Feet Road", open.address.getText().toString());
        open.call.performClick();
        open.directions.performClick();
        // A tap on the map at the outlet's position is expected to report state 0 again.
        map.performClick(new LatLng(12.97, 77.64));
        closed.outletName.performClick();
        // states: 0 map, 1 call, 2 directions; the closed outlet's tap is not reported
        assertEquals(List.of("Indiranagar 0", "Indiranagar 1", "Indiranagar 2", "Indiranagar 0"), heard);
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("geo:12.97,77.64"));

        // Removing item 0 should drop its row and clear the markers on the map that row held.
        stores.items.remove(0);
        assertEquals(1, list.getChildCount());
        assertEquals(0, map.getMarkers().size());
    }
}
