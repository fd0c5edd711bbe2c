package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ReportRows;
import backend.ShellRows;

/** Contest payouts: a retailer sees its own, the distributor approves its member's and pays it out. */
@RunWith(RobolectricTestRunner.class)
public class PayoutReportActivityTest {

    @Test
    public void distributorApprovesAMembersPayoutAndPaysIt() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click menu_offer");
        String list = phone.run("click Payout Report");
        assertEquals(PayoutReportActivity.class, phone.current().getClass());
        assertTrue(list, list.contains("\"January Sales Contest\"") && list.contains("\"Click to Approve\""));
        String retailer = ShellRows.balance("1001"), distributor = ShellRows.balance("1002");
        phone.run("click spinnow");
        phone.run("click selectstatus");
        phone.run("pick select_dialog_listview 0");
        phone.run("type remarkslayout Paid for December");
        String done = phone.run("click btn_update");
        assertTrue(done, done.contains("Payout approved"));
        assertEquals("Approved", ReportRows.payout("CP1").get("user_status"));
        assertEquals(new BigDecimal(retailer).add(new BigDecimal("500.00")).toPlainString(), ShellRows.balance("1001"));
        assertEquals(new BigDecimal(distributor).subtract(new BigDecimal("500.00")).toPlainString(), ShellRows.balance("1002"));
    }

    @Test
    public void retailerSeesItsOwnPayout() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        String list = phone.run("click Payout Report");
        assertEquals(PayoutReportActivity.class, phone.current().getClass());
        assertTrue(list, list.contains("\"January Sales Contest\"") && list.contains("\"December\""));
    }

    @Test
    public void refreshAfterAFailedLoadShowsThePayouts() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        // The first load finds the server unreachable; the server is back when the user taps refresh.
        int port = java.net.URI.create(System.getProperty("ixdenia.base_url")).getPort();
        backend.Backend.stop();
        String failed;
        try {
            failed = phone.run("click Payout Report");
        } finally {
            backend.Backend.start(port);
        }
        assertTrue(failed, failed.contains("Something Went Wrong"));
        phone.run("click OK");
        String list = phone.run("click deposit_history");
        assertEquals(PayoutReportActivity.class, phone.current().getClass());
        assertTrue(list, list.contains("\"January Sales Contest\"") && list.contains("\"December\""));
    }
}
