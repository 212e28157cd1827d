/*
 * Tests of the delivery screen that OrderOnlineActivity shows first. It picks an outlet from the
 * device location, or from a city the user searches for, and shows which ways of ordering that
 * outlet allows. start can set a last known GPS location before building the activity. screen
 * returns the binding of whichever screen is shown. delivery polls until the delivery screen shows
 * a given location name with the loader hidden. chooseCity drives the location search. The tests
 * check the visibility, alpha and clickability of the map, messages and order buttons, and the
 * service type and outlet that each button opens the ordering fragment with.
 */
package teldevik.com.tap.orderonline.presentor;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.DeliveryFragmentView;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.activity.OrderOnlineActivity;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryPresenterTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts OrderOnlineActivity; with a point, the device reports it as its last known location (once permitted). */
    static OrderOnlineActivity start(double... point) {
        Application app = RuntimeEnvironment.getApplication();
        // point is read as latitude then longitude. With no arguments the device reports no
        // location.
        if (point.length > 0) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(point[0]);
            location.setLongitude(point[1]);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        }
        // No permission is granted here. Callers grant it, or answer the permission request, for
        // the location to be read.
        return Robolectric.buildActivity(OrderOnlineActivity.class).setup().get();
    }

    /** The binding of the screen shown. */
    static <T extends ViewDataBinding> T screen(OrderOnlineActivity activity) {
        // Same structure as the other screens: content frame, then activity root, then the bound
        // screen view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The binding type comes from the call site. The wrong type fails there with a
        // ClassCastException.
        return DataBindingUtil.getBinding(root.getChildAt(0));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Waits until the delivery screen shows the location and its outlet has loaded. */
    static DeliveryFragmentView delivery(OrderOnlineActivity activity, String location) throws Exception {
        // The screen is looked up again on every poll, because choosing a location replaces the
        // screen. The first child of chooseLocation holds the location name.
        AppTestSupport.waitFor(() -> screen(activity) instanceof DeliveryFragmentView
                && location.equals(text(((DeliveryFragmentView) screen(activity)).chooseLocation.getChildAt(0)))
                && !activity.isLoaderShowing());
        return screen(activity);
    }

    /** Types the city in the search and chooses its row. */
    static DeliveryFragmentView chooseCity(OrderOnlineActivity activity, String city) throws Exception {
        ((DeliveryFragmentView) screen(activity)).chooseLocation.performClick();
        // Tapping Choose location switches to the search screen, so the shown screen is read
        // again.
        ViewGroup search = (ViewGroup) screen(activity).getRoot();
        ((EditText) search.findViewById(R.id.search_input)).setText(city);
        // Search results are the search root's third child. The first matching row is chosen, so
        // the city must be the first match.
        ViewGroup rows = (ViewGroup) search.getChildAt(2);
        AppTestSupport.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // Returns once the delivery screen is back and shows the chosen city.
        return delivery(activity, city);
    }

    @Test
    public void detectedLocationSelectsNearestOutletToOrderFrom() throws Exception {
        OrderOnlineActivity activity = start(12.9719, 77.6412);
        // The location permission is asked for at run time, and the location read once it is granted.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Passes the grant back to the activity the way the system would. The location is read
        // only after this.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        DeliveryFragmentView view = delivery(activity, "Bengaluru");

        // A location that an open outlet serves shows the estimate, the map and the Order now and
        // Order later choices, and hides the closed and no-delivery messages, Pickup and the
        // pre-order button.
        assertEquals("30-40 mins", text(view.estimatedDeliveryValue));
        assertEquals(View.VISIBLE, view.estimatedDeliveryContainer.getVisibility());
        assertEquals(View.VISIBLE, view.map.getVisibility());
        assertEquals(View.GONE, view.mapStatusIcon.getVisibility());
        assertEquals(View.INVISIBLE, view.message.getVisibility());
        assertEquals(View.GONE, view.deliveryNotAvailableMessage.getVisibility());
        assertEquals(View.GONE, view.pickupButton.getVisibility());
        assertEquals(View.GONE, view.orderNowPreorder.getVisibility());
        assertTrue(view.orderNow.isShown() && view.orderNow.isClickable());
        // Full alpha together with clickable is the enabled look. The Pune case below shows the
        // disabled look: alpha 0.5 and not clickable.
        assertEquals(1f, view.orderNow.getAlpha(), 0f);
        assertTrue(view.orIcon.isShown() && view.orderLater.isShown());
        // The map is centred on the outlet with its marker.
        AppTestSupport.waitFor(() -> view.map.getMap() != null && view.map.getMap().getMarkers().size() == 1);
        assertEquals(12.9719, view.map.getMap().getMarkers().get(0).getPosition().latitude, 1e-6);
        assertEquals(12.9719, view.map.getMap().getCameraPosition().target.latitude, 1e-6);

        view.orderNow.performClick();
        assertEquals(ServiceFragment.SERVICE_DELIVERY_NOW, activity.getCartServiceFragment().getServiceType());
        // Order now opens the fragment for immediate delivery from outlet 101 and does not set
        // takeaway.
        assertEquals(101, activity.getCartServiceFragment().getOutlet().getOutletId());
        assertFalse(Utils.isTakeAway(activity));
    }

    @Test
    public void deliveryStateFollowsTheChosenLocation() throws Exception {
        // No location is set and no permission is granted, so nothing is detected.
        OrderOnlineActivity activity = start();
        DeliveryFragmentView view = screen(activity);
        // Nothing detected: the hint, Choose location and no way to order.
        assertEquals(View.VISIBLE, view.message.getVisibility());
        assertEquals("Choose location", text(view.chooseLocation.getChildAt(0)));
        assertEquals(View.VISIBLE, view.mapStatusIcon.getVisibility());
        assertEquals(View.GONE, view.map.getVisibility());
        // All five ordering buttons are hidden until a location is chosen.
        for (View button : new View[]{view.orderNow, view.orderNowPreorder, view.orderLater, view.orIcon, view.pickupButton})
            assertEquals(View.GONE, button.getVisibility());

        // A closed outlet that takes pre-orders: its closure message, Order now dimmed and off.
        view = chooseCity(activity, "Pune");
        assertEquals(View.INVISIBLE, view.message.getVisibility());
        assertTrue(text(view.deliveryNotAvailableMessage).startsWith("Closed for the day, back at 8 AM"));
        assertTrue(text(view.deliveryNotAvailableMessage).contains("You can pre-order now."));
        assertEquals(View.INVISIBLE, view.estimatedDeliveryContainer.getVisibility());
        assertTrue(view.orderNow.isShown() && !view.orderNow.isClickable());
        assertEquals(0.5f, view.orderNow.getAlpha(), 0f);
        assertTrue(view.orderLater.isShown());

        // No outlet delivers: the message and Pickup instead of the map and the order buttons.
        view = chooseCity(activity, "Chennai");
        assertEquals(View.VISIBLE, view.deliveryNotAvailableMessage.getVisibility());
        assertTrue(text(view.deliveryNotAvailableMessage).startsWith("Sorry, we don't deliver"));
        assertEquals(View.VISIBLE, view.pickupButton.getVisibility());
        assertEquals(View.VISIBLE, view.mapStatusIcon.getVisibility());
        assertEquals(View.GONE, view.map.getVisibility());
        assertEquals(View.GONE, view.orderNow.getVisibility());
        // The estimate is cleared to empty text, so a value from an earlier location is not left
        // behind.
        assertEquals("", text(view.estimatedDeliveryValue));

        // A pre-order-only outlet: only its Order now, which orders for later.
        view = chooseCity(activity, "Mumbai");
        assertEquals(View.VISIBLE, view.orderNowPreorder.getVisibility());
        for (View button : new View[]{view.orderNow, view.orderLater, view.orIcon, view.pickupButton})
            assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.INVISIBLE, view.estimatedDeliveryContainer.getVisibility());
        view.orderNowPreorder.performClick();
        assertEquals(ServiceFragment.SERVICE_DELIVERY_LATER, activity.getCartServiceFragment().getServiceType());
        // The pre-order button opens the fragment for later delivery from outlet 105.
        assertEquals(105, activity.getCartServiceFragment().getOutlet().getOutletId());
    }
}
