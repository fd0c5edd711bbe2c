package com.ixdenia.incentives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.prefs.PrefsStore;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A grid cell of mtype URL with image "IN" opens the in-app incentives page for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class IncentivesCustomActivityTest {

    @Test
    public void urlCellOpensTheIncentivesPage() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click My Incentives");
        assertEquals(IncentivesCustomActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("toolbar_title FontTextView \"My Incentives\"") && screen.contains("webView WebView"));
        // The page address is the cell's page with the user's session appended.
        String page = PrefsStore.getText("page");
        assertTrue(page, page.startsWith("incentives.php?latitude=") && page.contains("&userid=1001&token=") && page.endsWith("&eDevice=ANDROID"));
    }
}
