package com.ixdenia.pancms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Insurance from the grid: Buy opens the partner's page for this retailer in a Custom Tab. */
@RunWith(RobolectricTestRunner.class)
public class BuyinsuranceActivityTest {

    @Test
    public void buyOpensThePartnerPage() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Insurance");
        assertEquals(BuyinsuranceActivity.class, phone.current().getClass());
        phone.run("click applypan");
        String url = phone.outside.getDataString();
        assertTrue(url, url.startsWith("insurance.php?") && url.contains("&userid=1001&"));
    }
}
