package com.ixdenia.pancms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 94: CMS from the grid lists the collection providers. */
@RunWith(RobolectricTestRunner.class)
public class CMSDashboardActivityTest {

    @Test
    public void cmsListsTheCollectionProviders() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click CMS");
        assertEquals(CMSDashboardActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Airtel CMS"));
    }
}
