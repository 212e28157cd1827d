// Stand-in for binding-collection-adapter 2.x (not served by any registry here): picks the variable and layout per item.
package me.tatarka.bindingcollectionadapter2;

public interface OnItemBind<T> {
    void onItemBind(ItemBinding itemBinding, int position, T item);
}
