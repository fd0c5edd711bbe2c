package com.ixdenia.Notiifcation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixdenia.Database.MyDialog;
import com.ixdenia.LinkNotificationActivity;
import com.ixdenia.Phone;
import com.ixdenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening a push message. FCM shows the message in the tray; a tap starts the app's
 * receiving screen with the message's data as extras, as the tests do here.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPopUpTest {

    private static Intent push(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void popupShowsTheMessageAndViewOpensItsScreen() throws Exception {
        Phone phone = Phone.retailer();
        phone.launch(push(NotificationPopUp.class).putExtra("popup", "Yes")
                .putExtra("body", "Holiday packages at 10% off").putExtra("message", "Holiday packages at 10% off")
                .putExtra("type", "").putExtra("main_picture", "").putExtra("click_action", "PACKAGE"));
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("\"Holiday packages at 10% off\""));
        screen = phone.run("click VIEW");
        assertEquals("com.ixdenia.Packages.PackageListActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("toolbar_title FontTextView \"Travel - Holidays - Packages\""));
    }

    @Test
    public void linkMessageOpensItsPageInTheApp() throws Exception {
        Phone phone = Phone.retailer();
        phone.launch(push(LinkNotificationActivity.class).putExtra("type", "IN")
                .putExtra("subclickaction", "https://example.com/offers"));
        assertEquals("com.ixdenia.pancms.Panurlredirect", phone.current().getClass().getName());
        WebView page = phone.current().findViewById(R.id.webView);
        assertEquals("https://example.com/offers", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pictureMessageShowsThePictureUntilTapped() throws Exception {
        Phone phone = Phone.retailer();
        phone.launch(push(MyDialog.class).putExtra("main_picture", "https://example.com/offer.png"));
        assertTrue(phone.run("screen").contains("imagefromfirebaseimg"));
        assertFalse(phone.run("click imagefromfirebaseimg").contains("imagefromfirebaseimg"));
    }

    @Test
    public void tappedUpiPushShowsItsDetailsOnTheDashboard() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("push click_action=UPI title=UPI body=Rs 500 received from Asha Stores Status=Pending");
        // The tray holds the app's own notifications too: the push is the newest.
        assertTrue(phone.run("tray").contains("0 \"UPI\" \"Rs 500 received from Asha Stores\""));
        phone.run("tray 0");
        String screen = phone.run("wait");
        assertEquals("com.ixdenia.ParentActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("\"Rs 500 received from Asha Stores\""));
        phone.run("click viewdetails");
        assertEquals("com.ixdenia.requestapproval.RequestApprovalActivity", phone.current().getClass().getName());
    }

    @Test
    public void pictureOfAPushLeftAtOnceIsNotShownLater() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("push click_action=WISH title=Festival offer body=New festival offer main_picture=https://example.com/offer.png");
        phone.run("tray 0");
        assertEquals("com.ixdenia.ParentActivity", phone.current().getClass().getName());
        // The user leaves the opened dashboard (back twice) before its picture is due two seconds on.
        phone.run("back");
        phone.run("back");
        String screen = phone.run("wait 3");
        assertEquals("com.ixdenia.ParentActivity", phone.current().getClass().getName());
        assertFalse(screen, screen.contains("-- popup"));
    }
}
