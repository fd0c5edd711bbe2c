package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 57: day reports from the dashboard's Reports group: today's sales by service, failed and stock rows left out. */
@RunWith(RobolectricTestRunner.class)
public class DayRechargeTest {

    @Test
    public void dayRechargeTotalsTodaysSuccessfulSales() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Day Recharge");
        assertEquals(DayRecharge.class, phone.current().getClass());
        // Today: bill payment 500.00 (commission 2.00) and bus booking 850.00; the failed recharge and the stock credit are no sales.
        assertTrue(screen, screen.contains("\"BBPS\"") && screen.contains("\"BUS\"") && !screen.contains("\"WALLET\""));
        assertTrue(screen, screen.contains("1350.00") && screen.contains("2.00"));
    }

    @Test
    public void daySalesListsTheSameDaysServices() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Day Sales");
        assertEquals(DaySalesActivity.class, phone.current().getClass());
        // One row a member: the retailer sold 1350.00 today (bill 500.00, bus 850.00) and received 1216.04 of stock.
        assertTrue(screen, screen.contains("namevalue FontBoldTextView \"Ravi Kumar\"") && screen.contains("\"1350.00\"") && screen.contains("\"1216.04\""));
    }
}
