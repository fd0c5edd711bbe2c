package com.ixdenia.pancms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.Phone;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** PAN from the grid: apply posts the partner's encdata and opens the partner's form for the application. */
@RunWith(RobolectricTestRunner.class)
public class PanActivityTest {

    @Test
    public void applyOpensThePartnerForm() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click PAN Card");
        assertEquals(PanActivity.class, phone.current().getClass());
        phone.run("click applypan");
        phone.run("click OK");
        // The hand-off post runs on an AsyncTask, which the phone's settling does not wait for.
        for (int i = 0; i < 100 && !(phone.current() instanceof SloansUrlActivity); i++) {
            Thread.sleep(100);
            phone.settle();
        }
        assertEquals(SloansUrlActivity.class, phone.current().getClass());
        Map<String, Object> application = backend.Store.tableRows("pan_applications").get(0);
        WebView web = ((SloansUrlActivity) phone.current()).webView;
        assertEquals("https://pan-partner.example/apply?ref=" + application.get("txnid"), Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void handOffPageWithoutALinkClosesTheWaitAndSaysSo() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click PAN Card");
        backend.PartnerPages.panWithoutLink(true);
        String screen;
        try {
            phone.run("click applypan");
            // The hand-off post runs on an AsyncTask.
            screen = phone.runUntilShown("click OK", "Something went wrong");
        } finally {
            backend.PartnerPages.panWithoutLink(false);
        }
        assertEquals(PanActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Something went wrong, please try again.\""));
        assertFalse(((PanActivity) phone.current()).progressDialog.dialog.isShowing());
    }
}
