package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 55: the purchase reports list today's stock credits of the retailer with their total. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReportActivityTest {

    @Test
    public void purchaseReportListsTodaysStockCredits() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        String screen = phone.run("click Purchase Report");
        assertEquals(PurchaseReportActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("txn_idvalue FontBoldTextView \"TXN0906\"") && screen.contains("targetpur FontTextView \"₹1216.04\""));
        // Debits and the credit of 40 days ago are not purchases of today.
        assertTrue(screen, !screen.contains("TXN0905") && !screen.contains("TXN0900"));
    }

    @Test
    public void directPurchaseReportShowsTheBuyer() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        String screen = phone.run("click Direct Purchase Report");
        assertEquals(DirectPurchaseReportActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("namevalue FontBoldTextView \"Ravi Kumar\"") && screen.contains("topupvalue FontBoldTextView \"1216.04\""));
    }
}
