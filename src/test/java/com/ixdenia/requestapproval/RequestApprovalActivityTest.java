package com.ixdenia.requestapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 72 and 73: the request and whitelist approvals open from the Network grid; a member's pending request is listed. */
@RunWith(RobolectricTestRunner.class)
public class RequestApprovalActivityTest {

    @Test
    public void requestApprovalsShowTheirTabs() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Request Approvals");
        assertEquals(RequestApprovalActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Pending\""));
        assertTrue(screen, !screen.contains("-- dialog"));
    }

    @Test
    public void whitelistApprovalsOpen() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Whitelist Approvals");
        assertEquals(WhitelistApprovalActivity.class, phone.current().getClass());
    }

    @Test
    public void aMembersPendingRequestIsListed() throws Exception {
        Phone.startBackend();
        backend.NetworkRows.pendingApproval("1001", "Bank Account Add");
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Request Approvals");
        // The Pending tab holds the member's request (its row views are not drawn yet).
        assertTrue(screen, screen.contains("recycleView RecyclerView (1 items)"));
    }
}
