package in.raltevik.payment.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShellRows;

/**
 * For an onboarded merchant a purchase of 150 with the card SDK's device (sdk CREDO)
 * opens the embedded SDK's PaymentActivity, which logs its terminal in to the SDK's host (the
 * stand-in's PaySdk) and, with no reader chosen yet, asks for one. With the paired VM30 reader
 * (stand-in bluetooth.Vm30Reader, a RuPay chip card inserted) the card is read, the sale goes to the
 * host and the result shows; the SDK's report lists it. A card whose application is blocked is
 * refused by the card itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void saleOf150GoesThroughTheReaderAndIsReported() throws Exception {
        Phone phone = Phone.retailer();
        String screen = purchase(phone);
        // The host's terminal of this merchant: its login set the terminal's parameters.
        assertEquals("41001001", TerminalParameters.getInstance().getTid());
        assertEquals("CP1001", RaltevikPaymentConstants.getInstance().TERMINAL_CPID);
        assertTrue(screen, screen.contains("masked_pan MaterialTextView \"608326XXXXXX1234\"")
                && screen.contains("summary_amount MaterialTextView \"150.0\""));
        String rrn = screen.replaceAll("(?s).*rrnname MaterialTextView \"(\\d+)\".*", "$1");
        // The SDK's home (PaymentActivity opens it for a logged-in terminal when no app drives it):
        // its report lists the sale, held until the host settles it, beside the terminal's earlier one.
        phone.launch(new android.content.Intent(phone.current(), HomeActivity.class));
        phone.run("click navigation_reports");
        screen = phone.run("click hold_transactions_click_area");
        assertTrue(screen, screen.contains("transactionRRN MaterialTextView \"" + rrn + "\""));
        assertTrue(screen, screen.contains("reportStatsTotal MaterialTextView \"₹300.00\""));
    }

    @Test
    public void blockedCardShowsTheCardsRefusal() throws Exception {
        Phone phone = Phone.retailer();
        bluetooth.Vm30Reader.insertCard(true);
        String screen = purchase(phone);
        assertTrue(screen, screen.contains("Transaction is not allowed, Card is blocked"));
    }

    @Test
    public void amountWrittenWithACommaIsRefused() throws Exception {
        Phone phone = sdkHome();
        phone.run("type edit_text_amount 1,500");
        String screen = phone.run("click btn_next");
        assertTrue(screen, screen.contains("Please Enter Valid Amount"));
    }

    @Test
    public void salesTabShowsTheTerminalsTotals() throws Exception {
        Phone phone = sdkHome();
        phone.launch(new Intent(phone.current(), HomeActivity.class));
        String screen = phone.run("click navigation_sales");
        assertTrue(screen, screen.matches("(?s).*transactionStatsTotal \\w+ \"₹[1-9][0-9,]*\\.\\d\\d\".*"));
    }

    /** The SDK started by its own home (no calling app) with the terminal's stored credentials: it logs in and asks for the amount. */
    static Phone sdkHome() throws Exception {
        Phone.startBackend();
        Phone phone = new Phone();
        RaltevikPaymentConstants.getInstance().setLoginId("M1001").setLoginPassword("Term@1001");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("SOURCE", 1).putExtra("TRANSACTION_TYPE", RaltevikPaymentConstants.PURCHASE));
        phone.run("wait");
        return phone;
    }

    /** A purchase of 150 from Micro ATM, the VM30 reader picked when the SDK asks for it; the screen once the card is done. */
    static String purchase(Phone phone) throws Exception {
        ShellRows.set(ShellRows.accountByMobile("9876543210", "userid"), "onboard_MATM", "Active");
        phone.run("click Micro ATM");
        phone.run("click serverselection");
        phone.run("pick select_dialog_listview 0");
        phone.run("click inputselection");
        phone.run("pick select_dialog_listview 2");
        phone.run("click bank_branch_name");
        phone.run("pick select_dialog_listview 0");
        phone.run("type mobile_noaeps 9345678901");
        phone.run("type et_amount 150");
        phone.run("click btn_proceed");
        phone.run("allow");
        phone.run("click btn_proceed");
        String screen = phone.run("wait");
        ShellRows.set(ShellRows.accountByMobile("9876543210", "userid"), "onboard_MATM", "");
        assertEquals(BluetoothActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Failed to connect to the device"));
        phone.run("click scanBluetoothDevice");
        phone.run("click ENABLE");
        phone.run("allow");
        screen = phone.run("pick bluetoothList 0");
        for (int i = 0; i < 40 && !screen.contains("transaction_description MaterialTextView \""); i++) {
            Thread.sleep(250);
            screen = phone.run("wait");
        }
        return screen;
    }
}
