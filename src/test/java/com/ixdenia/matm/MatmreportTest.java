package com.ixdenia.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mATM report from the Reports tab, the mATM commission and MPOS charge slabs from the mATM screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class MatmreportTest {

    @Test
    public void reportOfARetailerWithoutMatmTransactionsSaysNoRecords() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        String screen = phone.run("click matmreportlayout");
        assertEquals(Matmreport.class, phone.current().getClass());
        assertTrue(screen, screen.contains("No Records Found"));
    }

    @Test
    public void commissionAndMposChargesListTheSlabs() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        String screen = phone.run("click matmcommision");
        assertEquals(MatmCommissionReport.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"3000\"") && screen.contains("\"0.40\"") && screen.contains("\"Percent\""));
        for (int i = 0; i < 4 && !(phone.current() instanceof MatmActivity); i++) phone.run("back");
        screen = phone.run("click mposreports");
        assertEquals(MPOSReportActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"10000\"") && screen.contains("\"12.00\"") && screen.contains("\"Flat\""));
    }
}
