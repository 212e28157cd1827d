/*
 * Writes a CustomerDetailsPresenter's name, phone and address into three text views under a
 * LinearLayout root, and sets the address view's visibility from the address. Setting the
 * presenter ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes and clears the
 * bits under the lock and rewrites all three texts in one pass.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.CustomerDetailsPresenter;

/**
 * Binding for customer_details: name, phone and address (hidden when empty). Dirty bits: 0x1
 * customerDetailsPresenter, 0x2 full rebind.
 */
public class CustomerDetailsView extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final CustomFontTextView mboundView1;
    private final CustomFontTextView mboundView2;
    private final CustomFontTextView mboundView3;
    private CustomerDetailsPresenter mCustomerDetailsPresenter;

    public CustomerDetailsView(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so nothing on the presenter is listened to.
        super(bindingComponent, root, 0);
        // Four views: index 0 is the root, and 1, 2 and 3 receive the name, phone and address in
        // executeBindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from setCustomerDetailsPresenter or invalidateAll until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so that the caller knows the variable does not belong to this
        // binding.
        if (48 == variableId) {
            setCustomerDetailsPresenter((CustomerDetailsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCustomerDetailsPresenter(CustomerDetailsPresenter customerDetailsPresenter) {
        // No registration is made, so replacing the presenter and invalidateAll are the only ways
        // the views get refreshed.
        this.mCustomerDetailsPresenter = customerDetailsPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots exist, so no field change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerDetailsPresenter customerDetailsPresenter = mCustomerDetailsPresenter;
        java.lang.String customerDetailsPresenterName = null;
        java.lang.String customerDetailsPresenterPhone = null;
        java.lang.String customerDetailsPresenterAddress = null;
        // Mask 0x3: either a new presenter or a full rebind refreshes all three texts together.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null presenter all three strings stay null, so the texts are cleared and
            // showHide receives a null address.
            if (customerDetailsPresenter != null) {
                customerDetailsPresenterName = customerDetailsPresenter.getName();
                customerDetailsPresenterPhone = customerDetailsPresenter.getPhone();
                customerDetailsPresenterAddress = customerDetailsPresenter.getAddress();
            }
            TextViewBindingAdapter.setText(this.mboundView1, customerDetailsPresenterName);
            TextViewBindingAdapter.setText(this.mboundView2, customerDetailsPresenterPhone);
            TextViewBindingAdapter.setText(this.mboundView3, customerDetailsPresenterAddress);
            // Runs after the text is set and uses the same address string; the name and phone
            // views get no visibility call here.
            BindAdapterMethods.showHide(this.mboundView3, customerDetailsPresenterAddress);
        }
    }

    /**
     * Field initializers run after super() and before the constructor body, so the invalidateAll
     * call in the constructor replaces this -1 with 0x2.
     */
    private long mDirtyFlags = -1;
}
