package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the menu_list_item, menu_list_item_non_image, menu_with_notification_item and
 * menu_with_category_item rows: their item is the menu row (110).
 */
public class MenuListItemBinding extends ItemRowBinding {

    public MenuListItemBinding(DataBindingComponent bindingComponent, View root) {
        // All four row layouts share this binding, so each must bind its item under id 110.
        super(bindingComponent, root, 110);
    }
}
