/*
 * Binds a SendOtpPresenter to a layout with an OTP-over-call button, a resend button and two timer
 * text views, and routes taps on both buttons back to the presenter. Setting the presenter, or any
 * observed property change, sets a bit in mDirtyFlags under a lock. requestRebind later leads to
 * executeBindings, which snapshots and clears those bits and updates only the views whose masks
 * overlap them. The low bits are 0x1 (whole presenter), 0x2 otpOverCall, 0x4 running, 0x8
 * showOtpOverCall, 0x10 resendText, 0x20 showOtpOverSmsEmail and 0x40 full invalidation; higher
 * bits are set only on a local copy to gate dependent reads. Instances come from the static
 * inflate and bind factories, which check the root view's layout tag.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.SendOtpPresenter;

public class SendOtpView extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null tables tell mapBindings there are no included layouts and no id-only views to collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final RelativeLayout mboundView0;
    public final CustomFontButton otpOverCall;
    public final CustomFontButton resendOtp;
    public final CustomFontTextView timer1;
    public final CustomFontTextView timer2;
    private SendOtpPresenter mSendOtpModel;
    /**
     * Pending-change bitmask, written only inside synchronized(this). The -1 start value is
     * replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mCallback74 carries source id 1 and mCallback75 source id 2; _internalCallbackOnClick
     * switches on those ids to pick the presenter method.
     */
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback75;

    public SendOtpView(DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field id 0, is reserved for the presenter, which
        // setSendOtpModel registers through updateRegistration.
        super(bindingComponent, root, 1);
        // Collects the five tagged views into indices 0 to 4; each view's tag is cleared after the
        // cast, and setRootTag then links this binding to the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otpOverCall = (CustomFontButton) bindings[1];
        this.otpOverCall.setTag(null);
        this.resendOtp = (CustomFontButton) bindings[3];
        this.resendOtp.setTag(null);
        this.timer1 = (CustomFontTextView) bindings[2];
        this.timer1.setTag(null);
        this.timer2 = (CustomFontTextView) bindings[4];
        this.timer2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 1);
        mCallback75 = new OnClickListener(this, 2);
        // Schedules the first full bind, which is also the pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x40 falls inside every mask in executeBindings, so it
            // alone refreshes every view, and it is the only bit that attaches the click
            // listeners.
            mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the presenter variable id is accepted; any other id returns false so the caller
        // knows this layout does not use it.
        if (196 == variableId) {
            setSendOtpModel((SendOtpPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSendOtpModel(SendOtpPresenter sendOtpModel) {
        // Moves the observer to the new presenter under local field id 0, so its property changes
        // arrive in onFieldChange; this happens before the field is stored.
        updateRegistration(0, sendOtpModel);
        this.mSendOtpModel = sendOtpModel;
        synchronized (this) {
            // Bit 0x1 is part of every view mask, so replacing the presenter re-reads all its
            // properties on the next pass, while the listeners (gated on 0x40 alone) are left as
            // they are.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    public SendOtpPresenter getSendOtpModel() {
        return mSendOtpModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSendOtpModel((SendOtpPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSendOtpModel(SendOtpPresenter sendOtpModel, int fieldId) {
        // Field id 0 signals that every property may have changed, so it marks the whole presenter
        // dirty like a new assignment. Each other known field id sets its own bit. Returning true
        // tells the base class a rebind is needed, and unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 148) {
            // otpOverCall
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        } else if (fieldId == 184) {
            // running
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        } else if (fieldId == 209) {
            // showOtpOverCall
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        } else if (fieldId == 183) {
            // resendText
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        } else if (fieldId == 210) {
            // showOtpOverSmsEmail
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String otpOverCallAndroidStringActionOngoingCallAndroidStringTitleOtpOverCall = null;
        int otpOverCallShowOtpOverCallViewVISIBLEViewINVISIBLE = 0;
        boolean sendOtpModelRunning = false;
        java.lang.String sendOtpModelResendText = null;
        int timer2ViewVISIBLEViewINVISIBLE = 0;
        boolean sendOtpModelShowOtpOverCall = false;
        boolean sendOtpModelShowOtpOverSmsEmail = false;
        boolean sendOtpModelOtpOverCall = false;
        boolean sendOtpModelNotOtpOverCall = false;
        SendOtpPresenter sendOtpModel = mSendOtpModel;
        int timer1ViewVISIBLEViewINVISIBLE = 0;
        // 0x7f covers all seven low bits; when none is set, no presenter property is read.
        if ((dirtyFlags & 0x7f) != 0) {

            // 0x49 is full invalidation, presenter or showOtpOverCall, the only inputs to the
            // otpOverCall button's visibility.
            if ((dirtyFlags & 0x49) != 0) {

                if (sendOtpModel != null) {
                    // read sendOtpModel.showOtpOverCall
                    sendOtpModelShowOtpOverCall = sendOtpModel.isShowOtpOverCall();
                }
                if ((dirtyFlags & 0x49) != 0) {
                    if (sendOtpModelShowOtpOverCall) {
                        dirtyFlags |= 0x100000;
                    }
                    else {
                        dirtyFlags |= 0x80000;
                    }
                }

                // read sendOtpModel.showOtpOverCall ? View.VISIBLE : View.INVISIBLE
                otpOverCallShowOtpOverCallViewVISIBLEViewINVISIBLE = ((sendOtpModelShowOtpOverCall) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x51) != 0) {

                if (sendOtpModel != null) {
                    // read sendOtpModel.resendText
                    sendOtpModelResendText = sendOtpModel.getResendText();
                }
            }
            // 0x6f is every low bit except resendText, since otpOverCall feeds the button text,
            // timer1 and timer2. Example: a running change alone sets 0x4, which passes this test
            // and 0x47 but not 0x4b or 0x63, so only the button text is redone.
            if ((dirtyFlags & 0x6f) != 0) {

                if (sendOtpModel != null) {
                    // read sendOtpModel.otpOverCall
                    sendOtpModelOtpOverCall = sendOtpModel.isOtpOverCall();
                }
                if ((dirtyFlags & 0x47) != 0) {
                    // Bit 0x100 is tested below so that running is read only while otpOverCall is
                    // true; otherwise running stays false, which the button text ignores anyway.
                    if (sendOtpModelOtpOverCall) {
                        dirtyFlags |= 0x100;
                    }
                    else {
                        dirtyFlags |= 0x80;
                    }
                }
                if ((dirtyFlags & 0x4b) != 0) {
                    // Bit 0x1000 makes showOtpOverCall get read below when only otpOverCall
                    // changed: the 0x49 block above is then skipped, but timer1 still needs the
                    // value.
                    if (sendOtpModelOtpOverCall) {
                        dirtyFlags |= 0x1000;
                    }
                    else {
                        dirtyFlags |= 0x800;
                    }
                }
                if ((dirtyFlags & 0x63) != 0) {
                    // read !sendOtpModel.otpOverCall
                    sendOtpModelNotOtpOverCall = !sendOtpModelOtpOverCall;
                    if ((dirtyFlags & 0x63) != 0) {
                        // Bit 0x400 triggers the showOtpOverSmsEmail read below only when
                        // otpOverCall is false, the one case where timer2 depends on it.
                        if (sendOtpModelNotOtpOverCall) {
                            dirtyFlags |= 0x400;
                        }
                        else {
                            dirtyFlags |= 0x200;
                        }
                    }
                }
            }
            // 0x61 is full, presenter or showOtpOverSmsEmail, the same mask used for the resendOtp
            // show/hide update.
            if ((dirtyFlags & 0x61) != 0) {

                if (sendOtpModel != null) {
                    // read sendOtpModel.showOtpOverSmsEmail
                    sendOtpModelShowOtpOverSmsEmail = sendOtpModel.isShowOtpOverSmsEmail();
                }
            }
        }

        // Example: presenter replaced with otpOverCall true and running true sets 0x100 above,
        // running is read here, and the button shows action_ongoing_call; with otpOverCall false
        // it shows title_otp_over_call.
        if ((dirtyFlags & 0x100) != 0) {

            if (sendOtpModel != null) {
                // read sendOtpModel.running
                sendOtpModelRunning = sendOtpModel.isRunning();
            }
        }
        if ((dirtyFlags & 0x1000) != 0) {

            if (sendOtpModel != null) {
                // read sendOtpModel.showOtpOverCall
                sendOtpModelShowOtpOverCall = sendOtpModel.isShowOtpOverCall();
            }
            if ((dirtyFlags & 0x49) != 0) {
                if (sendOtpModelShowOtpOverCall) {
                    dirtyFlags |= 0x100000;
                }
                else {
                    dirtyFlags |= 0x80000;
                }
            }
        }
        if ((dirtyFlags & 0x400) != 0) {

            if (sendOtpModel != null) {
                // read sendOtpModel.showOtpOverSmsEmail
                sendOtpModelShowOtpOverSmsEmail = sendOtpModel.isShowOtpOverSmsEmail();
            }
        }
        // 0x47: the button text depends only on otpOverCall and running.
        if ((dirtyFlags & 0x47) != 0) {

            // read sendOtpModel.otpOverCall ? sendOtpModel.running : false
            boolean sendOtpModelOtpOverCallRunning = ((sendOtpModelOtpOverCall) ? (sendOtpModelRunning) : (false));
            if ((dirtyFlags & 0x47) != 0) {
                if (sendOtpModelOtpOverCallRunning) {
                    dirtyFlags |= 0x4000;
                }
                else {
                    dirtyFlags |= 0x2000;
                }
            }

            // read (sendOtpModel.otpOverCall ? sendOtpModel.running : false) ? (otpOverCall.getResources().getString(R.string.action_ongoing_call)) : (otpOverCall.getResources().getString(R.string.title_otp_over_call))
            otpOverCallAndroidStringActionOngoingCallAndroidStringTitleOtpOverCall = ((sendOtpModelOtpOverCallRunning) ? (this.otpOverCall.getResources().getString(R.string.action_ongoing_call)) : (this.otpOverCall.getResources().getString(R.string.title_otp_over_call)));
        }
        // timer2 is visible only when otpOverCall is false and showOtpOverSmsEmail is true;
        // otherwise it is INVISIBLE and keeps its layout space.
        if ((dirtyFlags & 0x63) != 0) {

            // read !sendOtpModel.otpOverCall ? sendOtpModel.showOtpOverSmsEmail : false
            boolean sendOtpModelNotOtpOverCallShowOtpOverSmsEmail = ((sendOtpModelNotOtpOverCall) ? (sendOtpModelShowOtpOverSmsEmail) : (false));
            if ((dirtyFlags & 0x63) != 0) {
                if (sendOtpModelNotOtpOverCallShowOtpOverSmsEmail) {
                    dirtyFlags |= 0x40000;
                }
                else {
                    dirtyFlags |= 0x20000;
                }
            }

            timer2ViewVISIBLEViewINVISIBLE = ((sendOtpModelNotOtpOverCallShowOtpOverSmsEmail) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // timer1 is visible only when otpOverCall and showOtpOverCall are both true.
        if ((dirtyFlags & 0x4b) != 0) {

            // read sendOtpModel.otpOverCall ? sendOtpModel.showOtpOverCall : false
            boolean sendOtpModelOtpOverCallShowOtpOverCall = ((sendOtpModelOtpOverCall) ? (sendOtpModelShowOtpOverCall) : (false));
            if ((dirtyFlags & 0x4b) != 0) {
                if (sendOtpModelOtpOverCallShowOtpOverCall) {
                    dirtyFlags |= 0x10000;
                }
                else {
                    dirtyFlags |= 0x8000;
                }
            }

            timer1ViewVISIBLEViewINVISIBLE = ((sendOtpModelOtpOverCallShowOtpOverCall) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Listeners are attached only on full invalidation; the callbacks read the presenter at
        // tap time, so a presenter change needs no reattachment.
        if ((dirtyFlags & 0x40) != 0) {
            this.otpOverCall.setOnClickListener(mCallback74);
            this.resendOtp.setOnClickListener(mCallback75);
        }
        if ((dirtyFlags & 0x47) != 0) {
            TextViewBindingAdapter.setText(this.otpOverCall, otpOverCallAndroidStringActionOngoingCallAndroidStringTitleOtpOverCall);
        }
        if ((dirtyFlags & 0x49) != 0) {
            this.otpOverCall.setVisibility(otpOverCallShowOtpOverCallViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x51) != 0) {
            TextViewBindingAdapter.setText(this.resendOtp, sendOtpModelResendText);
        }
        // Unlike the timers, resendOtp's visibility goes through BindAdapterMethods.showHide with
        // the raw showOtpOverSmsEmail flag, which is not gated by otpOverCall.
        if ((dirtyFlags & 0x61) != 0) {
            BindAdapterMethods.showHide(this.resendOtp, sendOtpModelShowOtpOverSmsEmail);
        }
        if ((dirtyFlags & 0x4b) != 0) {
            this.timer1.setVisibility(timer1ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x63) != 0) {
            this.timer2.setVisibility(timer2ViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source id 1 is the otpOverCall button and 2 the resendOtp button. The presenter is read
        // at tap time, and a tap with no presenter set does nothing.
        switch (sourceId) {
            case 1: {
                // presenter
                SendOtpPresenter sendOtpModel = mSendOtpModel;
                // presenter != null
                boolean sendOtpModelJavaLangObjectNull = false;

                sendOtpModelJavaLangObjectNull = (sendOtpModel) != (null);
                if (sendOtpModelJavaLangObjectNull) {
                    sendOtpModel.sendOtpOverCall(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter
                SendOtpPresenter sendOtpModel = mSendOtpModel;
                // presenter != null
                boolean sendOtpModelJavaLangObjectNull = false;

                sendOtpModelJavaLangObjectNull = (sendOtpModel) != (null);
                if (sendOtpModelJavaLangObjectNull) {
                    sendOtpModel.resendOtp(callbackArg_0);
                }
                break;
            }
        }
    }

    public static SendOtpView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, inflation goes through DataBindingUtil using the send_otp_view layout; the
     * parentless variants inflate detached and pass through bind.
     */
    public static SendOtpView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SendOtpView) DataBindingUtil.inflate(inflater, R.layout.send_otp_view, root, attachToRoot, bindingComponent);
    }

    public static SendOtpView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SendOtpView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.send_otp_view, null, false), bindingComponent);
    }

    public static SendOtpView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SendOtpView bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the view is not the root of send_otp_view, which avoids
        // casting the wrong views in the constructor.
        if (!"layout/send_otp_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SendOtpView(bindingComponent, view);
    }
}
