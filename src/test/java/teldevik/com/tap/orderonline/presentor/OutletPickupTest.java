/*
 * Tests of the pickup outlet list that the delivery screen's Pickup button opens. They reuse
 * DeliveryPresenterTest's helpers to start the activity and choose a location. Rows are read by
 * child index: 0 is the name, 1 the address, 2 the distance, 3 the Select or pre-order label, 4
 * the status message, 5 the call button and 6 the directions button. Choosing a row that can be
 * ordered from opens ServiceFragment for pickup and sets the takeaway flag read by
 * Utils.isTakeAway. A row that cannot be chosen leaves no fragment.
 */
package teldevik.com.tap.orderonline.presentor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.DeliveryFragmentView;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.activity.OrderOnlineActivity;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static teldevik.com.tap.orderonline.presentor.DeliveryPresenterTest.text;

@RunWith(RobolectricTestRunner.class)
public class OutletPickupTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Pickup's outlet list, once shown. */
    private static ViewGroup pickup(OrderOnlineActivity activity, DeliveryFragmentView view) throws Exception {
        view.pickupButton.performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The list counts as shown once the content frame's first child is no longer a
        // FrameLayout. A pickup layout rooted in a FrameLayout would never satisfy this wait.
        AppTestSupport.waitFor(() -> !(content.getChildAt(0) instanceof android.widget.FrameLayout));
        return (ViewGroup) content.getChildAt(0);
    }

    @Test
    public void pickupListsTheCityOutletsAndOrdersFromTheChosenOne() throws Exception {
        // The nearest outlet does not deliver, so the screen offers pickup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix sits on the nearest outlet's own coordinates, which is why its distance reads
        // 0.0 and its directions start with the same point.
        OrderOnlineActivity activity = DeliveryPresenterTest.start(12.9352, 77.6245);
        DeliveryFragmentView view = DeliveryPresenterTest.delivery(activity, "Bengaluru");
        assertEquals(View.VISIBLE, view.pickupButton.getVisibility());
        ViewGroup rows = pickup(activity, view);

        // The city's two outlets are listed with the nearest first.
        assertEquals(2, rows.getChildCount());
        ViewGroup nearest = (ViewGroup) rows.getChildAt(0), next = (ViewGroup) rows.getChildAt(1);
        assertEquals("Koramangala", text(nearest.getChildAt(0)));
        assertEquals("80 Feet Road, Koramangala, Bengaluru", text(nearest.getChildAt(1)));
        assertEquals("0.0 Kms away", text(nearest.getChildAt(2)));
        // The nearest outlet is closed but takes pre-orders, so it shows PRE-ORDER and its opening
        // time. The open outlet shows Select and hides the status message.
        assertEquals("PRE-ORDER", text(nearest.getChildAt(3)));
        assertTrue(nearest.getChildAt(4).isShown() && text(nearest.getChildAt(4)).startsWith("Opens at 11 AM"));
        assertEquals("Indiranagar", text(next.getChildAt(0)));
        assertEquals("Select", text(next.getChildAt(3)));
        assertEquals(View.GONE, next.getChildAt(4).getVisibility());

        // Call and directions work from the row.
        nearest.getChildAt(5).performClick();
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08047654321", dial.getDataString());
        nearest.getChildAt(6).performClick();
        Intent directions = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertTrue(directions.getDataString().startsWith("geo:12.9352,77.6245"));
        // Call and directions do not choose an outlet.
        assertNull(activity.getCartServiceFragment());

        next.performClick();
        assertEquals(ServiceFragment.SERVICE_PICKUP, activity.getCartServiceFragment().getServiceType());
        // Tapping the open row chooses outlet 101 for pickup and sets takeaway.
        assertEquals(101, activity.getCartServiceFragment().getOutlet().getOutletId());
        assertTrue(Utils.isTakeAway(activity));
    }

    @Test
    public void closedOutletWithoutPreOrderCannotBeChosen() throws Exception {
        OrderOnlineActivity activity = DeliveryPresenterTest.start();
        ViewGroup rows = pickup(activity, DeliveryPresenterTest.chooseCity(activity, "Chennai"));
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        // With no detected location the distance is empty, and an outlet that cannot take orders
        // hides its label.
        assertEquals("", text(row.getChildAt(2)));
        assertEquals(View.GONE, row.getChildAt(3).getVisibility());
        assertTrue(text(row.getChildAt(4)).startsWith("Closed for renovation"));
        // No phone number: no call button.
        assertEquals(View.GONE, row.getChildAt(5).getVisibility());
        row.performClick();
        // Tapping the row does not open the ordering fragment and leaves takeaway unset.
        assertNull(activity.getCartServiceFragment());
        assertEquals(false, Utils.isTakeAway(activity));
    }
}
