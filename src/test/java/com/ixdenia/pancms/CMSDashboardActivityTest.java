package com.ixdenia.pancms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.Phone;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** CMS from the grid: choosing the provider records a collection and opens the provider's page for it. */
@RunWith(RobolectricTestRunner.class)
public class CMSDashboardActivityTest {

    @Test
    public void providerRecordsACollection() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click CMS");
        assertEquals(CMSDashboardActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Airtel CMS"));
        phone.run("click Airtel CMS");
        assertEquals(SloansUrlActivity.class, phone.current().getClass());
        Map<String, Object> txn = backend.Store.txnsOfMobile("9876543210").get(0);
        assertEquals("CMS", txn.get("service_type"));
        WebView web = ((SloansUrlActivity) phone.current()).webView;
        assertEquals("https://cms-partner.example/collect?ref=" + txn.get("txn_id"), Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
