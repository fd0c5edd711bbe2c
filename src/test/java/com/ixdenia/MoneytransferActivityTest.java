package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Money transfer to a beneficiary; sender registration, add and verify a beneficiary. */
@RunWith(RobolectricTestRunner.class)
public class MoneytransferActivityTest {

    private static BigDecimal balance() {
        return new BigDecimal(Store.accountValue("9876543210", "balance"));
    }

    private Phone openSender(String mobile) throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Money Transfer");
        assertEquals(MoneytransferActivity.class, phone.current().getClass());
        phone.run("type et_remitter " + mobile);
        phone.run("click Go");
        return phone;
    }

    @Test
    public void transferToABeneficiaryDebitsTheWalletAndIsListedInTheHistory() throws Exception {
        Phone phone = openSender("9123456780");
        BigDecimal before = balance();
        phone.run("pick recyclerView 0");
        phone.run("click Transfer");
        phone.run("type et_amount 100");
        String screen = phone.run("click Proceed");
        assertTrue(screen, screen.contains("Amount : \u20b9100\nDebit Amount : \u20b9110.00"));
        screen = phone.run("click Confirm");
        assertTrue(screen, screen.contains("Rs.100.00 sent to Suresh Babu"));
        assertTrue(screen, screen.contains("Remaining limit : 24900.00"));
        assertEquals(before.subtract(new BigDecimal("110.00")), balance());
        assertEquals("\u20b9" + balance(), ((MoneytransferActivity) phone.current()).balanceText.getText().toString());
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        assertEquals("DMT", txn.get("service_type"));
        assertEquals("30012345678", txn.get("account"));
        phone.run("click btDialogOk");
        phone.run("click back_btn");
        phone.run("click menu_offer");
        screen = phone.run("click Transaction History");
        assertTrue(screen, screen.contains("\"" + txn.get("txn_id") + "\""));
    }

    @Test
    public void newSenderRegistersThenAddsAndVerifiesABeneficiary() throws Exception {
        Phone phone = openSender("9000000001");
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("Sender not registered"));
        phone.run("type et_first_name Meena");
        phone.run("type et_last_name Kumari");
        phone.run("type et_pincode 600002");
        phone.run("click Register");
        phone.run("type et_otp 000000");
        screen = phone.run("click Submit");
        assertTrue(screen, screen.contains("Invalid OTP"));
        phone.run("click OK");
        phone.run("click Register");
        phone.run("type et_otp " + Store.lastOtp("9000000001"));
        phone.run("click Submit");
        screen = phone.run("click Go");
        assertTrue(screen, screen.contains("Meena Kumari"));
        BigDecimal before = balance();
        phone.run("click Add Beneficiary");
        phone.run("type account_no 6012345678");
        phone.run("click bankname");
        phone.run("pick recycleView 2");
        screen = phone.run("click get_name");
        assertTrue(screen, screen.contains("btn_pay MaterialButton \"3.00\""));
        screen = phone.run("click btn_pay");
        assertTrue(screen, screen.contains("beneficiary AppCompatEditText [Karthik Raja]"));
        assertEquals(before.subtract(new BigDecimal("3.00")), balance());
        phone.run("click btn_save");
        phone.run("type otp_field " + Store.lastOtp("9000000001"));
        phone.run("click btn_confirm");
        assertEquals(MoneytransferActivity.class, phone.current().getClass());
        screen = phone.run("pick recyclerView 0");
        assertTrue(screen, screen.contains("A/C: 6012345678"));
        assertTrue(screen, screen.contains("Transfer"));
        Map<String, Object> bene = beneficiaries("9000000001").get(0);
        assertEquals("Active", bene.get("status"));
        assertEquals("Karthik Raja", bene.get("name"));
    }

    @Test
    public void transferAboveTheLimitIsRefusedAndNothingIsDebited() throws Exception {
        Phone phone = openSender("9123456780");
        BigDecimal before = balance();
        int txns = Store.txnsOfMobile("9876543210").size();
        phone.run("pick recyclerView 0");
        phone.run("click Transfer");
        phone.run("type et_amount 30000");
        String screen = phone.run("click Proceed");
        assertTrue(screen, screen.contains("Maximum Rs.25000.00 per transfer"));
        assertEquals(before, balance());
        assertEquals(txns, Store.txnsOfMobile("9876543210").size());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> beneficiaries(String sender) {
        for (Map<String, Object> r : Store.tableRows("remitters")) {
            if (sender.equals(r.get("mobile"))) {
                return (List<Map<String, Object>>) r.get("beneficiaries");
            }
        }
        throw new AssertionError("no sender " + sender);
    }
}
