package com.ixdenia.accessories;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixdenia.Phone;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product page (nothing in the app opens it: started by intent) puts the product in the phone's cart. */
@RunWith(RobolectricTestRunner.class)
public class TataCliqTest {

    @Test
    public void productPageAddsToTheCart() throws Exception {
        Phone phone = Phone.retailer();
        openProductPage(phone);
        phone.run("click textViewAddToCart");
        phone.run("click checkoutButton");
        assertEquals(1, ((TataCliq) phone.current()).cartRepository.getItemCount());
    }

    /** A quantity above the last tier's toqty is added at that tier's rate (it matched no tier and crashed the click). */
    @Test
    public void quantityAboveTheLastTierIsAddedAtItsRate() throws Exception {
        Phone phone = Phone.retailer();
        openProductPage(phone);
        phone.run("click textViewAddToCart");
        phone.run("type txtInBasket 11");
        phone.run("click checkoutButton");
        BookingSlot item = ((TataCliq) phone.current()).cartRepository.getCartItem(1);
        assertEquals(Integer.valueOf(11), item.quantity);
        assertEquals(449.0, item.price, 0.001);
    }

    /** With the quantity field cleared, the minus and plus buttons leave it as it is. */
    @Test
    public void minusAndPlusOnAClearedQuantityLeaveIt() throws Exception {
        Phone phone = Phone.retailer();
        openProductPage(phone);
        phone.run("click textViewAddToCart");
        phone.run("type txtInBasket");
        phone.run("click viewDecBasketQty");
        phone.run("click viewIncBasketQty");
        assertEquals("", ((TataCliq) phone.current()).basketQtyInput.getText().toString());
    }

    /** Opens the page of a product with one price tier, 1-10 at 449. */
    private static void openProductPage(Phone phone) {
        Product tier = new Product();
        tier.setFromqty("1");
        tier.setToqty("10");
        tier.setRatevalue("449");
        List<Product> tiers = new ArrayList<>();
        tiers.add(tier);
        Product product = new Product();
        product.setId(1);
        product.setName("Mobile charger 20W");
        product.setBrand("Sample");
        product.setModel("C20");
        product.setColor("White");
        product.setWarranty("6 months");
        product.setDescription("20W fast charger");
        product.setReview("4");
        product.setImage("charger.jpg");
        product.setCategories(tiers);
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), TataCliq.class).putExtra("fullproductvalue", product)
                .putExtra("productimage", "charger.jpg"));
    }
}
