/*
 * Binds the pay-now fragment layout to a TotalTicketsModel and a UserDetails object, feeding their
 * values into the views and into three included layouts. Setters and observed model changes set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose mask matches. Only totalTickets is observed for property changes;
 * the user details are just passed on to the included user-details binding. A click on
 * hideShowToggle inverts the model's showSummary value, and the toggle text and the four
 * containers follow that value whenever it is rebound.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.events.models.TotalTicketsModel;
import teldevik.com.tap.events.models.UserDetails;

public class FragmentEventsPayNowBinding extends  ViewDataBinding implements OnClickListener.Listener{
        
        /**
         * Pairs each container's binding slot with the layout it includes and the slot that
         * include's binding fills. Container 6 gets total_summary_item in slot 9, container 4 gets
         * event_booking_user_details in slot 8, and container 7 gets choose_payment_gateway in
         * slot 10. There are 12 slots in all.
         */
        private static final  ViewDataBinding.IncludedLayouts sIncludes;
        /**
         * Lists views that are located by id instead of by a binding tag; here only paynow, in
         * slot 11.
         */
        private static final  SparseIntArray sViewsWithIds;
        static {
        sIncludes = new  ViewDataBinding.IncludedLayouts(12);
                sIncludes.setIncludes(6, 
            new String[] {"total_summary_item"},
            new int[] {9},
            new int[] { R.layout.total_summary_item});
        
        sIncludes.setIncludes(4, 
            new String[] {"event_booking_user_details"},
            new int[] {8},
            new int[] { R.layout.event_booking_user_details});
        
        sIncludes.setIncludes(7, 
            new String[] {"choose_payment_gateway"},
            new int[] {10},
            new int[] { R.layout.choose_payment_gateway});
        
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paynow, 11);
    }
    // views
    public final RelativeLayout contentTicketsSelection;
    public final Button hideShowToggle;
    public final RelativeLayout listContainer;
    /**
     * Include bindings are kept private but take part in every invalidateAll, hasPendingBindings
     * and executeBindings call made on this binding.
     */
    private final EventBookingUserDetailsBinding userDetailsBinding;
    private final TotalSummaryItemBinding totalSummaryBinding;
    private final FrameLayout paymentGatewayContainer;
    private final ChoosePaymentGatewayBinding paymentGatewayBinding;
    public final CustomFontTextView paynow;
    public final CustomFontTextView totalAmountHeading;
    public final RelativeLayout totalSummaryContatainer;
    public final CustomFontTextView txtHeading;
    public final RelativeLayout userContainer;
    // variables
    private TotalTicketsModel mTotalTickets;
    private UserDetails mUserDetailsModel;
    /**
     * Bit 0x1 means totalTickets was replaced or all of its properties changed. Bit 0x2 means
     * userDetailsModel was replaced. Bits 0x4, 0x8 and 0x10 mean totalTickets properties 233, 211
     * and 9 changed. Bit 0x20 means a full invalidation. Starting at -1 keeps every bit set until
     * the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener onClickCallback;

    public FragmentEventsPayNowBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable fields watched; only totalTickets is registered, as
        // local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.contentTicketsSelection = (RelativeLayout) bindings[0];
        this.contentTicketsSelection.setTag(null);
        this.hideShowToggle = (Button) bindings[2];
        this.hideShowToggle.setTag(null);
        this.listContainer = (RelativeLayout) bindings[5];
        this.listContainer.setTag(null);
        this.userDetailsBinding = (EventBookingUserDetailsBinding) bindings[8];
        setContainedBinding(this.userDetailsBinding);
        this.totalSummaryBinding = (TotalSummaryItemBinding) bindings[9];
        setContainedBinding(this.totalSummaryBinding);
        this.paymentGatewayContainer = (FrameLayout) bindings[7];
        this.paymentGatewayContainer.setTag(null);
        this.paymentGatewayBinding = (ChoosePaymentGatewayBinding) bindings[10];
        setContainedBinding(this.paymentGatewayBinding);
        // paynow was found through sViewsWithIds, so unlike the tagged views its tag is not
        // cleared.
        this.paynow = (CustomFontTextView) bindings[11];
        this.totalAmountHeading = (CustomFontTextView) bindings[1];
        this.totalAmountHeading.setTag(null);
        this.totalSummaryContatainer = (RelativeLayout) bindings[6];
        this.totalSummaryContatainer.setTag(null);
        this.txtHeading = (CustomFontTextView) bindings[3];
        this.txtHeading.setTag(null);
        this.userContainer = (RelativeLayout) bindings[4];
        this.userContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickCallback = new OnClickListener(this, 1);
        // Schedules the first full binding pass, which also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask tested in executeBindings, so the next pass
                // recomputes and sets every view. That is why plain assignment is enough here.
                mDirtyFlags = 0x20L;
        }
        userDetailsBinding.invalidateAll();
        totalSummaryBinding.invalidateAll();
        paymentGatewayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in any of the three includes counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userDetailsBinding.hasPendingBindings()) {
            return true;
        }
        if (totalSummaryBinding.hasPendingBindings()) {
            return true;
        }
        if (paymentGatewayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 234 maps to totalTickets and 236 maps to userDetailsModel. Any other id returns false
        // and stores nothing.
        if (234 == variableId) {
            setTotalTickets((TotalTicketsModel) variable);
        }
        else if (236 == variableId) {
            setUserDetailsModel((UserDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTotalTickets(TotalTicketsModel totalTickets) {
        // Moves this binding's observer from the previous model to the new one as local field 0.
        // Passing null leaves nothing observed.
        updateRegistration(0, totalTickets);
        this.mTotalTickets = totalTickets;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself, separately from the view rebind that is
        // requested next.
        notifyPropertyChanged(234);
        super.requestRebind();
    }
    public TotalTicketsModel getTotalTickets() {
        return mTotalTickets;
    }
    public void setUserDetailsModel(UserDetails userDetailsModel) {
        // There is no updateRegistration here, so changes made inside a UserDetails object never
        // reach onFieldChange. Only replacing the object marks 0x2.
        this.mUserDetailsModel = userDetailsModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }
    public UserDetails getUserDetailsModel() {
        return mUserDetailsModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, totalTickets, is registered, so every other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalTickets((TotalTicketsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotalTickets(TotalTicketsModel totalTickets, int fieldId) {
        // Field id 0 reports a change to all properties and is treated like a new model (0x1). For
        // example, id 211 sets 0x8, which only the showSummary mask 0x29 contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 211) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // An unrecognised property returns false, so no rebind is triggered for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean totalTicketsShowSummary = false;
        boolean totalTicketsAlwaysShowSummary = false;
        java.lang.String totalTicketsShowSummaryHideShowToggleText = null;
        java.lang.String totalTicketsTotalSelectedTicketsSumText = null;
        int totalTicketsAlwaysShowSummaryViewGONEViewVISIBLE = 0;
        int totalTicketsShowSummaryViewVISIBLEViewGONE = 0;
        // variables
        TotalTicketsModel totalTickets = mTotalTickets;
        UserDetails userDetailsModel = mUserDetailsModel;

        // 0x3d is the union of all totalTickets-related bits (0x1, 0x4, 0x8, 0x10, 0x20). If none
        // are set, every model read is skipped.
        if ((dirtyFlags & 0x3dL) != 0) {

            // With totalTickets null, showSummary stays false. That yields the show-summary string
            // for the toggle and GONE for the four containers.
            if ((dirtyFlags & 0x29L) != 0) {

                if (totalTickets != null) {
                    // read totalTickets.showSummary
                    totalTicketsShowSummary = totalTickets.isShowSummary();
                }

                if ((dirtyFlags & 0x29L) != 0) {
                    if (totalTicketsShowSummary) {
                            dirtyFlags |= 0x80L | 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L | 0x400L;
                    }
                }

                // read (totalTickets.showSummary) ? (hideShowToggle.getResources().getString(R.string.events_hide_summary)) : (hideShowToggle.getResources().getString(R.string.events_show_summary))
                totalTicketsShowSummaryHideShowToggleText = ((totalTicketsShowSummary) ? (hideShowToggle.getResources().getString(R.string.events_hide_summary)) : (hideShowToggle.getResources().getString(R.string.events_show_summary)));
                // read (totalTickets.showSummary) ? (View.VISIBLE) : (View.GONE)
                totalTicketsShowSummaryViewVISIBLEViewGONE = ((totalTicketsShowSummary) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x31L) != 0) {

                // With totalTickets null, alwaysShowSummary stays false, so the toggle stays
                // VISIBLE. When it is true, the toggle is hidden.
                if (totalTickets != null) {
                    // read totalTickets.alwaysShowSummary
                    totalTicketsAlwaysShowSummary = totalTickets.isAlwaysShowSummary();
                }

                if ((dirtyFlags & 0x31L) != 0) {
                    if (totalTicketsAlwaysShowSummary) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read (totalTickets.alwaysShowSummary) ? (View.GONE) : (View.VISIBLE)
                totalTicketsAlwaysShowSummaryViewGONEViewVISIBLE = ((totalTicketsAlwaysShowSummary) ? (View.GONE) : (View.VISIBLE));
            }

            // The sum text stays null when totalTickets is null.
            if ((dirtyFlags & 0x25L) != 0 && totalTickets != null) {
                // read totalTickets.totalSelectedTicketsSumText
                totalTicketsTotalSelectedTicketsSumText = totalTickets.getTotalSelectedTicketsSumText();
            }
        }
        // Only a full invalidation attaches the listener; ordinary model changes never re-attach
        // it.
        if ((dirtyFlags & 0x20L) != 0) {
            this.hideShowToggle.setOnClickListener(onClickCallback);
        }
        // Example: if only property 211 changed, dirtyFlags is 0x8. Only this block runs,
        // resetting the toggle text and the four visibilities, while the 0x31, 0x22, 0x21 and 0x25
        // blocks are skipped.
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.hideShowToggle, totalTicketsShowSummaryHideShowToggleText);
            this.listContainer.setVisibility(totalTicketsShowSummaryViewVISIBLEViewGONE);
            this.totalSummaryContatainer.setVisibility(totalTicketsShowSummaryViewVISIBLEViewGONE);
            this.txtHeading.setVisibility(totalTicketsShowSummaryViewVISIBLEViewGONE);
            this.userContainer.setVisibility(totalTicketsShowSummaryViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.hideShowToggle.setVisibility(totalTicketsAlwaysShowSummaryViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The include receives the model itself and binds its own fields.
            this.userDetailsBinding.setUserDetailsModel(userDetailsModel);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Runs on a new model or full invalidation (0x21), not on single-property changes,
            // because those are observed by the include's own registration path.
            this.totalSummaryBinding.setTotalTickets(totalTickets);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindAdapterMethods.setPriceText(this.totalAmountHeading, totalTicketsTotalSelectedTicketsSumText);
        }
        // Each include is run on every pass and acts only on its own dirty flags.
        executeBindingsOn(userDetailsBinding);
        executeBindingsOn(totalSummaryBinding);
        executeBindingsOn(paymentGatewayBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        // totalTickets
        TotalTicketsModel totalTickets = mTotalTickets;
        // totalTickets.showSummary
        boolean totalTicketsShowSummary = false;
        // totalTickets != null
        boolean totalTicketsJavaLangObjectNull = false;



        // With no model set, the click does nothing.
        totalTicketsJavaLangObjectNull = (totalTickets) != (null);
        if (totalTicketsJavaLangObjectNull) {




            totalTicketsShowSummary = totalTickets.isShowSummary();
            // Writes the inverted value back to the model. Any view update then depends on the
            // model reporting that change to the registered observer.
            totalTickets.setShowSummary(!totalTicketsShowSummary);
        }
    }
    /**
     * Inflates through DataBindingUtil with the default component, optionally attaching to root.
     */
    public static FragmentEventsPayNowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEventsPayNowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentEventsPayNowBinding>inflate(inflater, R.layout.fragment_events_pay_now, root, attachToRoot, bindingComponent);
    }
    public static FragmentEventsPayNowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then binds the detached root view directly.
     */
    public static FragmentEventsPayNowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_events_pay_now, null, false), bindingComponent);
    }
    public static FragmentEventsPayNowBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEventsPayNowBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root view must carry the tag this layout's generated root has. Any other view throws
        // before a binding is built.
        if (!"layout/fragment_events_pay_now_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new  FragmentEventsPayNowBinding(bindingComponent, view);
    }
}
