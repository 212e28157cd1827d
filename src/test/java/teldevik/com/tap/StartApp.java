/*
 * Brings up the home screen against a local AppServer, waits for the timeline and the rating
 * dialog, then prints the visible text of both windows.
 */
package teldevik.com.tap;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import teldevik.com.tap.home.activity.HomeActivity;

/** Starts the launcher with the server stand-in and prints the text the screen shows (README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void showLauncher() throws Exception {
        // Started before the activity is built, so the stored server url already points at it.
        AppServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Each wait idles the main looper and fails after ten seconds.
            AppTestSupport.waitFor(() -> !activity.isLoaderShowing() && activity.timeLinePresenter.listView.items.size() > 0);
            AppTestSupport.waitFor(() -> activity.getFragmentManager().findFragmentByTag("rate_your_last_order") != null);
            System.out.println("== " + activity.getTitle() + " ==");
            print(activity.getWindow().getDecorView(), "");
            System.out.println("== Rate your last order ==");
            print(((DialogFragment) activity.getFragmentManager().findFragmentByTag("rate_your_last_order")).getDialog().getWindow().getDecorView(), "");
        } finally {
            // Runs even when a wait or a print throws.
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree. indent is passed on unchanged,
        // so the output stays flat.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
