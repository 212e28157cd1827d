package teldevik.com.tap.orderonline.presentor;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.databinding.SendOtpView;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;

/**
 * The OTP panel: asks the server for the order's OTP by SMS and email, then counts down the wait
 * the server gives before it can be resent, or asked for over a call.
 */
public class SendOtpPresenter extends BaseObservable {

    /**
     * Sent as the via argument; the answer's via is compared with VIA_CALL to choose the timer.
     */
    public static final String VIA_SMS_EMAIL = "SMS_EMAIL", VIA_CALL = "CALL";

    /** The server's answer: how the OTP went out, the seconds before the next request, and whether a call may still be asked for. */
    public static class OtpResponse {
        String via;
        /**
         * In seconds; countDown converts it to milliseconds.
         */
        int resendAfter;
        boolean callAvailable;
    }

    private final ActivityContainer container;
    private final int outletId;
    private SendOtpView view;
    private boolean otpOverCall, running, showOtpOverCall, showOtpOverSmsEmail;
    private String resendText;

    public SendOtpPresenter(BaseActivity activity, int outletId) {
        this.container = new ActivityContainer(activity);
        this.outletId = outletId;
        // Plain resend text until the first countdown runs.
        this.resendText = Utils.getString(activity, R.string.action_resend_otp);
    }

    /** The panel's binding, whose timers show the countdown. */
    public void setView(SendOtpView view) {
        // Must be set before a successful answer arrives, because countDown reads its timers.
        this.view = view;
    }

    public void sendOtp(final String via) {
        try {
            final BaseActivity activity = container.getActivity();
            OrderOnlineManager.getInstance(activity).requestOtp(outletId, via, new ApiCallBack<OtpResponse, CustomException>() {
                @Override
                public void onSuccess(OtpResponse data) {
                    // Must come before countDown, which chooses the timer by otpOverCall, and
                    // before setRunning, which chooses the resend text by it.
                    setOtpOverCall(VIA_CALL.equals(data.via));
                    // After any successful request the SMS and email option is shown.
                    setShowOtpOverSmsEmail(true);
                    setShowOtpOverCall(data.callAvailable);
                    countDown(data.resendAfter);
                }

                @Override
                public void onError(CustomException error) {
                    Utils.toast(activity, error.getMessage());
                }
            });
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /** Counts down on the timer of the way the OTP went out; no new request is made meanwhile. */
    private void countDown(int seconds) {
        // timer1 counts down a call, timer2 counts down SMS or email.
        final TextView timer = otpOverCall ? view.timer1 : view.timer2;
        setRunning(true);
        // Multiplies as long so large waits can't overflow int. A wait of zero or less finishes at
        // once, which clears the timer and stops running.
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                // Rounds up so the display never reads 00:00 while time remains: 59,001 ms left
                // gives 60, shown as "01:00", and 1 ms left shows "00:01".
                long secondsLeft = (left + 999) / 1000;
                // Locale.US keeps the digits ASCII on every device. Minutes are not capped: 3600
                // seconds shows "60:00".
                timer.setText(String.format(Locale.US, "%02d:%02d", secondsLeft / 60, secondsLeft % 60));
            }

            @Override
            public void onFinish() {
                timer.setText("");
                setRunning(false);
            }
        }.start();
    }

    public void resendOtp(View v) {
        // Taps during a countdown are ignored. sendOtp itself never checks running.
        if (!running) sendOtp(VIA_SMS_EMAIL);
    }

    public void sendOtpOverCall(View v) {
        if (!running) sendOtp(VIA_CALL);
    }

    @Bindable
    public boolean isOtpOverCall() {
        return otpOverCall;
    }

    public void setOtpOverCall(boolean otpOverCall) {
        this.otpOverCall = otpOverCall;
        notifyPropertyChanged(148);
    }

    @Bindable
    public boolean isRunning() {
        return running;
    }

    /** While an SMS countdown runs the resend button reads "Resend OTP in". */
    public void setRunning(boolean running) {
        this.running = running;
        notifyPropertyChanged(184);
        try {
            // A countdown for a call keeps the plain resend text.
            setResendText(Utils.getString(container.getActivity(), running && !otpOverCall ? R.string.action_resend_otp_in : R.string.action_resend_otp));
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    @Bindable
    public boolean isShowOtpOverCall() {
        return showOtpOverCall;
    }

    public void setShowOtpOverCall(boolean showOtpOverCall) {
        this.showOtpOverCall = showOtpOverCall;
        notifyPropertyChanged(209);
    }

    @Bindable
    public boolean isShowOtpOverSmsEmail() {
        return showOtpOverSmsEmail;
    }

    public void setShowOtpOverSmsEmail(boolean showOtpOverSmsEmail) {
        this.showOtpOverSmsEmail = showOtpOverSmsEmail;
        notifyPropertyChanged(210);
    }

    @Bindable
    public String getResendText() {
        return resendText;
    }

    public void setResendText(String resendText) {
        this.resendText = resendText;
        notifyPropertyChanged(183);
    }
}
