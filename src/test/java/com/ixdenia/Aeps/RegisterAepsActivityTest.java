package com.ixdenia.Aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;
import com.ixdenia.matm.MatmStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;

/**
 * The merchant's AEPS two-factor row on the onboarding screen (Micro ATM, ONBOARD) opens
 * the registration, and once registered the day's authentication; each captures the merchant's
 * fingerprint through the scanner's RD-service app and posts it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAepsActivityTest {

    private Phone onboardingScreen() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        phone.run("click onbaordclick");
        assertEquals(MatmStatusActivity.class, phone.current().getClass());
        return phone;
    }

    @Test
    public void registrationWithACaptureRegistersTheMerchant() throws Exception {
        Phone phone = onboardingScreen();
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("AEPS Two Factor Registration"));
        phone.run("click buttonclick");
        assertEquals(RegisterAepsActivity.class, phone.current().getClass());
        // No scanner chosen: nothing is captured.
        screen = phone.run("click btn_proceed");
        assertTrue(screen, !screen.contains("READY"));
        assertEquals("", ShellRows.accountByMobile("9876543210", "aeps_2fa_reg"));
        phone.run("pick select_device 1");
        screen = phone.run("click btn_proceed");
        assertTrue(screen, screen.contains("Two factor registration successful"));
        assertEquals("1", ShellRows.accountByMobile("9876543210", "aeps_2fa_reg"));
        // Refreshed, the onboarding screen's row asks for the day's authentication.
        phone.run("click Ok");
        screen = phone.run("click playbutton");
        assertTrue(screen, screen.contains("AEPS Two Factor Authentication"));
    }

    @Test
    public void registeredMerchantAuthenticatesForTheDay() throws Exception {
        ShellRows.set(ShellRows.accountByMobile("9876543210", "userid"), "aeps_2fa_reg", "1");
        Phone phone = onboardingScreen();
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("AEPS Two Factor Authentication"));
        phone.run("click buttonclick");
        assertEquals(VerifyAepsActivity.class, phone.current().getClass());
        phone.run("pick select_device 1");
        screen = phone.run("click btn_proceed");
        assertTrue(screen, screen.contains("Select Aadhaar Number"));
        phone.run("click mobile_noaeps");
        phone.run("pick select_dialog_listview 0");
        screen = phone.run("click btn_proceed");
        assertTrue(screen, screen.contains("Authentication successful"));
        assertTrue(!ShellRows.accountByMobile("9876543210", "aeps_2fa_day").isEmpty());
    }
}
