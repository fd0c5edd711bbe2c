package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * A dashboard menu group of type BANNER shows its entries as banners (BannerPagerAdapter4);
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

    @Test
    public void unknownCodeClosesTheRouterAndLeavesTheDashboard() throws Exception {
        Phone.startBackend();
        Map<String, Object> offer = Store.tableRows("menu").stream().filter(m -> "OFFERPACKAGE".equals(m.get("id"))).findFirst().get();
        Object code = offer.put("mtype", "NEWOFFER");
        try {
            Phone phone = Phone.retailer();
            String screen = phone.run("click image_view");
            // The router's default: it finishes without opening a screen.
            assertEquals(ParentActivity.class, phone.current().getClass());
            assertTrue(screen, screen.contains("image_view"));
        } finally {
            offer.put("mtype", code);
        }
    }
}
