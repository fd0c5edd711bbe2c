package com.ixdenia.customersupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Topup;

/** The dashboard's total opens the top-up choices; an instant top-up makes a UPI order (no UPI app on this phone). */
@RunWith(RobolectricTestRunner.class)
public class TopupBalanceActiivityTest {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @Test
    public void instantTopupMakesAPendingUpiOrder() throws Exception {
        Phone phone = Phone.retailer();
        int before = Topup.rows("upi_orders").size();
        String screen = phone.run("click txt_total");
        assertEquals(TopupBalanceActiivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"INSTANT TOPUP\"") && screen.contains("\"PAYMENT REQUEST\""));
        phone.run("click INSTANT TOPUP");
        phone.run("type purchasecreditedittext 500");
        phone.run("click btn_update");
        screen = phone.run("wait");
        assertTrue(screen, screen.contains("No UPI app found"));
        List<Map<String, Object>> orders = Topup.rows("upi_orders");
        assertEquals(before + 1, orders.size());
        Map<String, Object> o = orders.get(orders.size() - 1);
        assertEquals("500.00", o.get("amount"));
        assertEquals("PENDING", o.get("status"));
        assertEquals("5000.00", Topup.balance("1001"));
    }

    @Test
    public void paymentRequestOpensTheBankingTab() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click txt_total");
        phone.run("click PAYMENT REQUEST");
        String screen = phone.run("wait");
        assertEquals("com.ixdenia.ParentActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("\"Distributor\"") && screen.contains("\"Company\""));
    }
}
