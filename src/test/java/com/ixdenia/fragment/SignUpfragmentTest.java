package com.ixdenia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShellRows;

/** Sign-up from the login screen: the details form, then the OTP sheet, make a new account, then the fee checkout, left unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SignUpfragmentTest {

    private Phone signUpForm(String mobile) throws Exception {
        Phone.startBackend();
        Phone phone = new Phone();
        phone.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ixdenia.Splash"));
        phone.run("click OK");
        phone.run("allow");
        phone.run("click tv_signup");
        phone.run("click tv_create_account");
        assertEquals(SignUpfragment.class, phone.current().getClass());
        phone.run("type et_user_name Asha Verma");
        phone.run("type et_phone_number " + mobile);
        phone.run("type etemaillayoutadd asha@example.com");
        phone.run("type etpassword1 560001");
        return phone;
    }

    @Test
    public void newMobileGetsAnAccountAfterItsOtp() throws Exception {
        Phone phone = signUpForm("9123456780");
        String screen = phone.run("click tv_continue");
        assertTrue(screen, screen.contains("OTP sent to XXXXXX6780"));
        String otp = backend.Store.lastOtp("9123456780");
        phone.run("type otp_field " + otp);
        phone.run("type emailotp " + otp);
        phone.run("click btn_confirm");
        assertEquals("Asha Verma", ShellRows.accountByMobile("9123456780", "name"));
        // The registration fee goes to the gateway's checkout page (PayU, not reachable here).
        assertEquals(com.ixdenia.smoney.CreateAccountGateway.class, phone.current().getClass());
        assertEquals("199.00", app.prefs.PrefsStore.getText("amountpay"));
        assertEquals("PENDING", ShellRows.accountByMobile("9123456780", "reg_fee_status"));
        // Leaving the checkout unpaid cancels the fee and returns to the login screen.
        phone.run("back");
        phone.run("wait");
        assertEquals(SignInfragment.class, phone.current().getClass());
        assertEquals("CANCELLED", ShellRows.accountByMobile("9123456780", "reg_fee_status"));
    }

    @Test
    public void registeredMobileIsRefused() throws Exception {
        Phone phone = signUpForm("9876543210");
        String screen = phone.run("click tv_continue");
        assertTrue(screen, screen.contains("Mobile number already registered"));
        assertFalse(screen, screen.contains("otp_field"));
    }
}
