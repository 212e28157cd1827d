/*
 * Adapts a booked-event record for the user's event list and its data-bound row. The ViewModel
 * methods give the row layout and fixed ids. Two static binding adapters read the same item's
 * status: status 5 tints the row with the cancel color and shows "Booking Cancelled", and any
 * other status clears the background and shows the ticket count. Questions about cancelling and
 * the date's day go to the inherited event details.
 */
package teldevik.com.tap.events.presenter;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.MyEventsModel;

public class MyEventsPresentor extends MyEventsModel implements ViewModel {

    public static final String TAG = "MyEventsPresent";

    @Override
    public int layoutId() {
        return R.layout.my_events_fragment_item;
    }

    @Override
    public int getModelId() {
        return 121;
    }

    @Override
    public int getActionId() {
        return 120;
    }

    /**
     * Both branches set the background, so a recycled row never keeps the cancel tint from an
     * earlier item; a null item leaves the view untouched.
     */
    @BindingAdapter("bookColor")
    public static void setFont(RelativeLayout view, MyEventsPresentor item) {
        if (item != null) {
            MyLogger.d(TAG, "status is " + item.getStatus());
            if (item.getStatus() == 5) {
                MyLogger.d(TAG, "item matched");
                view.setBackgroundColor(view.getContext().getResources().getColor(R.color.events_cancel));
            } else {
                MyLogger.d(TAG, "not matched" + item.getStatus() + " 5");
                view.setBackground(null);
            }
        }
    }

    public boolean canCancelEvent() {
        return getEventDetails().canCancelEvent();
    }

    public static void setBookNowText() {

    }

    public String eventDateDay(Context context) {
        return super.getEventDetails().getEventDateDay(context);
    }

    @BindingAdapter("ticketsBooked")
    public static void setTicketsBooked(TextView view, MyEventsPresentor model) {
        if (model != null) {
            if (model.getStatus() == 5) {
                view.setText("Booking Cancelled");
            } else {

                // With 1 ticket the text is "1 Ticket Booked"; with 3 it becomes "3 Tickets
                // Booked".
                Integer numberOfTickets = model.getNoOfTickets();
                String title = "Ticket";
                if (numberOfTickets > 1)
                    title += "s";

                title = title + " Booked";

                view.setText(numberOfTickets + " " + title);

            }
        }
    }


}
