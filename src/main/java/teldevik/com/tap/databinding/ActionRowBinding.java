/*
 * A row binding with no views to update. It stores a model and an action under variable ids given
 * at construction, and a tap on the root passes the model to the action's taskClicked. Because
 * nothing is observed or drawn, setting a variable never triggers a rebind.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import teldevik.com.tap.commons.BaseActionHandler;

/**
 * Binding for a BaseAppAdapter row whose model has nothing to show: it holds the model and the
 * action under the row's own variable ids; a tap hands the model to the action's taskClicked.
 */
public class ActionRowBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final int mModelId;
    private final int mActionId;
    private Object mModel;
    private BaseActionHandler mAction;

    protected ActionRowBinding(DataBindingComponent bindingComponent, View root, int modelId,
            int actionId) {
        // 0 observed fields, so no property change ever reaches onFieldChange.
        super(bindingComponent, root, 0);
        this.mModelId = modelId;
        this.mActionId = actionId;
        // The tag is cleared before setRootTag so the root carries only this binding.
        root.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source, so the callback ignores the id.
        root.setOnClickListener(new OnClickListener(this, 1));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The model id is checked first, so if both ids were equal a value would always go to the
        // model.
        if (mModelId == variableId) {
            this.mModel = variable;
        } else if (mActionId == variableId) {
            this.mAction = (BaseActionHandler) variable;
        } else {
            // false tells the layout that this id belongs to neither variable.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap before both the model and the action are set does nothing.
        if (mModel != null && mAction != null)
            mAction.taskClicked(mModel);
    }
}
