/*
 * Binds one step of a step-progress view model to a row. A dot's background shows the step's
 * state, the step's text is dimmed while the step isn't enabled, and a click is passed to the
 * model. The model is observed as field 0, and onChangeStepViewModel maps its property changes to
 * separate dirty bits. executeBindings still redraws the dot and alpha for any bit, but the text
 * only for a new model or a full rebind. The binding and the view model share the simple name
 * StepViewItem, so the model is written with its full package name.
 */
package teldevik.com.tap.mybinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;

/**
 * Binding for step_progres_item_view: one step's dot and name; a click goes to the step. Dirty
 * bits: 0x1 stepViewModel, 0x2 enabled, 0x4 negative, 0x8 selected, 0x10 full rebind.
 */
public class StepViewItem extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final View mboundView1;
    private final CustomFontTextView mboundView2;
    /**
     * The bound model, whose type is the same-named class from the step views package, not this
     * binding.
     */
    private teldevik.com.tap.commons.Views.step.StepViewItem mStepViewModel;
    private final android.view.View.OnClickListener mCallback1;

    public StepViewItem(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only 0x10, which is part of every mask in executeBindings.
            mDirtyFlags = 0x10L;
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
        if (215 == variableId) {
            setStepViewModel((teldevik.com.tap.commons.Views.step.StepViewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStepViewModel(teldevik.com.tap.commons.Views.step.StepViewItem stepViewModel) {
        updateRegistration(0, stepViewModel);
        this.mStepViewModel = stepViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStepViewModel(fieldId);
        }
        return false;
    }

    private boolean onChangeStepViewModel(int fieldId) {
        // Maps a property id to its bit: 0 (all properties) to 0x1, 59 to 0x2, 126 to 0x4 and 189
        // to 0x8. Any other id gives 0 and is ignored.
        long flag = fieldId == 0 ? 0x1L : fieldId == 59 ? 0x2L : fieldId == 126 ? 0x4L : fieldId == 189 ? 0x8L : 0;
        if (flag == 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        teldevik.com.tap.commons.Views.step.StepViewItem stepViewModel = mStepViewModel;
        boolean stepViewModelEnabled = false;
        boolean stepViewModelNegative = false;
        boolean stepViewModelSelected = false;
        java.lang.String stepViewModelText = null;

        // 0x1f is every bit, so any pending change rereads all four properties. With no model they
        // keep the defaults false and null.
        if ((dirtyFlags & 0x1fL) != 0 && stepViewModel != null) {
            // read stepViewModel.enabled, negative, selected, text
            stepViewModelEnabled = stepViewModel.isEnabled();
            stepViewModelNegative = stepViewModel.isNegative();
            stepViewModelSelected = stepViewModel.isSelected();
            stepViewModelText = stepViewModel.getText();
        }
        // Example: selected false, negative true and enabled true give step_negative, because
        // selected is tested first, then negative, then enabled, and the text stays at alpha 1.
        // With no model all three are false, so the dot is step_upcoming at alpha 0.5.
        if ((dirtyFlags & 0x1fL) != 0) {
            // the dot: selected, else negative, else done, else upcoming
            this.mboundView1.setBackgroundResource(stepViewModelSelected ? R.drawable.step_selected : stepViewModelNegative ? R.drawable.step_negative
                    : stepViewModelEnabled ? R.drawable.step_done : R.drawable.step_upcoming);
            BindAdapterMethods.setAlpha(this.mboundView2, stepViewModelEnabled ? 1f : 0.5f);
        }
        // 0x11 is the model bit plus the full rebind. A change of enabled, negative or selected
        // alone (0x2, 0x4, 0x8) leaves the text as it is.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, stepViewModelText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set once, on the full rebind. The callback reads mStepViewModel when the tap
            // happens.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        teldevik.com.tap.commons.Views.step.StepViewItem stepViewModel = mStepViewModel;
        // A tap before a model is set is dropped.
        if (stepViewModel != null) {
            stepViewModel.onClick(callbackArg_0);
        }
    }

    /**
     * Though declared last, it is initialised with the other fields before the constructor body
     * runs, where invalidateAll replaces -1 with 0x10.
     */
    private long mDirtyFlags = -1;
}
