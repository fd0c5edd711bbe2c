package com.ixdenia.purchasehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 89: device purchase from the grid shows the retailer's device orders. */
@RunWith(RobolectricTestRunner.class)
public class DevicePurchaseTest {

    @Test
    public void gridOpensDeviceOrders() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Device Purchase");
        assertEquals(DevicePurchase.class, phone.current().getClass());
        assertTrue(screen, screen.contains("daysalestable"));
    }
}
