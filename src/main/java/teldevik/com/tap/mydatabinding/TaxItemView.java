/*
 * Binds one tax row, writing the tax view model's name and amount into two text views. setVariable
 * stores the item under id 220 and sets bit 0x1. executeBindings copies both strings when the item
 * or a full rebind is pending. The item is not observed, so a changed amount shows only after the
 * item is set again.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.orderonline.viewmodels.item.TaxesViewModel;

/**
 * Binding for the tax_item layout. Dirty bits: 0x1 the tax row, 0x2 full rebind.
 */
public class TaxItemView extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout taxLayout;
    public final CustomFontTextView taxName;
    public final CustomFontTextView taxAmount;
    private TaxesViewModel mItem;

    public TaxItemView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three bound views: the row layout, the name and the amount.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.taxLayout = (LinearLayout) bindings[0];
        this.taxLayout.setTag(null);
        this.taxName = (CustomFontTextView) bindings[1];
        this.taxName.setTag(null);
        this.taxAmount = (CustomFontTextView) bindings[2];
        this.taxAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Stores, flags and requests the rebind inline rather than through a named setter; any id
     * other than 220 returns false with no state change.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (220 == variableId) {
            this.mItem = (TaxesViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(220);
            super.requestRebind();
            return true;
        }
        return false;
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
        TaxesViewModel item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemAmount = null;

        // Mask 0x3 covers both bits. With a null item both texts are set to null, so a reused row
        // shows nothing from its previous tax.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemName = item.getName();
                itemAmount = item.getAmount();
            }
            TextViewBindingAdapter.setText(this.taxName, itemName);
            TextViewBindingAdapter.setText(this.taxAmount, itemAmount);
        }
    }

    /**
     * Starts at -1 and is overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
}
