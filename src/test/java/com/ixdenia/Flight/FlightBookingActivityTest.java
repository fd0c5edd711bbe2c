package com.ixdenia.Flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import backend.Store;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flight booking from the grid: the airports load into the origin / destination pickers; a search lists the route's flights;
 *  the review screen's fare quote builds the traveller form, booking holds the seat and debits the wallet, and the booking
 *  report's row opens the ticket. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingActivityTest {

    /** Search MAA -> DEL, open the listed flight's review screen and fill its one adult traveller form (titled or not) and contact details. */
    private Phone filledReview(boolean titled) throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Flight Booking");
        assertEquals(FlightBookingActivity.class, phone.current().getClass());
        String screen = phone.run("click fromLayout");
        assertTrue(screen, screen.contains("recycleView RecyclerView (2 items)"));
        phone.run("pick recycleView 0");
        phone.run("click toLayout");
        phone.run("pick recycleView 1");
        screen = phone.run("click searchFlight");
        assertEquals(FlightListingActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("SA-101") && screen.contains("₹ 4300") && screen.contains("06:00"));
        screen = phone.run("click flight_list_item");
        assertEquals(FlighReviewBooking.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Sample Air | SA-101") && screen.contains("₹ 4300.00"));
        assertTrue(screen, screen.contains("seat_name") && screen.contains("\"Adult\""));
        if (titled) {
            phone.run("click title_mr");
        }
        phone.run("type name Arjun");
        phone.run("type age Kumar");
        phone.run("type dob 1990-05-10");
        phone.run("type email arjun@example.com");
        phone.run("type mobile 9876512345");
        phone.run("type mobileaddresslayout 12 Anna Salai, Chennai");
        return phone;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> seededFlight() {
        return ((List<Map<String, Object>>) Store.state("flights")).get(0);
    }

    @Test
    public void bookingHoldsTheSeatAndDebitsTheWallet() throws Exception {
        Phone phone = filledReview(true);
        BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "balance"));
        int rows = Store.rows("flight_bookings");
        String screen = phone.run("click button_pay");
        assertTrue(screen, screen.contains("Are you Sure You want to Book Flight ?"));
        screen = phone.run("click Yes");
        assertTrue(screen, screen.contains("Ticket booked"));
        assertEquals(before.subtract(new BigDecimal("4300.00")), new BigDecimal(Store.accountValue("9876543210", "balance")));
        assertEquals(rows + 1, Store.rows("flight_bookings"));
        Map<String, Object> booking = Store.tableRows("flight_bookings").get(0);
        assertEquals("Mr Arjun Kumar", booking.get("passengers"));
        assertEquals("9876512345", booking.get("mobile"));
        // The ticket opens from the booking's row of the Reports tab's Booking report.
        phone.run("click Ok");
        phone.run("back");
        phone.run("back");
        phone.run("click menu_offer");
        phone.run("click Booking");
        phone.run("click fab");
        phone.run("click selecttype");
        phone.run("pick select_dialog_listview 0");
        screen = phone.run("click btn_apply");
        assertTrue(screen, screen.contains("\"FLIGHT\"") && !screen.contains("BB0907"));
        screen = phone.run("click card_view");
        assertEquals(FlightViewPdf.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Arjun Kumar") && screen.contains("PNR: " + booking.get("PNR")) && screen.contains("Status: Booked"));
        screen = phone.run("click Ticket Details");
        assertEquals(FlightGetTicket.class, phone.current().getClass());
        assertTrue(screen, screen.contains("simple_expandable_listview ExpandableListView (1 items)"));
    }

    @Test
    public void oneWayFareDetailsAndATravellerWithoutTitle() throws Exception {
        Phone phone = filledReview(false);
        String screen = phone.run("click faredetailstwo");
        assertTrue(screen, screen.contains("3700") && !screen.contains("Please Wait") && !screen.contains("Fare expired"));
        screen = phone.run("click button_pay");
        assertTrue(screen, screen.contains("toast \"Select Title\"") && !screen.contains("Are you Sure"));
    }

    @Test
    public void fullFlightIsRefusedAndNothingIsCharged() throws Exception {
        Phone phone = filledReview(true);
        String seats = (String) seededFlight().get("seats");
        seededFlight().put("seats", "0");
        try {
            BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "balance"));
            int rows = Store.rows("flight_bookings");
            phone.run("click button_pay");
            String screen = phone.run("click Yes");
            assertTrue(screen, screen.contains("Only 0 seats left"));
            assertEquals(before, new BigDecimal(Store.accountValue("9876543210", "balance")));
            assertEquals(rows, Store.rows("flight_bookings"));
        } finally {
            seededFlight().put("seats", seats);
        }
    }
}
