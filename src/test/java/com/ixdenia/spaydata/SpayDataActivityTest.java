package com.ixdenia.spaydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SPay lists the user's recharge and bill services; a recharge service opens its payment screen. */
@RunWith(RobolectricTestRunner.class)
public class SpayDataActivityTest {

    @Test
    public void serviceOpensItsPaymentScreen() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click sPay");
        assertEquals(SpayDataActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"PREPAID\"") && screen.contains("\"DTH\""));
        phone.run("pick spaylistview 0");
        assertEquals("com.ixdenia.ServiceProviderActivity", phone.current().getClass().getName());
    }
}
