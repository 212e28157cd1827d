/*
 * Binds a StepViewList model to a layout holding a HorizontalStepView and two CustomFontTextViews.
 * The model's steps go to the step view, its time to one text view through the standard setText
 * adapter, and its message to the other through BindAdapterMethods.htmlText. Setting the model, or
 * a property change on it, records bits in mDirtyFlags under the object's lock and requests a
 * rebind. executeBindings later takes and clears those bits and pushes only the affected values.
 * Static inflate and bind factories build the instance from the step_progress_container layout,
 * and the constructor calls invalidateAll so the first pass refreshes all three views.
 */
package teldevik.com.tap.mybinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.step.HorizontalStepView;
import teldevik.com.tap.commons.Views.step.StepViewList;

public class StepProgressContainer extends ViewDataBinding {

    private final RelativeLayout mboundView0;
    private final CustomFontTextView mboundView2;
    private final CustomFontTextView mboundView3;
    public final HorizontalStepView containerHV;
    public final LinearLayout textContainer;
    private StepViewList mStepProgressModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 0x1 means the model was replaced or all its properties changed, 0x2 is field
     * 216, 0x4 is field 226, 0x8 is field 114, and 0x10 is a full invalidation. Starting at -1
     * marks every bit dirty until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // text_container has an id but no binding expression, so it is mapped to slot 4 of the
        // bindings array, after the tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.text_container, 4);
    }

    public StepProgressContainer(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The array size 5 must cover the highest slot used, 4, or the cast of bindings[4] below
        // would fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.containerHV = (HorizontalStepView) bindings[1];
        this.containerHV.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textContainer = (LinearLayout) bindings[4];
        setRootTag(root);
        // Schedules the first full pass so the views show the model, or nulls, without waiting for
        // a setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 213 is accepted; any other id returns false so the caller knows this
        // binding does not hold that variable.
        if (213 == variableId) {
            setStepProgressModel((StepViewList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStepProgressModel(StepViewList stepProgressModel) {
        // Moves the property listener in local field slot 0 to the new model, so later changes on
        // it reach onFieldChange.
        updateRegistration(0, stepProgressModel);
        this.mStepProgressModel = stepProgressModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, and the rebind request then runs
        // executeBindings on a later frame.
        notifyPropertyChanged(213);
        super.requestRebind();
    }

    public StepViewList getStepProgressModel() {
        return mStepProgressModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStepProgressModel((StepViewList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStepProgressModel(StepViewList stepProgressModel, int fieldId) {
        // fieldId 0 sets the same bit as replacing the model, so all three views refresh. The
        // other ids each set one bit that only their own view's mask tests.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 216) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 226) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a change that arrives while
        // binding runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<teldevik.com.tap.commons.Views.step.StepViewItem> stepProgressModelSteps = null;
        java.lang.String stepProgressModelTime = null;
        java.lang.String stepProgressModelMessage = null;
        teldevik.com.tap.commons.Views.step.StepViewList stepProgressModel = mStepProgressModel;

        // Example: a change to field 114 leaves only 0x8 set. 0x8 & 0x13 and 0x8 & 0x15 are both
        // 0, while 0x8 & 0x19 is not, so only the message is read and rebound.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x13L) != 0)) {

                // With a null model, the local stays null and the adapter below receives null.
                if (stepProgressModel != null) {
                    // read stepProgressModel.steps
                    stepProgressModelSteps = stepProgressModel.getSteps();
                }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                if (stepProgressModel != null) {
                    // read stepProgressModel.time
                    stepProgressModelTime = stepProgressModel.getTime();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                if (stepProgressModel != null) {
                    // read stepProgressModel.message
                    stepProgressModelMessage = stepProgressModel.getMessage();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The same mask as the read above guarantees the value passed here was read in this
            // pass.
            teldevik.com.tap.commons.util.BindAdapterMethods.setEntries(this.containerHV, stepProgressModelSteps);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stepProgressModelTime);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            teldevik.com.tap.commons.util.BindAdapterMethods.htmlText(this.mboundView3, stepProgressModelMessage);
        }
    }

    public static StepProgressContainer inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StepProgressContainer inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                DataBindingComponent bindingComponent) {
        return (StepProgressContainer) DataBindingUtil.inflate(inflater, R.layout.step_progress_container, root, attachToRoot,
                bindingComponent);
    }

    public static StepProgressContainer inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static StepProgressContainer inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and wraps the resulting root
        // view.
        return bind(inflater.inflate(R.layout.step_progress_container, null, false), bindingComponent);
    }

    public static StepProgressContainer bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static StepProgressContainer bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match the layout's tag, or bind throws a RuntimeException naming the
        // tag it found.
        if (!"layout/step_progress_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StepProgressContainer(bindingComponent, view);
    }

}
