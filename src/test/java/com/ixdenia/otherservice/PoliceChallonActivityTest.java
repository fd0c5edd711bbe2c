package com.ixdenia.otherservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShellRows;
import backend.Store;

/** A FASTag recharge from the dashboard grid, routed to the chosen issuing bank. */
@RunWith(RobolectricTestRunner.class)
public class PoliceChallonActivityTest {

    private Phone fastagForm() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click FASTag");
        assertEquals(PoliceChallonActivity.class, phone.current().getClass());
        phone.run("type account_no TN01AB1234");
        phone.run("type amount 500");
        return phone;
    }

    @Test
    public void fastagRechargeDebitsTheWallet() throws Exception {
        Phone phone = fastagForm();
        phone.run("click bankname");
        phone.run("pick recyclerView 0");
        BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "balance"));
        String confirm = phone.run("click proceed");
        assertTrue(confirm, confirm.contains("btn_pay MaterialButton \"497.50\""));
        String done = phone.run("click btn_pay");
        assertTrue(done, done.contains("Recharge of Rs.500.00 to TN01AB1234 is successful"));
        assertEquals(before.subtract(new BigDecimal("497.50")), new BigDecimal(Store.accountValue("9876543210", "balance")));
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        assertEquals("FASTag Recharge", txn.get("service"));
    }

    /** Shared dialogs: the progress dialog stays up while the pay request runs; the server's refusal opens the
     *  error dialog of DialogManager with its message, whose OK closes it; nothing is debited. */
    @Test
    public void payRefusedByTheServerShowsItsMessageInTheErrorDialog() throws Exception {
        Phone phone = fastagForm();
        phone.run("click bankname");
        phone.run("pick recyclerView 0");
        phone.run("click proceed");
        // The wallet is spent elsewhere between the estimate and the pay.
        String balance = ShellRows.field("1001", "balance");
        ShellRows.set("1001", "balance", "100.00");
        phone.find("btn_pay").performClick();
        assertTrue(phone.screen(), phone.screen().contains("dialog_message MaterialTextView \"While Processing...\""));
        String screen = phone.run("wait");
        assertTrue(screen, !screen.contains("While Processing"));
        assertTrue(screen, screen.contains("dialog_title MaterialTextView \"Oops\"")
                && screen.contains("dialog_message MaterialTextView \"Insufficient balance\""));
        assertTrue(screen, screen.contains("btn_pay MaterialButton \"Top Up\""));
        screen = phone.run("click ok");
        assertTrue(screen, !screen.contains("-- dialog"));
        assertEquals("100.00", ShellRows.balance("1001"));
        // The stand-in's state lives as long as the class: the other tests pay from this wallet.
        ShellRows.set("1001", "balance", balance);
    }

    @Test
    public void withoutTheIssuingBankNothingIsCharged() throws Exception {
        Phone phone = fastagForm();
        BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "balance"));
        String screen = phone.run("click proceed");
        assertTrue(screen, !screen.contains("btn_pay"));
        assertEquals(before, new BigDecimal(Store.accountValue("9876543210", "balance")));
    }
}
