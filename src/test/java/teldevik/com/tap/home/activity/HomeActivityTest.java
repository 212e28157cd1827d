/*
 * Robolectric tests of the home screen, each run against a local app server that setUp starts and
 * tearDown stops. Each test builds HomeActivity and then polls with AppTestSupport.waitFor until
 * the asynchronous state it expects appears: timeline pages, the error view, the options menu or
 * the rate-your-last-order pop-up. It then reads the views through their data bindings.
 * SharedPreferenceUtil is shared state within a test. The server URL set there is used when
 * requests are made, and the record of which orders were offered for feedback decides whether a
 * later home screen shows the pop-up again.
 */
package teldevik.com.tap.home.activity;

import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.feedback.activity.FeedbackActivity;
import teldevik.com.tap.mydatabidning.FeedbackCarPreview;
import teldevik.com.tap.mydatabinding.CartListView;
import teldevik.com.tap.mydatabinding.ErrorView;
import teldevik.com.tap.mydatabinding.FeedbackCartPreviewItemView;
import teldevik.com.tap.mydatabinding.TaxItemView;
import teldevik.com.tap.mydatabinding.TaxesView;
import teldevik.com.tap.mydatabinding.TimelineItemView;
import teldevik.com.tap.orderonline.activity.OrderOnlineActivity;
import teldevik.com.tap.ordertracking.activity.OrderListActivity;
import teldevik.com.tap.timeline.presenter.TimeLinePresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Replaced in every setUp, so no test sees requests or state left over on another test's
     * server.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before any activity is built, because the activity sends its
        // first requests during setup.
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Finds the TimelineItemView binding of the laid-out child at the given index and returns its
     * title text. It fails if the index is past the children shown or the child carries another
     * binding.
     */
    private static String title(TimeLinePresenter p, int row) {
        return ((TimelineItemView) DataBindingUtil.getBinding(p.binding.listView.getChildAt(row))).title.getText().toString();
    }

    @Test
    public void timelineLoadsPagesAsTheListScrollsAndStylesCards() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TimeLinePresenter p = activity.timeLinePresenter;
        // The first page holds ten entries, so ten children means page 1 has been bound.
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 10);
        // The activity registers itself as the presenter's timeline callback.
        assertSame(activity, p.timelineCallback);
        assertEquals("Weekend brunch is back", title(p, 0));
        assertFalse(activity.isLoaderShowing());

        // Scrolling asks for the next page. Page 2 holds two entries, so the list grows from 10 to
        // 12 and its last title lands at index 11.
        p.binding.listView.scrollBy(0, 10);
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 12);
        assertEquals("Late-night menu till 2 am", title(p, 11));
        // Binding the same binding again reloads from the start rather than appending. Once the
        // loader hides, the list holds ten items again and row 0 is the first page's first title.
        p.bindData(p.binding);
        AppTestSupport.waitFor(() -> !activity.isLoaderShowing());
        assertEquals("10 Weekend brunch is back", p.listView.items.size() + " " + title(p, 0));

        // These are set after the rows are bound, and the checks below show they reach an existing
        // row (row 3's card corner radius becomes 12) and the list's top margin (24).
        p.setCardRadius(12f);
        p.setMargin(24);
        AppTestSupport.waitFor(() -> true);
        GradientDrawable card = (GradientDrawable) ((TimelineItemView) DataBindingUtil.getBinding(p.binding.listView.getChildAt(3))).card.getBackground();
        assertEquals(12f, card.getCornerRadius(), 0.01f);
        assertEquals(24, ((ViewGroup.MarginLayoutParams) p.binding.listView.getLayoutParams()).topMargin);
    }

    @Test
    public void actionBarLeadsToOrderHistoryAndOrderingOnline() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The options menu may not exist right after setup, so the test waits for it before
        // reading items.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(activity).getOptionsMenu() != null);
        Menu menu = Shadows.shadowOf(activity).getOptionsMenu();
        // The array order matches the menu order: item 0 opens order history and item 1 opens
        // online ordering.
        Class<?>[] screens = {OrderListActivity.class, OrderOnlineActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(i == 0 ? "Order history" : "Order online", menu.getItem(i).getTitle().toString());
            // Fires the item as if it were selected. The next started activity must be the screen
            // at the same index.
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            assertEquals(screens[i].getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void popUpIsNotOfferedOnceTheStateIsSavedAndGoesWhenRecreated() throws Exception {
        // The activity is paused, has its state saved and is stopped before the pop-up can be
        // offered. The pop-up fragment must then never appear, and the order must not be marked as
        // offered.
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
        left.pause().saveInstanceState(new Bundle()).stop();
        // A condition on the clock turns waitFor into a fixed pause of about 1500 ms, which gives
        // a delayed pop-up time to show if it were going to.
        long until = System.currentTimeMillis() + 1500;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
        assertNull(left.get().getFragmentManager().findFragmentByTag("rate_your_last_order"));
        assertFalse(SharedPreferenceUtil.getInstance(left.get()).isFeedbackSubmitted("LT1006"));

        // A second activity that stays running does get the pop-up. After recreate, the new
        // instance has no fragment with that tag, so the pop-up is not restored with the activity.
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class).setup();
        AppTestSupport.waitFor(() -> shown.get().getFragmentManager().findFragmentByTag("rate_your_last_order") != null);
        shown.recreate();
        AppTestSupport.waitFor(() -> shown.get().getFragmentManager().findFragmentByTag("rate_your_last_order") == null);
    }

    @Test
    public void timelineCallbackComesOnlyForPagesWithEntries() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TimeLinePresenter p = activity.timeLinePresenter;
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 10);
        // A one-element array lets the anonymous callback increment a counter that the test reads
        // afterwards.
        int[] loaded = {0};
        // The callback is swapped in only after page 1 has loaded, so it counts page 2 and later
        // pages only.
        p.setTimelineCallback(new TimeLinePresenter.TimelineHelperInterface() {
            public void onTimelineLoaded() {
                loaded[0]++;
            }

            public void onItemTouch() {
            }
        });
        p.binding.listView.scrollBy(0, 10);
        // Page 2 has entries, so the callback fires exactly once.
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 12 && !activity.isLoaderShowing());
        assertEquals(1, loaded[0]);
        // Page 3 is past the end: empty, so no callback.
        p.binding.listView.scrollBy(0, 10);
        // The page counter moves to 3 as soon as the list is scrolled, before the empty response
        // arrives.
        assertEquals(3, p.page);
        AppTestSupport.waitFor(() -> !activity.isLoaderShowing());
        assertEquals(1, loaded[0]);
        // The empty page adds no rows and fires no callback.
        assertEquals(12, p.binding.listView.getChildCount());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsTheSamePage() throws Exception {
        SharedPreferenceUtil settings = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // The app is pointed at a URL that cannot be reached before the activity is built, so the
        // very first page request fails.
        settings.setServerUrl("http://127.0.0.1:1");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The error view is added as a second child of the content frame, beside the home layout.
        // Two children means it is shown.
        AppTestSupport.waitFor(() -> content.getChildCount() == 2);
        ErrorView error = DataBindingUtil.getBinding(content.getChildAt(1));
        assertEquals("Could not reach the server", error.errorMessage.getText().toString());
        assertEquals(0, activity.timeLinePresenter.binding.listView.getChildCount());

        // The app reads the server URL again when it retries. Switching to the live server before
        // the click therefore makes the retry succeed.
        settings.setServerUrl(server.url());
        error.retry.performClick();
        TimeLinePresenter p = activity.timeLinePresenter;
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 10);
        // After a successful retry the error view is removed and page is still 1, so the retry
        // reloaded the failed page instead of moving past it.
        assertEquals(1, content.getChildCount());
        assertEquals(1, p.page);
        assertEquals("Weekend brunch is back", title(p, 0));
    }

    /**
     * Returns the text of the TextView at the given child index of a row. Any other view type
     * fails the cast.
     */
    private static String text(ViewGroup row, int child) {
        return ((TextView) row.getChildAt(child)).getText().toString();
    }

    @Test
    public void latestOrderIsOfferedForFeedbackOnceAndATapOpensFeedback() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pop-up appears asynchronously, once the latest order has been fetched.
        AppTestSupport.waitFor(() -> activity.getFragmentManager().findFragmentByTag("rate_your_last_order") != null);
        Fragment popUp = activity.getFragmentManager().findFragmentByTag("rate_your_last_order");
        FeedbackCarPreview preview = DataBindingUtil.getBinding(popUp.getView());
        assertEquals("LT1006", preview.orderId.getText().toString());
        assertEquals("TOTAL - ₹ 637.4", preview.total.getText().toString());
        assertTrue(((android.app.DialogFragment) popUp).getDialog().isShowing());
        assertTrue(preview.time.getText().toString().contains("Dec 2024 | "));
        assertEquals("Earn 50 Tap Points by giving feedback", preview.loyaltyText.getText().toString());
        // The cart container's first child holds the CartListView. In each row the item name is
        // child 0 and the quantity is child 1.
        CartListView cart = DataBindingUtil.getBinding(preview.cartContainer.getChildAt(0));
        assertEquals(2, cart.cartList.getChildCount());
        ViewGroup row = ((FeedbackCartPreviewItemView) DataBindingUtil.getBinding(cart.cartList.getChildAt(1))).itemContainer;
        assertEquals("Garlic Bread", text(row, 0));
        assertEquals("2", text(row, 1));
        TaxesView taxes = DataBindingUtil.getBinding(preview.taxesContainer.getChildAt(0));
        TaxItemView tax = DataBindingUtil.getBinding(taxes.taxesList.getChildAt(0));
        assertEquals("CGST 2.5% ₹ 15.2", tax.taxName.getText() + " " + tax.taxAmount.getText());
        // The order is already recorded as submitted while the pop-up is on screen, before any
        // tap. That record is what stops the pop-up from being offered again.
        assertTrue(SharedPreferenceUtil.getInstance(activity).isFeedbackSubmitted("LT1006"));

        // Tapping the preview starts FeedbackActivity with the order's feedback URL and id as
        // extras, and dismisses the pop-up.
        preview.getRoot().performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://feedback.tap.example/orders/LT1006", started.getStringExtra(FeedbackActivity.URL));
        assertEquals("LT1006", started.getStringExtra(FeedbackActivity.ORDER_ID));
        AppTestSupport.waitFor(() -> activity.getFragmentManager().findFragmentByTag("rate_your_last_order") == null);

        // Recorded, so a new home screen does not offer it again.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The test first waits for page 1 so the new activity is past its initial loading, then
        // pauses before checking that no pop-up appeared.
        AppTestSupport.waitFor(() -> again.timeLinePresenter.binding.listView.getChildCount() == 10);
        long until = System.currentTimeMillis() + 1500;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
        assertNull(again.getFragmentManager().findFragmentByTag("rate_your_last_order"));
    }
}
