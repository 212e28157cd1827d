/*
 * Tests the OTP resend and call-me countdowns on the checkout screen, against the local test
 * server. Main-looper time is advanced with Robolectric's idleFor, so countdown ticks run at once
 * without real waiting. A single test walks through successive requests whose countdowns grow
 * longer each time: first an SMS resend, then a call, then more resends. It ends with the toast
 * that refuses a request once the last one is used up.
 */
package teldevik.com.tap.orderonline.presentor;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appserver.AppServer;
import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.databinding.SendOtpView;
import teldevik.com.tap.orderonline.activity.OrderOnlineActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static teldevik.com.tap.orderonline.fragments.menu.ServiceFragmentTest.orderNow;
import static teldevik.com.tap.orderonline.fragments.menu.ServiceFragmentTest.text;

@RunWith(RobolectricTestRunner.class)
public class SendOtpPresenterTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * idleFor runs every main-looper task that falls due within the span, so a countdown posting
     * one tick per second advances exactly that many seconds.
     */
    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void otpGoesBySmsThenOverACallWithCountdowns() throws Exception {
        OrderOnlineActivity activity = orderNow();
        SendOtpView otp = CheckoutPresenterTest.checkout(activity).sendOtp;
        AppTestSupport.waitFor(() -> otp.resendOtp.isShown());
        assertEquals("Resend OTP in", text(otp.resendOtp));
        assertEquals(View.VISIBLE, otp.timer2.getVisibility());
        assertEquals(View.INVISIBLE, otp.timer1.getVisibility());
        assertEquals("Get OTP over call", text(otp.otpOverCall));
        // One second into the first 30-second countdown, the timer reads 00:29.
        waitSeconds(1);
        assertEquals("00:29", text(otp.timer2));
        // While the countdown runs a tap asks for nothing.
        otp.otpOverCall.performClick();
        // One plus thirty seconds outlasts the first countdown, so afterwards the resend label
        // loses its "in" and the timer text is cleared.
        waitSeconds(30);
        assertEquals("Resend OTP", text(otp.resendOtp));
        assertEquals("", text(otp.timer2));

        // The second request waits twice as long.
        otp.otpOverCall.performClick();
        // The call request goes through the server, so the label change is awaited. From here the
        // countdown moves to timer1 and timer2 is hidden.
        AppTestSupport.waitFor(() -> "Ongoing call…".equals(text(otp.otpOverCall)));
        assertEquals(View.VISIBLE, otp.timer1.getVisibility());
        assertEquals(View.INVISIBLE, otp.timer2.getVisibility());
        waitSeconds(1);
        // One second into the 60-second second countdown.
        assertEquals("00:59", text(otp.timer1));
        waitSeconds(60);
        assertEquals("Get OTP over call", text(otp.otpOverCall));

        // The fourth and last request leaves no call to ask for; a fifth is refused.
        otp.resendOtp.performClick();
        AppTestSupport.waitFor(() -> "Resend OTP in".equals(text(otp.resendOtp)));
        // Idling 91 and then 121 seconds lets the third and fourth countdowns finish before the
        // next tap.
        waitSeconds(91);
        otp.resendOtp.performClick();
        // After the fourth request the call option is set INVISIBLE, which keeps its space in the
        // layout, rather than GONE.
        AppTestSupport.waitFor(() -> otp.otpOverCall.getVisibility() == View.INVISIBLE);
        waitSeconds(121);
        otp.resendOtp.performClick();
        // The refusal shows only as a toast, read through ShadowToast.
        AppTestSupport.waitFor(() -> "Too many OTP requests, try again later".equals(ShadowToast.getTextOfLatestToast()));
    }
}
