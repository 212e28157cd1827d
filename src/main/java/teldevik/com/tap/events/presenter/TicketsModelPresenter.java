/*
 * Keeps the cart quantity for one ticket type and exposes it to a data-bound selection row. add
 * and subtract change cartAddCount. Each change, including a direct setCartAddCount, goes through
 * onCountChanged, which sends two property-change notifications and then tells the optional
 * listener. The same object serves both selection and summary views: isSummary switches the price
 * text from the per-ticket base price to the line total.
 */
package teldevik.com.tap.events.presenter;

import android.databinding.Bindable;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.CartAddPresenter;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.TicketTypesModel;

public class TicketsModelPresenter extends TicketTypesModel implements CartAddPresenter, ViewModel {

    public EventsModelPresenter parent;
    /**
     * Marked transient so that serializing the model skips the listener.
     */
    private transient TicketsCountChangeListener ticketsCountChangeListener;

    public boolean isSummary = false;
    public boolean isBookedEvent = false;

    public int cartAddCount = 0;

    @Override
    public int layoutId() {
        return R.layout.events_select_ticket_item;
    }

    @Override
    public int getModelId() {
        return 225;
    }

    @Override
    public int getActionId() {
        return 16;
    }

    @Override
    public void setCartAddCount(int cartAddCount) {
        this.cartAddCount = cartAddCount;
        onCountChanged(cartAddCount);
    }

    @Override
    public void add() {
        int ticketsLeft = this.getTicketsLeft();
        // A value of -1 means no limit; otherwise adding stops once the count reaches or passes the
        // tickets left and an alert is raised instead. The listener must be set before this, as it
        // is not null-checked here.
        if (ticketsLeft != -1 && ticketsLeft <= cartAddCount) {
            // With 3 tickets left and 3 already in the cart, the alert reads "Only 3 ticket(s) are
            // available". A limit of 0, or any negative value other than -1, gives "No tickets are
            // available".
            if (ticketsLeft > 0) {
                ticketsCountChangeListener.onAlert("Only " + ticketsLeft + " ticket(s) are available");
            } else {
                ticketsCountChangeListener.onAlert("No tickets are available");
            }
        } else {
            cartAddCount++;
            onCountChanged(cartAddCount);
        }
    }

    @Override
    public void subtract() {
        // The count never goes below zero, but the listener is still notified when the count is
        // already zero.
        if (cartAddCount > 0)
            cartAddCount--;
        onCountChanged(cartAddCount);
    }

    @Override
    public void onCountChanged(int count) {
        notifyPropertyChanged(26);
        notifyPropertyChanged(159);
        if (ticketsCountChangeListener != null) {
            ticketsCountChangeListener.onTicketsCountChange(count);
        }
    }


    public void setIsSummary(boolean isSummary) {
        this.isSummary = isSummary;
    }

    @Bindable
    public boolean isBookedEvent() {
        return isBookedEvent;
    }

    @Bindable
    public boolean getIsTicketSummary() {
        return isSummary;
    }

    @Override
    @Bindable
    public String getCartAddCount() {
        return cartAddCount + "";
    }

    @Bindable
    public String getPerTicketTotalCountText() {
        return !isSummary ? String.valueOf(getBasePrice()) : String.valueOf(getTotalCount());
    }

    /**
     * The price times the count is cut to an int, which drops any fractional part.
     */
    public int getTotalCount() {
        return Double.valueOf(getBasePrice() * cartAddCount).intValue();
    }

    public void setTicketsCountChangeListener(TicketsCountChangeListener ticketsCountChangeListener) {
        this.ticketsCountChangeListener = ticketsCountChangeListener;
    }

    public interface TicketsCountChangeListener {
        void onTicketsCountChange(int count);

        void onAlert(String error);
    }
}
