package com.ixdenia.obvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distributor opens the credit limit, accepts the stock norms by OTP, buys on credit and repays part of it. */
@RunWith(RobolectricTestRunner.class)
public class StockNormsTest {

    @Test
    public void theNormsAcceptedByOtpEnableCreditPurchaseAndRepayment() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Credit Limit");
        assertEquals(StockNorms.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Purchases on credit cannot exceed the available limit."));

        screen = phone.run("click btn_update_mandatory");
        assertTrue(screen, screen.contains("Please Agree for terms and condition"));
        assertEquals("", Store.accountValue("9876500001", "norms_accepted"));

        phone.find("agreecheckbox").performClick();
        screen = phone.run("click btn_update_mandatory");
        assertTrue(screen, screen.contains("otp_field"));
        phone.run("type otp_field " + Store.lastOtp("9876500001"));
        screen = phone.run("click btn_confirm");
        assertEquals("1", Store.accountValue("9876500001", "norms_accepted"));
        assertTrue(screen, screen.contains("creditlimitvalue FontBoldTextView \"₹ 50000.00\""));

        phone.run("click purchasecredit");
        phone.run("type purchasecreditedittext 5000");
        phone.run("click btn_update");
        phone.run("click ok");
        assertEquals("105000.00", Store.accountValue("9876500001", "balance"));
        assertEquals("5000.00", Store.accountValue("9876500001", "credit_used"));
        phone.run("click Repayment");
        phone.run("type purchasecreditedittext 2000");
        phone.run("click btn_update");
        screen = phone.run("click ok");
        assertEquals("3000.00", Store.accountValue("9876500001", "credit_used"));
        assertTrue(screen, screen.contains("availlimitvalue FontBoldTextView \"₹ 47000.00\""));
    }
}
