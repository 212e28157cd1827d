/*
 * Binds four independent values (a visibility flag, an icon, a title and a message) to the views
 * of R.layout.error_layout. Each setter stores its value, sets its own bit in mDirtyFlags (0x1
 * show, 0x2 icon, 0x4 title, 0x8 message, with 0x10 meaning everything) and requests a rebind.
 * executeBindings later takes and clears those bits and writes only the views whose bits are set.
 * No observable objects are registered, so values reach the views only through the setters or
 * setVariable, and the static inflate and bind methods are the ways to obtain an instance.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.commons.util.BindAdapterMethods;

public class CustomErrorView extends ViewDataBinding {
    /**
     * There are no included layouts and no id-only views, so mapBindings finds all four views
     * through their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout errorContainer;
    public final CustomFontTextView errorMessage;
    private final CustomImageView errorIconView;
    private final CustomFontTextView errorTitleView;
    private Drawable mErrorIcon;
    private boolean mShowError;
    private String mErrorTitleModel;
    private String mErrorMessageModel;

    public CustomErrorView(DataBindingComponent bindingComponent, View root) {
        // The 0 reserves no observed-object slots, which matches onFieldChange never handling a
        // field.
        super(bindingComponent, root, 0);
        // mapBindings fills a four-slot array in which index 0 is the container, 1 the icon, 2 the
        // title and 3 the message, and each tag is cleared once its view has been captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.errorContainer = (LinearLayout) bindings[0];
        this.errorContainer.setTag(null);
        this.errorMessage = (CustomFontTextView) bindings[3];
        this.errorMessage.setTag(null);
        this.errorIconView = (CustomImageView) bindings[1];
        this.errorIconView.setTag(null);
        this.errorTitleView = (CustomFontTextView) bindings[2];
        this.errorTitleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes all four views even if no
        // setter is ever called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing because 0x10 is the catch-all bit, and every mask in
            // executeBindings (0x11, 0x12, 0x14, 0x18) includes it.
            mDirtyFlags = 0x10L;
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

    /**
     * Routes a variable id to its typed setter and returns false for any id this layout does not
     * declare. A wrong type throws ClassCastException, and a null for id 203 throws
     * NullPointerException when it is unboxed to boolean.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (203 == variableId) {
            setShowError((Boolean) variable);
        } else if (60 == variableId) {
            setErrorIcon((Drawable) variable);
        } else if (63 == variableId) {
            setErrorTitleModel((String) variable);
        } else if (61 == variableId) {
            setErrorMessageModel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShowError(boolean showError) {
        this.mShowError = showError;
        synchronized (this) {
            // Bit 0x1 is read only by the container-visibility mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear the same id that setVariable accepts for this value, and this
        // happens before the rebind is scheduled.
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    public boolean getShowError() {
        return this.mShowError;
    }

    public void setErrorIcon(Drawable errorIcon) {
        this.mErrorIcon = errorIcon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public Drawable getErrorIcon() {
        return this.mErrorIcon;
    }

    public void setErrorTitleModel(String errorTitleModel) {
        this.mErrorTitleModel = errorTitleModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public String getErrorTitleModel() {
        return this.mErrorTitleModel;
    }

    public void setErrorMessageModel(String errorMessageModel) {
        this.mErrorMessageModel = errorMessageModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public String getErrorMessageModel() {
        return this.mErrorMessageModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The dirty bits are taken and reset under the lock. A setter that runs during this
            // pass therefore sets fresh bits and requests another rebind, and its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showError = false;
        Drawable errorIcon = null;
        boolean errorIconJavaLangObjectNull = false;
        Drawable errorIconOrDefault = null;
        java.lang.String errorTitleModel = null;
        java.lang.String errorMessageModel = null;

        // The fields are read outside the lock, and the dirty bits decide which of these values is
        // written to a view.
        showError = mShowError;
        errorIcon = mErrorIcon;
        errorTitleModel = mErrorTitleModel;
        errorMessageModel = mErrorMessageModel;

        // The drawable is recomputed only after an icon change (0x2) or a full invalidation. For
        // example, dirtyFlags 0x4 skips this block and leaves the icon view untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            // errorIcon != null
            if (errorIcon != null) {
                errorIconJavaLangObjectNull = true;
            } else {
                errorIconJavaLangObjectNull = false;
            }


            if ((dirtyFlags & 0x12L) != 0) {
                if (errorIconJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // errorIcon != null ? errorIcon : drawableFromResource(errorIconView, R.drawable.sorry_image)
            errorIconOrDefault = ((errorIconJavaLangObjectNull) ? (
                    errorIcon
            ) : (
                    getDrawableFromResource(errorIconView, R.drawable.sorry_image)
            ));
        }
        // With mask 0x11, a flag change or a full invalidation re-applies showHide to the whole
        // container.
        if ((dirtyFlags & 0x11L) != 0) {

            // errorContainer
            BindAdapterMethods.showHide(this.errorContainer, showError);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // errorMessage
            TextViewBindingAdapter.setText(this.errorMessage, errorMessageModel);
        }

        // This uses the same 0x12 mask as the block that computed errorIconOrDefault, so that
        // local is always filled when it is written here.
        if ((dirtyFlags & 0x12L) != 0) {

            // errorIconView
            ImageViewBindingAdapter.setImageDrawable(this.errorIconView, errorIconOrDefault);
        }
        // The title is written and also passed to showHide in the same pass, so the title view's
        // text and its visibility handling both follow mErrorTitleModel.
        if ((dirtyFlags & 0x14L) != 0) {

            // errorTitleView
            TextViewBindingAdapter.setText(this.errorTitleView, errorTitleModel);
            // errorTitleView
            BindAdapterMethods.showHide(this.errorTitleView, errorTitleModel);
        }
    }

    public static CustomErrorView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomErrorView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                          DataBindingComponent bindingComponent) {
        // The cast expects the binding that DataBindingUtil creates for error_layout to be this
        // class.
        return (CustomErrorView) DataBindingUtil.inflate(inflater, R.layout.error_layout, root, attachToRoot, bindingComponent);
    }

    public static CustomErrorView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CustomErrorView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so no container layout params apply, and the
        // detached root is bound directly.
        return bind(inflater.inflate(R.layout.error_layout, null, false), bindingComponent);
    }

    public static CustomErrorView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CustomErrorView bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies the layout. A view inflated from any other layout throws here
        // before its children are cast.
        if (!"layout/error_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomErrorView(bindingComponent, view);
    }
    /**
     * Although it is declared last, this field is initialized before the constructor body runs,
     * and invalidateAll then replaces -1 with 0x10.
     */
    private long mDirtyFlags = -1;
}
