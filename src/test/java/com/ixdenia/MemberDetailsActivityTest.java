package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 62: the distributor looks at the balances and the details of the members from the Network grid. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailsActivityTest {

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
}
