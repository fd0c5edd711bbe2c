package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShellRows;

/** A forgotten PIN is reset with an OTP at the PIN gate; a PIN is set at login (OTP step or the PIN sheet). */
@RunWith(RobolectricTestRunner.class)
public class PinProcessActivityTest {

    @After
    public void putBackTheSeedPin() {
        ShellRows.set("1001", "pin", "1234");
        ShellRows.set("1001", "pin_status", "1");
        ShellRows.set("1002", "pin", "5678");
    }

    /** Start, disclaimer, permissions, login and its OTP, as Phone.login does, up to the PIN step. */
    private Phone loggedIn() throws Exception {
        Phone.startBackend();
        Phone phone = new Phone();
        phone.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ixdenia.Splash"));
        phone.run("click OK");
        phone.run("allow");
        phone.run("type et_mobile 9876543210");
        phone.run("type et_password retail@123");
        phone.run("click btn_login");
        phone.run("type et_otp " + backend.Store.lastOtp("9876543210"));
        phone.run("click btn_verify");
        return phone;
    }

    private String forgotPin(Phone phone, String otp) throws Exception {
        phone.run("click forgetpingtextview");
        phone.run("click Forgot PIN (reset with OTP)");
        phone.run("click Yes");
        phone.run("type otp_field " + (otp != null ? otp : backend.Store.lastOtp("9876543210")));
        phone.run("type enterpin 4321");
        phone.run("type confirmpin 4321");
        return phone.run("click btn_confirm");
    }

    @Test
    public void forgottenPinIsResetWithTheOtp() throws Exception {
        Phone phone = loggedIn();
        String screen = forgotPin(phone, null);
        assertTrue(screen, screen.contains("PIN updated successfully"));
        assertEquals("4321", ShellRows.field("1001", "pin"));
        phone.run("click Ok");
        phone.run("type pinview 4321");
        assertEquals(ParentActivity.class, phone.current().getClass());
    }

    @Test
    public void wrongOtpLeavesThePin() throws Exception {
        Phone phone = loggedIn();
        String screen = forgotPin(phone, "000000");
        assertTrue(screen, screen.contains("Invalid OTP"));
        assertEquals("1234", ShellRows.field("1001", "pin"));
    }

    @Test
    public void accountWithoutPinSetsOneAtLogin() throws Exception {
        ShellRows.set("1001", "pin_status", "0");
        Phone phone = loggedIn();
        assertEquals(check_login.class, phone.current().getClass());
        phone.run("click purchasecreditedittext");
        phone.run("pick select_dialog_listview 0");
        phone.run("type inputpinedittext 2468");
        phone.run("type confirmpinnumber 2468");
        phone.run("click btn_update");
        assertEquals("2468", ShellRows.field("1001", "pin"));
        assertEquals("1", ShellRows.field("1001", "pin_status"));
        assertEquals(PinProcessActivity.class, phone.current().getClass());
        phone.run("type pinview 2468");
        assertEquals(ParentActivity.class, phone.current().getClass());
    }

    @Test
    public void pinChosenAtTheLoginOtpStepGuardsTheNextLogin() throws Exception {
        Phone.startBackend();
        Phone phone = new Phone();
        phone.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ixdenia.Splash"));
        phone.run("click OK");
        phone.run("allow");
        phone.run("type et_mobile 9876500001");
        phone.run("type et_password dist@123");
        phone.run("click btn_login");
        phone.run("click et_pin_security");
        phone.run("pick select_dialog_listview 0");
        phone.run("type et_otp " + backend.Store.lastOtp("9876500001"));
        phone.run("type et_pin 2468");
        phone.run("type et_confirm_pin 2468");
        phone.run("click btn_verify");
        phone.run("type pinview 2468");
        assertEquals(ParentActivity.class, phone.current().getClass());
        phone.run("click menu_profile");
        phone.run("click sign_out");
        phone.run("click OK");
        phone.run("type et_mobile 9876500001");
        phone.run("type et_password dist@123");
        phone.run("click btn_login");
        phone.run("type et_otp " + backend.Store.lastOtp("9876500001"));
        phone.run("click btn_verify");
        String screen = phone.run("type pinview 5678");
        assertTrue(screen, screen.contains("\"Invalid PIN\""));
        assertEquals(PinProcessActivity.class, phone.current().getClass());
        phone.run("type pinview 2468");
        assertEquals(ParentActivity.class, phone.current().getClass());
    }
}
