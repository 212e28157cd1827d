package teldevik.com.tap.events.presenter;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.EventsModel;

/**
 * Row model for the all-events list, reusing the event fields and adding the row layout and
 * binding ids.
 */
public class EventsModelPresenter extends EventsModel implements ViewModel {


    /**
     * A non-empty error message takes priority: it repaints the background and replaces the text
     * after the zero-diff check has run. A recycled row first gets back its plain "Book now".
     */
    @BindingAdapter("bookColor")
    public static void setFont(TextView textView, EventsModel item) {
        textView.setBackground(null);
        textView.setText(R.string.events_book_now);
        if (item.getDiff() == 0) {
            textView.setBackgroundColor(textView.getContext().getResources().getColor(R.color.events_cancel));
        }
        // getErrorMessage must not return null here, since length is called on it directly.
        if (item.getErrorMessage().length() != 0) {
            textView.setBackgroundColor(textView.getContext().getResources().getColor(R.color.events_cancel));
            textView.setText(item.getErrorMessage());
        }
    }

    public void onChange() {


    }

    @Override
    public int layoutId() {
        return R.layout.all_events_fragment_item;
    }

    @Override
    public int getModelId() {
        return 116;
    }

    @Override
    public int getActionId() {
        return 1;
    }
}
