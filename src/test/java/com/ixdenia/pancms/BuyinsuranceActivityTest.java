package com.ixdenia.pancms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 92: insurance opens from the grid on the buy screen. */
@RunWith(RobolectricTestRunner.class)
public class BuyinsuranceActivityTest {

    @Test
    public void insuranceOpensTheBuyScreen() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Insurance");
        assertEquals(BuyinsuranceActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Buy Insurance"));
    }
}
