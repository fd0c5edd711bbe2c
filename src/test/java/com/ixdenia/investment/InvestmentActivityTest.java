package com.ixdenia.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;

import backend.Store;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An investment from the Credit grid is confirmed by OTP, shown in the summary, redeemed to the wallet and exited. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentActivityTest {

    private static final String DIST = "9876500001";

    /** Accepts the terms and fills the new investment sheet (first scheme, first start date); returns the screen after submit. */
    private static String invest(Phone phone, String amount) throws Exception {
        phone.run("click Investment Credit");
        phone.run("click addinvestment");
        phone.run("click agreecheckbox");
        phone.run("click btn_update_mandatory");
        phone.run("click selectinvestmentscheme");
        phone.run("pick select_dialog_listview 0");
        phone.run("click slotselectionvalue");
        phone.run("pick select_dialog_listview 0");
        phone.run("type investmentnamevalue Savings");
        phone.run("type investmentmaountedittext " + amount);
        phone.run("type whatsppedittext " + DIST);
        return phone.run("click btn_update");
    }

    @Test
    public void anInvestmentOf1000IsConfirmedByOtpAndRedeemedToTheWallet() throws Exception {
        Phone phone = Phone.login(DIST, "dist@123", "5678");
        invest(phone, "1000");
        phone.run("click btn_pay");
        phone.run("type otp_field " + Store.lastOtp(DIST));
        phone.run("type whatsappfield " + Store.lastOtp(DIST));
        phone.run("click btn_confirm");
        String screen = phone.run("click Ok");
        assertEquals(InvestmentActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("investvalue MaterialTextView \"₹ 1000.00\""));
        assertEquals("99000.00", Store.accountValue(DIST, "balance"));

        phone.run("click viewscp");
        phone.run("tap addmorebutton 1");
        phone.run("type creditlimitamount 400");
        phone.run("click btn_update");
        phone.run("click OK");
        phone.run("click btn_pay");
        phone.run("type otp_field " + Store.lastOtp(DIST));
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Rs.400.00 credited to wallet"));
        assertEquals("99400.00", Store.accountValue(DIST, "balance"));

        // Exit: the remaining 600.00 with a day's interest at 8% comes back to the wallet.
        phone.run("click Ok");
        phone.run("tap addmorebutton 2");
        phone.run("type creditlimitamount Need the money");
        phone.run("click btn_update");
        phone.run("click OK");
        phone.run("click btn_pay");
        phone.run("type otp_field " + Store.lastOtp(DIST));
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Rs.600.13 credited to wallet"));
        assertEquals("100000.13", Store.accountValue(DIST, "balance"));
        screen = phone.run("click Ok");
        assertTrue(screen, screen.contains("onoff MaterialTextView \"Exited\""));
    }

    @Test
    public void anAmountBelowTheSchemeMinimumIsRefused() throws Exception {
        Phone phone = Phone.login(DIST, "dist@123", "5678");
        String screen = invest(phone, "500");
        assertTrue(screen, screen.contains("Minimum amount is Rs.1000"));
        assertEquals("100000.00", Store.accountValue(DIST, "balance"));
    }

    @Test
    public void theClosedInvestmentReportLeavesNoDownloadReceiverBehind() throws Exception {
        Phone phone = Phone.login(DIST, "dist@123", "5678");
        phone.run("start com.ixdenia.investment.InvestmentReportActivity");
        assertEquals(InvestmentReportActivity.class, phone.current().getClass());
        for (int i = 0; i < 3 && phone.current() instanceof InvestmentReportActivity; i++) {
            phone.run("back");
        }
        for (BroadcastReceiver r : Phone.downloadReceivers()) {
            assertTrue(String.valueOf(r), !(r instanceof app.investment.handlers.DownloadCompleteReceiver));
        }
    }
}
