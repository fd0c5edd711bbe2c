package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.obvorio.StocklimitReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The credit and stock-limit reports open from the Credit grid and list a credit purchase. */
@RunWith(RobolectricTestRunner.class)
public class CreditLimitReportActivityTest {

    @Test
    public void theCreditReportOpensAndShowsNoRecordsBeforeAnyCreditUse() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Credit Report");
        assertEquals(CreditLimitReportActivity.class, phone.current().getClass());
        // The server's "0" reply shows its message in DashboardHelper's error dialog; OK closes it.
        assertTrue(screen, screen.contains("dialog_title MaterialTextView \"Oops\"")
                && screen.contains("dialog_message MaterialTextView \"No Records Found\""));
        screen = phone.run("click btDialogOk");
        assertTrue(screen, !screen.contains("-- dialog"));
    }

    @Test
    public void aCreditPurchaseIsListedInTheCreditAndStockLimitReports() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Credit Limit");
        phone.find("agreecheckbox").performClick();
        phone.run("click btn_update_mandatory");
        phone.run("type otp_field " + Store.lastOtp("9876500001"));
        phone.run("click btn_confirm");
        phone.run("click purchasecredit");
        phone.run("type purchasecreditedittext 5000");
        phone.run("click btn_update");
        phone.run("click ok");
        phone.run("back");

        String screen = phone.run("click Credit Report");
        assertEquals(CreditLimitReportActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"credit_purchase\"") && screen.contains("totalcreditvale FontTextView \"₹5000.00\""));
        phone.run("back");
        screen = phone.run("click Stock Limit Report");
        assertEquals(StocklimitReportActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("totalcreditvale FontTextView \"₹5000.00\""));
    }

    /** A recharge ticked "mark as credit" is listed, Pending, in the Reports tab's Mark As Credit Report, until marked Received there. */
    @Test
    public void aRechargeMarkedAsCreditIsInTheMarkAsCreditReport() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Prepaid");
        phone.run("pick recyclerView 0");
        phone.run("type account_no 9876512345");
        phone.run("type amount 199");
        phone.run("click proceed");
        phone.run("click markascredit");
        phone.run("click btn_pay");
        phone.run("back");
        phone.run("back");
        phone.run("click menu_offer");
        String screen = phone.run("click markcreditreportlayout");
        assertEquals(com.ixdenia.obvorio.MarkAsCreditReport.class, phone.current().getClass());
        assertTrue(screen, screen.contains("mvName FontBoldTextView \"9876512345\"") && screen.contains("tvAmount FontBoldTextView \"199.00\"")
                && screen.contains("tvSuccessStatus FontBoldTextView \"Pending\""));
        phone.run("click shadow_view");
        phone.run("click selectstockedit");
        phone.run("pick select_dialog_listview 1");
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("dialog_title MaterialTextView \"Credit of Rs.199.00 from 9876512345 received\""));
        screen = phone.run("click btDialogOk");
        assertTrue(screen, screen.contains("tvSuccessStatus FontBoldTextView \"Received\"") && !screen.contains("\"Pending\""));
    }
}
