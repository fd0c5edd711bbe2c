package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 62: the distributor looks at the balances and the details of the members from the Network grid, and un-assigns one. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailsActivityTest {

    @After
    public void putBackTheMember() {
        backend.ShellRows.set("1001", "parent", "1002");
    }

    @Test
    public void memberBalanceAndMemberDetailsListTheRetailer() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Member Balance");
        assertEquals(MemberBalanceActivity.class, phone.current().getClass());
        assertTrue(screen, screen.matches("(?s).*recyclerViewmemberbalance RecyclerView \\([1-9][0-9]* items\\).*"));
        phone.run("back");
        screen = phone.run("click Member Details");
        assertEquals(MemberDetailsActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Ravi Kumar - 1001"));
        assertTrue(screen, screen.contains("9876543210"));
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
