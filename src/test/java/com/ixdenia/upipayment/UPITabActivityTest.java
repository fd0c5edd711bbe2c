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

/** Job 43: UPI QR makes a collect order; once a payer's UPI app pays it, the status check credits the wallet. */
@RunWith(RobolectricTestRunner.class)
public class UPITabActivityTest {

    @Test
    public void paidQrCreditsTheWallet() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click UPI QR");
        phone.run("wait");
        assertEquals(UPITabActivity.class, phone.current().getClass());
        List<Map<String, Object>> orders = Topup.rows("upi_orders");
        Map<String, Object> o = orders.get(orders.size() - 1);
        assertEquals("PENDING", o.get("status"));
        assertTrue(Topup.payUpi((String) o.get("txn_id"), "250"));
        phone.run("click statuscheck");
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("Payment received") || screen.contains("Rs.250.00 added"));
        assertEquals("5250.00", Topup.balance("1001"));
    }
}
