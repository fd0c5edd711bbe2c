package com.ixdenia.obvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 74: the distributor opens the credit limit, accepts the stock norms and confirms them by OTP. */
@RunWith(RobolectricTestRunner.class)
public class StockNormsTest {

    @Test
    public void theNormsAreAcceptedOnlyAfterAgreeingAndTheOtp() throws Exception {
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
        phone.run("click btn_confirm");
        assertEquals("1", Store.accountValue("9876500001", "norms_accepted"));
    }
}
