package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Topup;

/** The Reports tab's payment gateway report (a gateway add-money of 100 the user closes unpaid is cancelled) and UPI history list the retailer's own gateway and UPI orders. */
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
        phone.run("type account_no 100");
        phone.run("type custmobilenumber 9876543210");
        phone.run("click proceed");
        phone.run("wait");
        // Pay opens the gateway's web checkout; it can't be had, so it answers nothing (unpaid) and the user closes it.
        phone.run("click btn_pay");
        assertEquals(MakePaymentActivity.class, phone.current().getClass());
        phone.run("back");
        phone.run("wait");
        assertEquals(PaymentActivity.class, phone.current().getClass());
        List<Map<String, Object>> orders = Topup.rows("pg_orders");
        Map<String, Object> o = orders.get(orders.size() - 1);
        Object txn = o.get("txn_id");
        assertEquals("100.00", o.get("amount"));
        assertEquals("CANCELLED", o.get("status"));
        assertEquals("5000.00", Topup.balance("1001"));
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
