/*
 * Fluent builder for one log line: with, then name and any number of data pairs, then submit.
 */
package teldevik.com.tap.commons;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an analytics event and logs it on submit.
 */
public class LogEvent {

    private final Context context;
    private String name;
    /**
     * A LinkedHashMap keeps keys in the order they were added, and putting a repeated key
     * overwrites its earlier value.
     */
    private final Map<String, Object> data = new LinkedHashMap<>();

    private LogEvent(Context context) {
        this.context = context;
    }

    public static LogEvent with(Context context) {
        return new LogEvent(context);
    }

    public LogEvent name(String name) {
        this.name = name;
        return this;
    }

    public LogEvent data(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public void submit() {
        // Example: for name "order" and data ("id", 5), this logs "<package>: order {id=5}". With
        // no data, only the name follows the colon.
        Log.i("LogEvent", context.getPackageName() + ": " + name + (data.isEmpty() ? "" : " " + data));
    }
}
