package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the checkbox_item row: radio_item's binding on a check box, with item 36.
 */
public class CheckboxItemBinding extends RadioItemBinding {

    /**
     * All binding logic stays in RadioItemBinding; this row only supplies the id.
     */
    public CheckboxItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 36);
    }
}
