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

/** Job 43: UPI QR opens the UPI tabs with a QR order waiting for the payer's UPI app (none on this phone); the wallet is not credited before payment. */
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
}
