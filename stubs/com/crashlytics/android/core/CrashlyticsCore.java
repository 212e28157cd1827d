// Stand-in for Crashlytics (not served by any registry here): log keeps the lines in memory instead of sending them.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsCore {
    /** Like the real rolling log, only the latest lines are kept. */
    private static final int MAX_LINES = 1000;
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();
    private final List<String> lines = new ArrayList<>();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        if (lines.size() == MAX_LINES) lines.remove(0);
        lines.add(message);
    }

    /** Stand-in only: the logged lines, oldest first. */
    public synchronized List<String> getLoggedLines() {
        return new ArrayList<>(lines);
    }
}
