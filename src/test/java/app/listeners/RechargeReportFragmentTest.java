package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Reports tab lists the reports and opens the transaction history with the categories loaded. */
@RunWith(RobolectricTestRunner.class)
public class RechargeReportFragmentTest {

    @Test
    public void reportsTabOpensTodaysTransactions() throws Exception {
        Phone phone = Phone.retailer();
        String tab = phone.run("click menu_offer");
        assertTrue(tab, tab.contains("\"Transaction History\"") && tab.contains("\"Account Statement\"") && tab.contains("\"Invoice History\""));
        String list = phone.run("click Transaction History");
        assertEquals("com.ixdenia.Transactionhistory", phone.current().getClass().getName());
        // The app asks for today's rows: the seed's rows of today show, the older ones do not.
        assertTrue(list, list.contains("\"TXN0905\"") && list.contains("\"TXN0906\""));
        assertTrue(list, !list.contains("TXN0902") && !list.contains("TXN0903"));
    }

    @Test
    public void typePickerOpensTheChosenReport() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        phone.run("click service_type");
        phone.run("pick select_dialog_listview 4");
        phone.run("click btn_apply");
        assertEquals("com.ixdenia.MyComplaintsActivity", phone.current().getClass().getName());
    }

    @Test
    public void pickedTypeListsOnlyThatTypesTransactions() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        phone.run("click service_type");
        phone.run("pick select_dialog_listview 0");
        String list = phone.run("click btn_apply");
        // PREPAID: today's Jio recharge shows; today's bill payment and stock rows do not.
        assertTrue(list, list.contains("\"TXN0904\"") && !list.contains("TXN0905") && !list.contains("TXN0906"));
    }

    @Test
    public void promoShareFetchesItsPictureOffTheMainThread() throws Exception {
        Phone phone = Phone.retailer();
        Thread fetcher = phone.fetchingThread("/images/promo/", "click menu_offer", "click itemslot", "click OK", "allow");
        assertTrue(String.valueOf(fetcher), fetcher != null && fetcher != Looper.getMainLooper().getThread());
        assertEquals(Intent.ACTION_CHOOSER, phone.outside.getAction());
        Intent send = phone.outside.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join with my referral code RAVI1001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promoShareWithoutItsPictureClosesTheWaitAndSaysSo() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        // The promo reply names a picture the server no longer has.
        String seed = backend.ProfileRows.promoImage("gone.png");
        String screen;
        try {
            phone.run("click itemslot");
            phone.run("click OK");
            screen = phone.run("allow");
        } finally {
            backend.ProfileRows.promoImage(seed);
        }
        assertTrue(screen, screen.contains("\"Oops\"") && screen.contains("\"Something went wrong. Please try again.\""));
        // No share sheet: the last intent to another app is still the permission request.
        assertTrue(String.valueOf(phone.outside), !Intent.ACTION_CHOOSER.equals(phone.outside.getAction()));
    }
}
