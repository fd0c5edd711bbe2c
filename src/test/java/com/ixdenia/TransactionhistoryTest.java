package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import backend.ReportRows;
import backend.ShellRows;

/** Transaction history rows, a row's details, and the refund of a failed recharge. */
@RunWith(RobolectricTestRunner.class)
public class TransactionhistoryTest {

    private Phone history() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        phone.run("click Transaction History");
        return phone;
    }

    /** The details of a prepaid recharge made just before, the newest row of the history. */
    private Phone rechargeDetails() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Prepaid");
        phone.run("pick recyclerView 0");
        phone.run("type account_no 9876512345");
        phone.run("type amount 199");
        phone.run("click proceed");
        phone.run("click btn_pay");
        phone.run("back");
        phone.run("back");
        phone.run("click menu_offer");
        phone.run("click Transaction History");
        phone.run("pick recycleView 0");
        return phone;
    }

    @Test
    public void rowOpensItsDetails() throws Exception {
        Phone phone = history();
        String details = phone.run("pick recycleView 0");
        assertEquals(SeperateTransactionhistory.class, phone.current().getClass());
        assertTrue(details, details.contains("id FontTextView \"" + ReportRows.latest("1001") + "\""));
    }

    @Test
    public void refundOfAFailedRechargeCreditsTheWalletOnlyWithTheRightOtp() throws Exception {
        Phone phone = history();
        String before = ShellRows.balance("1001");
        int rows = ReportRows.count();
        String sheet = phone.run("click refundotp");
        assertTrue(sheet, sheet.contains("OTP sent to XXXXXX3210"));
        phone.run("type otp_field 000000");
        String refused = phone.run("click btn_confirm");
        assertTrue(refused, refused.contains("Invalid OTP"));
        assertEquals(before, ShellRows.balance("1001"));
        assertEquals(rows, ReportRows.count());
        phone.run("back");
        phone.run("click refundotp");
        phone.run("type otp_field " + backend.Store.lastOtp("9876543210"));
        String list = phone.run("click btn_confirm");
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("233.02")).toPlainString(), ShellRows.balance("1001"));
        assertEquals("REFUNDED", ReportRows.txn("TXN0904").get("refund_status"));
        assertTrue(list, list.contains("Refund TXN0904") && !list.contains("refundotp"));
    }

    @Test
    public void cancellingTheReceiptDownloadReleasesItsWakeLock() throws Exception {
        Phone phone = history();
        phone.run("pick recycleView 0");
        // The first tap asks for the media permissions.
        phone.run("click sharereceiptLayout");
        phone.run("allow");
        // The download starts, and the sheet's cancel icon is tapped before its result comes back.
        phone.find("sharereceiptLayout").performClick();
        android.os.PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        phone.find("cancelalert").performClick();
        phone.run("wait");
        assertTrue(!lock.isHeld());
    }

    @Test
    public void detailsShownAgainKeepOneDownloadReceiver() throws Exception {
        Phone phone = history();
        phone.run("pick recycleView 0");
        int receivers = Phone.downloadReceivers().size();
        // The details page's view is taken down and built again, as on coming back to it.
        FragmentManager pages = ((FragmentActivity) phone.current()).getSupportFragmentManager();
        Fragment details = pages.getFragments().get(0);
        pages.beginTransaction().detach(details).commitNow();
        pages.beginTransaction().attach(details).commitNow();
        assertEquals(receivers, Phone.downloadReceivers().size());
    }

    @Test
    public void anEmailedReceiptTheServerRefusesShowsItsMessage() throws Exception {
        Phone phone = rechargeDetails();
        phone.run("click emailLayout");
        phone.run("type emailEdittext ravi@example.com");
        // The stand-in has no e-mailed receipts: it answers Action 0 with its message.
        String screen = phone.run("click sendBtn");
        assertTrue(screen, screen.contains("Unknown request type 'emailreceipt'"));
    }

    @Test
    public void sharingAReceiptBelowAndroid6ClosesTheWaitDialogWhenTheDownloadEnds() throws Exception {
        Phone phone = history();
        phone.run("pick recycleView 0");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            phone.find("sharereceiptLayout").performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        String screen = phone.run("wait");
        assertTrue(screen, !screen.contains("While Processing"));
    }
}
