package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 64: the distributor opens the margin plans and the bulk margin update from the Network grid. */
@RunWith(RobolectricTestRunner.class)
public class MarginSettingsActivityTest {

    @Test
    public void marginSettingsListTheDistributorsPlans() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Margin Settings");
        assertEquals(MarginSettingsActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Retailer Standard"));
    }

    @Test
    public void bulkMarginUpdateListsTheMembersWithTheirPlan() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Bulk Margin Update");
        assertEquals("com.ixdenia.RaltaZo.RaltaZoActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("Ravi Kumar"));
    }
}
