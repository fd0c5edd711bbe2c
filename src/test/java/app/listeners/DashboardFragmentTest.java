package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;

/**
 * The home dashboard shows the account's balance and its service grid; the bottom navigation comes back to it; a grid
 * cell opens its service; the banner shows its picture and the two shortcut buttons open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    @Test
    public void gridCellOpensItsService() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("total_balance MaterialTextView \"\u20b9" + ShellRows.balance("1001") + "\""));
        assertTrue(screen, screen.contains("\"Recharges\""));
        assertFalse(screen, screen.contains("\"Stock Transfer\""));
        phone.run("click menu_offer");
        screen = phone.run("click menu_home");
        assertTrue(screen, screen.contains("total_balance") && !screen.contains("\"Transaction History\""));
        screen = phone.run("click Prepaid");
        assertEquals("com.ixdenia.ServiceProviderActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("toolbar_title MaterialTextView \"Prepaid\""));
    }

    @Test
    public void bannerHasItsPictureAndShortcutsOpenTheirScreens() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("add Button_ipay \"Load Money\""));
        assertTrue(screen, screen.contains("send Button_ipay \"Send Money\""));
        android.widget.ImageView banner = (android.widget.ImageView) phone.find("textView");
        for (int i = 0; i < 50 && banner.getDrawable() == null; i++) {
            Thread.sleep(100);
            phone.run("wait");
        }
        assertTrue(banner.getDrawable() != null);
        phone.run("click add");
        assertEquals("com.ixdenia.upipayment.UPITabActivity", phone.current().getClass().getName());
        phone.run("back");
        screen = phone.run("click send");
        assertEquals("com.ixdenia.wallettobank.BankDetailsActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("\"Wallet to Bank\""));
    }
}
