package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdenia.fragment.SignInfragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShellRows;
import backend.Store;

/**
 * Step-by-step sign-up: mobile OTP, e-mail and its OTP, Aadhaar and its OTP, shop and GST, PAN, each sheet as
 * the server's reply asks. Nothing in the app opens SingupNew, so it is started by intent over the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SingupNewTest {

    private Phone signUp(String mobile) throws Exception {
        Phone.startBackend();
        Phone phone = new Phone();
        phone.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ixdenia.Splash"));
        phone.run("click OK");
        phone.run("allow");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), SingupNew.class));
        phone.run("type et_phone_number " + mobile);
        String screen = phone.run("click tv_continue");
        assertTrue(screen, screen.contains("OTP sent to XXXXXX" + mobile.substring(6)));
        return phone;
    }

    @Test
    public void newUserSignsUpStepByStep() throws Exception {
        Phone phone = signUp("9123456781");
        phone.run("type otp_field " + Store.lastOtp("9123456781"));
        phone.run("click btn_confirm");
        phone.run("type otp_field asha@example.com");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("OTP sent to asha@example.com"));
        phone.run("type otp_field " + Store.lastOtp("asha@example.com"));
        phone.run("click btn_confirm");
        phone.run("type purchasecreditedittext 234567890123");
        screen = phone.run("click btn_update");
        assertTrue(screen, screen.contains("Aadhaar XXXXXXXX0123"));
        phone.run("type otp_field " + Store.lastOtp("9123456781"));
        phone.run("click btn_confirm");
        phone.run("type purchasecreditedittext Asha Stores");
        phone.run("click btn_update");
        phone.run("click purchasecreditedittext");
        phone.run("pick select_dialog_listview 0");
        phone.run("type pannnumberedittext 29ABCDE1234F1Z5");
        phone.run("click btn_update");
        phone.run("click purchasecreditedittext");
        phone.run("pick select_dialog_listview 0");
        phone.run("type pannnumberedittext ABCDE1234F");
        screen = phone.run("click btn_update");
        assertTrue(screen, screen.contains("Registration successful"));
        phone.run("click Ok");
        assertEquals(SignInfragment.class, phone.current().getClass());
        assertEquals("Asha Stores", ShellRows.accountByMobile("9123456781", "name"));
        String profile = ShellRows.accountByMobile("9123456781", "profile");
        assertTrue(profile, profile.contains("aadhaar_number=234567890123") && profile.contains("GSTIN=29ABCDE1234F1Z5")
                && profile.contains("pan_number=ABCDE1234F") && profile.contains("email=asha@example.com"));
    }

    @Test
    public void wrongMobileOtpIsRefused() throws Exception {
        Phone phone = signUp("9123456782");
        phone.run("type otp_field 000000");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Invalid OTP"));
        assertNull(ShellRows.accountByMobile("9123456782", "name"));
    }
}
