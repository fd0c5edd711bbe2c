package com.ixdenia.smoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** SMoney transfer from the dashboard's sMoney service, on the same remittance tab; the header shows the balance left. */
@RunWith(RobolectricTestRunner.class)
public class SmoneyTabActivityTest {

    private static BigDecimal balance() {
        return new BigDecimal(Store.accountValue("9876543210", "balance"));
    }

    @Test
    public void sMoneyTransferDebitsTheWallet() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click sMoney");
        assertEquals(SmoneyTabActivity.class, phone.current().getClass());
        BigDecimal before = balance();
        phone.run("type et_remitter 9123456780");
        phone.run("click Go");
        phone.run("pick recyclerView 0");
        phone.run("click Transfer");
        phone.run("type et_amount 500");
        phone.run("click Proceed");
        String screen = phone.run("click Confirm");
        assertTrue(screen, screen.contains("Rs.500.00 sent to Suresh Babu"));
        assertEquals(before.subtract(new BigDecimal("510.00")), balance());
        // The sMoney screen's header shows the balance left.
        assertTrue(screen, screen.contains("bal_title FontTextView \"\u20b9" + balance() + "\""));
    }
}
