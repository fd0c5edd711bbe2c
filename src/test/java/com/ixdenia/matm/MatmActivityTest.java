package com.ixdenia.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The Micro ATM cell opens the mATM form; route, transaction type and device are chosen from the MATM_TYPES rows. */
@RunWith(RobolectricTestRunner.class)
public class MatmActivityTest {

    @Test
    public void withdrawalOfAMerchantNotOnboardedAsksForOnboarding() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        assertEquals(MatmActivity.class, phone.current().getClass());
        phone.run("click serverselection");
        String screen = phone.run("pick select_dialog_listview 0");
        assertTrue(screen, screen.contains("serverselection Edittext_ipay [MATM]"));
        assertTrue(screen, screen.contains("Complete MATM onboarding to continue"));
        phone.run("click btn_later");
        screen = phone.run("click inputselection");
        assertTrue(screen, screen.contains("\"Balance Enquiry\"") && screen.contains("\"Cash Withdrawal\""));
        screen = phone.run("pick select_dialog_listview 1");
        assertTrue(screen, screen.contains("input_amount"));
        phone.run("click bank_branch_name");
        screen = phone.run("pick select_dialog_listview 0");
        assertTrue(screen, screen.contains("[mPOS MP63]"));
        phone.run("type mobile_noaeps 9345678901");
        phone.run("type et_amount 500");
        int txns = backend.Store.txnsOfMobile("9876543210").size();
        phone.run("click btn_proceed");
        phone.run("allow");
        screen = phone.run("click btn_proceed");
        assertTrue(screen, screen.contains("Complete MATM onboarding to continue") && screen.contains("btn_update"));
        // The onboarding-required reply carries the partner's token, which stays out of the log.
        String token = PrefsStore.getText("matmtoken");
        assertTrue(!token.isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(item.msg, !String.valueOf(item.msg).contains(token));
        }
        phone.run("click btn_later");
        assertEquals(MatmActivity.class, phone.current().getClass());
        assertEquals(txns, backend.Store.txnsOfMobile("9876543210").size());
    }

    @Test
    public void proceedWithoutADeviceStaysOnTheForm() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        phone.run("click serverselection");
        phone.run("pick select_dialog_listview 0");
        phone.run("click btn_later");
        phone.run("click inputselection");
        phone.run("pick select_dialog_listview 0");
        String screen = phone.run("click btn_proceed");
        assertTrue(screen, screen.contains("-- toast \"Select Device\""));
        assertTrue(screen, !screen.contains("btn_update"));
        assertEquals(MatmActivity.class, phone.current().getClass());
    }

    @Test
    public void deviceSheetListsTheDevicesAndNotes() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        String screen = phone.run("click option1");
        assertTrue(screen, screen.contains("\"mPOS MP63\"") && screen.contains("\"Keep the card reader paired and charged\""));
        // The seed device has no firmware update link.
        screen = phone.run("click mPOS MP63");
        assertTrue(screen, screen.contains("-- toast \"No Updates Found\""));
    }

    /** An onboarded merchant's transaction through a device's reader (1 FingPay, sdk OLD; 2 Fino, sdk NEW) with a card inserted. */
    private String withTheReader(Phone phone, int device, int type) throws Exception {
        backend.ShellRows.set(backend.ShellRows.accountByMobile("9876543210", "userid"), "onboard_MATM", "Active");
        String screen = throughTheReader(phone, device, type);
        backend.ShellRows.set(backend.ShellRows.accountByMobile("9876543210", "userid"), "onboard_MATM", "");
        return screen;
    }

    private String throughTheReader(Phone phone, int device, int type) throws Exception {
        phone.run("click Micro ATM");
        phone.run("click serverselection");
        phone.run("pick select_dialog_listview 0");
        phone.run("click inputselection");
        phone.run("pick select_dialog_listview " + type);
        phone.run("click bank_branch_name");
        phone.run("pick select_dialog_listview " + device);
        phone.run("type mobile_noaeps 9345678901");
        if (type == 1) {
            phone.run("type et_amount 200");
        }
        phone.run("click btn_proceed");
        phone.run("allow");
        phone.run("click btn_proceed");
        return phone.run("wait");
    }

    /** The seed retailer 9876500044, whose mATM onboarding is active. */
    @Test
    public void withdrawalThroughTheCardReaderCreditsTheWallet() throws Exception {
        Phone phone = Phone.login("9876500044", "matm@123", "2580");
        java.math.BigDecimal before = new java.math.BigDecimal(backend.Store.accountValue("9876500044", "balance"));
        String screen = throughTheReader(phone, 1, 1);
        assertEquals(MatmActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Transaction successful"));
        java.util.Map<String, Object> txn = backend.Store.txnsOfMobile("9876500044").get(0);
        assertEquals("SUCCESS", txn.get("status"));
        assertEquals("200.00", txn.get("amount"));
        assertEquals(before.add(new java.math.BigDecimal("200.80")), new java.math.BigDecimal(backend.Store.accountValue("9876500044", "balance")));
        // The Reports tab's mATM report lists it.
        phone.run("click Ok");
        for (int i = 0; i < 5 && !phone.run("screen").contains("menu_offer"); i++) {
            phone.run("back");
        }
        phone.run("click menu_offer");
        screen = phone.run("click matmreportlayout");
        assertTrue(screen, screen.contains((String) txn.get("txn_id")));
    }

    /** The result popup's receipt row downloads the transaction's invoice, its id in Base64 in the link. */
    @Test
    public void receiptRowDownloadsTheInvoiceOfTheTransaction() throws Exception {
        Phone phone = Phone.login("9876500044", "matm@123", "2580");
        String screen = throughTheReader(phone, 1, 1);
        assertTrue(screen, screen.contains("Transaction successful"));
        // The first tap asks for media access; once allowed, the tap downloads.
        phone.run("click receiptLayout");
        phone.run("allow");
        phone.run("click receiptLayout");
        String txnId = (String) backend.Store.txnsOfMobile("9876500044").get(0).get("txn_id");
        org.robolectric.shadows.ShadowDownloadManager downloads = org.robolectric.Shadows.shadowOf((android.app.DownloadManager)
                phone.current().getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        android.app.DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        assertEquals(PrefsStore.getText("domain") + "invoice?txnid=" + java.util.Base64.getEncoder().encodeToString(txnId.getBytes("UTF-8")),
                org.robolectric.Shadows.shadowOf(request).getUri().toString());
    }

    /** The FingPay host (sdk OLD) runs only balance enquiry and withdrawal; a purchase comes back as a failure instead of leaving its screen open. */
    @Test
    public void purchaseThroughTheFingPayReaderComesBackAsInvalid() throws Exception {
        Phone phone = Phone.login("9876500044", "matm@123", "2580");
        phone.run("click Micro ATM");
        phone.run("click serverselection");
        phone.run("pick select_dialog_listview 0");
        phone.run("click inputselection");
        phone.run("pick select_dialog_listview 2");
        phone.run("click bank_branch_name");
        phone.run("pick select_dialog_listview 1");
        phone.run("type mobile_noaeps 9345678901");
        phone.run("type et_amount 300");
        phone.run("click btn_proceed");
        phone.run("allow");
        phone.run("click btn_proceed");
        String screen = phone.run("wait");
        assertEquals(MatmActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Invalid transaction type"));
    }

    @Test
    public void declinedCardIsRecordedAsFailed() throws Exception {
        Phone phone = Phone.retailer();
        com.fingpay.microatmsdk.MicroAtmLoginScreen.CARD_BALANCE = 150.0;
        String balance = backend.Store.accountValue("9876543210", "balance");
        String screen = withTheReader(phone, 1, 1);
        com.fingpay.microatmsdk.MicroAtmLoginScreen.CARD_BALANCE = 15000.0;
        assertTrue(screen, screen.contains("Insufficient funds"));
        assertEquals("FAILED", backend.Store.txnsOfMobile("9876543210").get(0).get("status"));
        assertEquals(balance, backend.Store.accountValue("9876543210", "balance"));
    }

    @Test
    public void balanceEnquiryShowsTheCardsBalance() throws Exception {
        Phone phone = Phone.retailer();
        String screen = withTheReader(phone, 1, 0);
        assertTrue(screen, screen.contains("Transaction successful"));
        // The result popup's rows.
        assertEquals(String.valueOf(com.fingpay.microatmsdk.MicroAtmLoginScreen.CARD_BALANCE),
                ((MatmActivity) phone.current()).responseMap.get("Card Balance"));
        assertEquals("mATM Balance Enquiry", backend.Store.txnsOfMobile("9876543210").get(0).get("service"));
    }

    /** The Fino reader (Hostnew): a withdrawal of 200 goes through the partner host and the card screen, recorded and in the mATM report. */
    @Test
    public void withdrawalThroughTheFinoReader() throws Exception {
        Phone phone = Phone.retailer();
        String screen = withTheReader(phone, 2, 1);
        assertTrue(screen, screen.contains("Transaction successful"));
        java.util.Map<String, Object> txn = backend.Store.txnsOfMobile("9876543210").get(0);
        assertEquals("SUCCESS", txn.get("status"));
        assertEquals("200.00", txn.get("amount"));
        assertEquals(String.format(java.util.Locale.US, "%.2f", com.ralvario.finosdk.activity.MainTransactionActivity.CARD_BALANCE),
                ((MatmActivity) phone.current()).responseMap.get("Card Balance"));
        phone.run("click Ok");
        for (int i = 0; i < 5 && !phone.run("screen").contains("menu_offer"); i++) {
            phone.run("back");
        }
        phone.run("click menu_offer");
        screen = phone.run("click matmreportlayout");
        assertTrue(screen, screen.contains((String) txn.get("txn_id")));
    }

    /** The Fino reader declines a card that cannot pay; the partner host's failure is shown and recorded. */
    @Test
    public void finoReaderDeclinedCardIsRecordedAsFailed() throws Exception {
        Phone phone = Phone.retailer();
        com.ralvario.finosdk.activity.MainTransactionActivity.CARD_BALANCE = 150.0;
        String screen = withTheReader(phone, 2, 1);
        com.ralvario.finosdk.activity.MainTransactionActivity.CARD_BALANCE = 15000.0;
        assertTrue(screen, screen.contains("Transaction failed (51)"));
        assertEquals("FAILED", backend.Store.txnsOfMobile("9876543210").get(0).get("status"));
    }
}
