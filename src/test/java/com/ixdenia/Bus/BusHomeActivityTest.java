package com.ixdenia.Bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bus booking from the dashboard grid: city search, the trips of the route, the seat layout of a trip,
 * a seat, boarding and dropping points, passenger details, booking (wallet debit), the ticket and its cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class BusHomeActivityTest {

    private static String search(Phone phone, String from, String to) throws Exception {
        phone.run("click Bus Booking");
        assertEquals(BusHomeActivity.class, phone.current().getClass());
        phone.run("click leaving_from");
        phone.run("type search_city " + from);
        phone.run("pick recycleView 0");
        phone.run("click going_to");
        phone.run("type search_city " + to);
        return phone.run("pick recycleView 0");
    }

    @Test
    public void searchListsTheRouteTripAndOpensItsSeats() throws Exception {
        Phone phone = Phone.retailer();
        String screen = search(phone, "Chen", "Beng");
        assertEquals(BusListingActivityNew.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Sample Travels") && screen.contains("4 Seats"));
        screen = phone.run("click layout");
        assertEquals("com.ixdenia.BusSeatSelectionNew", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("AC Sleeper"));
    }

    @Test
    public void backFromTheGridsBusHomeReturnsToTheDashboard() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Bus Booking");
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream was = System.err;
        System.setErr(new java.io.PrintStream(err, true));
        try {
            phone.run("back");
        } finally {
            System.setErr(was);
        }
        assertEquals(com.ixdenia.ParentActivity.class, phone.current().getClass());
        assertTrue(err.toString(), !err.toString().contains("NullPointerException"));
    }

    @Test
    public void routeWithoutBusesShowsTheStandInMessage() throws Exception {
        Phone phone = Phone.retailer();
        String screen = search(phone, "Beng", "Madu");
        assertTrue(screen, screen.contains("No Records Found"));
        assertTrue(screen, !screen.contains("Sample Travels"));
        // The error dialog's OK runs what the listing gave it: the listing closes, back to the search.
        assertEquals(BusListingActivityNew.class, phone.current().getClass());
        phone.run("click btDialogOk");
        assertEquals(BusHomeActivity.class, phone.current().getClass());
    }

    @Test
    public void swappedCitiesSearchTheReversedRoute() throws Exception {
        Phone phone = Phone.retailer();
        // Bengaluru to Chennai has no buses; the listing's error closes it, back to the search.
        search(phone, "Beng", "Chen");
        phone.run("click btDialogOk");
        assertEquals(BusHomeActivity.class, phone.current().getClass());
        phone.run("click swap_cities");
        String screen = phone.run("click btn_search");
        assertEquals(BusListingActivityNew.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Sample Travels") && !screen.contains("No Records Found"));
    }

    /** Picks the first two seats of the trip, both points and fills the two passengers' forms up to the confirm question. */
    private static String review(Phone phone) throws Exception {
        search(phone, "Chen", "Beng");
        phone.run("click layout");
        phone.run("tap rl_layout_main 0");
        phone.run("tap rl_layout_main 1");
        phone.run("click btn_book");
        phone.run("click Koyambedu");
        phone.run("click Majestic");
        assertEquals("com.ixdenia.BusBookingReview", phone.current().getClass().getName());
        phone.run("type name Ravi Kumar");
        phone.run("type age 34");
        phone.run("click Male");
        // The second seat's form repeats the ids of the first: fill it through the form's own views.
        android.view.View second = ((com.ixdenia.BusBookingReview) phone.current()).passengerContainer.getChildAt(1);
        ((android.widget.TextView) second.findViewById(com.ixdenia.R.id.name)).setText("Meena Kumar");
        ((android.widget.TextView) second.findViewById(com.ixdenia.R.id.age)).setText("31");
        second.findViewById(com.ixdenia.R.id.rb_female).performClick();
        phone.run("type email ravi@example.com");
        phone.run("type mobile 9123456780");
        phone.run("type addresstext 12 Anna Nagar Chennai");
        phone.run("click proofselect");
        phone.run("pick select_dialog_listview 0");
        phone.run("type enterproof 123412341234");
        return phone.run("click button_pay");
    }

    @Test
    public void bookingDebitsTheFareAndCancellingRefundsLessTheCharge() throws Exception {
        Phone phone = Phone.retailer();
        String start = backend.Store.accountValue("9876543210", "balance");
        assertTrue(review(phone).contains("Are you Sure You want to Book Bus ?"));
        String screen = phone.run("click Yes");
        assertTrue(screen, screen.contains("Ticket booked. PNR"));
        screen = phone.run("click OK");
        assertEquals(screen, BusGetTicketActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Ravi Kumar") && screen.contains("Meena Kumar") && screen.contains("L1") && screen.contains("₹ 1800.00")
                && screen.contains("\"Chennai - Bengaluru\"") && screen.contains("\"Koyambedu\""));
        assertEquals(new java.math.BigDecimal(start).subtract(new java.math.BigDecimal("1800")),
                new java.math.BigDecimal(backend.Store.accountValue("9876543210", "balance")));

        // A second booking of the same seat is refused: a fresh search shows the booked seats gone and L1 does not select.
        phone.current().startActivity(new android.content.Intent(phone.current(), BusHomeActivity.class).putExtra("ticket", "again"));
        phone.run("wait");
        phone.run("click leaving_from");
        phone.run("type search_city Chen");
        phone.run("pick recycleView 0");
        phone.run("click going_to");
        phone.run("type search_city Beng");
        screen = phone.run("pick recycleView 0");
        assertTrue(screen, screen.contains("2 Seats"));
        phone.run("click layout");
        phone.run("tap rl_layout_main 0");
        assertTrue(((com.ixdenia.BusSeatSelectionNew) phone.current()).selectedSeatIDs.isEmpty());
        phone.run("back");
        phone.run("back");
        phone.run("back");
        assertEquals(BusGetTicketActivity.class, phone.current().getClass());

        screen = phone.run("click btn_cancel");
        assertTrue(screen, screen.contains("Charges - 180.0"));
        screen = phone.run("click okBtn");
        assertTrue(screen, screen.contains("Rs.1620.00 refunded"));
        assertEquals(new java.math.BigDecimal(start).subtract(new java.math.BigDecimal("180")),
                new java.math.BigDecimal(backend.Store.accountValue("9876543210", "balance")));
    }

    @Test
    public void cancellingOneCheckedSeatCancelsOnlyThatSeat() throws Exception {
        Phone phone = Phone.retailer();
        String start = backend.Store.accountValue("9876543210", "balance");
        review(phone);
        phone.run("click Yes");
        phone.run("click OK");
        assertEquals(BusGetTicketActivity.class, phone.current().getClass());
        phone.run("click chk_point#1");
        String screen = phone.run("click btn_cancel");
        assertTrue(screen, screen.contains("Charges - 90.0"));
        screen = phone.run("click okBtn");
        assertTrue(screen, screen.contains("Rs.810.00 refunded"));
        assertEquals(new java.math.BigDecimal(start).subtract(new java.math.BigDecimal("990")),
                new java.math.BigDecimal(backend.Store.accountValue("9876543210", "balance")));
    }

    @Test
    public void refusedBookingShowsTheReasonAndDebitsNothing() throws Exception {
        Phone phone = Phone.retailer();
        String start = backend.Store.accountValue("9876543210", "balance");
        review(phone);
        phone.run("type name");
        String screen = phone.run("click button_pay");
        assertTrue(screen, screen.contains("Enter Primary Passenger name"));
        phone.run("type name Ravi Kumar");
        phone.run("type mobile 12345");
        screen = phone.run("click button_pay");
        screen = phone.run("click Yes");
        assertTrue(screen, screen.contains("Enter a valid mobile number"));
        assertEquals("com.ixdenia.BusBookingReview", phone.current().getClass().getName());
        assertEquals(start, backend.Store.accountValue("9876543210", "balance"));
    }
}
