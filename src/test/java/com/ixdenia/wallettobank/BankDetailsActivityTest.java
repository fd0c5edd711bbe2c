package com.ixdenia.wallettobank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Wallet-to-bank redeem: add an own bank account (OTP), validate it, redeem to it. */
@RunWith(RobolectricTestRunner.class)
public class BankDetailsActivityTest {

    private static BigDecimal balance() {
        return new BigDecimal(Store.accountValue("9876543210", "balance"));
    }

    private static Map<String, Object> bank(String account) {
        for (Map<String, Object> b : Store.tableRows("redeem_banks")) {
            if (account.equals(b.get("ac_number"))) {
                return b;
            }
        }
        return null;
    }

    private Phone addBank(String account) throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Wallet to Bank");
        phone.run("click fab");
        phone.run("click OK");
        phone.run("type otp_field " + Store.lastOtp("9876543210"));
        phone.run("click btn_confirm");
        phone.run("type accnnotesadd Asha Verma");
        phone.run("type accnumber " + account);
        phone.run("type ifscvalue HDFC0000001");
        phone.run("type branchvalue Anna Nagar");
        phone.run("type cityvalue Chennai");
        phone.run("click banknameadd");
        // The bank list is a second popup over the form; once a bank is picked the form is on the screen again.
        String screen = phone.run("pick recycleView 1");
        assertTrue(screen, screen.contains("banknameadd Edittext_ipay [HDFC Bank]"));
        phone.run("click btn_confirm");
        return phone;
    }

    @Test
    public void redeemToAValidatedBankDebitsTheWallet() throws Exception {
        Phone phone = addBank("50100123456789");
        String screen = phone.run("click Ok");
        assertTrue(screen, screen.contains("Click to Validate"));
        phone.run("click chitbit");
        phone.run("click btn_confirm");
        screen = phone.run("click Ok");
        assertTrue(screen, screen.contains("Click to Verify"));
        phone.run("click chitbit");
        phone.run("type accnnotesadd " + bank("50100123456789").get("penny"));
        phone.run("click btn_confirm");
        screen = phone.run("click Ok");
        assertTrue(screen, screen.contains("Click to Redeem"));
        BigDecimal before = balance();
        phone.run("click chitbit");
        phone.run("click typeedit");
        phone.run("pick select_dialog_listview 0");
        phone.run("click modeedit");
        phone.run("pick select_dialog_listview 0");
        phone.run("type accnnotesadd 1000");
        screen = phone.run("click btn_confirm");
        // The estimate shows the amount and its charges, and the pay button what the wallet pays, before confirm.
        assertTrue(screen, screen.contains("value FontTextView \"1000.00\"") && screen.contains("value FontTextView \"10.00\"")
                && screen.contains("btn_pay MaterialButton \"1010.00\""));
        assertEquals(before, balance());
        screen = phone.run("click btn_pay");
        assertTrue(screen, screen.contains("Rs.1000.00 sent to 50100123456789"));
        assertEquals(before.subtract(new BigDecimal("1010.00")), balance());
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        assertEquals("PAYOUT", txn.get("service_type"));
        assertEquals("50100123456789", txn.get("account"));
    }

    @Test
    public void accountUnknownToTheBankIsNotValidated() throws Exception {
        Phone phone = addBank("70100999999999");
        phone.run("click Ok");
        phone.run("click chitbit");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Account could not be verified"));
        assertEquals(null, bank("70100999999999").get("penny"));
    }
}
