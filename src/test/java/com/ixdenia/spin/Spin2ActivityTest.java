package com.ixdenia.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new wheel: a plan the points cover spins the earned spin and adds the prize, one of the plan's, to the points;
 *  credit now moves the points to the wallet once. */
@RunWith(RobolectricTestRunner.class)
public class Spin2ActivityTest {

    @Test
    public void theNewWheelSpinsAPlanThePointsCover() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Spin and Win");
        phone.run("click spinnow");
        assertEquals(Spin2Activity.class, phone.current().getClass());
        String plans = phone.run("click marginlayout");
        assertTrue(plans, plans.contains("\"Free Spin\"") && plans.contains("\"Gold Spin\""));
        phone.run("pick select_dialog_listview 0");
        String sheet = phone.run("click play");
        assertTrue(sheet, sheet.contains("Points Debited :0 Points"));
        phone.run("click btn_update");
        assertEquals(1, backend.Store.rows("spins"));
        String prize = String.valueOf(backend.Store.tableRows("spins").get(0).get("value"));
        assertTrue(prize, java.util.List.of("2", "5", "10").contains(prize));
        assertEquals(0, new BigDecimal(prize).compareTo(new BigDecimal(backend.Store.accountValue("9876543210", "points_balance"))));

        BigDecimal balance = new BigDecimal(backend.Store.accountValue("9876543210", "balance"));
        for (int i = 0; i < 4 && !(phone.current() instanceof Spin2winNewActivity); i++) {
            phone.run("back");
        }
        phone.run("click creditnow");
        String credited = phone.run("click Yes");
        assertTrue(credited, credited.contains("credited to wallet"));
        phone.run("click Ok");
        assertEquals(balance.add(new BigDecimal(prize)), new BigDecimal(backend.Store.accountValue("9876543210", "balance")));
        // Credited, the points are spent: the page no longer offers credit now.
        assertEquals(android.view.View.GONE, ((Spin2winNewActivity) phone.current()).creditNowButton.getVisibility());
        // A second credit of the same spin (the confirm's Yes again) is refused; the balance moved once.
        new app.spin.listeners.SpinCreditClickListener((Spin2winNewActivity) phone.current()).onClick(null, 0);
        String again = phone.run("wait");
        assertTrue(again, again.contains("No points to credit"));
        assertEquals(balance.add(new BigDecimal(prize)), new BigDecimal(backend.Store.accountValue("9876543210", "balance")));
    }
}
