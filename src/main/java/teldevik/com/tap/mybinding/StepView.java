/*
 * Wraps an included item binding inside a FrameLayout and forwards a StepViewItem model to it. The
 * model setter and the model change callback mark mDirtyFlags bit 0x1. invalidateAll marks 0x2 and
 * also invalidates the included binding. executeBindings passes the model down when either bit is
 * set, then runs the included binding's pending work on every pass. Pending work counts as present
 * when either this binding or the included one has dirty flags.
 */
package teldevik.com.tap.mybinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import teldevik.com.tap.R;

public class StepView extends ViewDataBinding {

    // binding of the included step_progres_item_view layout
    private final StepViewItem mboundView0;
    private final FrameLayout mboundView01;
    private teldevik.com.tap.commons.Views.step.StepViewItem mStepViewModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the FrameLayout root, includes step_progres_item_view, whose binding is placed
        // in slot 1 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"step_progres_item_view"},
                new int[]{1},
                new int[]{R.layout.step_progres_item_view});
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new or fully changed model, and 0x2 marks a full invalidation. Starting at
     * -1 marks everything dirty until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public StepView(DataBindingComponent bindingComponent, View[] root) {
        // The layout may have several root views, and the first of them is handed to the base
        // class as the root.
        super(bindingComponent, root[0], 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (StepViewItem) bindings[1];
        // Registers the included binding as a child of this one, so the two are handled together.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so a full refresh here refreshes the included
        // views as well.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 215 is accepted; other ids return false.
        if (215 == variableId) {
            setStepViewModel((teldevik.com.tap.commons.Views.step.StepViewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStepViewModel(teldevik.com.tap.commons.Views.step.StepViewItem stepViewModel) {
        // Moves the property listener in slot 0 to the new model so later changes on it reach
        // onFieldChange.
        updateRegistration(0, stepViewModel);
        this.mStepViewModel = stepViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }

    public teldevik.com.tap.commons.Views.step.StepViewItem getStepViewModel() {
        return mStepViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStepViewModel((teldevik.com.tap.commons.Views.step.StepViewItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStepViewModel(teldevik.com.tap.commons.Views.step.StepViewItem stepViewModel, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other property id returns false and causes
        // no rebind here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        teldevik.com.tap.commons.Views.step.StepViewItem stepViewModel = mStepViewModel;
        // 0x3 covers both a new model (0x1) and a full invalidation (0x2); either one pushes the
        // current model, which may be null, into the included binding.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setStepViewModel(stepViewModel);
        }
        // Runs outside the mask check, so pending changes in the included binding are applied even
        // when this binding had nothing to push.
        executeBindingsOn(mboundView0);
    }

    public static StepView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StepView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                   DataBindingComponent bindingComponent) {
        // Inflates step_progress_item and casts the binding that DataBindingUtil creates for it to
        // StepView.
        return (StepView) DataBindingUtil.inflate(inflater, R.layout.step_progress_item, root, attachToRoot,
                bindingComponent);
    }

}
