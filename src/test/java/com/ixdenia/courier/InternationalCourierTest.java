package com.ixdenia.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The courier screen (nothing in the app opens it: started by intent) lists the partners' rates to a destination. */
@RunWith(RobolectricTestRunner.class)
public class InternationalCourierTest {

    private static Phone courier(String weight) throws Exception {
        Phone phone = Phone.retailer();
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), InternationalCourier.class));
        phone.run("type fromcountry Chennai");
        phone.run("type weight " + weight);
        phone.run("type searchcountry Kingdom");
        return phone;
    }

    @Test
    public void destinationListsTheRates() throws Exception {
        Phone phone = courier("2.5");
        String screen = phone.run("click United Kingdom");
        assertEquals(Couriergrouplist.class, phone.current().getClass());
        // DHL: 3 started kg x 900 x 1.4 = 3780, fuel 20% 756, other 150, tax 18% of 4686 = 843.48.
        assertTrue(screen, screen.contains("Chennai ----> United Kingdom,2.5kg") && screen.contains("DHL Express") && screen.contains("Total : 5529.48"));
    }

    @Test
    public void filterResetAndAppliedKeepsTheRates() throws Exception {
        Phone phone = courier("2.5");
        phone.run("click United Kingdom");
        phone.run("click filterBtn");
        assertEquals(CourierFilterActivity.class, phone.current().getClass());
        phone.run("click reset");
        String screen = phone.run("click btn_apply");
        assertEquals(Couriergrouplist.class, phone.current().getClass());
        assertTrue(screen, screen.contains("DHL Express") && !screen.contains("Something went Wrong"));
    }

    @Test
    public void acFilterAloneKeepsTheRates() throws Exception {
        Phone phone = courier("2.5");
        phone.run("click United Kingdom");
        phone.run("click filterBtn");
        phone.run("click reset");
        phone.run("click chk_ac");
        String screen = phone.run("click btn_apply");
        assertEquals(Couriergrouplist.class, phone.current().getClass());
        assertTrue(screen, screen.contains("DHL Express") && screen.contains("FedEx International"));
    }

    @Test
    public void zeroWeightIsRefused() throws Exception {
        Phone phone = courier("0");
        phone.run("click United Kingdom");
        assertEquals(InternationalCourier.class, phone.current().getClass());
        assertEquals("Enter the weight in kg", String.valueOf(((TextInputLayout) phone.find("weightlayout")).getError()));
    }
}
