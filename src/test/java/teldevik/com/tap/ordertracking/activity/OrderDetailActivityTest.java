/*
 * Opens OrderDetailActivity for order ids the local server knows, and checks the detail texts, the
 * step tracker, the call, directions and feedback actions, the periodic refresh, and the error
 * panel for an unknown id. The screen is read by walking views. texts collects the text of every
 * visible TextView depth-first, and withText finds the first view with an exact text. step renders
 * one step cell as its name plus "*" when its model is selected. stepMessage joins the last two
 * texts under the step container. A last test calls the Utils feedback and estimated-time helpers
 * directly.
 */
package teldevik.com.tap.ordertracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.commons.Views.step.HorizontalStepView;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.feedback.activity.FeedbackActivity;
import teldevik.com.tap.mydatabinding.OrderDetailView;
import teldevik.com.tap.ordertracking.models.FeedbackModel;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private AppServer server;
    /**
     * Both fields are replaced by every open call, so a test can open several orders in turn and
     * read only the latest.
     */
    private OrderDetailActivity activity;
    private OrderDetailView binding;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open(String id, boolean waitForSteps) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_ID, id);
        activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The binding sits on the first child of the first child of the content frame; a change to
        // the activity's layout nesting breaks this lookup.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        binding = DataBindingUtil.getBinding(((ViewGroup) content).getChildAt(0));
        // Pass false when no steps will ever appear, such as for an unknown id or state, or this
        // wait would never end.
        if (waitForSteps)
            AppTestSupport.waitFor(() -> steps().getChildCount() > 0);
    }

    private HorizontalStepView steps() {
        return binding.stepViewContainer.containerHV;
    }

    /** The texts shown (views not gone), in layout order. */
    private static List<String> texts(View view, List<String> into) {
        // A view that is not VISIBLE hides its whole subtree, so texts inside gone containers are
        // never collected.
        if (view.getVisibility() != View.VISIBLE) return into;
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    private List<String> shown() {
        return texts(binding.getRoot(), new ArrayList<>());
    }

    private View withText(View view, String text) {
        // Searches depth-first and returns the first match, or null when nothing matches, in which
        // case the caller's performClick throws.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Step cell i: its name, and * when selected. */
    private String step(int i) {
        boolean selected = binding.stepViewContainer.getStepProgressModel().steps.get(i).isSelected();
        // The first visible text in a cell is taken as its name; the star comes from the model,
        // not from the view.
        return texts(steps().getChildAt(i), new ArrayList<>()).get(0) + (selected ? "*" : "");
    }

    private void tap(int step) {
        ((ViewGroup) steps().getChildAt(step)).getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private String stepMessage() {
        List<String> all = texts(binding.stepViewContainer.getRoot(), new ArrayList<>());
        // The last two texts in the step container are the step's time and its message; fewer than
        // two texts would fail here.
        return all.get(all.size() - 2) + " | " + all.get(all.size() - 1);
    }

    @Test
    public void deliveredOrderShowsDetailsCallDirectionsAndFeedback() throws Exception {
        open("LT1006", true);
        List<String> shown = shown();
        // Each expected string must be one whole visible text. The failure message prints
        // everything shown.
        for (String expected : new String[]{"LT1006", "Less spicy, please", "12, 100 Feet Road, Indiranagar, Bengaluru", "+91 80 4000 1001",
                "Paid by ONLINE", "You earn 31 Tap Points with this order", "Asha Rao", "Paneer Tikka Pizza", "Garlic Bread", "CGST 2.5%", "Give feedback"})
            assertTrue(expected + " in " + shown, shown.contains(expected));
        // A delivered order no longer shows the estimated time.
        assertFalse("estimated time hidden once delivered", shown.contains("45 minutes"));
        assertEquals("Placed Accepted On the way Delivered*", step(0) + " " + step(1) + " " + step(2) + " " + step(3));
        // The expected time is formatted through the same Utils call and format, so it matches
        // whatever the test machine's locale and time zone.
        assertEquals(Utils.getTime(activity, 1734081800000L, Utils.DEFAULT_TIME_FORMAT3) + " | Your order has been delivered. Enjoy your meal!", stepMessage());

        withText(binding.getRoot(), "Call outlet").performClick();
        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Call outlet opens the dialer with the outlet's number as a tel: URI rather than placing
        // the call.
        assertEquals("tel:+91 80 4000 1001", dial.getData().toString());
        withText(binding.getRoot(), "Directions").performClick();
        // Directions starts an activity with a geo: URI built from the outlet's coordinates.
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("geo:12.9719,77.6412"));
        String logged = org.robolectric.shadows.ShadowLog.getLogsForTag("LogEvent").toString();
        // Both actions also log an event under the LogEvent tag.
        assertTrue(logged.contains("LT Call from Order Tracking") && logged.contains("LT Direction from Order Tracking"));

        withText(binding.getRoot(), "Give feedback").performClick();
        Intent feedback = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The started intent is used to build a real FeedbackActivity, whose WebView must load the
        // order's feedback page.
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://feedback.tap.example/orders/LT1006", Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void stepsPadToDeliveredAndOnlyDoneStepsSelect() throws Exception {
        open("LT1005", true);
        // An accepted order still shows four steps up to Delivered, and only the current step,
        // Accepted, is selected.
        assertEquals("Placed Accepted* On the way Delivered", step(0) + " " + step(1) + " " + step(2) + " " + step(3));
        assertTrue(shown().contains("45 minutes"));
        assertFalse(shown().contains("Give feedback"));
        tap(3);
        // Tapping a step not yet reached changes nothing; tapping a done step moves the selection
        // to it and shows its message.
        assertEquals("Placed Accepted* On the way Delivered", step(0) + " " + step(1) + " " + step(2) + " " + step(3));
        tap(0);
        assertEquals("Placed* Accepted On the way Delivered", step(0) + " " + step(1) + " " + step(2) + " " + step(3));
        assertEquals(Utils.getTime(activity, 1734044000000L, Utils.DEFAULT_TIME_FORMAT3) + " | Your order has been placed and waits for the outlet.", stepMessage());

        // The order is fetched again every 10 seconds: a new state shows up.
        server.data.getAsJsonArray("orders").get(1).getAsJsonObject().getAsJsonObject("order").addProperty("currentState", "DISPATCHED");
        server.data.getAsJsonArray("orders").get(1).getAsJsonObject().getAsJsonObject("order").getAsJsonArray("orderStates")
                .add(com.google.gson.JsonParser.parseString("{\"state\":\"DISPATCHED\",\"stateTime\":1734045200000}"));
        // Ten seconds of looper time triggers the refetch, and the response is awaited
        // asynchronously.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppTestSupport.waitFor(() -> step(2).equals("On the way*"));
    }

    @Test
    public void negativePreOrderRatedAndUnknownStates() throws Exception {
        open("LT1003", true);
        // A cancelled order shows only two steps, ending at Cancelled.
        assertEquals(2, steps().getChildCount());
        assertEquals("Placed Cancelled*", step(0) + " " + step(1));

        open("LT1004", true);
        // A pre-order uses its own step labels, and its message names the scheduled time in a
        // different format.
        assertEquals("Placed* Accepted Ready Completed", step(0) + " " + step(1) + " " + step(2) + " " + step(3));
        assertTrue(stepMessage().endsWith("Your pre-order is placed for " + Utils.getTime(activity, 1734094400000L, Utils.DEFAULT_TIME_FORMAT8) + "."));

        open("LT1002", true);
        // A rated order shows the rating and offers no feedback button.
        assertTrue(shown().contains("Your rating: 4 / 5"));
        assertFalse(shown().contains("Give feedback"));

        open("LT1001", true);
        assertEquals("Placed Accepted* On the way Delivered", step(0) + " " + step(1) + " " + step(2) + " " + step(3));
        server.data.getAsJsonArray("orders").get(5).getAsJsonObject().getAsJsonObject("order").addProperty("currentState", "ON_HOLD");
        // A state the tracker does not know yields no steps. The test waits for the loader to
        // hide, not for steps.
        open("LT1001", false);
        AppTestSupport.waitFor(() -> !activity.isLoaderShowing());
        assertEquals(0, steps().getChildCount());
    }

    @Test
    public void unknownOrderShowsErrorWithRetry() throws Exception {
        open("LT9999", false);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The error panel is added as a second child of the content frame, and the loader is
        // hidden by then.
        AppTestSupport.waitFor(() -> content.getChildCount() == 2);
        assertTrue(texts(content.getChildAt(1), new ArrayList<>()).contains("No order LT9999"));
        assertFalse(activity.isLoaderShowing());
    }

    @Test
    public void feedbackIsDueOnlyForDoneOrdersStillToRate() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        FeedbackModel asked = gson.fromJson("{\"url\":\"u\"}", FeedbackModel.class);
        // getFeedbackState gives 1 for a feedback URL without a rating, 2 when a rating is
        // present, and 0 when there is no URL either.
        assertEquals(1, Utils.getFeedbackState(c, asked));
        assertEquals(2, Utils.getFeedbackState(c, gson.fromJson("{\"url\":\"u\",\"teldevikOverallRating\":3}", FeedbackModel.class)));
        assertEquals(0, Utils.getFeedbackState(c, new FeedbackModel()));
        long future = System.currentTimeMillis() + 3600000;
        // Only the first call, passing state 1 with a "picked" status, returns true. All three
        // false cases pass state 2, with different status strings and flags.
        assertTrue(Utils.showFeedback(c, asked, 1, false, 0, 0, 1, 20, "picked", true));
        assertFalse(Utils.showFeedback(c, asked, 2, false, 0, 0, 1, 45, "PICKED", true));
        assertFalse(Utils.showFeedback(c, asked, 2, false, 0, 0, 1, 45, "DELIVERED", false));
        assertFalse(Utils.showFeedback(c, asked, 2, true, future, future, 1, 45, "DELIVERED", true));
        // For ACCEPTED, these arguments give an estimated time built from the 20 argument, not the
        // 45.
        assertEquals("20 minutes", Utils.getEstimatedTime("ACCEPTED", c, false, 1, 0, 0, 45, 20, 1L));
    }
}
