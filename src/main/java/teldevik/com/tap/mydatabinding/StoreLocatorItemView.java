/*
 * Binds one outlet row: name, address, distance, a map, and call and directions buttons. The
 * outlet is registered in observable slot 0. onFieldChange turns a whole-object change into bit
 * 0x1 and a showAddress change into 0x4, and executeBindings uses those bits to refresh either
 * every outlet-derived view or just the address visibility. Three click callbacks are attached on
 * full rebind. At tap time they forward to the outlet's onClick, onCall or onNavigate together
 * with the current listener.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.item.OutletViewModel;

/**
 * Binding for store_locator_item: an outlet (153) with its map, and the list's listener (90) for
 * the map, call and directions taps. Dirty bits: 0x1 outlet, 0x2 listener, 0x4 showAddress (198),
 * 0x8 full rebind.
 */
public class StoreLocatorItemView extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    public final CustomFontTextView outletName;
    public final CustomFontTextView address;
    public final CustomMapView map;
    public final CustomFontButton call;
    public final CustomFontButton directions;
    public final CustomFontTextView distance;
    private OutletViewModel mOutlet;
    private ListViewModel.OnItemClickListener mItemClickListener;
    /**
     * Source ids 1, 2 and 3 match the switch cases in _internalCallbackOnClick: name tap, call and
     * directions.
     */
    private final View.OnClickListener mCallback1, mCallback2, mCallback3;
    /**
     * Starts at -1 and is overwritten with 0x8 by invalidateAll in the constructor, so the first
     * pass is a full rebind.
     */
    private long mDirtyFlags = -1;

    public StoreLocatorItemView(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by setOutlet so the outlet's own change notifications reach
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Seven bound views; indexes 0 to 6 are cast below in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.outletName = (CustomFontTextView) bindings[1];
        this.outletName.setTag(null);
        this.address = (CustomFontTextView) bindings[2];
        this.address.setTag(null);
        this.map = (CustomMapView) bindings[3];
        this.map.setTag(null);
        this.call = (CustomFontButton) bindings[4];
        this.call.setTag(null);
        this.directions = (CustomFontButton) bindings[5];
        this.directions.setTag(null);
        this.distance = (CustomFontTextView) bindings[6];
        this.distance.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 153 and 90 are accepted; any other id returns false and leaves state untouched.
        if (153 == variableId) {
            setOutlet((OutletViewModel) variable);
        } else if (90 == variableId) {
            setItemClickListener((ListViewModel.OnItemClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setOutlet(OutletViewModel outlet) {
        // Moves slot 0 onto the new outlet before the field is replaced, so later notifications
        // come from this outlet rather than the one it replaces.
        updateRegistration(0, outlet);
        this.mOutlet = outlet;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    public void setItemClickListener(ListViewModel.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the whole outlet changed and 198 means its showAddress changed.
        // Returning true lets the base class schedule a rebind; any other field or slot is
        // ignored.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 198)) {
            synchronized (this) {
                mDirtyFlags |= fieldId == 0 ? 0x1L : 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OutletViewModel outlet = mOutlet;
        // Full rebind only; the callbacks are fixed objects that read the current outlet when
        // tapped, so attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.outletName.setOnClickListener(mCallback1);
            this.call.setOnClickListener(mCallback2);
            this.directions.setOnClickListener(mCallback3);
        }
        // Mask 0x9 means outlet or full rebind. With a null outlet the three texts are set to null
        // and both buttons get false for showHide.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.outletName, outlet == null ? null : outlet.getData().getOutletName());
            TextViewBindingAdapter.setText(this.address, outlet == null ? null : outlet.getAddress());
            TextViewBindingAdapter.setText(this.distance, outlet == null ? null : outlet.getDistance());
            BindAdapterMethods.showHide(this.call, outlet != null && outlet.canCall());
            BindAdapterMethods.showHide(this.directions, outlet != null && outlet.canNavigate());
            // The map is handed the outlet even when it is null.
            BindAdapterMethods.mapReadyListener(this.map, outlet);
        }
        // Mask 0xd adds 0x4 to 0x9. After a showAddress notification alone the flags are 0x4: 0x4
        // & 0x9 is zero, so the other views are skipped, while 0x4 & 0xd is non-zero, so only the
        // address visibility is updated.
        if ((dirtyFlags & 0xdL) != 0) {
            BindAdapterMethods.showHide(this.address, outlet != null && outlet.isShowAddress());
        }
    }

    // The tap is dropped when no outlet is set; the listener is passed as it is.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OutletViewModel outlet = mOutlet;
        if (outlet == null)
            return;
        // Any other source id matches no case and does nothing.
        switch (sourceId) {
            case 1:
                outlet.onClick(callbackArg_0, mItemClickListener);
                break;
            case 2:
                outlet.onCall(callbackArg_0, mItemClickListener);
                break;
            case 3:
                outlet.onNavigate(callbackArg_0, mItemClickListener);
                break;
        }
    }
}
