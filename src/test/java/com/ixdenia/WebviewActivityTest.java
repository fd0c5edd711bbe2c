package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing in the app opens WebviewActivity; started by intent it shows its title and loads its link, staying open once the page loads, and closes without one. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    private static Intent page() {
        return new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void linkIsLoadedUnderItsTitle() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("start com.ixdenia.WebviewActivity title=Offers link=https://example.com/offers");
        assertEquals(WebviewActivity.class, phone.current().getClass());
        WebView web = phone.current().findViewById(R.id.webview);
        // The page loads as the phone's WebView reports it: started, then finished; the screen stays.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.com/offers", null);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/offers");
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("toolbar_title MaterialTextView \"Offers\"") && !screen.contains("-- dialog"));
        assertTrue(phone.current() instanceof WebviewActivity && !phone.current().isFinishing());
        assertEquals("https://example.com/offers", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fileOfThePageIsDownloadedWithStoragePermission() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("start com.ixdenia.WebviewActivity title=Offers link=https://example.com/offers");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView web = phone.current().findViewById(R.id.webview);
        // The page starts a download, as the phone's WebView reports it.
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.com/offers.pdf", "Mozilla/5.0",
                "attachment; filename=offers.pdf", "application/pdf", 2048);
        String screen = phone.run("wait");
        assertTrue(screen, !screen.contains("Storage Permission is required"));
        assertTrue(phone.current() instanceof WebviewActivity && !phone.current().isFinishing());
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://example.com/offers.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void withoutALinkTheScreenCloses() throws Exception {
        Phone phone = Phone.retailer();
        phone.launch(page().putExtra("title", "Offers"));
        assertTrue(!(phone.current() instanceof WebviewActivity) || phone.current().isFinishing());
    }
}
