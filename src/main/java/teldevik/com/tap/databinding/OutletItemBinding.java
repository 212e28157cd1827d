/*
 * Draws an outlet row from an OutletViewModel and sends three click targets back to the model.
 * setOutletModel (id 153) and setItemClickListener (id 90) each store their value, set a dirty
 * bit, send a change notice and schedule a rebind. executeBindings reads every display value from
 * the model in one pass and attaches the three callbacks only on a full rebind. It then writes
 * text and visibility for the name, address, distance, action text, closed message, call button
 * and directions button. A tap hands the tapped view and the current listener to the model's
 * onClick, onCall or onNavigate.
 */
package teldevik.com.tap.databinding;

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
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.item.OutletViewModel;

/**
 * Binding for one outlet_item row: name, address, distance, action text, closed message, call and
 * directions. Dirty bits: 0x1 outletModel, 0x2 itemClickListener, 0x4 full rebind.
 */
public class OutletItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both are passed as null to mapBindings, so it collects only the numbered bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final CustomFontTextView mboundView1;
    private final CustomFontTextView mboundView2;
    private final CustomFontTextView mboundView3;
    private final CustomFontTextView mboundView4;
    private final CustomFontTextView mboundView5;
    private final CustomFontButton mboundView6;
    private final CustomFontButton mboundView7;
    private OutletViewModel mOutletModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public OutletItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 8 matches the eight bound views at indices 0 to 7 read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CustomFontButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CustomFontButton) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 are the sourceId values that pick the row, call and directions
        // branches in the click handler.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (153 == variableId) {
            // Goes through the setter so bit 0x1 is raised and the notice for id 153 is sent.
            setOutletModel((OutletViewModel) variable);
        } else if (90 == variableId) {
            setItemClickListener((ListViewModel.OnItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOutletModel(OutletViewModel outletModel) {
        this.mOutletModel = outletModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    /** Bit 0x2 is in no mask: clicks read the current listener. */
    public void setItemClickListener(ListViewModel.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        OutletViewModel outletModel = mOutletModel;
        // These defaults stay when the model is null, so every view receives null text or a false
        // flag.
        java.lang.String outletName = null;
        java.lang.String address = null;
        java.lang.String distance = null;
        java.lang.String actionText = null;
        java.lang.String errorMessage = null;
        boolean outletClosed = false;
        boolean canCall = false;
        boolean canNavigate = false;

        // Mask 0x5 is the model bit 0x1 plus the full-rebind bit 0x4. A listener change alone
        // skips the reads: 0x2 & 0x5 = 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if (outletModel != null) {
                // Only the name comes from getData(); the other values come from the view model's
                // own getters.
                outletName = outletModel.getData().getOutletName();
                address = outletModel.getAddress();
                distance = outletModel.getDistance();
                actionText = outletModel.getActionText();
                errorMessage = outletModel.getErrorMessage();
                // Negated, so the closed message's visibility follows !isOutletOpen() rather than
                // isOutletOpen().
                outletClosed = !outletModel.isOutletOpen();
                canCall = outletModel.canCall();
                canNavigate = outletModel.canNavigate();
            }
        }
        // The callbacks read the model and listener at tap time, so attaching them once per full
        // rebind is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, outletName);
            TextViewBindingAdapter.setText(this.mboundView2, address);
            TextViewBindingAdapter.setText(this.mboundView3, distance);
            TextViewBindingAdapter.setText(this.mboundView4, actionText);
            // The action text view gets its text and its visibility from the same actionText
            // string.
            BindAdapterMethods.showHide(this.mboundView4, actionText);
            TextViewBindingAdapter.setText(this.mboundView5, errorMessage);
            BindAdapterMethods.showHide(this.mboundView5, outletClosed);
            BindAdapterMethods.showHide(this.mboundView6, canCall);
            BindAdapterMethods.showHide(this.mboundView7, canNavigate);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OutletViewModel outletModel = mOutletModel;
        // A tap arriving before any model is set is ignored; the listener, by contrast, is passed
        // on even when it is null.
        if (outletModel == null) {
            return;
        }
        // sourceId is the id each OnClickListener was given in the constructor: 1 for the row, 2
        // for the call button, 3 for the directions button.
        switch (sourceId) {
            case 1:
                outletModel.onClick(callbackArg_0, mItemClickListener);
                break;
            case 2:
                outletModel.onCall(callbackArg_0, mItemClickListener);
                break;
            case 3:
                outletModel.onNavigate(callbackArg_0, mItemClickListener);
                break;
        }
    }
}
