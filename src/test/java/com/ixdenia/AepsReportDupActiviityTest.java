package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
