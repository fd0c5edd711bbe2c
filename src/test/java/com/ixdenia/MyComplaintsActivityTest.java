package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ProfileRows;

/**
 * A complaint raised on a transaction's details (Reports tab, My Transactions) is listed under My Complaints;
 * its detail screen sends the user's feedback on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyComplaintsActivityTest {

    private Phone openComplaintForm() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        phone.run("click transactionHistorylayout");
        phone.run("pick recycleView 1");
        String screen = phone.run("click ll_complaint");
        assertTrue(screen, screen.contains("id FontTextView \"TXN0905\""));
        assertTrue(screen, screen.contains("btn_confirm"));
        phone.run("click service_type");
        phone.run("pick select_dialog_listview 1");
        return phone;
    }

    @Test
    public void complaintOnATransactionIsRegisteredAndListed() throws Exception {
        Phone phone = openComplaintForm();
        int before = ProfileRows.complaints("1001").size();
        phone.run("type namecomplaints Suresh");
        phone.run("type complaintslayout1 Paid to the wrong consumer number");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("\"Complaint Registered Successfully\""));
        List<Map<String, Object>> rows = ProfileRows.complaints("1001");
        assertEquals(before + 1, rows.size());
        assertEquals("TXN0905", rows.get(0).get("txn_id"));
        assertEquals("Wrong number or account", rows.get(0).get("comp_type"));
        assertEquals("PENDING", rows.get(0).get("status"));
        phone.run("click Ok");
        while (!(phone.current() instanceof ParentActivity)) {
            phone.run("back");
        }
        phone.run("click menu_offer");
        screen = phone.run("click myComplaintslayout");
        assertEquals(MyComplaintsActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"TXN0905\""));
    }

    @Test
    public void complaintWithoutTextIsNotSent() throws Exception {
        Phone phone = openComplaintForm();
        int before = ProfileRows.complaints("1001").size();
        phone.run("click btn_confirm");
        assertEquals("Enter Complaints", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ProfileRows.complaints("1001").size());
    }

    private Phone openRaisedComplaint() throws Exception {
        Phone phone = openComplaintForm();
        phone.run("type namecomplaints Suresh");
        phone.run("type complaintslayout1 Paid to the wrong consumer number");
        phone.run("click btn_confirm");
        phone.run("click Ok");
        while (!(phone.current() instanceof ParentActivity)) {
            phone.run("back");
        }
        phone.run("click menu_offer");
        phone.run("click myComplaintslayout");
        phone.run("click card_view");
        assertEquals(MyComplaintsDetailViewActivity.class, phone.current().getClass());
        return phone;
    }

    @Test
    public void searchedComplaintOpensItsOwnDetails() throws Exception {
        Phone phone = openComplaintForm();
        phone.run("type namecomplaints Suresh");
        phone.run("type complaintslayout1 Paid to the wrong consumer number");
        phone.run("click btn_confirm");
        phone.run("click Ok");
        phone.run("back");
        // A second complaint, on TXN0906, is listed first.
        phone.run("pick recycleView 0");
        phone.run("click ll_complaint");
        phone.run("click service_type");
        phone.run("pick select_dialog_listview 1");
        phone.run("type namecomplaints Suresh");
        phone.run("type complaintslayout1 Recharge not received");
        phone.run("click btn_confirm");
        phone.run("click Ok");
        while (!(phone.current() instanceof ParentActivity)) {
            phone.run("back");
        }
        phone.run("click menu_offer");
        phone.run("click myComplaintslayout");
        phone.run("type search_src_text TXN0905");
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("id_txn FontTextView \"TXN0905\"") && !screen.contains("id_txn FontTextView \"TXN0906\""));
        phone.run("click card_view");
        assertEquals(MyComplaintsDetailViewActivity.class, phone.current().getClass());
        assertEquals("TXN0905", phone.current().getIntent().getStringExtra("txnid"));
    }

    @Test
    public void feedbackOnAComplaintIsSent() throws Exception {
        Phone phone = openRaisedComplaint();
        String screen = phone.run("type msgEditText Refund still not received");
        assertTrue(screen, screen.contains("IssueText FontTextView \"Paid to the wrong consumer number\""));
        assertTrue(screen, screen.contains("chatRecycleView RecyclerView (1 items)"));
        screen = phone.run("click sendBtn");
        assertEquals("Refund still not received", ProfileRows.complaints("1001").get(0).get("feedback"));
        assertTrue(screen, screen.contains("chatRecycleView RecyclerView (2 items)"));
        // Drawn as rows: the complaint's text, then the feedback sent on it.
        assertTrue(screen, screen.contains("meesage_send FontBoldTextView \"Paid to the wrong consumer number\"")
                && screen.contains("meesage_send FontBoldTextView \"Refund still not received\""));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        Phone phone = openRaisedComplaint();
        Object before = ProfileRows.complaints("1001").get(0).get("feedback");
        phone.run("click sendBtn");
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ProfileRows.complaints("1001").get(0).get("feedback"));
    }
}
