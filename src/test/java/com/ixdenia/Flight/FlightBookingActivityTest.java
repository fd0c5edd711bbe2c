package com.ixdenia.Flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 84: flight booking from the grid: the airports load into the origin / destination pickers. */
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
}
