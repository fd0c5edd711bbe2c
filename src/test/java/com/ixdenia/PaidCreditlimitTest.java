package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distributor opens the paid credit, agrees to its terms and confirms them by OTP. */
@RunWith(RobolectricTestRunner.class)
public class PaidCreditlimitTest {

    @Test
    public void thePaidCreditTermsAreAcceptedByOtp() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Paid Credit");
        assertEquals(PaidCreditlimit.class, phone.current().getClass());
        phone.find("agreecheckbox").performClick();
        screen = phone.run("click btn_update_mandatory");
        assertTrue(screen, screen.contains("otp_field"));
        phone.run("type otp_field " + Store.lastOtp("9876500001"));
        phone.run("click btn_confirm");
        assertEquals("1", Store.accountValue("9876500001", "paid_norms_accepted"));
    }

    @Test
    public void anEmptyOtpIsRefusedOnTheSheet() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        // The terms are offered only while not yet accepted: set aside an acceptance of another case, put back after.
        Map<String, Object> me = null;
        for (Map<String, Object> a : Store.tableRows("accounts")) {
            if ("9876500001".equals(a.get("mobile"))) me = a;
        }
        Object accepted = me.remove("paid_norms_accepted");
        try {
            phone.run("click Paid Credit");
            phone.find("agreecheckbox").performClick();
            String screen = phone.run("click btn_update_mandatory");
            assertTrue(screen, screen.contains("otp_field"));
            screen = phone.run("click btn_confirm");
            assertTrue(screen, screen.contains("error_msg") && screen.contains("\"Please enter OTP\""));
            assertEquals("", Store.accountValue("9876500001", "paid_norms_accepted"));
        } finally {
            if (accepted != null) me.put("paid_norms_accepted", accepted);
        }
    }
}
