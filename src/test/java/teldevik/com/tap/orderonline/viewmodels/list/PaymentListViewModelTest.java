/*
 * Tests the payment mode list on the checkout screen against the local server. Tapping a category
 * expands its modes in place, and choosing a mode checks it, names it in the category label and
 * sets the presenter's selected payment. Opening one category collapses the other. A cart change
 * that reaches an online-only offer regroups the list, clears the selection and refuses pay on
 * delivery with a toast. The cart and checkout are reached through helpers from the other checkout
 * tests.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.orderonline.activity.OrderOnlineActivity;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static teldevik.com.tap.orderonline.fragments.menu.ServiceFragmentTest.orderNow;
import static teldevik.com.tap.orderonline.fragments.menu.ServiceFragmentTest.text;
import static teldevik.com.tap.orderonline.presentor.CheckoutPresenterTest.change;
import static teldevik.com.tap.orderonline.presentor.CheckoutPresenterTest.checkout;
import static teldevik.com.tap.orderonline.presentor.CheckoutPresenterTest.row;

@RunWith(RobolectricTestRunner.class)
public class PaymentListViewModelTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void tap(RecyclerView modes, int position) {
        modes.getChildAt(position).performClick();
        // The click posts its list update to the main looper; idling applies it before the rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paymentModesExpandSelectAndFollowTheCartsValidation() throws Exception {
        OrderOnlineActivity activity = orderNow();
        RecyclerView modes = checkout(activity).paymentModes;
        CheckoutPresenter presenter = activity.getCartServiceFragment().checkoutPresenter;
        // The two category rows come from the server, so the test waits for them.
        AppTestSupport.waitFor(() -> modes.getChildCount() == 2);
        assertEquals("Pay online ", text(modes.getChildAt(0)));
        assertEquals("Pay on delivery ", text(modes.getChildAt(1)));

        tap(modes, 0);
        // Expanding "Pay online" inserts its modes below it, growing the list from 2 rows to 4,
        // with UPI at row 2.
        assertEquals(4, modes.getChildCount());
        assertEquals("UPI", text(modes.getChildAt(2)));
        // Row 1 is now the first online mode, Card. Choosing it checks that row and appends
        // "(Card)" to the category label.
        tap(modes, 1);
        assertTrue(((RadioButton) modes.getChildAt(1)).isChecked());
        assertEquals("Pay online (Card)", text(modes.getChildAt(0)));
        assertEquals("Card", presenter.selectedPayment.data.getDisplayName());
        // Opening the other category closes the first.
        tap(modes, 3);
        assertEquals(3, modes.getChildCount());
        assertEquals("Cash on delivery", text(modes.getChildAt(2)));

        // 496 reaches the cart's online-only offer: the modes regroup, pay on delivery disabled.
        change(activity, row(activity, 1).add);
        assertEquals("Pay online ", text(modes.getChildAt(0)));
        // The regrouped list drops the earlier choice, so the presenter holds no selected payment.
        assertNull(presenter.selectedPayment);
        // Row 1 is now the disabled pay-on-delivery category: it stays collapsed at 2 rows and
        // explains why in a toast.
        tap(modes, 1);
        assertEquals(2, modes.getChildCount());
        assertEquals("The offer that you have applied is not applicable on this payment mode", ShadowToast.getTextOfLatestToast());
    }
}
