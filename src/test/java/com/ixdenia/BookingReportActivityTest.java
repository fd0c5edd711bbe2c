package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Reports tab's Booking report lists today's bus bookings only. */
@RunWith(RobolectricTestRunner.class)
public class BookingReportActivityTest {

    @Test
    public void bookingReportListsTodaysBusBooking() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        String screen = phone.run("click Booking");
        assertEquals(BookingReportActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"TXN0907\"") && screen.contains("\"BB0907\""));
        // Other services' rows of the same day are not bookings.
        assertTrue(screen, !screen.contains("TXN0905") && !screen.contains("TXN0906"));
    }
}
