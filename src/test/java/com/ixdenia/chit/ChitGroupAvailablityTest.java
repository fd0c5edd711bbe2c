package com.ixdenia.chit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 96: savings groups: an open group is joined after its terms (a pending request); the groups list opens from the grid. */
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
        phone.run("click chitpayment");
        String terms = phone.run("click Yes");
        assertTrue(terms, terms.contains("Monthly dues are paid from the wallet"));
        phone.run("click agreecheckbox");
        String done = phone.run("click btn_update_mandatory");
        assertTrue(done, done.contains("Join request sent for Retailers Savings 50K"));
        assertEquals(1, backend.Store.rows("saving_join_requests"));
    }

    @Test
    public void groupsListOpensFromTheGrid() throws Exception {
        Phone phone = Phone.retailer();
        String list = phone.run("click Chit Groups");
        assertEquals(ChitMembersActivity.class, phone.current().getClass());
        assertTrue(list, list.contains("\"Retailers Savings 50K\"") && list.contains("\"Savings Scheme Groups\""));
    }
}
