/*
 * Reads and writes the private preferences file "tap" and lazily parses the bundled configurations
 * JSON. The server URL falls back to a string resource until one is stored. The take-away flag
 * defaults to false, and feedback flags are kept per order id. Each getInstance call builds a new
 * object, so the parsed configuration is cached only for the life of that instance.
 */
package teldevik.com.tap.commons.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import teldevik.com.tap.R;

/**
 * The app's settings: the server's address, the shipped configuration and the flags the screens
 * keep.
 */
public class SharedPreferenceUtil {

    private static final String SERVER_URL = "server_url";
    private static final String TAKE_AWAY = "take_away";
    private static final String FEEDBACK_SUBMITTED = "feedback_submitted_";
    private final SharedPreferences preferences;
    private final Context context;
    private Configurations configurations;

    private SharedPreferenceUtil(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("tap", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        // A fresh object on each call, so getConfigurations parses the JSON again for each new
        // instance.
        return new SharedPreferenceUtil(context);
    }

    public String getServerUrl() {
        // Returns the resource default until setServerUrl has stored a value.
        return preferences.getString(SERVER_URL, context.getString(R.string.server_url));
    }

    public void setServerUrl(String url) {
        // apply() writes in the background. A read right after it through the same preferences
        // already sees the new value.
        preferences.edit().putString(SERVER_URL, url).apply();
    }

    public Configurations getConfigurations() {
        if (configurations == null) {
            // Parsed on this instance's first call only, and later calls return the same object.
            configurations = new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.configurations), StandardCharsets.UTF_8), Configurations.class);
        }
        return configurations;
    }

    /** The image-intensive mode flag: rows show images only when it is on. */
    public boolean getImageIntensive() {
        return getConfigurations().isImageIntensive();
    }

    public boolean isTakeAway() {
        return preferences.getBoolean(TAKE_AWAY, false);
    }

    public void setTakeAway(boolean takeAway) {
        preferences.edit().putBoolean(TAKE_AWAY, takeAway).apply();
    }

    public boolean isFeedbackSubmitted(String ltOrderId) {
        // The key is the prefix plus the id. For example, order "42" uses "feedback_submitted_42",
        // and an id never saved reads false.
        return preferences.getBoolean(FEEDBACK_SUBMITTED + ltOrderId, false);
    }

    public void setFeedbackSubmitted(String ltOrderId) {
        // Once set, the flag is only ever written as true here; nothing in this class clears it.
        preferences.edit().putBoolean(FEEDBACK_SUBMITTED + ltOrderId, true).apply();
    }
}
