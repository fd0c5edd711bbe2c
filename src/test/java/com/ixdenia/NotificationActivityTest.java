package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;

/** The notifications inbox from the dashboard's bell; a tapped row is marked read and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void tappedNotificationIsReadAndOpensItsScreen() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click img_add");
        assertEquals(NotificationActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Welcome to Sample Retail Pay\""));
        phone.run("click cardView");
        assertEquals(Transactionhistory.class, phone.current().getClass());
        // Opened again, the inbox has no wait dialog left over and its row opens its screen again.
        phone.run("back");
        screen = phone.run("click img_add");
        assertTrue(screen, screen.contains("\"Welcome to Sample Retail Pay\"") && !screen.contains("Please Wait"));
        phone.run("click cardView");
        assertEquals(Transactionhistory.class, phone.current().getClass());
        for (Map<String, Object> n : ShellRows.notifications("1001")) {
            assertEquals("Read", n.get("status"));
        }
    }

    @Test
    public void deleteAllEmptiesTheInboxOnlyWhenConfirmed() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click img_add");
        phone.run("click deposit_history");
        phone.run("back");
        assertEquals(1, ShellRows.notifications("1002").size());
        phone.run("click deposit_history");
        phone.run("click OK");
        assertEquals(0, ShellRows.notifications("1002").size());
    }
}
