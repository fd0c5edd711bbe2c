package com.ixdenia.MappingRetailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.Phone;
import com.ixdenia.talsalor.TalsaLorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inactive-retailers menu opens and leads on to the retailer mapping. */
@RunWith(RobolectricTestRunner.class)
public class TalsaLorTest {

    @Test
    public void inactiveRetailersLeadToTheMapping() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Inactive Retailers");
        assertEquals(TalsaLor.class, phone.current().getClass());
        phone.run("click retailers");
        assertEquals(MappingRetailer.class, phone.current().getClass());
    }

    /** An unmapped retailer at the phone's pincode is found and, with its OTP (not a wrong one), mapped with opening stock; a search after it finds nobody. */
    @Test
    public void aNearbyRetailerIsMappedOnlyWithItsOtp() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Retailer Mapping");
        String screen = phone.run("click btnforaddmember");
        assertTrue(screen, screen.contains("Kumar Stores"));
        phone.run("click assignuser");
        assertEquals(TalsaLorActivity.class, phone.current().getClass());
        phone.run("click btn_searchmemberinfo");
        phone.run("click marginlayout");
        phone.run("pick select_dialog_listview 0");
        phone.run("type stockvalue 500");
        phone.run("click btn_pay");
        phone.run("type otp_field 0000");
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Invalid OTP"));
        assertEquals("1", Store.accountValue("1003", "parent"));
        phone.run("click btDialogOk");
        phone.run("type otp_field " + Store.lastOtp("9876500077"));
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Kumar Stores mapped to you"));
        assertEquals("1002", Store.accountValue("1003", "parent"));
        assertEquals("500.00", Store.accountValue("1003", "balance"));
        // Now mapped, the retailer is no longer found: the search says so.
        phone.run("click btDialogOk");
        phone.run("back");
        screen = phone.run("click btnforaddmember");
        assertTrue(screen, screen.contains("No Records Found"));
    }
}
