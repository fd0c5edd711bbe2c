package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The commission structure (one tab a service) and the commission history, from the My Account tab. */
@RunWith(RobolectricTestRunner.class)
public class CommissionActivityTest {

    @Test
    public void commissionStructureShowsTheRetailersMarginPlan() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        String screen = phone.run("click service");
        assertEquals(CommissionActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"PREPAID\"") && screen.contains("\"Airtel\"") && screen.contains("\"2.5/Percent\""));
    }

    @Test
    public void commissionHistoryListsTodaysEarnedCommission() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        String screen = phone.run("click commissionHitoryLayout");
        assertEquals(CommissionsHistoryActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("TXN0905") && screen.contains("BBPS"));
        // The summary totals the commission of every transaction the stand-in recorded today, a failed one earning none.
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (java.util.Map<String, Object> t : backend.Store.txnsOfMobile("9876543210")) {
            if (String.valueOf(t.get("request_date")).startsWith(java.time.LocalDate.now().toString()) && !"FAILED".equals(t.get("status"))) {
                sum = sum.add(new java.math.BigDecimal(String.valueOf(t.get("commission"))));
            }
        }
        assertTrue(screen, sum.signum() > 0 && screen.contains("\"total:\t₹\t" + sum.toPlainString() + "\""));
    }
}
