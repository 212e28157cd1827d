/*
 * Shows one city's name in a list row with the current filter string highlighted inside it, and
 * reports taps on the row. Each setter stores its value, marks its bit and requests a rebind;
 * executeBindings then reads the name and calls highlightText when the model, filter or
 * full-rebind bit is set. A tap reaches _internalCallbackOnClick, which hands the tapped view and
 * the current listener to the city model, so the listener is never bound into a view.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;

/**
 * Binding for one city_list_item row. Dirty bits: 0x1 cityModel, 0x2 filterByString, 0x4
 * itemClickListener, 0x8 full rebind.
 */
public class CityListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both null: there are no included layouts and no views found by id alone, so mapBindings sees
     * just the two tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final CustomFontTextView mboundView1;
    private CityViewModel mCityModel;
    private String mFilterByString;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;

    public CityListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the row's root layout and index 1 the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Ids this row does not declare fall through to false, so callers can tell whether the
        // variable applied.
        boolean variableSet = true;
        if (38 == variableId) {
            setCityModel((CityViewModel) variable);
        } else if (72 == variableId) {
            setFilterByString((String) variable);
        } else if (90 == variableId) {
            setItemClickListener((ListViewModel.OnItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCityModel(CityViewModel cityModel) {
        this.mCityModel = cityModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setFilterByString(String filterByString) {
        this.mFilterByString = filterByString;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /** Bit 0x4 is in no mask: clicks read the current listener. */
    public void setItemClickListener(ListViewModel.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CityViewModel cityModel = mCityModel;
        java.lang.String cityModelName = null;

        // 0xb is model, filter and full rebind. With no model the name stays null, but
        // highlightText still runs with the filter.
        if ((dirtyFlags & 0xbL) != 0) {
            if (cityModel != null) {
                // read cityModel.name
                cityModelName = cityModel.getName();
            }
        }
        // The listener is attached once per full rebind; it reads the model and listener at tap
        // time, so later setters need no new attachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A new filter alone, bit 0x2, meets mask 0xb and rehighlights the same name.
            BindAdapterMethods.highlightText(this.mboundView1, mFilterByString, cityModelName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap before any city is set does nothing.
        CityViewModel cityModel = mCityModel;
        if (cityModel != null) {
            cityModel.onClick(callbackArg_0, mItemClickListener);
        }
    }
}
