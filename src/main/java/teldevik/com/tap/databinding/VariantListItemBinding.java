package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the variant_list_item row: its item is the variant (240).
 */
public class VariantListItemBinding extends ItemRowBinding {

    public VariantListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The row's item is set through variable 240.
        super(bindingComponent, root, 240);
    }
}
