package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.events.presenter.FAQPresentor;

/**
 * Binding for faq_list_view: holds its model and action; the layout binds nothing.
 */
public class FaqListViewBinding extends ViewDataBinding {

    private FAQPresentor mModel;
    private BaseActionHandler mAction;

    public FaqListViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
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
        if (67 == variableId) {
            this.mModel = (FAQPresentor) variable;
        } else if (66 == variableId) {
            this.mAction = (BaseActionHandler) variable;
        } else {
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
}
