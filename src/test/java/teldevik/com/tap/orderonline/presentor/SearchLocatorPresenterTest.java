/*
 * Tests the location search screen end to end under Robolectric, against a local test server that
 * is started before each test and stopped after it. Each test opens the delivery screen through
 * the DeliveryPresenterTest helpers and taps its choose-location control to reach the search
 * screen. It then types into the search input and reads the message view and result rows by their
 * child positions. One test covers matching, highlighting, the empty-result message and choosing a
 * city. The other points the app at a server that cannot be reached, to check the error overlay
 * and its retry.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.DeliveryFragmentView;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.mydatabinding.ErrorView;
import teldevik.com.tap.orderonline.activity.OrderOnlineActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static teldevik.com.tap.orderonline.presentor.DeliveryPresenterTest.screen;
import static teldevik.com.tap.orderonline.presentor.DeliveryPresenterTest.text;

@RunWith(RobolectricTestRunner.class)
public class SearchLocatorPresenterTest {

    /**
     * A fresh server for each test, so a URL changed in one test does not leak into the next.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedTextFindsCitiesAndTheChosenOneDrivesDelivery() throws Exception {
        OrderOnlineActivity activity = DeliveryPresenterTest.start();
        ((DeliveryFragmentView) screen(activity)).chooseLocation.performClick();
        // Rows are found by position in the search layout: child 1 is the no-match message and
        // child 2 holds the result rows. Reordering that layout breaks these casts.
        ViewGroup search = (ViewGroup) screen(activity).getRoot();
        EditText input = search.findViewById(R.id.search_input);
        TextView message = (TextView) search.getChildAt(1);
        ViewGroup rows = (ViewGroup) search.getChildAt(2);
        assertEquals(View.GONE, message.getVisibility());

        // Matching cities, sorted, with the typed text in bold.
        input.setText("pU");
        // Results arrive asynchronously, so waitFor polls until both matches are bound before the
        // rows are read.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 2);
        TextView first = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        // "pU" matches regardless of case, and results are sorted by name: "Pud" comes before
        // "Pun", so Puducherry is row 0 and Pune is row 1.
        assertEquals("Puducherry", text(first));
        assertEquals("Pune", text(((ViewGroup) rows.getChildAt(1)).getChildAt(0)));
        Spanned spanned = (Spanned) first.getText();
        // The bold span covers characters 0 to 2, the length of the typed "pU", even though the
        // letter case of the typed text differs from the city name.
        StyleSpan bold = spanned.getSpans(0, spanned.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(0, spanned.getSpanStart(bold));
        assertEquals(2, spanned.getSpanEnd(bold));
        assertEquals(View.GONE, message.getVisibility());

        // Nothing matches.
        input.setText("xyz");
        // Both conditions must hold together: the old rows are cleared and the message is shown in
        // their place.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 0 && message.isShown());
        assertEquals("No location found matching \"xyz\"", text(message));
        // Emptying the input must hide the message again rather than leave it over an empty list.
        input.setText("");
        AppTestSupport.waitFor(() -> !message.isShown());

        // The chosen city's delivering outlet comes from the server.
        input.setText("pune");
        AppTestSupport.waitFor(() -> rows.getChildCount() == 1);
        // Clicking the single row returns to the delivery screen. The outlet id and estimated time
        // checked below are values served by the test server for that city.
        rows.getChildAt(0).performClick();
        DeliveryFragmentView view = DeliveryPresenterTest.delivery(activity, "Pune");
        assertEquals(103, view.getDeliveryModel().getSelectedOutletViewModel().getOutletId());
        assertEquals("35-45 mins", view.getDeliveryModel().getSelectedOutletViewModel().getEstimatedTime());
    }

    @Test
    public void failedSearchStopsLoadingAndRetries() throws Exception {
        OrderOnlineActivity activity = DeliveryPresenterTest.start();
        ((DeliveryFragmentView) screen(activity)).chooseLocation.performClick();
        ViewGroup search = (ViewGroup) screen(activity).getRoot();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The URL is changed after the search screen is open, so the next search request goes to
        // an address where nothing answers and fails.
        SharedPreferenceUtil.getInstance(activity).setServerUrl("http://127.0.0.1:1");
        ((EditText) search.findViewById(R.id.search_input)).setText("chen");
        // The error panel is added as a second child of the activity content frame, on top of the
        // screen.
        AppTestSupport.waitFor(() -> content.getChildCount() == 2);
        ErrorView error = DataBindingUtil.getBinding(content.getChildAt(1));
        assertEquals("Could not reach the server", text(error.errorMessage));
        // The search screen's message slot stays shown underneath the error panel.
        assertTrue(search.getChildAt(1).isShown());

        // The working URL is restored before retry, so the retried request succeeds.
        SharedPreferenceUtil.getInstance(activity).setServerUrl(server.url());
        error.retry.performClick();
        ViewGroup rows = (ViewGroup) search.getChildAt(2);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 1);
        // A successful retry removes the error panel, leaving only the screen in the content
        // frame.
        assertEquals(1, content.getChildCount());
        assertEquals("Chennai", text(((ViewGroup) rows.getChildAt(0)).getChildAt(0)));
        // Back goes to the delivery screen.
        activity.onBackPressed();
        // Back pops the search screen and shows the delivery screen again.
        assertTrue(screen(activity) instanceof DeliveryFragmentView);
    }
}
