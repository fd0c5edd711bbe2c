package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Topup;

/** Add money through a payment gateway; the order is made, then the user cancels it at the gateway step. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private Phone gatewayForm() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Add Money");
        phone.run("wait");
        assertEquals(PaymentActivity.class, phone.current().getClass());
        phone.run("click inputselection");
        phone.run("pick select_dialog_listview 0");
        return phone;
    }

    @Test
    public void cancelledPaymentLeavesTheOrderCancelled() throws Exception {
        Phone phone = gatewayForm();
        phone.run("type account_no 1000");
        phone.run("type custmobilenumber 9876543210");
        phone.run("click proceed");
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("btn_pay"));
        List<Map<String, Object>> orders = Topup.rows("pg_orders");
        Map<String, Object> o = orders.get(orders.size() - 1);
        assertEquals("1000.00", o.get("amount"));
        assertEquals("PENDING", o.get("status"));
        phone.run("click btn_cancel");
        phone.run("wait");
        orders = Topup.rows("pg_orders");
        assertEquals("CANCELLED", orders.get(orders.size() - 1).get("status"));
        assertEquals("5000.00", Topup.balance("1001"));
    }

    /** With no gateway open to the user, the wait dialog closes and the server's message is shown. */
    @Test
    public void withoutGatewaysTheServersMessageIsShown() throws Exception {
        Phone phone = Phone.retailer();
        List<Map<String, Object>> gateways = backend.Store.tableRows("gateways");
        List<Map<String, Object>> kept = new java.util.ArrayList<>(gateways);
        gateways.clear();
        try {
            phone.run("click Add Money");
            String screen = phone.run("wait");
            assertEquals(PaymentActivity.class, phone.current().getClass());
            assertTrue(screen, screen.contains("No Records Found") && !screen.contains("While Processing"));
        } finally {
            gateways.addAll(kept);
        }
    }

    @Test
    public void amountOverTheLimitIsRefused() throws Exception {
        Phone phone = gatewayForm();
        int before = Topup.rows("pg_orders").size();
        phone.run("type account_no 20000");
        phone.run("type custmobilenumber 9876543210");
        phone.run("click proceed");
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("Maximum Rs.10000.00 per payment"));
        assertEquals(before, Topup.rows("pg_orders").size());
    }
}
