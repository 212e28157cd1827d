/*
 * Tests of the checkout presenter's cart rows, which reach a loaded cart through
 * ServiceFragmentTest. The static helpers are reused elsewhere. checkout taps the cart bar and
 * returns the checkout binding. row reads the cart list in cart_container and then the row binding
 * at a position. change taps a row button, checks that a ProgressBar loader is shown on top of the
 * window, and waits until it hides after the server replies. The test adds to and removes from the
 * cart and checks the count, total, taxes and the error toast.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.R;
import teldevik.com.tap.databinding.CartView;
import teldevik.com.tap.databinding.CheckoutBinding;
import teldevik.com.tap.mydatabinding.CartItemView;
import teldevik.com.tap.mydatabinding.CartListView;
import teldevik.com.tap.mydatabinding.TaxItemView;
import teldevik.com.tap.mydatabinding.TaxesView;
import teldevik.com.tap.orderonline.activity.OrderOnlineActivity;
import teldevik.com.tap.orderonline.viewmodels.item.CartViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static teldevik.com.tap.orderonline.fragments.menu.ServiceFragmentTest.cartBar;
import static teldevik.com.tap.orderonline.fragments.menu.ServiceFragmentTest.orderNow;
import static teldevik.com.tap.orderonline.fragments.menu.ServiceFragmentTest.text;

@RunWith(RobolectricTestRunner.class)
public class CheckoutPresenterTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the cart bar and returns the checkout it shows. */
    public static CheckoutBinding checkout(OrderOnlineActivity activity) {
        cartBar(activity).getRoot().performClick();
        // The checkout view is the first child of checkout_container. The binding type is taken
        // from the caller's expected type.
        return DataBindingUtil.getBinding(container(activity, R.id.checkout_container).getChildAt(0));
    }

    /**
     * Looks the id up inside the fragment's view. It only works once that view exists.
     */
    static ViewGroup container(OrderOnlineActivity activity, int id) {
        return activity.getCartServiceFragment().getView().findViewById(id);
    }

    /** Taps add or subtract on a cart row and waits for the server's answer. */
    public static void change(OrderOnlineActivity activity, View button) throws Exception {
        button.performClick();
        // The loader is expected as the last, and so topmost, child of the decor view. It must be
        // visible right after the click, before any response arrives.
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        View top = window.getChildAt(window.getChildCount() - 1);
        assertTrue(activity.isLoaderShowing() && top instanceof ProgressBar && top.isShown());
        AppTestSupport.waitFor(() -> !activity.isLoaderShowing());
    }

    public static CartItemView row(OrderOnlineActivity activity, int position) {
        CartListView list = DataBindingUtil.getBinding(container(activity, R.id.cart_container).getChildAt(0));
        return DataBindingUtil.getBinding(list.cartList.getChildAt(position));
    }

    @Test
    public void addAndSubtractChangeTheCartOnTheServer() throws Exception {
        OrderOnlineActivity activity = orderNow();
        checkout(activity);
        // The first row's view model is kept before that row is removed, so its subtract can be
        // called after the row has left the screen.
        CartViewModel margherita = activity.getCartServiceFragment().checkoutPresenter.cartListPresenter.listViewModel.items.get(0);
        // Row 1 starts with a quantity of 2.
        assertEquals("2", text(row(activity, 1).itemCount));

        // Adding to row 1 raises it from 2 to 3. The bar then shows 4 items and a new total, and
        // the taxes list is rebuilt with CGST first.
        change(activity, row(activity, 1).add);
        assertEquals("3", text(row(activity, 1).itemCount));
        CartView bar = cartBar(activity);
        assertEquals("4 items", text(bar.count));
        assertEquals("₹ 520.80", text(bar.total));
        TaxesView taxes = DataBindingUtil.getBinding(container(activity, R.id.taxes_container).getChildAt(0));
        TaxItemView cgst = DataBindingUtil.getBinding(taxes.taxesList.getChildAt(0));
        assertEquals("CGST", text(cgst.taxName));
        assertEquals("₹ 12.4", text(cgst.taxAmount));

        // The last Margherita leaves the cart.
        change(activity, row(activity, 0).subtract);
        // Subtracting the last unit on row 0 removes that row, leaving one row, and the bar drops
        // to 3 items.
        assertEquals(1, ((CartListView) DataBindingUtil.getBinding(container(activity, R.id.cart_container).getChildAt(0))).cartList.getChildCount());
        assertEquals("3 items", text(bar.count));
        // Its old row asks again: the server has no such item, so the loader hides and the error shows.
        margherita.addItemViewModel.subtract(null);
        // The loader shows at once even though this row is no longer displayed.
        assertTrue(activity.isLoaderShowing());
        AppTestSupport.waitFor(() -> !activity.isLoaderShowing());
        // The server's error comes back as a toast, and the cart count stays at 3 items.
        assertEquals("No such item in the cart", ShadowToast.getTextOfLatestToast());
        assertEquals("3 items", text(bar.count));
    }
}
