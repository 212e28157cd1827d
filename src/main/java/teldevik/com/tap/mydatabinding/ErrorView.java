/*
 * Binds one ErrorPresenter to R.layout.thankyou_error. Its errorMessage fills the text view,
 * showRetry controls the retry button's visibility, and a click on the button calls the
 * presenter's retry. The presenter is registered as an observed object in slot 0, so a
 * whole-object change notification from it sets dirty bit 0x1, just as calling setErrorModel does.
 * executeBindings takes and clears the bits, reads the presenter's fields and writes all three
 * view properties together. A single OnClickListenerImpl is created lazily and reused, and it
 * always points at the presenter that was bound last.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.ErrorPresenter;

public class ErrorView extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout errorContainer;
    public final CustomFontTextView errorMessage;
    public final CustomFontButton retry;
    private OnClickListenerImpl mErrorModelRetryListener;
    private ErrorPresenter mErrorModel;

    public ErrorView(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, slot 0, which updateRegistration uses in
        // setErrorModel.
        super(bindingComponent, root, 1);
        // Index 0 is the container, 1 the message text and 2 the retry button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.errorContainer = (LinearLayout) bindings[0];
        this.errorContainer.setTag(null);
        this.errorMessage = (CustomFontTextView) bindings[1];
        this.errorMessage.setTag(null);
        this.retry = (CustomFontButton) bindings[2];
        this.retry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. The only mask used later, 0x3, covers both this bit and the
            // model bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        if (62 == variableId) {
            setErrorModel((ErrorPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setErrorModel(ErrorPresenter errorModel) {
        // Moves the change listener from the previous presenter to this one. Passing null drops
        // the registration, and the views are then bound with default values.
        updateRegistration(0, errorModel);
        this.mErrorModel = errorModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public ErrorPresenter getErrorModel() {
        return this.mErrorModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeErrorModel((ErrorPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorModel(ErrorPresenter errorModel, int fieldId) {
        // Only field id 0 marks the model dirty. Notifications for any other field id are ignored,
        // so the views refresh only when the presenter signals a change to the object as a whole.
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
        ErrorPresenter errorModel = mErrorModel;
        boolean errorModelShowRetry = false;
        android.view.View.OnClickListener errorModelRetryListener = null;
        java.lang.String errorModelErrorMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null presenter the locals keep their defaults: the message text is null,
            // showHide receives false, and no click listener is set.
            if (errorModel != null) {
                // read errorModel.retry
                errorModelRetryListener = (((mErrorModelRetryListener == null) ? (mErrorModelRetryListener = new OnClickListenerImpl()) : mErrorModelRetryListener).setValue(errorModel));
                // read errorModel.showRetry
                errorModelShowRetry = errorModel.showRetry;
                // read errorModel.errorMessage
                errorModelErrorMessage = errorModel.errorMessage;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // errorMessage
            TextViewBindingAdapter.setText(this.errorMessage, errorModelErrorMessage);
            // retry
            BindAdapterMethods.showHide(this.retry, errorModelShowRetry);
            // A null listener here removes any listener left over from an earlier binding.
            this.retry.setOnClickListener(errorModelRetryListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ErrorPresenter value;

        public OnClickListenerImpl setValue(ErrorPresenter value) {
            this.value = value;
            // Returning null for a null presenter makes the caller set no listener instead of one
            // that would dereference null in onClick.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever the button holds this listener, because a null presenter
            // never reaches setValue in executeBindings.
            this.value.retry(arg0);
        }
    }

    public static ErrorView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                    DataBindingComponent bindingComponent) {
        // The cast expects the binding that DataBindingUtil creates for thankyou_error to be this
        // class.
        return (ErrorView) DataBindingUtil.inflate(inflater, R.layout.thankyou_error, root, attachToRoot, bindingComponent);
    }

    public static ErrorView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.thankyou_error, null, false), bindingComponent);
    }

    public static ErrorView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorView bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies the layout. A view from any other layout throws before its
        // children are cast.
        if (!"layout/thankyou_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorView(bindingComponent, view);
    }
    /**
     * Initialized before the constructor body runs, after which invalidateAll replaces -1 with
     * 0x2.
     */
    private long mDirtyFlags = -1;
}
