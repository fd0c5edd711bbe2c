package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.ReportRows;
import backend.Store;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The purchase reports list today's stock credits of the retailer with their total. */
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

    /** Three pages of today's purchases: each page is added below the last, every purchase listed once, the loading row only last. */
    @Test
    public void laterPagesListEveryPurchaseOnce() throws Exception {
        Phone.startBackend();
        ReportRows.walletCredits("9876543210", 45);
        Set<String> expected = new HashSet<>();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (Map<String, Object> t : Store.txnsOfMobile("9876543210")) {
            if ("CR".equals(t.get("cr_dr")) && "WALLET".equals(t.get("service_type")) && String.valueOf(t.get("request_date")).startsWith(today)) {
                expected.add(String.valueOf(t.get("txn_id")));
            }
        }
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        phone.run("click Purchase Report");
        PurchaseReportActivity report = (PurchaseReportActivity) phone.current();
        // The list's end in view asks for the next pages.
        report.recyclerView.scrollToPosition(report.reportAdapter.getItemCount() - 1);
        phone.run("wait");
        assertTrue("page " + report.pageNumber, report.pageNumber >= 3);
        java.util.List<HashMap<String, String>> rows = report.reportAdapter.transactions;
        Set<String> listed = new HashSet<>();
        for (int i = 0; i < rows.size() - 1; i++) {
            assertTrue("row " + i + " of " + rows.size(), !rows.get(i).isEmpty() && listed.add(rows.get(i).get("txn_id")));
        }
        assertEquals(expected, listed);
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
