package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Aeps.AepsScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * Job 33: AEPS balance enquiry from the dashboard's AEPS service up to the fingerprint capture.
 * No RD-service app is on the phone, so the capture gets no answer and nothing is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class AEPSActivityTest {

    private Phone fillBalanceEnquiry(String aadhaar) throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click AEPS");
        assertEquals(AEPSActivity.class, phone.current().getClass());
        phone.run("click aeps_txn_type");
        phone.run("pick select_dialog_listview 0");
        phone.run("click aeps_bank");
        phone.run("pick bank_list 0");
        phone.run("click aeps_scanner");
        phone.run("pick select_dialog_listview 0");
        phone.run("type aeps_aadhaar " + aadhaar);
        phone.run("type aeps_mobile 9345678901");
        return phone;
    }

    @Test
    public void balanceEnquiryStopsAtTheCaptureWithoutAScanner() throws Exception {
        Phone phone = fillBalanceEnquiry("999941057058");
        int txns = Store.txnsOfMobile("9876543210").size();
        String screen = phone.run("click Proceed");
        assertEquals(AepsScanActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Aadhaar Number :\t999941057058"));
        assertTrue(screen, screen.contains("Selected Scanner is :\tMantra Scanner"));
        screen = phone.run("click Capture");
        assertEquals(AepsScanActivity.class, phone.current().getClass());
        assertEquals(txns, Store.txnsOfMobile("9876543210").size());
    }

    @Test
    public void invalidAadhaarStaysOnTheForm() throws Exception {
        Phone phone = fillBalanceEnquiry("12345");
        phone.run("click Proceed");
        assertEquals(AEPSActivity.class, phone.current().getClass());
        assertEquals("Enter valid Aadhaar number",
                String.valueOf(((android.widget.EditText) phone.find("aeps_aadhaar")).getError()));
    }
}
