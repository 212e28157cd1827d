// Stand-in for binding-collection-adapter 2.x (not served by any registry here): which binding
// variable and layout a list item uses, plus extra variables bound on every row.
package me.tatarka.bindingcollectionadapter2;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;

public final class ItemBinding<T> {
    public static final int VAR_NONE = 0;
    private static final int VAR_INVALID = -1;
    private static final int LAYOUT_NONE = 0;

    private final OnItemBind<T> onItemBind;
    private int variableId;
    private int layoutRes;
    private SparseArray<Object> extraBindings;

    private ItemBinding(OnItemBind<T> onItemBind) {
        this.onItemBind = onItemBind;
    }

    public static <T> ItemBinding<T> of(int variableId, int layoutRes) {
        return new ItemBinding<T>(null).set(variableId, layoutRes);
    }

    public static <T> ItemBinding<T> of(OnItemBind<T> onItemBind) {
        if (onItemBind == null) throw new NullPointerException("onItemBind == null");
        return new ItemBinding<>(onItemBind);
    }

    public ItemBinding<T> set(int variableId, int layoutRes) {
        this.variableId = variableId;
        this.layoutRes = layoutRes;
        return this;
    }

    public ItemBinding<T> bindExtra(int variableId, Object value) {
        if (extraBindings == null) extraBindings = new SparseArray<>(1);
        extraBindings.put(variableId, value);
        return this;
    }

    public int variableId() {
        return variableId;
    }

    public int layoutRes() {
        return layoutRes;
    }

    public Object extraBinding(int variableId) {
        return extraBindings == null ? null : extraBindings.get(variableId);
    }

    /** Lets the OnItemBind, if any, choose the variable and layout for this item. */
    public void onItemBind(int position, T item) {
        if (onItemBind == null) return;
        variableId = VAR_INVALID;
        layoutRes = LAYOUT_NONE;
        onItemBind.onItemBind(this, position, item);
        if (variableId == VAR_INVALID) throw new IllegalStateException("variableId not set in onItemBind()");
        if (layoutRes == LAYOUT_NONE) throw new IllegalStateException("layoutRes not set in onItemBind()");
    }

    /** Sets the item and the extras on the row's binding; false when no variable is bound. */
    public boolean bind(ViewDataBinding binding, T item) {
        if (variableId == VAR_NONE) return false;
        if (!binding.setVariable(variableId, item)) {
            throw new IllegalStateException("Could not bind variable " + variableId + " in layout " + layoutRes
                    + " (" + binding.getClass().getName() + ")");
        }
        if (extraBindings != null) {
            for (int i = 0; i < extraBindings.size(); i++) {
                int key = extraBindings.keyAt(i);
                if (key != VAR_NONE) binding.setVariable(key, extraBindings.valueAt(i));
            }
        }
        return true;
    }
}
