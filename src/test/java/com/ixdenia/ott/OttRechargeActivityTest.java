package com.ixdenia.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;
import com.squareup.picasso.PicassoProvider;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** An OTT subscription from the dashboard grid: operator, plan, estimate, payment. */
@RunWith(RobolectricTestRunner.class)
public class OttRechargeActivityTest {

    @Before
    public void imageLoader() {
        // A phone creates the manifest's content providers at start; Picasso's sets its context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ixdenia.com.squareup.picasso");
    }

    @Test
    public void subscriptionIsPaidFromTheWallet() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click OTT Subscription");
        assertEquals(OttRechargeActivity.class, phone.current().getClass());
        phone.run("pick recycleView_recharge 0");
        phone.run("click ottspinner");
        phone.run("pick select_dialog_listview 0");
        phone.run("type mobilenumbertext 9876512345");
        phone.run("type enteremailid a@b.in");
        String confirm = phone.run("click proceed");
        assertTrue(confirm, confirm.contains("btn_pay MaterialButton \"146.02\""));
        BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "balance"));
        String done = phone.run("click btn_pay");
        assertTrue(done, done.contains("Recharge of Rs.149.00 to 9876512345 is successful"));
        assertEquals(before.subtract(new BigDecimal("146.02")), new BigDecimal(Store.accountValue("9876543210", "balance")));
        assertEquals("StreamPlus", Store.txnsOfMobile("9876543210").get(0).get("service"));
    }

    @Test
    public void proceedWithoutAPlanAsksForOne() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click OTT Subscription");
        phone.run("pick recycleView_recharge 0");
        phone.run("type mobilenumbertext 9876512345");
        String screen = phone.run("click proceed");
        assertTrue(screen, !screen.contains("btn_pay"));
    }
}
