package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: a dashboard menu group of type BANNER shows its entries as banners (BannerPagerAdapter4);
 * a tap hands the entry's mtype to Dynamicaction as its subclickaction, which opens that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicactionTest {

    @Test
    public void bannerOpensTheScreenOfItsCode() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click image_view");
        assertEquals("com.ixdenia.Packages.PackageListActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("toolbar_title FontTextView \"Travel - Holidays - Packages\""));
    }
}
