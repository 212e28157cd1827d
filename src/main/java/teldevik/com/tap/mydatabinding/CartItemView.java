/*
 * Shows one cart line from a CartViewModel: name, price, count, and add and subtract buttons that
 * are hidden in preview. The binding watches two objects, the model in slot 0 and its
 * AddItemViewModel in slot 1. Each change only ORs a bit into mDirtyFlags, so executeBindings can
 * rewrite just the views that depend on that change. The slot-1 registration is refreshed inside
 * executeBindings, so after each pass it follows whichever AddItemViewModel the model then holds.
 * Button taps call add or subtract on that AddItemViewModel.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.item.CartViewModel;

/**
 * Binding for the cart_item layout. Dirty bits: 0x1 cartItemModel (the instance or its fields),
 * 0x2 its addItemViewModel's count, 0x4 full rebind. The buttons are hidden in preview.
 */
public class CartItemView extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout itemLayout;
    public final CustomFontTextView itemName;
    public final CustomFontTextView itemPrice;
    public final CustomFontButton subtract;
    public final CustomFontTextView itemCount;
    public final CustomFontButton add;
    private CartViewModel mCartItemModel;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public CartItemView(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the CartViewModel and slot 1 its AddItemViewModel.
        super(bindingComponent, root, 2);
        // Six views: the root, name, price, subtract, count and add, at the indices cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.itemName = (CustomFontTextView) bindings[1];
        this.itemName.setTag(null);
        this.itemPrice = (CustomFontTextView) bindings[2];
        this.itemPrice.setTag(null);
        this.subtract = (CustomFontButton) bindings[3];
        this.subtract.setTag(null);
        this.itemCount = (CustomFontTextView) bindings[4];
        this.itemCount.setTag(null);
        this.add = (CustomFontButton) bindings[5];
        this.add.setTag(null);
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Id 1 is wired to the add button and id 2 to the subtract button at the end of
        // executeBindings; _internalCallbackOnClick branches on these ids.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone reaches every block, because each mask below (0x5, 0x7 and 0x4) includes
            // it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setCartItemModel((CartViewModel) variable);
            return true;
        }
        return false;
    }

    public void setCartItemModel(CartViewModel cartItemModel) {
        // Swaps the slot-0 listener to the new model; the slot-1 registration for its
        // AddItemViewModel follows on the next executeBindings.
        updateRegistration(0, cartItemModel);
        this.mCartItemModel = cartItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Id 0 or 91 from the model sets 0x1. That rewrites the name, price and buttons,
                // and through mask 0x7 also the count and the slot-1 registration.
                if (fieldId == 0 || fieldId == 91) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // Id 0 or 43 from the AddItemViewModel sets only 0x2. With flags 0x2 both 0x5
                // blocks are skipped and only itemCount is rewritten.
                if (fieldId == 0 || fieldId == 43) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartViewModel cartItemModel = mCartItemModel;
        AddItemViewModel cartItemModelAddItemViewModel = null;
        java.lang.String cartItemModelItemName = null;
        java.lang.String cartItemModelPrice = null;
        java.lang.String cartItemModelAddItemViewModelCount = null;
        boolean showButtons = false;

        // showButtons stays false when the model is null, so both buttons are hidden then; with a
        // model present, preview true also gives false.
        if ((dirtyFlags & 0x5L) != 0 && cartItemModel != null) {
            cartItemModelItemName = cartItemModel.getItemName();
            cartItemModelPrice = cartItemModel.getPrice();
            showButtons = !cartItemModel.preview;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (cartItemModel != null) {
                cartItemModelAddItemViewModel = cartItemModel.addItemViewModel;
            }
            // Re-registering on every 0x7 pass keeps slot 1 on the model's current
            // addItemViewModel: a replaced one stops notifying this binding, and null unregisters
            // the slot.
            updateRegistration(1, cartItemModelAddItemViewModel);
            if (cartItemModelAddItemViewModel != null) {
                cartItemModelAddItemViewModelCount = cartItemModelAddItemViewModel.getCount();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.itemName, cartItemModelItemName);
            TextViewBindingAdapter.setText(this.itemPrice, cartItemModelPrice);
            BindAdapterMethods.showHide(this.subtract, showButtons);
            BindAdapterMethods.showHide(this.add, showButtons);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null count, when there is no model or no AddItemViewModel, clears the text.
            TextViewBindingAdapter.setText(this.itemCount, cartItemModelAddItemViewModelCount);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind. Both callbacks read mCartItemModel at tap time, so a
            // new model needs no new listeners.
            this.add.setOnClickListener(mCallback1);
            this.subtract.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        CartViewModel cartItemModel = mCartItemModel;
        // A tap is dropped while there is no model or no AddItemViewModel. Any source id other
        // than 1 is treated as subtract.
        if (cartItemModel == null || cartItemModel.addItemViewModel == null) return;
        if (sourceId == 1) {
            cartItemModel.addItemViewModel.add(callbackArg_0);
        } else {
            cartItemModel.addItemViewModel.subtract(callbackArg_0);
        }
    }

    private long mDirtyFlags = -1;
}
