package com.ixdenia.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 87: the accessories store from the grid lists the products in stock; adding one puts it in the cart. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCategoryDetailsTest {

    @Test
    public void storeListsProductsAndAddsToCart() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Accessories");
        assertEquals(ActivityCategoryDetails.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Mobile charger 20W") && screen.contains("Rs.449.00"));
        int before = backend.Store.rows("cart");
        phone.run("click amount");
        assertEquals(before + 1, backend.Store.rows("cart"));
    }
}
