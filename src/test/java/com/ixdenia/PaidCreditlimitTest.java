package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 75: the distributor opens the paid credit, agrees to its terms and confirms them by OTP. */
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
}
