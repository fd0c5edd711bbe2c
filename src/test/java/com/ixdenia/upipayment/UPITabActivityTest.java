package com.ixdenia.upipayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Topup;

/** UPI QR opens the UPI tabs with a QR order waiting for the payer's UPI app (none on this phone); a collect request to a VPA waits for the payer too; the wallet is not credited before payment. */
@RunWith(RobolectricTestRunner.class)
public class UPITabActivityTest {

    @Test
    public void qrOrderWaitsForThePayer() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click UPI QR");
        phone.run("wait");
        assertEquals(UPITabActivity.class, phone.current().getClass());
        List<Map<String, Object>> orders = Topup.rows("upi_orders");
        Map<String, Object> o = orders.get(orders.size() - 1);
        assertEquals("PENDING", o.get("status"));
        assertEquals("5000.00", Topup.balance("1001"));
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("statuscheck"));
    }

    private static String collect(Phone phone, String vpa) throws Exception {
        phone.run("click UPI QR");
        phone.run("wait");
        phone.run("type vpavalue " + vpa);
        phone.run("type amount 100");
        phone.run("click proceed");
        return phone.run("wait");
    }

    @Test
    public void collectRequestWaitsForThePayer() throws Exception {
        Phone phone = Phone.retailer();
        String screen = collect(phone, "priya@okbank");
        List<Map<String, Object>> orders = Topup.rows("upi_orders");
        orders.removeIf(r -> !"priya@okbank".equals(r.get("vpa")));
        assertEquals(1, orders.size());
        Map<String, Object> o = orders.get(0);
        assertEquals("100.00", o.get("amount"));
        assertEquals("PENDING", o.get("status"));
        assertTrue(screen, screen.contains(o.get("txn_id") + "): PENDING"));
        assertEquals("5000.00", Topup.balance("1001"));
    }

    @Test
    public void unknownVpaIsRefused() throws Exception {
        Phone phone = Phone.retailer();
        String screen = collect(phone, "nobody@upi");
        assertTrue(screen, screen.contains("Invalid UPI ID"));
        assertTrue(Topup.rows("upi_orders").stream().noneMatch(o -> "nobody@upi".equals(o.get("vpa"))));
    }
}
