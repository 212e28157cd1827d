package teldevik.com.tap.events.models;

import android.databinding.BaseObservable;

/**
 * One ticket type of an event: its price and the tickets left (-1 when there is no limit).
 */
public class TicketTypesModel extends BaseObservable {
    /**
     * Stays -1, meaning no limit, unless the server sends a count.
     */
    private int ticketsLeft = -1;
    private double basePrice;

    public int getTicketsLeft() {
        return ticketsLeft;
    }

    public double getBasePrice() {
        return basePrice;
    }
}
