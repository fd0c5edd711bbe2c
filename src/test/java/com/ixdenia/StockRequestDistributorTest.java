package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 66: the distributor opens the stock requests of the members; none are pending. */
@RunWith(RobolectricTestRunner.class)
public class StockRequestDistributorTest {

    @Test
    public void theStockRequestListOpensEmpty() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Stock Requests");
        assertEquals(StockRequestDistributor.class, phone.current().getClass());
        assertTrue(screen, screen.contains("No Records Found"));
    }
}
