/*
 * Binds one profile list row to a ModuleViewItem and a click listener. Setters and change
 * notifications from the model set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values into the row's views. The model
 * is observed through slot 0: a change reported as field 0 marks the whole model dirty, while
 * field 202 marks only the divider. Clicks on the inner LinearLayout go through mCallback2 to
 * _internalCallbackOnClick, which hands them to the model along with the current listener.
 * Instances come from the static inflate and bind methods, which check the root view's tag before
 * construction.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.item.ModuleViewItem;

/**
 * Implements the callback listener so that mCallback2 can route clicks on the row back into this
 * object.
 */
public class ProfileListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views

    public final CustomImageView icon;

    private final FrameLayout mboundView0;

    private final LinearLayout mboundView1;

    /**
     * Shown or hidden from the model's showAnchor flag.
     */
    private final CustomImageView mboundView4;

    /**
     * Divider view, shown or hidden from the model's isShowDivider().
     */
    private final FrameLayout mboundView5;

    /**
     * Shown only when the model reports no data; it is the opposite of mboundView1.
     */
    private final FrameLayout mboundView6;

    public final CustomFontTextView title;
    // variables
    @Nullable
    private ModuleViewItem mModuleModel;

    @Nullable
    private ListViewModel.OnItemClickListener mItemClickListener;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bit set of pending updates: 0x1 model replaced or changed as a whole, 0x2 listener replaced,
     * 0x4 model field 202 changed, 0x8 full refresh. It starts as all ones, but the constructor's
     * invalidateAll call overwrites it with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, used as localFieldId 0 for the module model.
        super(bindingComponent, root, 1);
        // Collects the layout's 7 views into an array by binding index, and the casts below rely
        // on that index order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.icon = (CustomImageView) bindings[2];
        this.icon.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (CustomImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.title = (CustomFontTextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only 0x8 remains. That is enough because the
                // 0xd and 0x9 masks in executeBindings both include 0x8, so every view is
                // refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, which tells the caller this layout has no such variable.
        if (117 == variableId) {
            setModuleModel((ModuleViewItem) variable);
        }
        else if (90 == variableId) {
            setItemClickListener((ListViewModel.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModuleModel(@Nullable ModuleViewItem moduleModel) {
        // Moves observer slot 0 to the new model so that its later property changes arrive in
        // onFieldChange.
        updateRegistration(0, moduleModel);
        this.mModuleModel = moduleModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Nullable
    public ModuleViewItem getModuleModel() {
        return mModuleModel;
    }

    public void setItemClickListener(@Nullable ListViewModel.OnItemClickListener itemClickListener) {
        // No observer is registered for the listener and no view depends on bit 0x2. The click
        // callback reads mItemClickListener at the moment of the click.
        this.mItemClickListener = itemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Nullable
    public ListViewModel.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModuleModel((ModuleViewItem) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 means the whole model changed, so everything derived from it is redrawn. Field 202
     * sets 0x4, which executeBindings uses only for the divider. Any other field returns false and
     * schedules nothing.
     */
    private boolean onChangeModuleModel(ModuleViewItem moduleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step, so a change flagged while the
            // views are being updated triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean moduleModelHasData = false;
        boolean moduleModelShowDivider = false;
        boolean moduleModelHasNoData = false;
        boolean moduleModelShowAnchor = false;
        Drawable moduleModelDrawable = null;
        String moduleModelName = null;
        ModuleViewItem moduleModel = mModuleModel;
        ListViewModel.OnItemClickListener itemClickListener = mItemClickListener;

        // Example: after only field 202 changed, dirtyFlags is 0x4, so this block runs but the 0x9
        // block is skipped, and only the divider visibility is recomputed and applied.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {

                        // With a null model the values keep their defaults: no data, no anchor, no
                        // drawable and no name, so only the placeholder is shown.
                        if (moduleModel != null) {
                            moduleModelHasData = moduleModel.hasData();
                            moduleModelShowAnchor = moduleModel.showAnchor;
                            moduleModelDrawable = moduleModel.getDrawable();
                            moduleModelName = moduleModel.getName();
                        }
                    // the placeholder is shown when the module has no data
                    moduleModelHasNoData = !moduleModelHasData;
            }

                if (moduleModel != null) {
                    moduleModelShowDivider = moduleModel.isShowDivider();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindAdapterMethods.setDrawable(this.icon, moduleModelDrawable);
            BindAdapterMethods.showHide(this.mboundView1, moduleModelHasData);
            BindAdapterMethods.showHide(this.mboundView4, moduleModelShowAnchor);
            BindAdapterMethods.showHide(this.mboundView6, moduleModelHasNoData);
            TextViewBindingAdapter.setText(this.title, moduleModelName);
        }
        // The tint and click listener do not depend on any variable, so they are set only on a
        // full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            BindAdapterMethods.setTintColor(icon, getColorFromResource(icon, R.color.buttonIconColorSelected));
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindAdapterMethods.showHide(this.mboundView5, moduleModelShowDivider);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ListViewModel.OnItemClickListener itemClickListener = mItemClickListener;
        ModuleViewItem moduleModel = mModuleModel;
        boolean moduleModelNotNull = false;


        moduleModelNotNull = moduleModel != null;
        if (moduleModelNotNull) {
            // With no model bound, a click does nothing. Otherwise the model receives the clicked
            // view and whatever listener is set at that moment, which may be null.
            moduleModel.onClick(callbackArg_0, itemClickListener);
        }
    }
    @NonNull
    public static ProfileListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfileListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ProfileListItemBinding>inflate(inflater, R.layout.profile_list_item, root, attachToRoot,bindingComponent);
    }
    @NonNull
    public static ProfileListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfileListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached to any view group.
        return bind(inflater.inflate(R.layout.profile_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static ProfileListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfileListItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from profile_list_item and throws a RuntimeException that
        // shows the tag it found.
        if (!"layout/profile_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileListItemBinding(bindingComponent, view);
    }
}
