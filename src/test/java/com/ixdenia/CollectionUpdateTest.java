package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distributor records a payment collected from a member, which lowers the member's outstanding. */
@RunWith(RobolectricTestRunner.class)
public class CollectionUpdateTest {

    @Test
    public void aPaymentLowersTheMembersOutstanding() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "outstanding"));
        phone.run("click Collection Update");
        assertEquals(CollectionUpdate.class, phone.current().getClass());
        phone.run("pick collection_list 0");
        phone.run("click servicestatus");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amountvaluelayout 100");
        String screen = phone.run("click btn_applystock");
        assertTrue(screen, screen.contains("Collection of Rs.100.00 recorded"));
        assertEquals(before.subtract(new BigDecimal("100")), new BigDecimal(Store.accountValue("9876543210", "outstanding")));
    }
}
