package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ProfileRows;

/** The Reports tab's Login History lists the user's logins, the current one first. */
@RunWith(RobolectricTestRunner.class)
public class LoginHistoryActivityTest {

    @Test
    public void loginHistoryListsTheLogins() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        String screen = phone.run("click loginhistorylayout");
        assertEquals(LoginHistoryActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("toolbar_title FontTextView \"Login History\""));
        assertTrue(screen, screen.contains("status FontBoldTextView \"" + ProfileRows.lastLogin("1001") + "\""));
        assertTrue(screen, screen.contains("\"IP :127.0.0.1\""));
        assertTrue(screen, screen.contains("\"User ID :1001\""));
    }

    /** Action "5" (the stand-in ended the session): the message's OK clears the stored login and restarts the app. */
    @Test
    public void sessionEndedByTheServerClearsTheLoginAndRestartsAtSplash() throws Exception {
        Phone phone = Phone.retailer();
        android.content.SharedPreferences prefs = phone.current().getSharedPreferences("instantpay", 0);
        assertEquals("loaded", prefs.getString("dashboardcall", ""));
        backend.Store.expireSessions("1001");
        phone.run("click menu_offer");
        String screen = phone.run("click loginhistorylayout");
        assertTrue(screen, screen.contains("btDialogOk MaterialButton \"OK\""));
        assertTrue(screen, screen.contains("\"Session expired. Please login again.\""));
        phone.run("click OK");
        // Splash again: with the permissions held it goes straight on to login.
        assertEquals(com.ixdenia.fragment.SignInfragment.class, phone.current().getClass());
        assertEquals("", prefs.getString("dashboardcall", ""));
    }
}
