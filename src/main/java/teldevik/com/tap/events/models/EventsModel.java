package teldevik.com.tap.events.models;

import android.content.Context;

import teldevik.com.tap.commons.util.Utils;

/**
 * One event: diff is the number of days left until it (0 once booking has closed), and
 * errorMessage is the server's reason why it can't be booked ("" when it can).
 */
public class EventsModel {
    private int diff;
    /**
     * A null sent by the server is still read as "" through getErrorMessage.
     */
    private String errorMessage = "";
    private boolean cancellable;
    private long eventDate;

    public int getDiff() {
        return diff;
    }

    public String getErrorMessage() {
        // Never null, so callers can compare or show it without a check.
        return errorMessage == null ? "" : errorMessage;
    }

    /** A booking can be cancelled only for a cancellable event that is still ahead. */
    public boolean canCancelEvent() {
        // A diff of 0 blocks cancelling even for a cancellable event.
        return cancellable && diff > 0;
    }

    /** The event's day, e.g. "Sat, 12 Dec". */
    public String getEventDateDay(Context context) {
        return Utils.getTime(context, eventDate, "EEE, dd MMM");
    }
}
