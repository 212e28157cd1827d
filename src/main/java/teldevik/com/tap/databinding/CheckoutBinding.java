/*
 * Binds the checkout screen's payment list and the included OTP panel to one checkout presenter.
 * setCheckoutPresenter marks bit 0x1 and requests a rebind; executeBindings then reads the
 * presenter's payment list model and OTP presenter, rebuilds the list adapter and hands the OTP
 * presenter to the child binding. Invalidation, pending checks and each bindings pass are passed
 * on to the included SendOtpView binding. The presenter itself is not observed, so changes inside
 * it show only after it is set again or everything is invalidated.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.LayoutManagers;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenter;
import teldevik.com.tap.orderonline.presentor.SendOtpPresenter;

/**
 * Binding for the checkout layout: the payment mode list and the included OTP panel; the cart and
 * taxes containers are filled by the presenter. Dirty bits: 0x1 checkoutPresenter, 0x2 full rebind.
 */
public class CheckoutBinding extends ViewDataBinding {

    /**
     * Declares that the LinearLayout at index 3 holds the send_otp_view include, whose binding
     * lands at index 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(3, new String[]{"send_otp_view"}, new int[]{2}, new int[]{R.layout.send_otp_view});
    }

    private final ScrollView mboundView0;
    private final LinearLayout mboundView3;
    public final RecyclerView paymentModes;
    public final SendOtpView sendOtp;
    private CheckoutPresenter mCheckoutPresenter;
    private long mDirtyFlags = -1;

    public CheckoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentModes = (RecyclerView) bindings[1];
        this.paymentModes.setTag(null);
        this.sendOtp = (SendOtpView) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.sendOtp);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }
        // The child is invalidated too, so a full rebind here also redraws the OTP panel.
        sendOtp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included panel counts as pending for the whole screen.
        return sendOtp.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (37 == variableId) {
            setCheckoutPresenter((CheckoutPresenter) variable);
            return true;
        }
        return false;
    }

    public void setCheckoutPresenter(CheckoutPresenter checkoutPresenter) {
        this.mCheckoutPresenter = checkoutPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(37);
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
        CheckoutPresenter checkoutPresenter = mCheckoutPresenter;
        ItemBinding paymentListOnItemBind = null;
        List paymentListItems = null;
        SendOtpPresenter checkoutPresenterSendOtpPresenter = null;
        // 0x3 covers both a new presenter and a full rebind; with a null presenter all three
        // values stay null.
        if ((dirtyFlags & 0x3) != 0 && checkoutPresenter != null) {
            // read checkoutPresenter.paymentListViewModel.onItemBind, .items and checkoutPresenter.sendOtpPresenter
            paymentListOnItemBind = ItemBinding.of(checkoutPresenter.paymentListViewModel.onItemBind);
            paymentListItems = checkoutPresenter.paymentListViewModel.items;
            checkoutPresenterSendOtpPresenter = checkoutPresenter.sendOtpPresenter;
        }
        if ((dirtyFlags & 0x2) != 0) {
            // The layout manager is set only on a full rebind, so it is created once per
            // invalidateAll rather than once per presenter.
            BindingRecyclerViewAdapters.setLayoutManager(this.paymentModes, LayoutManagers.linear());
        }
        // paymentListOnItemBind is non-null only when a presenter was read, so a null presenter
        // leaves the current adapter in place.
        if ((dirtyFlags & 0x3) != 0 && paymentListOnItemBind != null) {
            BindingRecyclerViewAdapters.setAdapter(this.paymentModes, paymentListOnItemBind, paymentListItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The OTP presenter is passed on even when null, which clears the panel's model.
        if ((dirtyFlags & 0x3) != 0) {
            this.sendOtp.setSendOtpModel(checkoutPresenterSendOtpPresenter);
        }
        // Runs the child's pending bindings now, after its model was set above, instead of waiting
        // for its own scheduled pass.
        executeBindingsOn(sendOtp);
    }
}
