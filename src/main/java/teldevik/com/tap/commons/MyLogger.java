package teldevik.com.tap.commons;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class MyLogger {
    public static final String META_DATA = "v3.3.0 com.example.android";
    /**
     * Names the code that called the logging method, as "SimpleClassName.method():line".
     */
    public static String getTAG() {

        // Index 2 skips getTAG and the logging method (a Throwable's trace starts at its maker on
        // every runtime); calling getTAG from any other depth names the wrong frame.
        final String className = new Throwable().getStackTrace()[2].getClassName();

        final String caller = className.substring(className.lastIndexOf(".") + 1);
        return caller + "." + new Throwable().getStackTrace()[2].getMethodName() + "():" + new Throwable().getStackTrace()[2].getLineNumber();
    }

    public static void d(String tag, String message) {
        Log.d(getTAG(), META_DATA + " " + tag + " " + message);
        // Only d() also sends the message to Crashlytics; the other methods write to logcat alone.
        CrashlyticsCore.getInstance().log(tag + " : " + message);
    }

    public static void e(String tag, String message) {
        // e() writes at debug level, not error level.
        Log.d(getTAG(), META_DATA + " " + tag + " " + message);
    }

    public static void debug(String message) {
        Log.d(getTAG(), META_DATA + " " + message);
    }

    public static void info(String message) {
        Log.d(getTAG(), META_DATA + " " + message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, META_DATA + " " + message);
    }

    public static void error(String message) {
        Log.e(getTAG(), META_DATA + " " + message);
    }
}
