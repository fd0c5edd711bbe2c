package com.ixdenia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;

/** Customise dashboard from the My Account tab; the ticked services and the header switch are saved for the account. */
@RunWith(RobolectricTestRunner.class)
public class EcommerceFiltersFragmentTest {

    @After
    public void putBackTheHeader() {
        ShellRows.set("1001", "dashboard_header", "Active");
        ShellRows.set("1001", "dashboard_menu", "");
    }

    private Phone openCustomise() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        phone.run("click dashboardview");
        return phone;
    }

    @Test
    public void tickedServiceIsSavedAndShownTickedAgain() throws Exception {
        Phone phone = openCustomise();
        phone.run("pick expandablelistview_filter 0");
        phone.run("click filterNameCheckBox");
        String screen = phone.run("click applyFiltersBtn");
        assertTrue(screen, screen.contains("\"Dashboard updated\""));
        assertEquals("1002,2", ShellRows.field("1001", "dashboard_menu"));
        // The screen asks for the services again; the list keeps its group open.
        screen = phone.run("click Ok");
        assertTrue(screen, screen.contains("[x]\n  information_coordinator_layout ConstraintLayout\n  textviewFilterName MaterialTextView \"Prepaid\""));
        assertTrue(screen, screen.contains("[ ]\n  information_coordinator_layout ConstraintLayout\n  textviewFilterName MaterialTextView \"DTH\""));
    }

    @Test
    public void tickedServicesAreTheHomeGrid() throws Exception {
        Phone phone = openCustomise();
        phone.run("pick expandablelistview_filter 0");
        phone.run("click filterNameCheckBox");
        phone.run("tap expandablelistview_filter 1");
        phone.run("click applyFiltersBtn");
        phone.run("click Ok");
        phone.run("back");
        String screen = phone.run("click menu_home");
        assertTrue(screen, screen.contains("service_name FontTextView \"Prepaid\""));
        assertTrue(screen, screen.contains("service_name FontTextView \"DTH\""));
        assertTrue(screen, !screen.contains("\"Postpaid\""));
    }

    @Test
    public void nothingTickedIsRefusedAndNothingSaved() throws Exception {
        Phone phone = openCustomise();
        String screen = phone.run("click applyFiltersBtn");
        assertTrue(screen, screen.contains("toast \"Please Select Your choice\""));
        assertEquals("", ShellRows.field("1001", "dashboard_menu"));
    }

    @Test
    public void headerSwitchIsSavedWhenConfirmed() throws Exception {
        Phone phone = openCustomise();
        String screen = phone.run("screen");
        assertEquals(EcommerceFiltersFragment.class, phone.current().getClass());
        assertTrue(screen, screen.contains("expandablelistview_filter ExpandableListView ("));
        phone.run("click dheader");
        screen = phone.run("click OK");
        assertTrue(screen, screen.contains("\"Dashboard updated\""));
        assertEquals("Inactive", ShellRows.field("1001", "dashboard_header"));
    }
}
