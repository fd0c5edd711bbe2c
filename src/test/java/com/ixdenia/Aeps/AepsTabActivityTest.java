package com.ixdenia.Aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.ixdenia.AEPSActivity;
import com.ixdenia.Phone;

import app.prefs.PrefsStore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;

/**
 * The iAEPS service cell opens the iAEPS tabs; the mini statement tile opens the AEPS form
 * with its transaction type, and after the fingerprint capture the statement lists the account's
 * last entries.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsTabActivityTest {

    @Test
    public void miniStatementListsTheLastEntries() throws Exception {
        Phone phone = Phone.retailer();
        ShellRows.set(ShellRows.accountByMobile("9876543210", "userid"), "onboard_AEPS", "Active");
        // The AEPS routes are kept when the AEPS service is opened.
        phone.run("click AEPS");
        phone.run("back");
        String screen = phone.run("click iAEPS");
        assertEquals(AepsTabActivity.class, phone.current().getClass());
        phone.run("click rl_statement");
        assertEquals(AEPSActivity.class, phone.current().getClass());
        assertTrue(phone.run("screen").contains("[Mini Statement]"));
        assertEquals("MS", PrefsStore.getText("ttype"));
        phone.run("click aeps_bank");
        phone.run("pick bank_list 0");
        phone.run("click aeps_scanner");
        phone.run("pick select_dialog_listview 0");
        phone.run("type aeps_aadhaar 999941057058");
        phone.run("type aeps_mobile 9345678901");
        screen = phone.run("click Proceed");
        assertEquals(screen, MiniStatementActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Salary") && screen.contains("5000.00") && screen.contains("12000.00"));
    }

    /** The AEPS portal's web view gives the location to the portal's own pages, not to another site a link leads to. */
    @Test
    public void portalWebViewGivesTheLocationOnlyToThePortal() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("start com.ixdenia.Aeps.AepsurlActiivty");
        WebChromeClient chrome = ((AepsurlActiivty) phone.current()).webView.getWebChromeClient();
        Map<String, Boolean> granted = new HashMap<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> granted.put(origin, allow);
        chrome.onGeolocationPermissionsShowPrompt("https://www.portal.example/", callback);
        chrome.onGeolocationPermissionsShowPrompt("https://maps.example/", callback);
        assertEquals(Boolean.TRUE, granted.get("https://www.portal.example/"));
        assertEquals(Boolean.FALSE, granted.get("https://maps.example/"));
    }
}
