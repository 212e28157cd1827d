package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the location_detected_item row: its item is the location (96).
 */
public class LocationDetectedItemBinding extends ItemRowBinding {

    public LocationDetectedItemBinding(DataBindingComponent bindingComponent, View root) {
        // 96 is the id setVariable takes as the item; 90 still sets the listener.
        super(bindingComponent, root, 96);
    }
}
