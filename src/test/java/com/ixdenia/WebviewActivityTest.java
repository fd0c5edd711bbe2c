package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 101: nothing in the app opens WebviewActivity; started by intent it shows its title and loads its link, and closes without one. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    private static Intent page() {
        return new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void linkIsLoadedUnderItsTitle() throws Exception {
        Phone phone = Phone.retailer();
        phone.launch(page().putExtra("title", "Offers").putExtra("link", "https://example.com/offers"));
        assertEquals(WebviewActivity.class, phone.current().getClass());
        assertTrue(phone.run("screen").contains("toolbar_title MaterialTextView \"Offers\""));
        WebView web = phone.current().findViewById(R.id.webview);
        assertEquals("https://example.com/offers", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutALinkTheScreenCloses() throws Exception {
        Phone phone = Phone.retailer();
        phone.launch(page().putExtra("title", "Offers"));
        assertTrue(!(phone.current() instanceof WebviewActivity) || phone.current().isFinishing());
    }
}
