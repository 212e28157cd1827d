package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.events.presenter.EventGalleryPresenter;

/**
 * Binding for gallery_thumbnail: a tap hands its model to the action's taskClicked;
 * the layout shows nothing of it.
 */
public class GalleryThumbnailBinding extends ViewDataBinding implements OnClickListener.Listener {

    private EventGalleryPresenter mModel;
    private BaseActionHandler mAction;

    public GalleryThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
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
        if (78 == variableId) {
            this.mModel = (EventGalleryPresenter) variable;
        } else if (76 == variableId) {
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

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (mModel != null && mAction != null)
            mAction.taskClicked(mModel);
    }
}
