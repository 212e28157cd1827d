/*
 * Builds timeline item view models from timeline entries using the owning activity, and tells the
 * binding adapter to inflate timeline_item for each one without binding a click listener.
 */
package teldevik.com.tap.timeline.viewmodels.list;

import java.util.Collection;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.timeline.models.TimelineModel;
import teldevik.com.tap.timeline.viewmodels.item.TimelineViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TimelineListView extends ListViewModel<TimelineViewModel> {

    public TimelineListView(BaseActivity context) {
        super(context);
    }

    /**
     * A CustomException from building any entry stops the loop, and the entries already added stay
     * in the list.
     */
    public void addList(Collection<TimelineModel> data) throws CustomException {
        for (TimelineModel t : data) {
            addItem(new TimelineViewModel(t, getActivity()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        // Only the item variable and the layout are bound; no listener extra is attached.
        return ItemBinding.of(227, R.layout.timeline_item);
    }
}
