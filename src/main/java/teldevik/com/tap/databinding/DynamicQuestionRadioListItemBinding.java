/*
 * Binds one answer option of a radio question: its text and checked state follow the observable
 * option, and a tap on the row passes the option to the click handler. setModel registers the
 * option, so its whole-object notice and its selected-state notice reach onFieldChange and mark
 * bits that executeBindings checks. The handler is read only when a tap arrives, so setting it
 * needs no rebind.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import teldevik.com.tap.commons.Option;

/**
 * Binding for dynamic_question_radio_list_item: an option (174) and its click handler (172).
 * Dirty bits: 0x1 option, 0x2 handler, 0x4 optionSelected (136), 0x8 full rebind.
 */
public class DynamicQuestionRadioListItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    public final RadioButton option;
    private Option mModel;
    private Option.OptionClickHandler mHandler;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;

    public DynamicQuestionRadioListItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used by setModel under local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.option = (RadioButton) bindings[1];
        this.option.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (174 == variableId) {
            setModel((Option) variable);
        } else if (172 == variableId) {
            setHandler((Option.OptionClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(Option model) {
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    /**
     * Sends the property notice but requests no rebind; bit 0x2 is in no mask of executeBindings.
     */
    public void setHandler(Option.OptionClickHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(172);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the registered option at local id 0 counts: its whole-object notice 0 marks the
        // option bit and notice 136 marks the selected bit; anything else returns false and causes
        // no rebind.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 136)) {
            synchronized (this) {
                mDirtyFlags |= fieldId == 0 ? 0x1L : 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Option model = mModel;
        // The row listener is attached only on a full rebind, which the constructor's
        // invalidateAll guarantees for the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // 0x9 is option or full rebind, so a selection notice alone leaves the text untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.option, model == null ? null : model.getOptionText());
        }
        // 0xd adds the selected bit: notice 136 sets 0x4 and only this line runs, checking or
        // clearing the radio button; a null option shows it unchecked.
        if ((dirtyFlags & 0xdL) != 0) {
            this.option.setChecked(model != null && model.isOptionSelected());
        }
    }

    // The tap is dropped when the option or the handler is missing.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (mModel != null && mHandler != null)
            mHandler.taskClicked(mModel);
    }
}
