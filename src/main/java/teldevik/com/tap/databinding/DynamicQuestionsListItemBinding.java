/*
 * Renders one question of a dynamic form, showing the question text and only the input that
 * matches its type: an option list, a text box or a check box. setModel registers the model under
 * local id 0, so its answer and checked notices reach onFieldChange and set bits 0x4 and 0x8.
 * executeBindings splits its work by those bits, so a changed answer rewrites just its own input
 * without rerunning the type switch or the input adapters.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import teldevik.com.tap.commons.DynamicFormModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;

/**
 * Binding for dynamic_questions_list_item: the question and the one input its type needs. The
 * input adapters run only for a new model, as bindTextBox swaps its watcher each time; the held
 * answer shows in its input. Dirty bits: 0x1 model, 0x2 full rebind, 0x4 textAnswer (223), 0x8
 * isQuestionChecked (173).
 */
public class DynamicQuestionsListItemBinding extends ViewDataBinding {

    private final CustomFontTextView mboundView1;
    private final RecyclerView mboundView2;
    private final AppCompatEditText mboundView3;
    private final AppCompatCheckBox mboundView4;
    private DynamicFormModel mModel;
    private long mDirtyFlags = -1;

    public DynamicQuestionsListItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, taken by the model in setModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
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
        if (56 == variableId) {
            setModel((DynamicFormModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(DynamicFormModel model) {
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Whole-object notices (fieldId 0) are not handled here, so they return false and cause no
        // rebind.
        if (localFieldId != 0 || (fieldId != 223 && fieldId != 173)) return false;
        synchronized (this) {
            mDirtyFlags |= fieldId == 223 ? 0x4L : 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicFormModel model = mModel;
        // 0x3 is model or full rebind. If the type is null or matches none of the three constants,
        // showHide gets false for all three inputs; calling equals on the constants keeps a null
        // type from throwing.
        if ((dirtyFlags & 0x3L) != 0) {
            String type = model == null ? null : model.getQuestionType();
            TextViewBindingAdapter.setText(this.mboundView1, model == null ? null : model.getQuestionText());
            BindAdapterMethods.showHide(this.mboundView2, DynamicFormModel.FORM_MODEL_RADIO_TYPE.equals(type));
            BindAdapterMethods.showHide(this.mboundView3, DynamicFormModel.FORM_MODEL_TEXTBOX_TYPE.equals(type));
            BindAdapterMethods.showHide(this.mboundView4, DynamicFormModel.FORM_MODEL_CHECKBOX_TYPE.equals(type));
        }
        // Needs the model bit itself: after construction (0x2) and setModel (0x1) the first pass
        // has 0x3 and runs these, while an invalidateAll alone does not.
        if ((dirtyFlags & 0x1L) != 0 && model != null) {
            DynamicFormModel.bindOptions(this.mboundView2, model.getOptions(), model);
            DynamicFormModel.bindTextBox(this.mboundView3, model);
            DynamicFormModel.bindCheckBox(this.mboundView4, model);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x7 is model, full rebind or a textAnswer notice; in a pass that also runs
            // bindTextBox, this text is set afterwards, so the box shows the held answer.
            TextViewBindingAdapter.setText(this.mboundView3, model == null ? null : model.getTextAnswer());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // 0xb is model, full rebind or an isQuestionChecked notice; a null model leaves the
            // box unchecked.
            this.mboundView4.setChecked(model != null && model.isQuestionChecked());
        }
    }
}
