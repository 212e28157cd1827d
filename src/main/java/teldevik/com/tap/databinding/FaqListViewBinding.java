package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for faq_list_view: its model is the FAQPresentor (67) and its action (66).
 */
public class FaqListViewBinding extends ActionRowBinding {

    public FaqListViewBinding(DataBindingComponent bindingComponent, View root) {
        // Model id first, action id second; each action row passes its own pair.
        super(bindingComponent, root, 67, 66);
    }
}
