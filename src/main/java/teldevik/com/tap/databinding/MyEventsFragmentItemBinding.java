/*
 * Fills a booking row from a MyEventsPresentor. Static helpers on the presenter style the root
 * layout and the first text view, and the second text view shows the event date, worked out with
 * the row's Context. setModel (id 121) raises dirty bit 0x1 and sends a change notice; the action
 * handler (id 120) is only stored. executeBindings attaches the root click listener on a full
 * rebind (0x2) and redraws all three views when either bit is set; a tap calls taskClicked on the
 * action with the current model.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.RelativeLayout;

import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.events.presenter.MyEventsPresentor;

/**
 * Binding for my_events_fragment_item: a booking's status colour, tickets booked and event date; taps read the
 * current action. Dirty bits: 0x1 model, 0x2 full rebind.
 */
public class MyEventsFragmentItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final RelativeLayout mboundView0;
    private final CustomFontTextView mboundView1;
    private final CustomFontTextView mboundView2;
    private MyEventsPresentor mModel;
    /**
     * Stored without a dirty bit because it is read only when a tap arrives, never during binding.
     */
    private BaseActionHandler mAction;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;

    public MyEventsFragmentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (121 == variableId) {
            setModel((MyEventsPresentor) variable);
        } else if (120 == variableId) {
            // No rebind is requested: swapping the action changes nothing on screen.
            this.mAction = (BaseActionHandler) variable;
        } else {
            return false;
        }
        return true;
    }

    public void setModel(MyEventsPresentor model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is set once per full rebind; setModel's flags of 0x1 skip this, since
            // 0x1 & 0x2 = 0.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both helpers are called even when the model is null, so they receive the null case
            // themselves.
            MyEventsPresentor.setFont(this.mboundView0, mModel);
            MyEventsPresentor.setTicketsBooked(this.mboundView1, mModel);
            // eventDateDay needs a Context, which is taken from the root view; a null model clears
            // the date.
            TextViewBindingAdapter.setText(this.mboundView2, mModel == null ? null : mModel.eventDateDay(getRoot().getContext()));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap before both the model and the action are set does nothing.
        if (mModel != null && mAction != null)
            mAction.taskClicked(mModel);
    }
}
