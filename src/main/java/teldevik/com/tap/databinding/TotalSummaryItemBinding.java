/*
 * Binds a TotalTicketsModel to a summary row, putting the model's selected-tickets sum text into
 * totalAmount as a price. setTotalTickets registers the model as observed field 0. Later changes
 * of its sum text (property 233), or of all its properties, then set dirty bits through
 * onFieldChange, and executeBindings redraws the amount.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.events.models.TotalTicketsModel;

/**
 * Binding for total_summary_item. It observes TotalTicketsModel itself, as its parent passes the
 * model only when it is replaced. Dirty bits: 0x1 model, 0x2 sum text (233), 0x4 full rebind.
 */
public class TotalSummaryItemBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no id-only views, so mapBindings receives null for both.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    /**
     * Public, so code holding the binding can reach the amount view directly.
     */
    public final CustomFontTextView totalAmount;
    private TotalTicketsModel mTotalTickets;
    private long mDirtyFlags = -1;

    public TotalSummaryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.totalAmount = (CustomFontTextView) bindings[1];
        this.totalAmount.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (234 == variableId) {
            setTotalTickets((TotalTicketsModel) variable);
            return true;
        }
        return false;
    }

    public void setTotalTickets(TotalTicketsModel totalTickets) {
        updateRegistration(0, totalTickets);
        this.mTotalTickets = totalTickets;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(234);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 233 is the id TotalTicketsModel announces from setTotalSelectedTicketsSumText. The other
        // ids it announces, 211 and 9, return false here.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 233)) {
            synchronized (this) {
                mDirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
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
        TotalTicketsModel totalTickets = mTotalTickets;
        // Every bit (model, sum text, full rebind) leads to this one update, so 0x7 covers them
        // all. A null model passes null to setPriceText.
        if ((dirtyFlags & 0x7L) != 0) {
            // read totalTickets.totalSelectedTicketsSumText
            BindAdapterMethods.setPriceText(this.totalAmount, totalTickets == null ? null : totalTickets.getTotalSelectedTicketsSumText());
        }
    }
}
