package com.ixdenia.dalrebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DTH customer search from the dashboard grid shows the subscriber's details. */
@RunWith(RobolectricTestRunner.class)
public class DalreBexActivityTest {

    @Before
    public void imageLoader() {
        // A phone creates the manifest's content providers at start; Picasso's sets its context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ixdenia.com.squareup.picasso");
    }

    private String find(String subscriber) throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click DTH Customer Info");
        assertEquals(DalreBexActivity.class, phone.current().getClass());
        phone.run("pick recycleView_recharge 0");
        phone.run("type et_package " + subscriber);
        return phone.run("click proceed");
    }

    @Test
    public void knownSubscriberShowsTheCustomerDetails() throws Exception {
        String screen = find("1234567890");
        assertTrue(screen, screen.contains("btn_pay MaterialButton \"Ok\""));
        assertTrue(screen, screen.contains("value FontTextView \"Tata Play\""));
    }

    @Test
    public void unknownSubscriberShowsTheError() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click DTH Customer Info");
        phone.run("pick recycleView_recharge 0");
        phone.run("type et_package 1111111111");
        String screen = phone.run("click proceed");
        assertTrue(screen, screen.contains("No customer found for 1111111111"));
    }
}
