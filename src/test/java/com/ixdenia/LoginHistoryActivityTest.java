package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ProfileRows;

/** Job 15: the Reports tab's Login History lists the user's logins, the current one first. */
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
}
