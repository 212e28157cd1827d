/*
 * Robolectric tests drive OrderListActivity against an AppServer that each test starts through
 * AppTestSupport and stop() shuts down afterwards. Each test builds the activity and takes its
 * RecyclerView from the data binding under the content frame. Loading is asynchronous, so each
 * test waits for rows to attach before it checks them. The tests cover newest-first order and the
 * intent a tapped row starts, a second page appended on scroll, and an error view whose retry
 * button reloads once the server URL works again.
 */
package teldevik.com.tap.ordertracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.mydatabinding.OrderTrackingView;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private AppServer server;

    /**
     * Every test assigns server first, so this shuts down the server of the test that just ran.
     */
    @After
    public void stop() {
        server.stop();
    }

    /**
     * row indexes the list's attached child views, not adapter positions, and the order id is
     * taken from the row's first child.
     */
    private static String rowText(RecyclerView list, int row) {
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).getText().toString();
    }

    private static RecyclerView list(OrderListActivity activity) {
        // The layout root is the content frame's first child, and the bound view is the root's
        // first child.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((OrderTrackingView) DataBindingUtil.getBinding(((ViewGroup) content).getChildAt(0))).orderList;
    }

    @Test
    public void historyShowsNewestFirstAndOpensTappedOrder() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = list(activity);
        AppTestSupport.waitFor(() -> list.getChildCount() == 6);
        // Newest first: the test expects LT1006 at the top of the six rows and LT1001 at the
        // bottom.
        assertEquals("LT1006", rowText(list, 0));
        assertEquals("LT1001", rowText(list, 5));
        assertFalse(activity.isLoaderShowing());

        // The second row is LT1005, and Robolectric's shadow records the intent that the tap
        // starts instead of launching it.
        list.getChildAt(1).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("LT1005", started.getStringExtra(OrderDetailActivity.ORDER_ID));
    }

    @Test
    public void scrollingAppendsTheNextPage() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
        // Seven copies of order 5 get the ids LT00 to LT06 and clientCreationTime 1000 down to
        // 994, so i = 6 gives LT06 with 994, the smallest time of the copies.
        JsonObject extra = server.data.getAsJsonArray("orders").get(5).getAsJsonObject();
        for (int i = 0; i < 7; i++) {
            JsonObject copy = extra.deepCopy();
            copy.getAsJsonObject("order").addProperty("ltOrderId", "LT0" + i);
            copy.getAsJsonObject("order").addProperty("clientCreationTime", 1000L - i);
            server.data.getAsJsonArray("orders").add(copy);
        }
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = list(activity);
        // With 6 + 7 = 13 orders, the first page is expected to hold 10 rows, and a one-pixel
        // scroll should append the other 3, leaving LT06 last.
        AppTestSupport.waitFor(() -> list.getChildCount() == 10);
        list.scrollBy(0, 1);
        AppTestSupport.waitFor(() -> list.getChildCount() == 13);
        assertEquals("LT1006", rowText(list, 0));
        assertEquals("LT06", rowText(list, 12));
    }

    @Test
    public void failedLoadShowsRetryWhichLoadsAgain() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
        String url = server.url();
        // A server URL ending in /down makes the first load fail, and a retry view is expected to
        // appear beside the layout root, giving the content frame two children.
        teldevik.com.tap.commons.util.SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setServerUrl(url + "/down");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AppTestSupport.waitFor(() -> content.getChildCount() == 2);
        assertFalse(activity.isLoaderShowing());
        ViewGroup retry = (ViewGroup) content.getChildAt(1);
        assertEquals("No such endpoint", ((TextView) retry.getChildAt(0)).getText().toString());

        // The URL is restored before retry is tapped, so the second load succeeds and the retry
        // view is removed.
        teldevik.com.tap.commons.util.SharedPreferenceUtil.getInstance(activity).setServerUrl(url);
        retry.getChildAt(1).performClick();
        RecyclerView list = list(activity);
        AppTestSupport.waitFor(() -> list.getChildCount() == 6);
        assertTrue(content.getChildCount() == 1);
    }
}
