package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.picasso.PicassoProvider;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** DTH refresh from the dashboard grid sends the refresh of a subscriber id. */
@RunWith(RobolectricTestRunner.class)
public class DthRefreshActivityTest {

    @Before
    public void imageLoader() {
        // A phone creates the manifest's content providers at start; Picasso's sets its context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ixdenia.com.squareup.picasso");
    }

    @Test
    public void refreshOfASubscriberIsSentAndRecorded() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click DTH Refresh");
        assertEquals(DthRefreshActivity.class, phone.current().getClass());
        phone.run("pick recycleView_recharge 0");
        phone.run("type et_package 1234567890");
        String screen = phone.run("click proceed");
        assertTrue(screen, screen.contains("Refresh request sent for 1234567890"));
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        assertEquals("DTHREFRESH", txn.get("service_type"));
        assertEquals("1234567890", txn.get("account"));
    }

    @Test
    public void subscriberIdOfTheWrongLengthIsNotSent() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click DTH Refresh");
        phone.run("pick recycleView_recharge 0");
        phone.run("type et_package 12345");
        int txns = Store.txnsOfMobile("9876543210").size();
        String screen = phone.run("click proceed");
        assertTrue(screen, !screen.contains("Refresh request sent"));
        assertEquals(txns, Store.txnsOfMobile("9876543210").size());
    }
}
