/*
 * Binds one ticket row to an observable ticket presenter: two texts follow its notices, the minus
 * and plus buttons call subtract and add on it, and a row tap goes to the action handler. The
 * three click listeners share one callback method and differ only in the source id they were built
 * with. setModel registers the presenter under local id 0, so its notices set dirty bits. The
 * action handler is stored without a bit and read at tap time.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.events.presenter.TicketsModelPresenter;

/**
 * Binding for events_select_ticket_item: a ticket type's price or total and its count between
 * subtract and add; a tap on the row hands the model to the action's taskClicked. Dirty bits: 0x1
 * model, 0x2 cartAddCount (26), 0x4 perTicketTotalCountText (159), 0x8 full rebind.
 */
public class EventsSelectTicketItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * mboundView2 is the subtract button, mboundView4 the add button, mboundView1 the per-ticket
     * text and mboundView3 the count.
     */
    private final CustomFontTextView mboundView1;
    private final CustomFontButton mboundView2;
    private final CustomFontTextView mboundView3;
    private final CustomFontButton mboundView4;
    private TicketsModelPresenter mModel;
    private BaseActionHandler mAction;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags = -1;

    public EventsSelectTicketItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CustomFontButton) bindings[4];
        this.mboundView4.setTag(null);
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
        if (225 == variableId) {
            setModel((TicketsModelPresenter) variable);
        } else if (16 == variableId) {
            // Stored without a dirty bit, notice or rebind, since only a row tap reads it.
            this.mAction = (BaseActionHandler) variable;
        } else {
            return false;
        }
        return true;
    }

    public void setModel(TicketsModelPresenter model) {
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only the registered model's whole-object notice 0, cartAddCount 26 and
        // perTicketTotalCountText 159. For example 26 sets 0x2, which mask 0xb meets, so only the
        // count text is rewritten.
        if (localFieldId != 0 || (fieldId != 0 && fieldId != 26 && fieldId != 159)) return false;
        synchronized (this) {
            mDirtyFlags |= fieldId == 0 ? 0x1L : fieldId == 26 ? 0x2L : 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketsModelPresenter model = mModel;
        // Listeners go on only during a full rebind; each reads mModel and mAction when tapped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            getRoot().setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, model == null ? null : model.getPerTicketTotalCountText());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, model == null ? null : model.getCartAddCount());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no model every tap, including a row tap, is dropped.
        if (mModel == null) return;
        // Source 3 is the row and 1 the subtract button; any other id, here 2 from the add button,
        // falls through to add.
        if (sourceId == 3) {
            // With no action handler the row tap is dropped.
            if (mAction != null) mAction.taskClicked(mModel);
        } else if (sourceId == 1) mModel.subtract();
        else mModel.add();
    }
}
