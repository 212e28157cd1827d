package teldevik.com.tap.events.models;

/**
 * One booking of the user: its status (5 = cancelled), the tickets booked and the event.
 */
public class MyEventsModel {
    private int status;
    /**
     * Boxed, so it is null when the server leaves it out; check it before unboxing.
     */
    private Integer noOfTickets;
    private EventsModel eventDetails;

    public int getStatus() {
        return status;
    }

    public Integer getNoOfTickets() {
        return noOfTickets;
    }

    public EventsModel getEventDetails() {
        return eventDetails;
    }
}
