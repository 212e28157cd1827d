package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the offer_item and offer_like_menu_item rows: their item is the offer (111).
 */
public class OfferItemBinding extends ItemRowBinding {

    public OfferItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 111);
    }
}
