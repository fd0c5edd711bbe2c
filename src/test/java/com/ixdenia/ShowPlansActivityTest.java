package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Plans and R-offers browsed from the prepaid form; the plan picked becomes the amount. */
@RunWith(RobolectricTestRunner.class)
public class ShowPlansActivityTest {

    static final String RETAILER = "9876543210";

    private Phone prepaidForm() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Prepaid");
        phone.run("pick recyclerView 0");
        return phone;
    }

    /** Taps a plan row (again while a plan screen is still on top, as when a start was opened twice). */
    private String pick(Phone phone, String row, Class<?> screen) throws Exception {
        String out = phone.run("click " + row);
        for (int i = 0; i < 2 && screen.isInstance(phone.current()); i++) {
            out = phone.run("click " + row);
        }
        return out;
    }

    @Test
    public void pickedPlanIsRecharged() throws Exception {
        Phone phone = prepaidForm();
        phone.run("type account_no 9876512345");
        String plans = phone.run("click offerplans");
        assertEquals(ShowPlansActivity.class, phone.current().getClass());
        assertTrue(plans, plans.contains("MaterialTextView \"1.5GB/day\"") && plans.contains("MaterialTextView \"3GB\""));
        assertTrue(plans, plans.contains("description MaterialTextView \"Unlimited calls, 1.5GB/day, 100 SMS/day\""));
        phone.run("click 3GB");
        String form = pick(phone, "3GB data on existing pack", ShowPlansActivity.class);
        assertEquals(ServiceProviderActivity.class, phone.current().getClass());
        assertTrue(form, form.contains("amount AppCompatEditText [58]"));
        BigDecimal before = new BigDecimal(Store.accountValue(RETAILER, "balance"));
        phone.run("click proceed");
        String receipt = phone.run("click btn_pay");
        assertTrue(receipt, receipt.contains("Recharge of Rs.58.00 to 9876512345 is successful"));
        assertTrue(before.compareTo(new BigDecimal(Store.accountValue(RETAILER, "balance"))) > 0);
        Map<String, Object> txn = Store.txnsOfMobile(RETAILER).get(0);
        assertEquals("9876512345", txn.get("account"));
        assertEquals("58.00", txn.get("amount"));
    }

    @Test
    public void pickedROfferFillsTheAmount() throws Exception {
        Phone phone = prepaidForm();
        phone.run("type account_noauto 9876512345");
        String offers = phone.run("click offerplansauto");
        assertEquals(OfferPlanActivity.class, phone.current().getClass());
        assertTrue(offers, offers.contains("description MaterialTextView \"Special offer for this number\""));
        String form = pick(phone, "Special offer for this number", OfferPlanActivity.class);
        assertEquals(ServiceProviderActivity.class, phone.current().getClass());
        assertTrue(form, form.contains("amount AppCompatEditText [179]"));
    }

    @Test
    public void rOfferRowShowsItsAmount() throws Exception {
        Phone phone = prepaidForm();
        phone.run("type account_noauto 9876512345");
        String offers = phone.run("click offerplansauto");
        assertTrue(offers, offers.contains("amount MaterialTextView \"Rs sign179\""));
    }

    @Test
    public void rOfferWithoutAValidNumberShowsTheError() throws Exception {
        Phone phone = prepaidForm();
        String offers = phone.run("click offerplansauto");
        assertTrue(offers, offers.contains("Enter a valid mobile number"));
        assertTrue(offers, !offers.contains("Special offer for this number"));
    }
}
