/*
 * Binds one cart row of R.layout.cart_item_feedback from a CartViewModel: the item name goes to
 * one text view and the count of its nested AddItemViewModel to another. Slot 0 observes the
 * CartViewModel given to setCartItemModel. Slot 1 observes whichever AddItemViewModel
 * executeBindings finds on it, so that registration follows the field on each rebind that touches
 * the count. Change callbacks turn field ids into dirty bits (0x1 cart model, 0x2 nested model,
 * 0x4 cart field 91, 0x8 nested field 43, 0x10 everything), and executeBindings refreshes the name
 * for mask 0x15 and the count for mask 0x1b.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.CartViewModel;

public class FeedbackCartPreviewItemView extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // item_container has an id but no binding tag, so it is mapped by id to index 3 of the
        // bindings array, while the other views are found through their tags.
        sViewsWithIds.put(R.id.item_container, 3);
    }

    public final LinearLayout itemContainer;
    private CartViewModel mCartItemModel;
    private final RelativeLayout itemLayout;
    private final CustomFontTextView itemNameView;
    private final CustomFontTextView itemCountView;

    public FeedbackCartPreviewItemView(DataBindingComponent bindingComponent, View root) {
        // Reserves two observed-object slots: 0 for the cart model and 1 for its nested
        // AddItemViewModel.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Because itemContainer is found by id and carries no binding tag, its tag is not cleared
        // like the others.
        this.itemContainer = (LinearLayout) bindings[3];
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.itemNameView = (CustomFontTextView) bindings[1];
        this.itemNameView.setTag(null);
        this.itemCountView = (CustomFontTextView) bindings[2];
        this.itemCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in every mask in executeBindings, so this forces both text views to be
            // written.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setCartItemModel((CartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCartItemModel(CartViewModel cartItemModel) {
        // Moves the slot-0 listener to the new cart model. A null model drops the registration,
        // and both texts are then bound as null.
        updateRegistration(0, cartItemModel);
        this.mCartItemModel = cartItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public CartViewModel getCartItemModel() {
        return this.mCartItemModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which observed object changed: 0 is the cart model and 1 is the
        // nested AddItemViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeCartItemModel((CartViewModel) object, fieldId);
            case 1:
                return onChangeCartItemModelAddItemViewModel((AddItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCartItemModel(CartViewModel cartItemModel, int fieldId) {
        // Field id 0 is a whole-object change and sets bit 0x1, which is part of both masks. Field
        // 91 sets only 0x4, which refreshes the name alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCartItemModelAddItemViewModel(AddItemViewModel cartItemModelAddItemViewModel, int fieldId) {
        // Changes on the nested model (0x2, or 0x8 for field 43) only match the count mask 0x1b.
        // For example, 0x8 & 0x15 is 0, so the name is left alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock means a change notification that arrives during
            // this pass sets fresh bits for a later rebind.
            mDirtyFlags = 0;
        }
        AddItemViewModel cartItemModelAddItemViewModel = null;
        java.lang.String cartItemModelItemName = null;
        java.lang.String cartItemModelAddItemViewModelCount = null;
        teldevik.com.tap.orderonline.viewmodels.item.CartViewModel cartItemModel = mCartItemModel;

        // 0x1f is the union of all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is the cart model 0x1, field 91 0x4 and the catch-all 0x10 combined.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (cartItemModel != null) {
                        // read cartItemModel.itemName
                        cartItemModelItemName = cartItemModel.getItemName();
                    }
            }
            // 0x1b is the cart model 0x1, nested model 0x2, field 43 0x8 and the catch-all 0x10
            // combined. The nested model is re-read here so that a replaced instance is picked up.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (cartItemModel != null) {
                        // read cartItemModel.addItemViewModel
                        cartItemModelAddItemViewModel = cartItemModel.addItemViewModel;
                    }
                    // Registers the current nested model in slot 1 and moves the listener off any
                    // previous instance. A null cart model or a null field passes null, which
                    // drops the registration.
                    updateRegistration(1,cartItemModelAddItemViewModel);


                // A null nested model leaves the count text null.
                if (cartItemModelAddItemViewModel != null) {
                    // read cartItemModel.addItemViewModel.count
                    cartItemModelAddItemViewModelCount = cartItemModelAddItemViewModel.getCount();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // itemName
            TextViewBindingAdapter.setText(this.itemNameView, cartItemModelItemName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // count
            TextViewBindingAdapter.setText(this.itemCountView, cartItemModelAddItemViewModelCount);
        }
    }

    public static FeedbackCartPreviewItemView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackCartPreviewItemView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                      DataBindingComponent bindingComponent) {
        // The cast expects the binding that DataBindingUtil creates for cart_item_feedback to be
        // this class.
        return (FeedbackCartPreviewItemView) DataBindingUtil.inflate(inflater, R.layout.cart_item_feedback, root, attachToRoot, bindingComponent);
    }

    public static FeedbackCartPreviewItemView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackCartPreviewItemView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so no container layout params apply before it is
        // bound.
        return bind(inflater.inflate(R.layout.cart_item_feedback, null, false), bindingComponent);
    }

    public static FeedbackCartPreviewItemView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackCartPreviewItemView bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies the layout. A view from any other layout throws before its
        // children are cast.
        if (!"layout/cart_item_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackCartPreviewItemView(bindingComponent, view);
    }
    /**
     * Initialized before the constructor body runs, after which invalidateAll replaces -1 with
     * 0x10.
     */
    private long mDirtyFlags = -1;
}
