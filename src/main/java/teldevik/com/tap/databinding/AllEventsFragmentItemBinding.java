/*
 * Binds one event row. setModel stores the event and sets the model bit, and executeBindings
 * attaches the click listener on a full rebind and applies the event's styling through
 * EventsModelPresenter.setFont. Nothing is observed, so the row changes only when setModel is
 * called again. A tap hands the current model to the current action.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.events.presenter.EventsModelPresenter;

/**
 * Binding for all_events_fragment_item: "Book now" in the event's booking colour; taps read the
 * current action. Dirty bits: 0x1 model, 0x2 full rebind.
 */
public class AllEventsFragmentItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final CustomFontTextView mboundView0;
    private EventsModelPresenter mModel;
    private BaseActionHandler mAction;
    private final View.OnClickListener mCallback1;
    /**
     * -1 until the constructor's invalidateAll sets the full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1;

    public AllEventsFragmentItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields, so changes inside the model do not redraw the row.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (CustomFontTextView) bindings[0];
        this.mboundView0.setTag(null);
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
        // 116 is the model variable and 1 the action.
        if (116 == variableId) {
            setModel((EventsModelPresenter) variable);
        } else if (1 == variableId) {
            // The action only matters at tap time, so no rebind is requested.
            this.mAction = (BaseActionHandler) variable;
        } else {
            return false;
        }
        return true;
    }

    public void setModel(EventsModelPresenter model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that variable 116 changed.
        notifyPropertyChanged(116);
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
            // The flags are read and cleared under the lock, so a setModel during binding is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is set once per full rebind; the callback reads mModel and mAction when
            // a tap arrives.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // 0x3 is model or full. With a null model, setFont is skipped and the text keeps its last
        // styling.
        if ((dirtyFlags & 0x3L) != 0 && mModel != null) {
            EventsModelPresenter.setFont(this.mboundView0, mModel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap before both the model and the action are set is dropped.
        if (mModel != null && mAction != null)
            mAction.taskClicked(mModel);
    }
}
