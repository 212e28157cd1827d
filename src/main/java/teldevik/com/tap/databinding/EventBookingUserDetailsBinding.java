/*
 * Keeps a UserDetails value for a layout whose root is its only mapped view; executeBindings only
 * clears the dirty flags and touches no view.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import teldevik.com.tap.events.models.UserDetails;

/**
 * Binding for event_booking_user_details: holds the booking user's details (variable 236); the
 * layout binds none of their fields.
 */
public class EventBookingUserDetailsBinding extends ViewDataBinding {
    private UserDetails mUserDetailsModel;
    private long mDirtyFlags = -1;

    public EventBookingUserDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots: the details object is stored, not watched.
        super(bindingComponent, root, 0);
        ((View) mapBindings(bindingComponent, root, 1, null, null)[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        if (236 == variableId) {
            setUserDetailsModel((UserDetails) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the value and sends the property notice, but sets no dirty bit and asks for no
     * rebind, as no view reads it.
     */
    public void setUserDetailsModel(UserDetails userDetailsModel) {
        this.mUserDetailsModel = userDetailsModel;
        notifyPropertyChanged(236);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pending state that hasPendingBindings reports.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
