/*
 * Exercises the events screens under Robolectric: the pay-now summary binding, the ticket
 * counter's limits and change notices, the static helpers that label and color event and booking
 * rows, and seven event-related view models shown through one BaseAppAdapter. Models are built
 * from short Gson JSON so that only the fields under test are set. waitFor lets looper-driven
 * binding settle before views are read.
 */
package teldevik.com.tap.events;

import static org.junit.Assert.*;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.AppTestSupport;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.*;
import teldevik.com.tap.databinding.FragmentEventsPayNowBinding;
import teldevik.com.tap.events.models.*;
import teldevik.com.tap.events.presenter.*;

@RunWith(RobolectricTestRunner.class)
public class EventsComponentsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads a plain color background; a null or non-color background throws, so it is only called
     * where a color is expected.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void payNowShowsTotalAndTogglesSummary() throws Exception {
        // Inflated without a parent; the total model and a blank UserDetails are bound as the
        // layout's variables before the first binding pass.
        FragmentEventsPayNowBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.fragment_events_pay_now, null, false);
        TotalTicketsModel total = new TotalTicketsModel();
        binding.setVariable(234, total);
        binding.setVariable(236, new UserDetails());
        binding.executePendingBindings();
        // With no sum text set, the heading stays empty rather than showing the currency sign
        // alone.
        assertEquals("", binding.totalAmountHeading.getText().toString());
        total.setTotalSelectedTicketsSumText("250");
        binding.executePendingBindings();
        // Found while the summary is collapsed; the same view later shows the updated total.
        TextView summaryTotal = (TextView) ((ViewGroup) binding.totalSummaryContatainer.getChildAt(0)).getChildAt(0);
        assertEquals("₹ 250", binding.totalAmountHeading.getText().toString());
        assertEquals("Show summary", binding.hideShowToggle.getText().toString());
        // The summary starts collapsed: the toggle offers Show summary, and all four sections are
        // gone.
        for (View v : new View[]{binding.txtHeading, binding.userContainer, binding.listContainer, binding.totalSummaryContatainer})
            assertEquals(View.GONE, v.getVisibility());

        // After expanding, changing the sum to 300 reaches both the heading and the summary total
        // once the looper runs.
        binding.hideShowToggle.performClick();
        total.setTotalSelectedTicketsSumText("300");
        AppTestSupport.waitFor(() -> binding.txtHeading.getVisibility() == View.VISIBLE);
        assertEquals("Hide summary", binding.hideShowToggle.getText().toString());
        assertEquals(View.VISIBLE, binding.totalSummaryContatainer.getVisibility());
        assertEquals("₹ 300", binding.totalAmountHeading.getText().toString());
        assertEquals("₹ 300", summaryTotal.getText().toString());

        // alwaysShowSummary hides the toggle itself.
        total.setAlwaysShowSummary(true);
        AppTestSupport.waitFor(() -> binding.hideShowToggle.getVisibility() == View.GONE);
    }

    @Test
    public void ticketsStopAtTicketsLeftAndZero() {
        // ticketsLeft 2 caps the count, and basePrice 99.5 is the price per ticket.
        TicketsModelPresenter tickets = new Gson().fromJson("{ticketsLeft:2,basePrice:99.5}", TicketsModelPresenter.class);
        List<String> heard = new ArrayList<>();
        List<Integer> notified = new ArrayList<>();
        TicketsModelPresenter.TicketsCountChangeListener listener = new TicketsModelPresenter.TicketsCountChangeListener() {
            public void onTicketsCountChange(int count) { heard.add("count " + count); }
            public void onAlert(String error) { heard.add(error); }
        };
        tickets.setTicketsCountChangeListener(listener);
        tickets.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                notified.add(propertyId);
            }
        });
        for (int i = 0; i < 3; i++) tickets.add();
        // Three adds report counts 1 and 2; the third only raises an alert naming the limit.
        assertEquals("[count 1, count 2, Only 2 ticket(s) are available]", heard.toString());
        assertEquals("2", tickets.getCartAddCount());
        assertEquals("99.5", tickets.getPerTicketTotalCountText());
        // Outside summary mode the text is the price alone, 99.5, even with two tickets. In
        // summary mode it becomes count times price, 2 × 99.5 = 199, shown without decimals.
        tickets.setIsSummary(true);
        assertEquals("199", tickets.getPerTicketTotalCountText());
        tickets.add(); // still capped
        for (int i = 0; i < 3; i++) tickets.subtract();
        // Two subtracts reach 0, and the third does not take the count below it.
        assertEquals("0", tickets.getPerTicketTotalCountText());
        assertEquals("count 0", heard.get(heard.size() - 1));
        // Each successful add notifies the same two properties in the same order.
        assertEquals(List.of(26, 159, 26, 159), notified.subList(0, 4));

        TicketsModelPresenter soldOut = new Gson().fromJson("{ticketsLeft:0}", TicketsModelPresenter.class);
        soldOut.setTicketsCountChangeListener(listener);
        soldOut.add();
        // ticketsLeft 0 raises a different alert on the first add.
        assertEquals("No tickets are available", heard.get(heard.size() - 1));
        TicketsModelPresenter unlimited = new Gson().fromJson("{ticketsLeft:-1}", TicketsModelPresenter.class);
        for (int i = 0; i < 5; i++) unlimited.add();
        // ticketsLeft -1 sets no cap: five adds give 5.
        assertEquals("5", unlimited.getCartAddCount());
    }

    @Test
    public void eventRowsShowBookingState() {
        int cancel = activity.getColor(R.color.events_cancel);
        Gson gson = new Gson();
        TextView book = new TextView(activity);
        book.setText("Book now");
        // diff 3 sets no color background on a new text view.
        EventsModelPresenter.setFont(book, gson.fromJson("{diff:3}", EventsModel.class));
        assertFalse(book.getBackground() instanceof ColorDrawable);
        EventsModelPresenter.setFont(book, gson.fromJson("{diff:0}", EventsModel.class));
        // diff 0 paints the cancel color but keeps the text.
        assertEquals(cancel, color(book));
        assertEquals("Book now", book.getText().toString());
        TextView full = new TextView(activity);
        // diff 4 paints the cancel color and replaces the text with errorMessage.
        EventsModelPresenter.setFont(full, gson.fromJson("{diff:4,errorMessage:'Sold out'}", EventsModel.class));
        assertEquals(cancel, color(full));
        assertEquals("Sold out", full.getText().toString());
        // Returning to diff 3 clears the background and resets the text to Book now.
        EventsModelPresenter.setFont(full, gson.fromJson("{diff:3}", EventsModel.class));
        assertNull(full.getBackground());
        assertEquals("Book now", full.getText().toString());

        // 2026-12-12 12:00 UTC, a Saturday
        String details = "eventDetails:{diff:2,cancellable:true,eventDate:1797076800000}";
        // booked and cancelled share the same event details and differ only in status and ticket
        // count.
        MyEventsPresentor booked = gson.fromJson("{status:1,noOfTickets:3," + details + "}", MyEventsPresentor.class);
        MyEventsPresentor one = gson.fromJson("{status:1,noOfTickets:1,eventDetails:{diff:0,cancellable:true}}", MyEventsPresentor.class);
        MyEventsPresentor cancelled = gson.fromJson("{status:5,noOfTickets:2," + details + "}", MyEventsPresentor.class);
        TextView tickets = new TextView(activity);
        String[] shown = {"3 Tickets Booked", "1 Ticket Booked", "Booking Cancelled"};
        MyEventsPresentor[] bookings = {booked, one, cancelled};
        // Status 1 shows the ticket count, in the singular for 1; status 5 shows the cancellation
        // text whatever the count.
        for (int i = 0; i < 3; i++) {
            MyEventsPresentor.setTicketsBooked(tickets, bookings[i]);
            assertEquals(shown[i], tickets.getText().toString());
        }
        RelativeLayout row = new RelativeLayout(activity);
        MyEventsPresentor.setFont(row, booked);
        MyEventsPresentor.setFont(row, null);
        assertNull(row.getBackground());
        MyEventsPresentor.setFont(row, cancelled);
        assertEquals(cancel, color(row));
        // A booked entry after a cancelled one removes the cancel color again.
        MyEventsPresentor.setFont(row, booked);
        assertNull(row.getBackground());
        assertTrue(booked.canCancelEvent());
        // Both are cancellable, but only booked, with diff 2, can be cancelled; one, with diff 0,
        // cannot.
        assertFalse(one.canCancelEvent());
    }

    @Test
    public void rowsShowThroughTheAdapter() throws Exception {
        Gson gson = new Gson();
        EventsModelPresenter event = gson.fromJson("{diff:4,errorMessage:'Sold out'}", EventsModelPresenter.class);
        MyEventsPresentor booking = gson.fromJson("{status:1,noOfTickets:3,eventDetails:{eventDate:1797076800000}}", MyEventsPresentor.class);
        TicketsModelPresenter ticket = gson.fromJson("{ticketsLeft:-1,basePrice:50}", TicketsModelPresenter.class);
        PaymentModesPresenter card = gson.fromJson("{displayName:'Card'}", PaymentModesPresenter.class);
        // Cash is the PaymentModesPresenter from the commons payment package, not the events one,
        // and it is disabled.
        ViewModel cash = gson.fromJson("{displayName:'Cash',disabled:true}", teldevik.com.tap.commons.util.payment.PaymentModesPresenter.class);
        List<ViewModel> tapped = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        FAQPresentor faq = new FAQPresentor();
        EventGalleryPresenter gallery = new EventGalleryPresenter();
        // Seven different view models share one adapter, and each gets its own row.
        list.setAdapter(new BaseAppAdapter<>(List.of(event, booking, ticket, card, cash, faq, gallery),
                new BaseActionHandler<ViewModel>(null) {
                    public void taskClicked(ViewModel model) { tapped.add(model); }
                }));
        assertEquals(7, list.getChildCount());
        assertEquals("Sold out", text(list.getChildAt(0)));
        // The booking row holds the tickets text at child 0 and the event date at child 1.
        assertEquals("3 Tickets Booked", text(((ViewGroup) list.getChildAt(1)).getChildAt(0)));
        // 2026-12-12 12:00 UTC, a Saturday
        assertEquals("Sat, 12 Dec", text(((ViewGroup) list.getChildAt(1)).getChildAt(1)));
        ViewGroup tickets = (ViewGroup) list.getChildAt(2);
        // Tapping the add button at child 3 raises the count at child 2 to 1, and the price shows
        // as 50.0.
        tickets.getChildAt(3).performClick();
        AppTestSupport.waitFor(() -> text(tickets.getChildAt(2)).equals("1"));
        assertEquals("50.0", text(tickets.getChildAt(0)));
        RadioButton cardRow = (RadioButton) list.getChildAt(3);
        card.setPaymentGatewaySelected(true);
        // Selecting the payment gateway checks the card row once the looper runs.
        AppTestSupport.waitFor(cardRow::isChecked);
        assertEquals("Card Cash", text(cardRow) + " " + text(list.getChildAt(4)));
        assertFalse(list.getChildAt(4).isEnabled());
        // The disabled Cash row, index 4, is left out; each other tap reaches taskClicked with its
        // own model, in order.
        for (int i : new int[]{0, 1, 2, 3, 5, 6}) list.getChildAt(i).performClick();
        assertEquals(List.of(event, booking, ticket, card, faq, gallery), tapped);
    }
}
