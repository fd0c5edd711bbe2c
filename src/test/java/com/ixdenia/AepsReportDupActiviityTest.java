package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;

/** The Reports tab's AEPS report lists the retailer's AEPS ledger rows (here the day's access fee). */
@RunWith(RobolectricTestRunner.class)
public class AepsReportDupActiviityTest {

    @Test
    public void aepsReportListsThePaidDailyAccessFee() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click AEPS");
        phone.run("click aeps_txn_type");
        phone.run("pick select_dialog_listview 1");
        phone.run("click btn_status");
        phone.run("click btn_pay");
        phone.run("click Ok");
        phone.run("back");
        phone.run("click menu_offer");
        String screen = phone.run("click aepsreportlayout");
        assertEquals(AepsReportDupActiviity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("AEPS daily access"));
    }

    @Test
    public void refreshAfterAnEmptyFetchHidesTheEmptyView() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click AEPS");
        phone.run("back");
        phone.run("click menu_offer");
        phone.run("click aepsreportlayout");
        phone.run("click OK");
        // Nothing yet today; the daily access fee is then paid and the report refreshed.
        phone.run("start com.ixdenia.AEPSActivity");
        phone.run("click aeps_txn_type");
        phone.run("pick select_dialog_listview 1");
        phone.run("click btn_status");
        phone.run("click btn_pay");
        phone.run("click Ok");
        phone.run("back");
        String screen = phone.run("click deposit_history");
        ShellRows.set(ShellRows.accountByMobile("9876543210", "userid"), "aeps_paid_day", "");
        assertTrue(screen, screen.contains("AEPS daily access") && !screen.contains("txt_no_data"));
    }
}
