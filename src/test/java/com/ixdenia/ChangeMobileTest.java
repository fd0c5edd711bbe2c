package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;

/**
 * The login mobile is changed from Security & Settings with the OTP sent to the new number; a wrong
 * OTP is refused. Its own class, as the change moves a login that BackNavigationActivityTest uses.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileTest {

    private Phone askForOtp(String mobile, String password, String pin, String newMobile) throws Exception {
        Phone phone = Phone.login(mobile, password, pin);
        phone.run("click menu_profile");
        phone.run("click settings");
        phone.run("click chngeregnum");
        phone.run("type purchasecreditedittext " + newMobile);
        String screen = phone.run("click btn_update");
        assertTrue(screen, screen.contains("otp_field"));
        return phone;
    }

    @Test
    public void mobileChangedWithItsOtpIsSaved() throws Exception {
        Phone phone = askForOtp("9876543210", "retail@123", "1234", "9123456780");
        phone.run("type otp_field " + backend.Store.lastOtp("9123456780"));
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("\"Mobile updated successfully\""));
        assertEquals("9123456780", ShellRows.field("1001", "mobile"));
    }

    @Test
    public void wrongMobileOtpIsRefusedAndTheMobileStays() throws Exception {
        Phone phone = askForOtp("9876500001", "dist@123", "5678", "9123456781");
        phone.run("type otp_field 000000");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("\"Invalid OTP\""));
        assertEquals("9876500001", ShellRows.field("1002", "mobile"));
    }
}
