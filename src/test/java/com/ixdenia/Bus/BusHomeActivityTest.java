package com.ixdenia.Bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 83: bus booking from the dashboard grid: city search, the trips of the route, the seat layout of a trip. */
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
    public void routeWithoutBusesShowsTheStandInMessage() throws Exception {
        Phone phone = Phone.retailer();
        String screen = search(phone, "Beng", "Madu");
        assertTrue(screen, screen.contains("No Records Found"));
        assertTrue(screen, !screen.contains("Sample Travels"));
    }
}
