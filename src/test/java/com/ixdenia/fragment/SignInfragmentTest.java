package com.ixdenia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher through the disclaimer and permissions to login, its OTP step, the PIN gate and the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SignInfragmentTest {

    private Phone startAtLogin() throws Exception {
        Phone.startBackend();
        RuntimeEnvironment.getApplication().getSharedPreferences("instantpay", 0).edit()
                .putString("starec", "Use this app only for your own shop").commit();
        Phone phone = new Phone();
        phone.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ixdenia.Splash"));
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("\"Use this app only for your own shop\""));
        phone.run("click OK");
        phone.run("allow");
        assertEquals(SignInfragment.class, phone.current().getClass());
        return phone;
    }

    @Test
    public void loginWithPasswordAsksForTheOtp() throws Exception {
        Phone phone = startAtLogin();
        phone.run("type et_mobile 9876543210");
        phone.run("type et_password retail@123");
        String screen = phone.run("click btn_login");
        assertTrue(screen, screen.contains("btn_verify"));
        assertTrue(screen, screen.contains("XXXXXX3210"));
        phone.run("type et_otp " + backend.Store.lastOtp("9876543210"));
        phone.run("click btn_verify");
        assertEquals("com.ixdenia.PinProcessActivity", phone.current().getClass().getName());
        phone.run("type pinview 1234");
        assertEquals("com.ixdenia.ParentActivity", phone.current().getClass().getName());
    }

    @Test
    public void signInHostOpensWithThePhonesLastFix() throws Exception {
        Phone phone = startAtLogin();
        phone.run("start com.ixdenia.SignInSignUp");
        assertEquals("com.ixdenia.SignInSignUp", phone.current().getClass().getName());
        assertEquals("13.0827", app.prefs.PrefsStore.getText("latitude"));
    }

    @Test
    public void wrongPinStaysAtThePinGate() throws Exception {
        Phone phone = Phone.login("9876543210", "retail@123", "9999");
        assertEquals("com.ixdenia.PinProcessActivity", phone.current().getClass().getName());
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("Invalid PIN"));
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        Phone phone = startAtLogin();
        phone.run("type et_password wrong");
        String screen = phone.run("click btn_login");
        assertTrue(screen, screen.contains("\"Enter Mobile Number\""));
        phone.run("type et_mobile 9876543210");
        screen = phone.run("click btn_login");
        assertTrue(screen, !screen.contains("btn_verify"));
        assertTrue(screen, screen.contains("Invalid password"));
        assertEquals(SignInfragment.class, phone.current().getClass());
    }

    @Test
    public void noNetworkShowsTheToastAndStaysOnSplash() throws Exception {
        Phone.startBackend();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Phone phone = new Phone();
        phone.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ixdenia.Splash"));
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("-- toast \"No Internet Connection\""));
        assertEquals(com.ixdenia.Splash.class, phone.current().getClass());
    }
}
