package com.ixdenia.requestapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.NetworkRows;
import backend.Store;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 72 and 73: the distributor approves one member request by OTP and rejects another with its reason. */
@RunWith(RobolectricTestRunner.class)
public class RequestApprovalActivityTest {

    @Test
    public void aMembersRequestIsApprovedByOtpAndAnotherRejectedWithItsReason() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Request Approvals");
        assertEquals(RequestApprovalActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Bank Account Add\""));

        phone.run("click button1");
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
    public void whitelistApprovalsOpen() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Whitelist Approvals");
        assertEquals(WhitelistApprovalActivity.class, phone.current().getClass());
    }
}
