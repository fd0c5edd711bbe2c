package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ProfileRows;
import backend.ShellRows;
import com.ixdenia.fragment.SignInfragment;

/**
 * Security & Settings from the My Account tab; turning "number check" on is confirmed and saved;
 * the PIN is changed with the old PIN and the next login's PIN gate takes the new one; the e-mail is changed
 * with the OTPs sent to the mobile and to the new address, a wrong e-mail OTP refused; the PIN gate is turned off
 * with the PIN; stock reversal is turned on.
 */
@RunWith(RobolectricTestRunner.class)
public class BackNavigationActivityTest {

    @After
    public void putBackThePinGate() {
        ShellRows.set("1002", "pin_status", "1");
    }

    private Phone openSettings() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click menu_profile");
        String screen = phone.run("click settings");
        assertEquals(BackNavigationActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("toolbar_title MaterialTextView \"Security & Settings\""));
        assertTrue(screen, screen.contains("numbercheckswitch SwitchCompat \"Numbercheckswitch\" [ ]"));
        // The user flips the switch (Phone's click would flip a listener-less switch twice).
        ((CompoundButton) phone.current().findViewById(R.id.numbercheckswitch)).toggle();
        screen = phone.run("wait");
        assertTrue(screen, screen.contains("\"Are you sure you want to Active?\""));
        return phone;
    }

    @Test
    public void numberCheckTurnedOnIsSaved() throws Exception {
        Phone phone = openSettings();
        String screen = phone.run("click OK");
        assertTrue(screen, screen.contains("\"Number check Active\""));
        assertEquals("Active", ProfileRows.profile("1002", "number_check"));
    }

    @Test
    public void cancelledNumberCheckChangesNothing() throws Exception {
        Phone phone = openSettings();
        String before = ProfileRows.profile("1002", "number_check");
        String screen = phone.run("click Cancel");
        assertTrue(screen, screen.contains("numbercheckswitch SwitchCompat \"Numbercheckswitch\" [ ]"));
        assertEquals(before, ProfileRows.profile("1002", "number_check"));
    }

    private Phone changePin(String mobile, String password, String pin, String oldPin) throws Exception {
        Phone phone = Phone.login(mobile, password, pin);
        phone.run("click menu_profile");
        phone.run("click settings");
        phone.run("click changepintype");
        String screen = phone.run("click Change PIN using old PIN");
        assertTrue(screen, screen.contains("btn_confirm MaterialButton \"Confirm\""));
        phone.run("type otp_field " + oldPin);
        phone.run("type enterpin 4321");
        phone.run("type confirmpin 4321");
        return phone;
    }

    @Test
    public void pinChangedWithTheOldPinIsAskedAtTheNextLogin() throws Exception {
        // The retailer: no other test of this class logs in as it, so the changed PIN stays out of their way.
        Phone phone = changePin("9876543210", "retail@123", "1234", "1234");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("\"PIN changed successfully\""));
        assertEquals("4321", ProfileRows.field("1001", "pin"));
        phone.run("click Ok");
        while (!(phone.current() instanceof ParentActivity)) {
            phone.run("back");
        }
        phone.run("click menu_profile");
        phone.run("click sign_out");
        phone.run("click OK");
        assertEquals(SignInfragment.class, phone.current().getClass());
        phone.run("type et_mobile 9876543210");
        phone.run("type et_password retail@123");
        phone.run("click btn_login");
        phone.run("type et_otp " + backend.Store.lastOtp("9876543210"));
        phone.run("click btn_verify");
        assertEquals(PinProcessActivity.class, phone.current().getClass());
        phone.run("type pinview 4321");
        assertEquals(ParentActivity.class, phone.current().getClass());
    }

    @Test
    public void wrongOldPinIsRefusedAndThePinStays() throws Exception {
        Phone phone = changePin("9876500001", "dist@123", "5678", "9999");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("\"Old PIN is wrong\""));
        assertEquals("5678", ProfileRows.field("1002", "pin"));
    }

    private Phone changeEmail() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click menu_profile");
        phone.run("click settings");
        phone.run("click changeemailid");
        phone.run("type purchasecreditedittext dist.new@example.com");
        String screen = phone.run("click btn_update");
        assertTrue(screen, screen.contains("otp_field"));
        return phone;
    }

    @Test
    public void emailChangedWithItsOtpIsSaved() throws Exception {
        Phone phone = changeEmail();
        phone.run("type otp_field " + backend.Store.lastOtp("9876500001"));
        phone.run("type enterpin " + backend.Store.lastOtp("dist.new@example.com"));
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("\"Email updated successfully\""));
        assertEquals("dist.new@example.com", ProfileRows.profile("1002", "email"));
    }

    @Test
    public void wrongEmailOtpIsRefusedAndTheEmailStays() throws Exception {
        Phone phone = changeEmail();
        String before = ProfileRows.profile("1002", "email");
        phone.run("type otp_field " + backend.Store.lastOtp("9876500001"));
        phone.run("type enterpin 000000");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("\"Invalid Email OTP\""));
        assertEquals(before, ProfileRows.profile("1002", "email"));
    }

    private String turnPinOff(String pin) throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click menu_profile");
        phone.run("click settings");
        String screen = phone.run("click enablepintoggle");
        assertTrue(screen, screen.contains("\"Are you sure you want to InActive\""));
        phone.run("click OK");
        phone.run("type purchasecreditedittext " + pin);
        return phone.run("click btn_update");
    }

    @Test
    public void pinGateIsTurnedOffWithThePin() throws Exception {
        turnPinOff("5678");
        assertEquals("2", ShellRows.field("1002", "pin_status"));
    }

    @Test
    public void wrongPinLeavesThePinGateOn() throws Exception {
        String screen = turnPinOff("1111");
        assertTrue(screen, screen.contains("\"Invalid PIN\""));
        assertEquals("1", ShellRows.field("1002", "pin_status"));
    }

    @Test
    public void profileReloadOnAnExpiredSessionClosesTheWaitDialog() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click menu_profile");
        phone.run("click settings");
        app.ui.PinFragment fragment = (app.ui.PinFragment) ((BackNavigationActivity) phone.current()).currentFragment;
        backend.Store.expireSessions("1002");
        fragment.fetchProfile();
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("Session expired"));
        assertFalse(fragment.loadingDialog.dialog.isShowing());
    }

    @Test
    public void stockReversalTurnedOnIsSaved() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click menu_profile");
        phone.run("click settings");
        ((CompoundButton) phone.current().findViewById(R.id.distributorswitch)).toggle();
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("\"Are you sure you want to Active\""));
        phone.run("click OK");
        assertEquals("Active", ProfileRows.field("1002", "stock_reversal"));
    }
}
