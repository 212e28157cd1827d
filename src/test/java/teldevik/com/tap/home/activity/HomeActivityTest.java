package teldevik.com.tap.home.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.mydatabinding.ErrorView;
import teldevik.com.tap.mydatabinding.TimelineItemView;
import teldevik.com.tap.timeline.presenter.TimeLinePresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String title(TimeLinePresenter p, int row) {
        return ((TimelineItemView) DataBindingUtil.getBinding(p.binding.listView.getChildAt(row))).title.getText().toString();
    }

    @Test
    public void timelineLoadsPagesAsTheListScrollsAndStylesCards() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TimeLinePresenter p = activity.timeLinePresenter;
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 10);
        assertSame(activity, p.timelineCallback);
        assertEquals("Weekend brunch is back", title(p, 0));
        assertFalse(activity.isLoaderShowing());

        p.binding.listView.scrollBy(0, 10);
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 12);
        assertEquals("Late-night menu till 2 am", title(p, 11));

        p.setCardRadius(12f);
        p.setMargin(24);
        AppTestSupport.waitFor(() -> true);
        GradientDrawable card = (GradientDrawable) ((TimelineItemView) DataBindingUtil.getBinding(p.binding.listView.getChildAt(3))).card.getBackground();
        assertEquals(12f, card.getCornerRadius(), 0.01f);
        assertEquals(24, ((ViewGroup.MarginLayoutParams) p.binding.listView.getLayoutParams()).topMargin);
    }

    @Test
    public void timelineCallbackComesOnlyForPagesWithEntries() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TimeLinePresenter p = activity.timeLinePresenter;
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 10);
        int[] loaded = {0};
        p.setTimelineCallback(new TimeLinePresenter.TimelineHelperInterface() {
            public void onTimelineLoaded() {
                loaded[0]++;
            }

            public void onItemTouch() {
            }
        });
        p.binding.listView.scrollBy(0, 10);
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 12 && !activity.isLoaderShowing());
        assertEquals(1, loaded[0]);
        // Page 3 is past the end: empty, so no callback.
        p.binding.listView.scrollBy(0, 10);
        assertEquals(3, p.page);
        AppTestSupport.waitFor(() -> !activity.isLoaderShowing());
        assertEquals(1, loaded[0]);
        assertEquals(12, p.binding.listView.getChildCount());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsTheSamePage() throws Exception {
        SharedPreferenceUtil settings = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        settings.setServerUrl("http://127.0.0.1:1");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AppTestSupport.waitFor(() -> content.getChildCount() == 2);
        ErrorView error = DataBindingUtil.getBinding(content.getChildAt(1));
        assertEquals("Could not reach the server", error.errorMessage.getText().toString());
        assertEquals(0, activity.timeLinePresenter.binding.listView.getChildCount());

        settings.setServerUrl(server.url());
        error.retry.performClick();
        TimeLinePresenter p = activity.timeLinePresenter;
        AppTestSupport.waitFor(() -> p.binding.listView.getChildCount() == 10);
        assertEquals(1, content.getChildCount());
        assertEquals(1, p.page);
        assertEquals("Weekend brunch is back", title(p, 0));
    }
}
