package in.raltevik.payment.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;
import com.ixdenia.matm.MatmActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;
import backend.Store;

/**
 * Jobs 38 and 42: for an onboarded merchant the mATM withdrawal of 200 with the card SDK's device
 * (sdk CREDO) opens the embedded SDK's PaymentActivity. The SDK logs in to its own host, which the
 * stand-in does not serve, so it answers "Invalid Login"; the mATM screen posts that result and the
 * withdrawal is recorded as failed without touching the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void withdrawalOpensTheSdkAndItsFailureIsRecorded() throws Exception {
        Phone phone = Phone.retailer();
        ShellRows.set(ShellRows.accountByMobile("9876543210", "userid"), "onboard_MATM", "Active");
        String balance = Store.accountValue("9876543210", "balance");
        phone.run("click Micro ATM");
        phone.run("click serverselection");
        phone.run("pick select_dialog_listview 0");
        phone.run("click inputselection");
        phone.run("pick select_dialog_listview 1");
        phone.run("click bank_branch_name");
        phone.run("pick select_dialog_listview 0");
        phone.run("type mobile_noaeps 9345678901");
        phone.run("type et_amount 200");
        phone.run("click btn_proceed");
        phone.run("allow");
        phone.run("click btn_proceed");
        String screen = phone.run("wait");
        ShellRows.set(ShellRows.accountByMobile("9876543210", "userid"), "onboard_MATM", "");
        assertEquals(MatmActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Invalid Login"));
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        assertEquals("mATM Cash Withdrawal", txn.get("service"));
        assertEquals("FAILED", txn.get("status"));
        assertEquals(balance, Store.accountValue("9876543210", "balance"));
    }
}
