package com.ixdenia.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The accessories store from the grid lists the products in stock; adding one puts it in the cart; checkout pays from the wallet. */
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

    @Test
    public void quantityChangesTotalAndRemoveEmptiesCart() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Accessories");
        phone.run("click amount");
        // Below the minimum order (raised to 500 for this cart of 449) the bag says so and Checkout is disabled: a press does nothing.
        java.util.Map<String, Object> shop = (java.util.Map<String, Object>) backend.Store.state("shop");
        shop.put("min_order", "500");
        try {
            String bag = phone.run("click cart_btn");
            assertTrue(bag, bag.contains("\"Minimum order Rs.500\"") && bag.contains("button_my_bag_checkout MaterialTextView [disabled]"));
            phone.run("click button_my_bag_checkout");
            assertEquals(StarCeckoutActivity.class, phone.current().getClass());
            String screen = phone.run("click viewIncBasketQty");
            assertEquals("2", backend.Store.tableRows("cart").get(0).get("quantity"));
            assertTrue(screen, screen.contains("898.00") && !screen.contains("Minimum order") && !screen.contains("button_my_bag_checkout MaterialTextView [disabled]"));
        } finally {
            shop.put("min_order", "200");
        }
        phone.run("click text_view_remove_product");
        assertEquals(0, backend.Store.rows("cart"));
    }

    /** From the start: two products into the cart (the bag shows MRP, discount and the amount to pay), a new address, the first slot, wallet; returns the summary screen. */
    static String toSummary(Phone phone) throws Exception {
        phone.run("click Accessories");
        phone.run("click amount");
        // The second product's add button, its row laid out as a taller screen shows it.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) phone.find("recycler_view_products");
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.ixdenia.R.id.amount).performClick();
        phone.run("wait");
        String bag = phone.run("click cart_btn");
        // The amount to pay is the items' MRP total less the discount.
        java.util.regex.Matcher sums = java.util.regex.Pattern.compile("Items Total:Rs.([0-9.]+)\"[\\s\\S]*totaldiscount MaterialTextView \"Discount :([0-9.]+)").matcher(bag);
        assertTrue(bag, sums.find() && bag.contains("\"Final Amount :Rs." + new BigDecimal(sums.group(1)).subtract(new BigDecimal(sums.group(2))) + "\""));
        phone.run("click button_my_bag_checkout");
        assertEquals(StarCheckOutActivity.class, phone.current().getClass());
        phone.run("click text_view_add_new_address");
        phone.run("type edtfirstName Ravi Kumar");
        phone.run("type edtAddress 12 MG Road");
        phone.run("type edtLandmark Near bus stand");
        phone.run("type edtpincode 560001");
        phone.run("type edtDistrict Bengaluru");
        phone.run("type edtCountry Karnataka");
        phone.run("type edtPhoneNumber 9876543210");
        phone.run("click radioHome");
        phone.run("click button_my_bag_checkout1");
        phone.run("click addressparentlayout");
        // The order summary names each item: brand / name, quantity * rate = amount.
        String items = phone.run("click button_my_bag_checkout");
        assertTrue(items, items.contains("\"Sample / Mobile charger 20W\"") && items.contains(" * 449.00= \u20b9 ") && !items.contains("null"));
        phone.run("click brandtext");
        phone.run("pick select_dialog_listview 0");
        phone.run("click Wallet");
        return phone.run("click button_my_bag_checkout");
    }

    @Test
    public void checkoutDebitsWalletAndPlacesOrder() throws Exception {
        Phone phone = Phone.retailer();
        String summary = toSummary(phone);
        assertEquals(FinalSummary.class, phone.current().getClass());
        java.util.regex.Matcher pay = java.util.regex.Pattern.compile("Pay \u20b9([0-9.]+)").matcher(summary);
        assertTrue(summary, summary.contains("Mobile charger 20W") && pay.find());
        BigDecimal before = new BigDecimal(backend.ShellRows.balance("1001"));
        int orders = backend.Store.rows("orders");
        phone.run("type dispatchdetailsnotes Leave at the shop counter");
        phone.run("click btn_pay");
        assertEquals(orders + 1, backend.Store.rows("orders"));
        assertEquals(0, before.subtract(new BigDecimal(pay.group(1))).compareTo(new BigDecimal(backend.ShellRows.balance("1001"))));
        assertEquals(0, backend.Store.rows("cart"));
    }
}
