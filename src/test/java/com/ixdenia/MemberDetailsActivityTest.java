package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The distributor looks at the balances and the details of the members from the Network grid,
 * changes a member's minimum balance, and un-assigns one.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailsActivityTest {

    @After
    public void putBackTheMember() {
        backend.ShellRows.set("1001", "parent", "1002");
    }

    @Test
    public void memberBalancesAreListedAndAMembersMinimumBalanceIsUpdated() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Member Balance");
        assertEquals(MemberBalanceActivity.class, phone.current().getClass());
        assertTrue(screen, screen.matches("(?s).*recyclerViewmemberbalance RecyclerView \\([1-9][0-9]* items\\).*"));
        assertTrue(screen, screen.contains("service_provider FontBoldTextView \"Ravi Kumar\""));
        phone.run("back");
        screen = phone.run("click Member Details");
        assertEquals(MemberDetailsActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Ravi Kumar - 1001"));
        assertTrue(screen, screen.contains("9876543210"));
        phone.run("click card_view");
        assertEquals(MemberDetailsEditActivity.class, phone.current().getClass());
        phone.run("type minimumBalanceValue 250");
        screen = phone.run("click updateBtn");
        assertTrue(screen, screen.contains("Member details updated"));
        assertEquals("250", backend.Store.accountValue("9876543210", "min_balance"));
        phone.run("click Ok");
        screen = phone.run("click card_view");
        assertTrue(screen, screen.contains("minimumBalanceValue Edittext_ipay [250]"));
    }

    @Test
    public void memberBalanceOpenedByAnActionShowsTheServersMessageWhenTheSessionHasEnded() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        backend.Store.expireSessions(backend.Store.accountValue("9876500001", "userid"));
        String screen = phone.run("start com.ixdenia.MemberBalanceActivity click_action=MEMBERBALANCE");
        assertTrue(screen, screen.contains("dialog_message MaterialTextView \"Session expired. Please login again.\""));
    }

    @Test
    public void aMembersTwoFactorAndPayoutTypeChangesAreSaved() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Member Details");
        phone.run("click card_view");
        phone.run("click two_factor");
        phone.run("click payout_type");
        phone.run("pick select_dialog_listview 1");
        String screen = phone.run("click updateBtn");
        assertTrue(screen, screen.contains("Member details updated"));
        assertEquals("YES", backend.Store.accountValue("9876543210", "two_factor"));
        assertEquals("DAILY", backend.Store.accountValue("9876543210", "payout_type"));
        phone.run("click Ok");
        screen = phone.run("click card_view");
        assertTrue(screen, screen.contains("two_factor SwitchCompat \"Two factor\" [x]"));
    }

    @Test
    public void unAssignedMemberLeavesTheNetwork() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Member Details");
        phone.run("click assignuser");
        String screen = phone.run("click UnAssign");
        assertTrue(screen, screen.contains("msg_otp FontTextView \"OTP sent to XXXXXX0001 to un-assign Ravi Kumar\""));
        phone.run("type otp_field " + backend.Store.lastOtp("9876500001"));
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("\"Ravi Kumar (1001) un-assigned\""));
        assertEquals("1", backend.ShellRows.field("1001", "parent"));
        screen = phone.run("click Ok");
        assertTrue(screen, screen.contains("txt_no_data FontTextView \"No data\""));
    }
}
