package com.ixdenia.Flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 84: flight booking from the grid: the airports load into the origin / destination pickers; a search lists the route's flights. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingActivityTest {

    @Test
    public void gridOpensTheSearchWithAirports() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Flight Booking");
        assertEquals(FlightBookingActivity.class, phone.current().getClass());
        String screen = phone.run("click fromLayout");
        assertTrue(screen, screen.contains("recycleView RecyclerView (2 items)"));
    }

    @Test
    public void searchListsTheRouteFlightAndOpensItsReview() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Flight Booking");
        phone.run("click fromLayout");
        phone.run("pick recycleView 0");
        phone.run("click toLayout");
        phone.run("pick recycleView 1");
        String screen = phone.run("click searchFlight");
        assertEquals(FlightListingActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("SA-101") && screen.contains("₹ 5300") && screen.contains("06:00"));
        screen = phone.run("click flight_list_item");
        assertEquals(FlighReviewBooking.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Sample Air | SA-101") && screen.contains("₹ 5300.00"));
    }
}
