package com.ixdenia.chit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Savings groups: an open group is joined after its terms (a pending request); a member pays the due from the groups list, sees it in the savings report and bids in its open auction. */
@RunWith(RobolectricTestRunner.class)
public class ChitGroupAvailablityTest {

    @Test
    public void joinRequestAfterTheTerms() throws Exception {
        Phone phone = Phone.retailer();
        String list = phone.run("click Group Availability");
        assertEquals(ChitGroupAvailablity.class, phone.current().getClass());
        assertTrue(list, list.contains("\"Retailers Savings 50K\""));
        String info = phone.run("click Retailers Savings 50K");
        assertEquals(ChitGroupAvailibalitySeperate.class, phone.current().getClass());
        assertTrue(info, info.contains("\"Group Info\""));
        // The seeded member fills one of the group's ten places.
        assertTrue(info, info.contains("memberaddedlayout FontBoldTextView \"1\"") && info.contains("totalmemberscount FontBoldTextView \"10\""));
        phone.run("click chitpayment");
        String terms = phone.run("click Yes");
        assertTrue(terms, terms.contains("Monthly dues are paid from the wallet"));
        phone.run("click agreecheckbox");
        String done = phone.run("click btn_update_mandatory");
        assertTrue(done, done.contains("Join request sent for Retailers Savings 50K"));
        assertEquals(1, backend.Store.rows("saving_join_requests"));
    }

    @Test
    public void retailerJoinsByOtpPaysAndShowsInTheGroup() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Chit Groups");
        phone.run("click Retailers Savings 50K");
        assertEquals(ChitSeperateActivity.class, phone.current().getClass());
        phone.run("click chitjoin");
        String empty = phone.run("click btn_confirm");
        assertTrue(empty, empty.contains("toast \"Enter OTP\""));
        phone.run("type otp_field 000000");
        String wrong = phone.run("click btn_confirm");
        assertTrue(wrong, wrong.contains("Invalid OTP"));
        phone.run("click OK");
        phone.run("type otp_field " + backend.Store.lastOtp("9876543210"));
        String joined = phone.run("click btn_confirm");
        assertTrue(joined, joined.contains("Joined Retailers Savings 50K"));
        phone.run("click OK");
        phone.run("click chitpayment");
        phone.run("type purchasecreditedittext 5000");
        String paid = phone.run("click btn_update");
        assertTrue(paid, paid.contains("Rs.5000.00 paid to Retailers Savings 50K"));
        phone.run("click OK");
        phone.run("click toolbar1");
        phone.run("click toolbar1");
        // The group now counts the retailer among its members, and the payment is among its transactions.
        phone.run("click Group Availability");
        String info = phone.run("click Retailers Savings 50K");
        assertTrue(info, info.contains("memberaddedlayout FontBoldTextView \"2\""));
        phone.run("click toolbar1");
        phone.run("click toolbar1");
        String report = phone.run("click Savings Report");
        assertTrue(report, report.contains("Installment Retailers Savings 50K"));
    }

    @Test
    public void memberPaysTheDueFromTheWallet() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        java.math.BigDecimal balance = new java.math.BigDecimal(backend.Store.accountValue("9876500001", "balance"));
        String list = phone.run("click Chit Groups");
        assertEquals(ChitMembersActivity.class, phone.current().getClass());
        assertTrue(list, list.contains("\"Retailers Savings 50K\"") && list.contains("\"Savings Scheme Groups\""));
        phone.run("click Retailers Savings 50K");
        assertEquals(ChitSeperateActivity.class, phone.current().getClass());
        phone.run("click chitpayment");
        phone.run("type purchasecreditedittext 5000");
        String paid = phone.run("click btn_update");
        assertTrue(paid, paid.contains("Rs.5000.00 paid to Retailers Savings 50K"));
        assertEquals(balance.subtract(new java.math.BigDecimal("5000")), new java.math.BigDecimal(backend.Store.accountValue("9876500001", "balance")));
        // The payment shows among the member's savings transactions.
        phone.run("click OK");
        phone.run("click toolbar1");
        phone.run("click toolbar1");
        String report = phone.run("click Savings Report");
        assertTrue(report, report.contains("Installment Retailers Savings 50K"));
    }

    @Test
    public void memberBidsInTheGroupsOpenAuction() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Chit Groups");
        phone.run("click Retailers Savings 50K");
        String auctions = phone.run("click chitbit");
        assertEquals(SaingsReportActivity.class, phone.current().getClass());
        assertTrue(auctions, auctions.contains("\"Open\"") && auctions.contains("recycleView RecyclerView (10 items)"));
        phone.run("click statusvalue");
        assertEquals(ChitGroupActivity.class, phone.current().getClass());
        phone.run("type input 4000");
        phone.run("click msgbtn");
        assertEquals(1, backend.Store.rows("auctions"));
        assertEquals("4000.00", backend.Store.tableRows("auctions").get(0).get("bid"));
        phone.run("type input 60000");
        String refused = phone.run("click msgbtn");
        assertTrue(refused, refused.contains("Bid cannot exceed the chit value"));
        assertEquals(1, backend.Store.rows("auctions"));
    }
}
