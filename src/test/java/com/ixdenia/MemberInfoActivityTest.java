package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distributor looks up a member by id and opens the member's info tabs. */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoActivityTest {

    @Test
    public void searchingAMemberOpensTheMemberInfoView() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Member Info");
        assertEquals(MemberInfoActivity.class, phone.current().getClass());
        phone.run("type member_id 1001");
        phone.run("click btn_searchmemberinfo");
        assertEquals("com.ixdenia.memberinfo.MemberInfoViewActivity", phone.current().getClass().getName());
    }

    @Test
    public void aStrangerIsNotFound() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Member Info");
        phone.run("type member_id 9999");
        String screen = phone.run("click btn_searchmemberinfo");
        assertTrue(screen, screen.contains("Member not found"));
        assertEquals(MemberInfoActivity.class, phone.current().getClass());
    }

    @Test
    public void theSettingsTabSavesAStatusChangeOnlyWithAReason() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Member Info");
        phone.run("type member_id 1001");
        phone.run("click btn_searchmemberinfo");
        phone.run("tap tabLayout 3");
        phone.run("click status");
        String screen = phone.run("click confirmBtn");
        assertTrue(screen, screen.contains("reasonLayout"));
        assertEquals("Active", Store.accountValue("1001", "status"));
        phone.run("type reason Shop closed");
        screen = phone.run("click confirmBtn");
        assertTrue(screen, screen.contains("Updated successfully"));
        assertEquals("Inactive", Store.accountValue("1001", "status"));
    }

    @Test
    public void theTabsShowTheMembersRowsAndASavedChangeIsListedInHistory() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Member Info");
        phone.run("type member_id 1001");
        phone.run("click btn_searchmemberinfo");
        String screen = phone.run("tap tabLayout 1");
        assertTrue(screen, screen.contains("shopName MaterialTextView \"Ravi Mobiles\"") && screen.contains("\"Meena Distributors/"));
        screen = phone.run("tap tabLayout 4");
        assertTrue(screen, screen.contains("\"TXN0906\""));
        phone.run("tap tabLayout 3");
        phone.run("click TwoFactor");
        phone.run("type reason Lost phone");
        screen = phone.run("click confirmBtn");
        assertTrue(screen, screen.contains("Updated successfully"));
        assertEquals("Yes", Store.accountValue("1001", "two_factor"));
        phone.run("click OK");
        screen = phone.run("tap tabLayout 10");
        assertTrue(screen, screen.contains("\"two_factor\"") && screen.contains("\"Lost phone\""));
    }
}
