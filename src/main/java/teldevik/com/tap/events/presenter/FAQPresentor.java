/*
 * Wraps an inherited FAQ entry as a list item, pairing it with the faq_list_view layout and fixed
 * model and action ids for binding.
 */
package teldevik.com.tap.events.presenter;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.FAQ;

public class FAQPresentor extends FAQ implements ViewModel {

    @Override
    public int layoutId() {
        return R.layout.faq_list_view;
    }

    @Override
    public int getModelId() {
        return 67;
    }

    @Override
    public int getActionId() {
        return 66;
    }
}
