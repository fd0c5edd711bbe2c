package com.ixdenia.requestapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.approval.BankDetailsFragment;

import backend.NetworkRows;
import backend.Store;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Member requests approved by OTP or rejected with a reason, or their video attachment shown and closed; a whitelist request raised by OTP. */
@RunWith(RobolectricTestRunner.class)
public class RequestApprovalActivityTest {

    @Test
    public void aMembersRequestIsApprovedByOtpAndAnotherRejectedWithItsReason() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Request Approvals");
        assertEquals(RequestApprovalActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Bank Account Add\""));

        screen = phone.run("click button1");
        assertTrue(screen, screen.contains("whatsappinput"));
        phone.run("type whatsappinput 9876500001");
        phone.run("click btn_submit");
        // The form goes as a multipart post from a thread of its own.
        screen = phone.run("wait");
        assertTrue(screen, screen.contains("otp_field"));
        phone.run("type otp_field " + Store.lastOtp("9876500001"));
        phone.run("click btn_confirm");
        phone.run("click OK");
        assertEquals("Approved", NetworkRows.approval("AR1", "status"));

        screen = phone.run("click button2");
        assertTrue(screen, screen.contains("reasoninput"));
        screen = phone.run("click btn_submit");
        assertTrue(screen, screen.contains("Enter Reason"));
        assertEquals("Pending", NetworkRows.approval("AR2", "status"));
        phone.run("type reasoninput Above the member's limit");
        phone.run("click btn_submit");
        phone.run("wait");
        phone.run("type otp_field " + Store.lastOtp("9876500001"));
        phone.run("click btn_confirm");
        assertEquals("Rejected", NetworkRows.approval("AR2", "status"));
        assertEquals("Above the member's limit", NetworkRows.approval("AR2", "reason"));
    }

    @Test
    public void aVideoPopupClosedByTheBackKeyReleasesItsPlayer() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        NetworkRows.videoRequest("AR9", "http://127.0.0.1/kyc.mp4");
        phone.run("click Request Approvals");
        // The user scrolls down to the last pending request, the one with the video.
        ((RecyclerView) phone.find("recycleView")).scrollToPosition(2);
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("\"KYC Video\""));
        phone.run("click Download");
        BankDetailsFragment tab = null;
        for (Fragment f : ((FragmentActivity) phone.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof BankDetailsFragment && ((BankDetailsFragment) f).player != null) tab = (BankDetailsFragment) f;
        }
        assertTrue(tab != null && !tab.player.released);
        // The back key goes to the full-screen popup, which has the focus.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        screen = phone.run("screen");
        assertTrue(screen, !screen.contains("videoplayerview") && tab.player.released);
    }

    @Test
    public void aWhitelistRequestNeedsItsValueAndIsRaisedByOtp() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Whitelist Approvals");
        assertEquals(WhitelistApprovalActivity.class, phone.current().getClass());
        phone.run("click fab");
        phone.run("click input1value");
        phone.run("pick select_dialog_listview 0");
        String screen = phone.run("click btn_submit");
        assertTrue(screen, screen.contains("Enter UPI ID"));

        phone.run("type input2value ravi@upi");
        phone.run("click btn_submit");
        phone.run("wait");
        phone.run("type otp_field " + Store.lastOtp("9876500001"));
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Whitelist request raised"));
        screen = phone.run("click OK");
        assertTrue(screen, screen.contains("\"ravi@upi\"") && screen.contains("\"Cancel\""));
    }
}
