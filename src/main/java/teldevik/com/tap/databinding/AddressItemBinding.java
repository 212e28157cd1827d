package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the address_item row: its item is the address (8).
 */
public class AddressItemBinding extends ItemRowBinding {

    public AddressItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the variable id this row's item is set under.
        super(bindingComponent, root, 8);
    }
}
