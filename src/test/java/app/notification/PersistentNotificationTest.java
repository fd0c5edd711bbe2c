package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The status-bar shortcut notification. Ticking services in My Account's quick access
 * panel posts the ongoing notification with their tiles; each tile opens its service after the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistentNotificationTest {

    @Test
    public void quickAccessTilesOpenTheirServicesAfterThePin() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        phone.run("click quickaccesspanellayout");
        phone.run("pick select_dialog_listview 1");
        phone.run("pick select_dialog_listview 4");
        phone.run("pick select_dialog_listview 5");
        phone.run("click DONE");
        String tray = phone.run("tray");
        assertTrue(tray, tray.contains("dthLayout") && tray.contains("moneyTransferLayout") && tray.contains("imoneyTransferLayout"));
        assertFalse(tray, tray.contains(" electricity "));

        phone.run("tray 0 dthLayout");
        assertEquals("com.ixdenia.NotificationPinProcessActivity", phone.current().getClass().getName());
        String screen = phone.run("type pinview 1234");
        assertEquals("com.ixdenia.ServiceProviderActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("\"DTH\""));

        phone.run("tray 0 imoneyTransferLayout");
        phone.run("type pinview 1234");
        assertEquals("com.ixdenia.MoneytransferActivity", phone.current().getClass().getName());
        assertEquals("DMI", phone.current().getIntent().getStringExtra("type"));
        phone.run("tray 0 moneyTransferLayout");
        phone.run("type pinview 1234");
        assertEquals("com.ixdenia.MoneytransferActivity", phone.current().getClass().getName());
        assertEquals("DMG", phone.current().getIntent().getStringExtra("type"));
    }

    @Test
    public void distributorsReportTileOpensTheReportAfterThePin() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click menu_profile");
        phone.run("click quickaccesspanellayout");
        phone.run("pick select_dialog_listview 0");
        phone.run("click DONE");
        phone.run("tray 0 collectionreportlayout");
        String screen = phone.run("type pinview 5678");
        assertEquals("com.ixdenia.Transactionhistory", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("toolbar_title FontTextView \"Collection Report\""));
    }
}
