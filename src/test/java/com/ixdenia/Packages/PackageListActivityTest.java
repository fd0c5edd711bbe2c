package com.ixdenia.Packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 86: holiday packages from the grid: the list, then one package's page with its places and prices. */
@RunWith(RobolectricTestRunner.class)
public class PackageListActivityTest {

    @Test
    public void listOpensThePackagePage() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Holiday Packages");
        assertEquals(PackageListActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Kerala Backwaters") && screen.contains("3 Nights / 4 Days"));
        screen = phone.run("click headerlayout");
        assertEquals(PackageActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("calculateprice"));
    }
}
