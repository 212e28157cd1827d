/*
 * Fills the order detail screen from an OrderDetailPresenter and hosts two included bindings, a
 * step progress container and a FeedbackButtonView. The presenter is observed in slot 0, and
 * onFieldChange maps each notified property id through FIELDS to its own dirty bit, so
 * executeBindings rewrites only the views tied to the properties that changed. A separately set
 * FeedbackPresenter is forwarded to the included button binding, and two buttons send taps to the
 * presenter's Call and Navigate. Each pass ends by running the included bindings so that they show
 * the values pushed to them in the same pass.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.feedback.presenter.FeedbackPresenter;
import teldevik.com.tap.mybinding.StepProgressContainer;
import teldevik.com.tap.ordertracking.presenter.OrderDetailPresenter;

/**
 * Binding for content_order_detail. Dirty bits: 0x1 orderDetailPresenter, 0x2 feedbackPresenter,
 * 0x4 << i the presenter's field FIELDS[i], 0x8000 full rebind.
 */
public class OrderDetailView extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    // orderId, orderTime, orderEstimatedTime, showTime, orderComment, outletAddress, phoneNo,
    // cartLabel, msg, customerDetailsPresenter, feedbackEnabled, ratingEnabled, rating
    private static final int[] FIELDS = {141, 145, 140, 212, 137, 150, 160, 30, 119, 48, 69, 178, 177};

    static {
        // Nineteen views. Index 1 holds the step_progress_container include, whose binding is at
        // index 2, and index 16 holds the feedback_button include, whose binding is at index 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"step_progress_container"}, new int[]{2}, new int[]{R.layout.step_progress_container});
        sIncludes.setIncludes(16, new String[]{"feedback_button"}, new int[]{17}, new int[]{R.layout.feedback_button});
    }

    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    public final StepProgressContainer stepViewContainer;
    private final CustomFontTextView mboundView3;
    private final CustomFontTextView mboundView4;
    private final CustomFontTextView mboundView5;
    private final CustomFontTextView mboundView6;
    private final CustomFontTextView mboundView7;
    private final CustomFontTextView mboundView8;
    private final CustomFontButton mboundView9;
    private final CustomFontButton mboundView10;
    private final CustomFontTextView mboundView11;
    private final CustomFontTextView mboundView12;
    private final FrameLayout mboundView13;
    private final FrameLayout mboundView14;
    private final FrameLayout mboundView15;
    private final FrameLayout mboundView16;
    private final FeedbackButtonView mboundView17;
    private final CustomFontTextView mboundView18;
    private OrderDetailPresenter mOrderDetailPresenter;
    private FeedbackPresenter mFeedbackPresenter;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public OrderDetailView(DataBindingComponent bindingComponent, View root) {
        // One observable slot, for orderDetailPresenter; the feedback presenter is not observed.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.stepViewContainer = (StepProgressContainer) bindings[2];
        // Registers the included binding as a child of this one; the same is done for index 17
        // below.
        setContainedBinding(this.stepViewContainer);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView4 = (CustomFontTextView) bindings[4];
        this.mboundView5 = (CustomFontTextView) bindings[5];
        this.mboundView6 = (CustomFontTextView) bindings[6];
        this.mboundView7 = (CustomFontTextView) bindings[7];
        this.mboundView8 = (CustomFontTextView) bindings[8];
        this.mboundView9 = (CustomFontButton) bindings[9];
        this.mboundView10 = (CustomFontButton) bindings[10];
        this.mboundView11 = (CustomFontTextView) bindings[11];
        this.mboundView12 = (CustomFontTextView) bindings[12];
        this.mboundView13 = (FrameLayout) bindings[13];
        this.mboundView14 = (FrameLayout) bindings[14];
        this.mboundView15 = (FrameLayout) bindings[15];
        this.mboundView16 = (FrameLayout) bindings[16];
        this.mboundView17 = (FeedbackButtonView) bindings[17];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (CustomFontTextView) bindings[18];
        for (int i = 0; i < bindings.length; i++)
            if (i != 2 && i != 17) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Id 1 belongs to mboundView9 and id 2 to mboundView10, as wired at the end of
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8000 is part of every mask tested in executeBindings, so this bit alone redoes
            // everything.
            mDirtyFlags = 0x8000L;
        }
        // The includes are invalidated too, so they also redo all of their own bindings when
        // executeBindingsOn runs them.
        stepViewContainer.invalidateAll();
        mboundView17.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either include still has dirty bits.
        return stepViewContainer.hasPendingBindings() || mboundView17.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (139 == variableId) {
            setOrderDetailPresenter((OrderDetailPresenter) variable);
        } else if (70 == variableId) {
            setFeedbackPresenter((FeedbackPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderDetailPresenter(OrderDetailPresenter orderDetailPresenter) {
        // Swaps the slot-0 listener to the new presenter so that its property notifications reach
        // onFieldChange.
        updateRegistration(0, orderDetailPresenter);
        this.mOrderDetailPresenter = orderDetailPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    public void setFeedbackPresenter(FeedbackPresenter feedbackPresenter) {
        // Not registered; it reaches the button binding only when executeBindings sees 0x8002.
        this.mFeedbackPresenter = feedbackPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the order detail presenter, is ever registered.
        if (localFieldId != 0) {
            return false;
        }
        // Id 0 starts as 0x1, which dirty() includes, so every field rebinds. A listed id sets its
        // own bit: 150 is FIELDS[5], giving 0x4 << 5 = 0x80. Any other id leaves 0 and returns
        // false.
        long flag = fieldId == 0 ? 0x1L : 0;
        for (int i = 0; i < FIELDS.length; i++)
            if (FIELDS[i] == fieldId) flag = 0x4L << i;
        if (flag == 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    private static boolean dirty(long dirtyFlags, int field) {
        // True on a full rebind, on a new or wholly changed presenter (0x1), or on the field's own
        // bit; for field 5 the mask is 0x8081.
        return (dirtyFlags & (0x8001L | (0x4L << field))) != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailPresenter p = mOrderDetailPresenter;
        // With no presenter none of its views are written, so they keep their previous contents;
        // the feedback, listener and include steps below still run.
        if (p != null) {
            // The step list and the two container presenters have no entry in FIELDS, so only a
            // new presenter, an id-0 change or a full rebind refreshes them.
            if ((dirtyFlags & 0x8001L) != 0) {
                // read orderDetailPresenter.stepViewList, cartListPresenter, taxesLayoutPresenter
                this.stepViewContainer.setStepProgressModel(p.getStepViewList());
                BindAdapterMethods.bindPresenter(this.mboundView14, p.cartListPresenter);
                BindAdapterMethods.bindPresenter(this.mboundView15, p.taxesLayoutPresenter);
            }
            if (dirty(dirtyFlags, 0)) TextViewBindingAdapter.setText(this.mboundView3, p.getOrderId());
            if (dirty(dirtyFlags, 1)) TextViewBindingAdapter.setText(this.mboundView4, p.getOrderTime());
            if (dirty(dirtyFlags, 2)) TextViewBindingAdapter.setText(this.mboundView5, p.getOrderEstimatedTime());
            // The text of mboundView5 follows field 2 and its visibility follows field 3, so each
            // one updates on its own.
            if (dirty(dirtyFlags, 3)) BindAdapterMethods.showHide(this.mboundView5, p.isShowTime());
            if (dirty(dirtyFlags, 4)) {
                TextViewBindingAdapter.setText(this.mboundView6, p.getOrderComment());
                // Visibility is set after the text, from the same comment string.
                BindAdapterMethods.showHide(this.mboundView6, p.getOrderComment());
            }
            if (dirty(dirtyFlags, 5)) TextViewBindingAdapter.setText(this.mboundView7, p.getOutletAddress());
            if (dirty(dirtyFlags, 6)) TextViewBindingAdapter.setText(this.mboundView8, p.getPhoneNo());
            if (dirty(dirtyFlags, 7)) TextViewBindingAdapter.setText(this.mboundView11, p.getCartLabel());
            if (dirty(dirtyFlags, 8)) {
                BindAdapterMethods.htmlText(this.mboundView12, p.getMsg());
                BindAdapterMethods.showHide(this.mboundView12, p.getMsg());
            }
            if (dirty(dirtyFlags, 9)) BindAdapterMethods.bindPresenter(this.mboundView13, p.getCustomerDetailsPresenter());
            if (dirty(dirtyFlags, 10)) BindAdapterMethods.showHide(this.mboundView16, p.isFeedbackEnabled());
            if (dirty(dirtyFlags, 11)) BindAdapterMethods.showHide(this.mboundView18, p.isRatingEnabled());
            // Formats the rating into the tracking_rating string resource. This shares
            // mboundView18 with the visibility that field 11 sets.
            if (dirty(dirtyFlags, 12)) this.mboundView18.setText(mboundView18.getResources().getString(R.string.tracking_rating, p.getRating()));
        }
        if ((dirtyFlags & 0x8002L) != 0) {
            // Pushed on a new feedback presenter or a full rebind; the child schedules its own
            // pass, which executeBindingsOn below runs straight away.
            this.mboundView17.setFeedbackPresenter(mFeedbackPresenter);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            this.mboundView9.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback2);
        }
        // The includes run after the values above are pushed, so the step container and button
        // show them in this same pass.
        executeBindingsOn(stepViewContainer);
        executeBindingsOn(mboundView17);
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        OrderDetailPresenter orderDetailPresenter = mOrderDetailPresenter;
        if (orderDetailPresenter == null) {
            return;
        }
        if (sourceId == 1) {
            // Source 1 is mboundView9; any other id, here mboundView10's 2, goes to Navigate. A
            // tap with no presenter is dropped.
            orderDetailPresenter.Call(callbackArg_0);
        } else {
            orderDetailPresenter.Navigate(callbackArg_0);
        }
    }

    /**
     * Field initializers run after super() and before the constructor body, so the invalidateAll
     * call in the constructor replaces this -1 with 0x8000.
     */
    private long mDirtyFlags = -1;
}
