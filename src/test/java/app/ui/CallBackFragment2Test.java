package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.ixdenia.Phone;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ProfileRows;

/** Customer care from the Support tab: a callback request with a reason and number, an auto call, chat and WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class CallBackFragment2Test {

    @Test
    public void callbackRequestIsQueuedForTheNumber() throws Exception {
        Phone phone = Phone.retailer();
        int before = ProfileRows.callbacks("1001").size();
        phone.run("click menu_cc");
        String screen = phone.run("click callbacklayout");
        assertTrue(screen, screen.contains("\"Get CallBack From ?\""));
        phone.run("click Transaction issue");
        phone.run("type purchasecreditedittext 9876543211");
        screen = phone.run("click btn_update");
        assertTrue(screen, screen.contains("\"Callback request registered. We will call you on 9876543211\""));
        List<Map<String, Object>> rows = ProfileRows.callbacks("1001");
        assertEquals(before + 1, rows.size());
        assertEquals("9876543211", rows.get(rows.size() - 1).get("mobile"));
        assertEquals("Transaction issue", rows.get(rows.size() - 1).get("reason"));
    }

    @Test
    public void invalidNumberIsRefusedAndQueuesNothing() throws Exception {
        Phone phone = Phone.retailer();
        int before = ProfileRows.callbacks("1001").size();
        phone.run("click menu_cc");
        phone.run("click callbacklayout");
        phone.run("click Wallet top-up");
        phone.run("type purchasecreditedittext 12345");
        String screen = phone.run("click btn_update");
        assertTrue(screen, screen.contains("\"Enter a valid mobile number\""));
        assertEquals(before, ProfileRows.callbacks("1001").size());
    }

    @Test
    public void autoCallIsQueuedForTheAccountsMobile() throws Exception {
        Phone phone = Phone.retailer();
        int before = ProfileRows.callbacks("1001").size();
        phone.run("click menu_cc");
        String screen = phone.run("click calllayout");
        assertTrue(screen, screen.contains("\"You will get a call shortly on 9876543210\""));
        assertEquals(before + 1, ProfileRows.callbacks("1001").size());
    }

    @Test
    public void chatOpensTheChatScreenAndWhatsAppTheCareNumber() throws Exception {
        // The phone prints intents to other apps on standard output.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Phone phone = Phone.retailer();
            phone.run("click menu_cc");
            phone.run("click chatlayout");
            assertEquals(com.ixdenia.ChatSkyActivity.class, phone.current().getClass());
            phone.run("back");
            phone.run("click whatsapplayout");
            phone.run("click layoutwhatsapp");
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString().contains("http://api.whatsapp.com/send?phone=9000000001&text="));
    }

    @Test
    public void promoShareFetchesItsPictureOffTheMainThread() throws Exception {
        Phone phone = Phone.retailer();
        Thread fetcher = phone.fetchingThread("/images/promo/", "click menu_cc", "click itemslot", "click OK", "allow");
        assertTrue(String.valueOf(fetcher), fetcher != null && fetcher != Looper.getMainLooper().getThread());
        assertEquals(Intent.ACTION_CHOOSER, phone.outside.getAction());
        Intent send = phone.outside.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join with my referral code RAVI1001", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
