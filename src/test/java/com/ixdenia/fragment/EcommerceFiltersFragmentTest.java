package com.ixdenia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;

/** Job 7: customise dashboard from the My Account tab; the header switch is saved for the account. */
@RunWith(RobolectricTestRunner.class)
public class EcommerceFiltersFragmentTest {

    @After
    public void putBackTheHeader() {
        ShellRows.set("1001", "dashboard_header", "Active");
    }

    @Test
    public void headerSwitchIsSavedWhenConfirmed() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        String screen = phone.run("click dashboardview");
        assertEquals(EcommerceFiltersFragment.class, phone.current().getClass());
        assertTrue(screen, screen.contains("expandablelistview_filter ExpandableListView ("));
        phone.run("click dheader");
        screen = phone.run("click OK");
        assertTrue(screen, screen.contains("\"Dashboard updated\""));
        assertEquals("Inactive", ShellRows.field("1001", "dashboard_header"));
    }
}
