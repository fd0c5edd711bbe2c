package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 18: Rate Us from the My Account tab opens the store listing; "Others" needs a comment. */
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
}
