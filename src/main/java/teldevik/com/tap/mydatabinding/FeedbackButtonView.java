/*
 * Wires a single button so that a tap calls onClick on the current FeedbackPresenter; no text or
 * state is written to the button. The click listener is attached once, on the full-rebind pass,
 * and looks up the presenter only when tapped.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.feedback.presenter.FeedbackPresenter;

/**
 * Binding for feedback_button: a tap goes to the feedback presenter. Dirty bits: 0x1
 * feedbackPresenter, 0x2 full rebind.
 */
public class FeedbackButtonView extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CustomFontButton feedbackButton;
    private FeedbackPresenter mFeedbackPresenter;
    private final android.view.View.OnClickListener mCallback1;

    public FeedbackButtonView(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: the presenter is stored but never listened to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.feedbackButton = (CustomFontButton) bindings[0];
        this.feedbackButton.setTag(null);
        setRootTag(root);
        // The only callback, so _internalCallbackOnClick ignores the source id.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that executeBindings acts on, so this is what attaches the
            // listener.
            mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (70 == variableId) {
            setFeedbackPresenter((FeedbackPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeedbackPresenter(FeedbackPresenter feedbackPresenter) {
        // Setting the presenter schedules a pass with flags 0x1, which writes nothing. The new
        // presenter takes effect because the listener reads the field at tap time.
        this.mFeedbackPresenter = feedbackPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attached once per full rebind; later presenter changes need no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.feedbackButton.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read into a local once so that a concurrent setter cannot null it between the check and
        // the call; a tap with no presenter is dropped.
        FeedbackPresenter feedbackPresenter = mFeedbackPresenter;
        if (feedbackPresenter != null) {
            feedbackPresenter.onClick(callbackArg_0);
        }
    }

    private long mDirtyFlags = -1;
}
