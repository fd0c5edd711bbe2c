package in.raltevik.payment.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;

/**
 * Jobs 38 and 42: for an onboarded merchant a purchase of 150 with the card SDK's device (sdk CREDO)
 * opens the embedded SDK's PaymentActivity, which logs its terminal in to the SDK's host (the
 * stand-in's PaySdk) and goes on to connect the card reader; with no reader paired it asks for one.
 * The SDK's report lists the terminal's sales from its host.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void saleLogsTheTerminalInAndAsksForTheReader() throws Exception {
        Phone phone = Phone.retailer();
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
        // The host's terminal of this merchant: its login set the terminal's parameters.
        assertEquals("41001001", TerminalParameters.getInstance().getTid());
        assertEquals("CP1001", RaltevikPaymentConstants.getInstance().TERMINAL_CPID);
        assertEquals(BluetoothActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Failed to connect to the device"));
        // The SDK's home (PaymentActivity opens it for a logged-in terminal when no app drives it):
        // its report lists the terminal's held sale from the host, with its total.
        phone.launch(new android.content.Intent(phone.current(), HomeActivity.class));
        phone.run("click navigation_reports");
        screen = phone.run("click hold_transactions_click_area");
        assertTrue(screen, screen.contains("transactionAmount MaterialTextView \"₹150.00\"")
                && screen.contains("transactionRRN MaterialTextView \"100000000900\""));
        assertTrue(screen, screen.contains("reportStatsTotal MaterialTextView \"₹150.00\""));
    }
}
