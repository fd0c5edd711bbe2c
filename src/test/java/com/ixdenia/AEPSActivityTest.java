package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Aeps.AepsScanActivity;
import com.ixdenia.Aeps.MerchantVerificationTxnActiivty;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;
import backend.Store;

/**
 * AEPS from the dashboard's AEPS service. The fingerprint is captured by the scanner's
 * RD-service app (its stand-in answers the capture), then the transaction is posted: a balance
 * enquiry shows the account's balance; a withdrawal after the merchant's daily fingerprint credits
 * the wallet with the amount and commission and shows in the AEPS report.
 */
@RunWith(RobolectricTestRunner.class)
public class AEPSActivityTest {

    private Phone fill(int type, String aadhaar, boolean onboarded) throws Exception {
        Phone phone = Phone.retailer();
        ShellRows.set(ShellRows.accountByMobile("9876543210", "userid"), "onboard_AEPS", onboarded ? "Active" : "");
        phone.run("click AEPS");
        assertEquals(AEPSActivity.class, phone.current().getClass());
        phone.run("click aeps_txn_type");
        phone.run("pick select_dialog_listview " + type);
        if (type == 1) {
            phone.run("back");
        }
        phone.run("click aeps_bank");
        phone.run("pick bank_list 0");
        phone.run("click aeps_scanner");
        phone.run("pick select_dialog_listview 0");
        phone.run("type aeps_aadhaar " + aadhaar);
        phone.run("type aeps_mobile 9345678901");
        return phone;
    }

    @Test
    public void balanceEnquiryShowsTheAccountBalance() throws Exception {
        Phone phone = fill(0, "999941057058", true);
        String screen = phone.run("click Proceed");
        assertEquals(AepsScanActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Device :\tREADY") && screen.contains("Account balance Rs."
                + Store.tableRows("aadhaar_accounts").get(0).get("balance")));
        assertEquals("Balance Enquiry", Store.txnsOfMobile("9876543210").get(0).get("service"));
    }

    @Test
    public void withdrawalOf500CreditsTheWalletAfterTheMerchantsFingerprint() throws Exception {
        Phone phone = fill(1, "999941057058", true);
        java.math.BigDecimal before = new java.math.BigDecimal(Store.accountValue("9876543210", "balance"));
        phone.run("type aeps_amount 500");
        phone.run("click Proceed");
        assertEquals(MerchantVerificationTxnActiivty.class, phone.current().getClass());
        phone.run("pick select_device 1");
        String screen = phone.run("click btn_proceed");
        assertEquals(AepsScanActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Cash Withdrawal of Rs.500.00 successful"));
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        // The receipt: Aadhaar number, op id, the account's balance and the customer's.
        String account = (String) Store.tableRows("aadhaar_accounts").get(0).get("balance");
        assertTrue(screen, screen.contains("-- popup") && screen.contains("aadhaarvalue MaterialTextView \"XXXXXXXX7058\"")
                && screen.contains("opidvalue MaterialTextView \"" + txn.get("opid") + "\"")
                && screen.contains("balancevalue MaterialTextView \"\u20b9\t" + account + "\"")
                && screen.contains("userbalancevalue MaterialTextView \"\u20b9\t" + account + "\""));
        assertEquals("Cash Withdrawal", txn.get("service"));
        assertEquals("2.00", txn.get("commission"));
        assertEquals(before.add(new java.math.BigDecimal("502.00")), new java.math.BigDecimal(Store.accountValue("9876543210", "balance")));
        // The Reports tab's AEPS report lists it.
        phone.run("click Ok");
        for (int i = 0; i < 5 && !phone.run("screen").contains("menu_offer"); i++) {
            phone.run("back");
        }
        phone.run("click menu_offer");
        screen = phone.run("click aepsreportlayout");
        assertTrue(screen, screen.contains("Cash Withdrawal") && screen.contains((String) txn.get("txn_id")));
    }

    /** With the Morpho L1 scanner's RD-service on the phone, the merchant's fingerprint is captured on it and the withdrawal goes on. */
    @Test
    public void merchantsFingerprintOnTheMorphoL1ScannerLetsTheWithdrawalGoOn() throws Exception {
        Phone.startBackend();
        String merchant = ShellRows.accountByMobile("9876543210", "userid");
        // The merchant has not authenticated today, whichever case ran before; put back after.
        String day = ShellRows.field(merchant, "aeps_cw_day");
        ShellRows.set(merchant, "aeps_cw_day", "");
        try {
            Phone phone = fill(1, "999941057058", true);
            android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
            app.packageName = "com.idemia.l1rdservice";
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
            phone.run("type aeps_amount 500");
            phone.run("click Proceed");
            assertEquals(MerchantVerificationTxnActiivty.class, phone.current().getClass());
            phone.run("pick select_device 4");
            String screen = phone.run("click btn_proceed");
            assertEquals(AepsScanActivity.class, phone.current().getClass());
            assertTrue(screen, screen.contains("Cash Withdrawal of Rs.500.00 successful"));
        } finally {
            ShellRows.set(merchant, "aeps_cw_day", day);
        }
    }

    /** Aadhaar Pay (type AW): the form takes the amount; the customer's account pays the merchant's wallet. */
    @Test
    public void aadhaarPayOf300IsPaidFromTheCustomersAccount() throws Exception {
        Phone phone = fill(3, "999941057058", true);
        phone.run("type aeps_amount 300");
        String screen = phone.run("click Proceed");
        assertTrue(screen, screen.contains("Aadhaar Pay of Rs.300.00 successful"));
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        assertEquals("Aadhaar Pay", txn.get("service"));
        assertEquals("300.00", txn.get("amount"));
    }

    @Test
    public void merchantNotOnboardedIsRefusedAfterTheCapture() throws Exception {
        Phone phone = fill(0, "999941057058", false);
        int txns = Store.txnsOfMobile("9876543210").size();
        String screen = phone.run("click Proceed");
        assertTrue(screen, screen.contains("AEPS onboarding pending"));
        assertEquals(txns, Store.txnsOfMobile("9876543210").size());
    }

    @Test
    public void invalidAadhaarStaysOnTheForm() throws Exception {
        Phone phone = fill(0, "12345", true);
        int txns = Store.txnsOfMobile("9876543210").size();
        String screen = phone.run("click Proceed");
        assertEquals(AEPSActivity.class, phone.current().getClass());
        assertEquals("Enter valid Aadhaar number",
                String.valueOf(((android.widget.EditText) phone.find("aeps_aadhaar")).getError()));
        // Refused before any request: no capture, no stand-in refusal, nothing recorded.
        assertTrue(screen, !screen.contains("Enter a valid Aadhaar number") && !screen.contains("Device :"));
        assertEquals(txns, Store.txnsOfMobile("9876543210").size());
    }

    /** Proceed without a scanner is refused in DialogManager's error dialog; its OK closes it and the form stays. */
    @Test
    public void withoutAScannerTheErrorDialogAsksForOne() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click AEPS");
        phone.run("click aeps_txn_type");
        phone.run("pick select_dialog_listview 0");
        phone.run("click aeps_bank");
        phone.run("pick bank_list 0");
        phone.run("type aeps_aadhaar 999941057058");
        phone.run("type aeps_mobile 9345678901");
        String screen = phone.run("click Proceed");
        assertTrue(screen, screen.contains("dialog_message MaterialTextView \"Select scanner device\""));
        screen = phone.run("click Ok");
        assertTrue(screen, !screen.contains("-- dialog"));
        assertEquals(AEPSActivity.class, phone.current().getClass());
    }

    /** A long press on the Aadhaar field opens the scanner; the letter's QR fills the number. */
    @Test
    public void scannedAadhaarQrFillsTheNumber() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click AEPS");
        phone.run("hold aeps_aadhaar");
        assertEquals(com.ixdenia.Aeps.AadharScanner.class, phone.current().getClass());
        String screen = phone.run("scan src/test/resources/aadhaar/letter-qr.png");
        assertEquals(AEPSActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("aeps_aadhaar AppCompatEditText [999941057058]"));
    }
}
