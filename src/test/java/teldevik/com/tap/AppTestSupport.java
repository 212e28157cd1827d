package teldevik.com.tap;

import android.content.Context;
import android.os.Looper;

import org.robolectric.Shadows;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;

/** Starts the server stand-in on a free loopback port and waits for main-thread work. */
public class AppTestSupport {

    public static AppServer startServer(Context context) throws Exception {
        // The path is relative to the working directory. If the directory is missing, listFiles
        // returns null.
        File[] files = new File("stubs/appserver/data").listFiles((dir, name) -> name.endsWith(".json"));
        // Sorted because listFiles gives no set order, so the server gets the files in name order.
        Arrays.sort(files);
        // Port 0 lets the system choose a free port.
        AppServer server = AppServer.start(0, files);
        // Stored so the app's requests go to this server. Activities must be started after this.
        SharedPreferenceUtil.getInstance(context).setServerUrl(server.url());
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs queued main-thread work before each check, so results posted to the looper
            // count.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // After the deadline the condition is checked once more before failing.
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            Thread.sleep(10);
        }
    }
}
