package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ProfileRows;
import com.ixdenia.Notiifcation.NotificationPopUp;

/**
 * Rate Us from the My Account tab opens the store listing; "Others" needs a comment; a customer-care
 * call is rated from its push message (FCM's tray tap starts the popup with the message's data).
 */
@RunWith(RobolectricTestRunner.class)
public class RateUsActivityTest {

    @Test
    public void rateUsOpensTheStoreListing() throws Exception {
        // The phone prints intents to other apps on standard output.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Phone phone = Phone.retailer();
            phone.run("click menu_profile");
            String screen = phone.run("click rate");
            assertEquals(RateUsActivity.class, phone.current().getClass());
            assertTrue(screen, screen.contains("feedback MaterialTextView \"I Loved it\""));
            ((RatingBar) phone.current().findViewById(R.id.ratingBar)).setRating(3f);
            screen = phone.run("wait");
            assertTrue(screen, screen.contains("feedback MaterialTextView \"It's OK\""));
            assertTrue(screen, screen.contains("button_rate MaterialButton \"Rate Us\""));
            phone.run("click button_rate");
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString().contains("market://details?id=com.ixdenia"));
    }

    @Test
    public void othersWithoutACommentIsRefused() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        phone.run("click rate");
        phone.run("click fifth_point");
        phone.run("click button_submit");
        assertEquals("Please Enter Comment.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingOfACallIsSavedOnThatCall() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_cc");
        phone.run("click calllayout");
        List<Map<String, Object>> calls = ProfileRows.callbacks("1001");
        Map<String, Object> call = calls.get(calls.size() - 1);
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), NotificationPopUp.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("popup", "Yes").putExtra("body", "Rate your call").putExtra("message", "Rate your call")
                .putExtra("type", "").putExtra("main_picture", "").putExtra("click_action", "CUSTOMERRATING")
                .putExtra("callid", (String) call.get("id")));
        phone.run("click VIEW");
        assertEquals(com.ixdenia.customersupport.CustomerSupport.class, phone.current().getClass());
        ((RatingBar) phone.current().findViewById(R.id.rating_bar)).setRating(4f);
        phone.run("type review_box Quick help");
        String screen = phone.run("click submitrating");
        assertTrue(screen, screen.contains("\"Are you sure you want to give 4 Star Rating?\""));
        screen = phone.run("click OK");
        assertTrue(screen, screen.contains("\"Thank you for your feedback\""));
        assertEquals("4.0", call.get("stars"));
        assertEquals("Quick help", call.get("comments"));
    }
}
