/*
 * Binds one suggested-location row: a clickable container, and a text view that shows the model's
 * name with the current filter string highlighted. The model is the only observed variable.
 * Changes to its name and to the filter string update the text through bits collected in
 * mDirtyFlags, while the item listener is read only when a tap happens. executeBindings applies
 * the text when any of 0x1 (model), 0x2 (filter), 0x8 (name) or 0x10 (full invalidation) is
 * pending, and it attaches the click listener only on full invalidation.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.item.SuggestedLocationViewModel;

public class SuggestedLocationListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout mboundView0;
    private final CustomFontTextView mboundView1;
    /**
     * The filter text and the item listener are plain, unobserved fields; only their setters mark
     * them dirty.
     */
    private String mFilterByString;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private SuggestedLocationViewModel mSuggestedLocationModel;
    /**
     * Bits are 0x1 model, 0x2 filter, 0x4 listener, 0x8 name and 0x10 full invalidation, written
     * only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Created with source id 1 and attached to the root container, so a tap anywhere on the row
     * reaches _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback6;

    public SuggestedLocationListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 overlaps both masks in executeBindings, so it rebinds the text and attaches the
            // row's click listener.
            mDirtyFlags = 0x10;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Three variable ids are recognised; any other id returns false.
        if (72 == variableId) {
            setFilterByString((String) variable);
        } else if (90 == variableId) {
            setItemClickListener((ListViewModel.OnItemClickListener) variable);
        } else if (218 == variableId) {
            setSuggestedLocationModel((SuggestedLocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFilterByString(String filterByString) {
        this.mFilterByString = filterByString;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public String getFilterByString() {
        return mFilterByString;
    }

    public void setItemClickListener(ListViewModel.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            // Bit 0x4 is outside every mask in executeBindings, so a new listener triggers no view
            // update; the click callback picks it up at tap time.
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    public ListViewModel.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setSuggestedLocationModel(SuggestedLocationViewModel suggestedLocationModel) {
        // Only the model is registered for property changes, under local field id 0; the filter
        // and the listener must be pushed through their setters.
        updateRegistration(0, suggestedLocationModel);
        this.mSuggestedLocationModel = suggestedLocationModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    public SuggestedLocationViewModel getSuggestedLocationModel() {
        return mSuggestedLocationModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSuggestedLocationModel((SuggestedLocationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSuggestedLocationModel(SuggestedLocationViewModel suggestedLocationModel, int fieldId) {
        // Field id 0 means all properties may have changed and marks the whole model; 125 is the
        // name; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 125) {
            // name
            synchronized (this) {
                mDirtyFlags |= 0x8;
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
        java.lang.String filterByString = mFilterByString;
        ListViewModel.OnItemClickListener itemClickListener = mItemClickListener;
        SuggestedLocationViewModel suggestedLocationModel = mSuggestedLocationModel;
        java.lang.String suggestedLocationModelName = null;

        // 0x1b leaves out 0x4 because the text depends only on the model, its name and the filter.
        // Example: setFilterByString sets 0x2, so the name is re-read and highlightText runs again
        // with the new filter.
        if ((dirtyFlags & 0x1b) != 0) {
            // With no model the name stays null, and highlightText still runs with the filter.
            if (suggestedLocationModel != null) {
                // read suggestedLocationModel.name
                suggestedLocationModelName = suggestedLocationModel.getName();
            }
        }
        if ((dirtyFlags & 0x10) != 0) {
            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1b) != 0) {
            BindAdapterMethods.highlightText(this.mboundView1, filterByString, suggestedLocationModelName);
        }
    }
    // callback impls

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // itemClickListener
        ListViewModel.OnItemClickListener itemClickListener = mItemClickListener;
        // suggestedLocationModel != null
        boolean suggestedLocationModelJavaLangObjectNull = false;
        // suggestedLocationModel
        SuggestedLocationViewModel suggestedLocationModel = mSuggestedLocationModel;

        // A tap with no model set is ignored; otherwise the model gets the tapped view and
        // whatever listener is current at tap time, which may be null.
        suggestedLocationModelJavaLangObjectNull = (suggestedLocationModel) != (null);
        if (suggestedLocationModelJavaLangObjectNull) {
            suggestedLocationModel.onClick(callbackArg_0, itemClickListener);
        }
    }

    public static SuggestedLocationListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, inflation goes through DataBindingUtil; the parentless variants inflate
     * detached and route to bind.
     */
    public static SuggestedLocationListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SuggestedLocationListItemBinding) DataBindingUtil.inflate(inflater, R.layout.suggested_location_list_item, root, attachToRoot, bindingComponent);
    }

    public static SuggestedLocationListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SuggestedLocationListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.suggested_location_list_item, null, false), bindingComponent);
    }

    public static SuggestedLocationListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SuggestedLocationListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries the suggested_location_list_item root
        // tag, which guards the casts in the constructor.
        if (!"layout/suggested_location_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SuggestedLocationListItemBinding(bindingComponent, view);
    }
}
