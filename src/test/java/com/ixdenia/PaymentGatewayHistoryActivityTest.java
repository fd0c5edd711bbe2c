package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Topup;

/** Job 45: the Reports tab's payment gateway report and UPI history list the retailer's own gateway and UPI orders. */
@RunWith(RobolectricTestRunner.class)
public class PaymentGatewayHistoryActivityTest {

    private static void backToDashboard(Phone phone) throws Exception {
        for (int i = 0; i < 8 && !(phone.current() instanceof ParentActivity); i++) phone.run("back");
        assertEquals(ParentActivity.class, phone.current().getClass());
    }

    @Test
    public void cancelledGatewayPaymentIsListed() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Add Money");
        phone.run("wait");
        phone.run("click inputselection");
        phone.run("pick select_dialog_listview 0");
        phone.run("type account_no 1000");
        phone.run("type custmobilenumber 9876543210");
        phone.run("click proceed");
        phone.run("wait");
        phone.run("click btn_cancel");
        phone.run("click btDialogOk");
        List<Map<String, Object>> orders = Topup.rows("pg_orders");
        Object txn = orders.get(orders.size() - 1).get("txn_id");
        backToDashboard(phone);
        phone.run("click menu_offer");
        String screen = phone.run("click paymentGatewayReportlayout");
        assertEquals(PaymentGatewayHistoryActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains(String.valueOf(txn)) && screen.contains("\"CANCEL\""));
    }

    @Test
    public void pendingUpiQrOrderIsListedInTheUpiHistory() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click UPI QR");
        phone.run("wait");
        List<Map<String, Object>> orders = Topup.rows("upi_orders");
        Object txn = orders.get(orders.size() - 1).get("txn_id");
        backToDashboard(phone);
        phone.run("click menu_offer");
        String screen = phone.run("click aepslayout");
        assertEquals(AepsReportActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains(String.valueOf(txn)) && screen.contains("PENDING"));
    }
}
