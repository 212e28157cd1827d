/*
 * Tests of ServiceFragment, the ordering screen inside OrderOnlineActivity, plus static helpers
 * that other test classes reuse. orderNow grants location permission, fakes a GPS fix, waits for
 * the delivery screen's Order now button, taps it and hands over to loaded. loaded polls until the
 * fragment's cart data is set. cartBar and text read the cart bar binding and text views. Tests
 * check the outlet title, cart count and total, the minimum-amount message, and that the cart bar
 * opens checkout.
 */
package teldevik.com.tap.orderonline.fragments.menu;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.DeliveryFragmentView;
import teldevik.com.tap.R;
import teldevik.com.tap.databinding.CartView;
import teldevik.com.tap.orderonline.activity.OrderOnlineActivity;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;
import teldevik.com.tap.orderonline.presentor.CartLayoutPresenter;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenterTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** OrderOnlineActivity at the detected Indiranagar outlet, Order now tapped and the cart loaded. */
    public static OrderOnlineActivity orderNow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted before the activity is built, so it can read the last known
        // location without waiting on a runtime request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.9719);
        location.setLongitude(77.6412);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        OrderOnlineActivity activity = Robolectric.buildActivity(OrderOnlineActivity.class).setup().get();
        // The content frame's first child is the activity root, and that root's first child
        // carries the delivery screen's binding.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        DeliveryFragmentView delivery = DataBindingUtil.getBinding(root.getChildAt(0));
        // Order now becomes visible before the outlet may have finished loading, so the test also
        // waits for the loader to hide before tapping.
        AppTestSupport.waitFor(() -> delivery.orderNow.getVisibility() == View.VISIBLE && !activity.isLoaderShowing());
        delivery.orderNow.performClick();
        return loaded(activity);
    }

    static OrderOnlineActivity loaded(OrderOnlineActivity activity) throws Exception {
        // The cart data is a holder read with get(), and it stays null until the cart response
        // arrives. Returning the same activity lets callers chain the call.
        AppTestSupport.waitFor(() -> activity.getCartServiceFragment().getCartData().get() != null);
        return activity;
    }

    public static CartView cartBar(OrderOnlineActivity activity) {
        // The cart bar is the fragment root's third child (index 2). Reordering that layout breaks
        // this helper and every caller in the other test classes.
        return DataBindingUtil.getBinding(((ViewGroup) activity.getCartServiceFragment().getView()).getChildAt(2));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void orderNowShowsTheOutletsCartBarWhichOpensCheckout() throws Exception {
        OrderOnlineActivity activity = orderNow();
        ServiceFragment fragment = activity.getCartServiceFragment();
        assertEquals(ServiceFragment.SERVICE_DELIVERY_NOW, fragment.getServiceType());
        assertEquals("Indiranagar", text(fragment.getView().findViewById(R.id.service_title)));
        CartView bar = cartBar(activity);
        assertEquals("3 items", text(bar.count));
        assertEquals("₹ 416.85", text(bar.total));
        // 397 of 250: the minimum is reached.
        assertEquals(View.GONE, bar.minAmountMessage.getVisibility());

        // Tapping the bar creates the fragment's checkout presenter and adds exactly one checkout
        // view to checkout_container.
        bar.getRoot().performClick();
        assertNotNull(fragment.checkoutPresenter);
        assertEquals(1, ((ViewGroup) fragment.getView().findViewById(R.id.checkout_container)).getChildCount());
    }

    @Test
    public void minimumAmountMessageUsesTheTaxInclusiveSubtotal() throws Exception {
        ActivityController<OrderOnlineActivity> controller = Robolectric.buildActivity(OrderOnlineActivity.class).setup();
        OrderOnlineActivity activity = controller.get();
        // Builds an outlet from JSON holding only an id and a name, so every other field keeps
        // Gson's default. The fragment is opened for later delivery without going through the
        // delivery screen.
        OutletsWithDeliveryDetails bandra = new Gson().fromJson("{\"outletId\":105,\"outletName\":\"Bandra\"}", OutletsWithDeliveryDetails.class);
        ServiceFragment.open(activity, bandra, ServiceFragment.SERVICE_DELIVERY_LATER);
        loaded(activity);
        CartView bar = cartBar(activity);
        assertEquals("₹ 120.00", text(bar.total));
        // A ₹ 120.00 cart is below the ₹ 500 minimum, so the message is shown.
        assertTrue(bar.minAmountMessage.isShown());
        assertEquals("Add items worth at least ₹ 500 to order", text(bar.minAmountMessage));
        // 120 with taxes, 101.69 without: a minimum of 110 counts as reached.
        assertTrue(CartLayoutPresenter.hideOnMinimumAmountReached("110", activity.getCartServiceFragment().getCartData().get()));
        // 121 is above the tax-inclusive 120, so the minimum is not reached and the message stays.
        assertFalse(CartLayoutPresenter.hideOnMinimumAmountReached("121", activity.getCartServiceFragment().getCartData().get()));
        // Checkout's rows show the tax-inclusive price from the start.
        CheckoutPresenterTest.checkout(activity);
        assertEquals("₹ 40.0", text(CheckoutPresenterTest.row(activity, 0).itemPrice));

        // Rebuilt after a rotation, the screen keeps its outlet and cart.
        OrderOnlineActivity rotated = loaded(controller.recreate().get());
        assertEquals("Bandra", text(rotated.getCartServiceFragment().getView().findViewById(R.id.service_title)));
    }
}
