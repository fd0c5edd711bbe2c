package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** A prepaid recharge from the dashboard grid debits the wallet and shows in the transaction history; refused inputs debit nothing. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderActivityTest {

    static final String RETAILER = "9876543210";

    private Phone prepaidForm(String account, String amount) throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Prepaid");
        assertEquals(ServiceProviderActivity.class, phone.current().getClass());
        phone.run("pick recyclerView 0");
        phone.run("type account_no " + account);
        phone.run("type amount " + amount);
        return phone;
    }

    @Test
    public void prepaidRechargeDebitsTheWalletAndIsRecorded() throws Exception {
        Phone phone = prepaidForm("9876512345", "199");
        BigDecimal before = new BigDecimal(Store.accountValue(RETAILER, "balance"));
        String confirm = phone.run("click proceed");
        assertTrue(confirm, confirm.contains("btn_pay MaterialButton \"194.02\""));
        String receipt = phone.run("click btn_pay");
        assertTrue(receipt, receipt.contains("Recharge of Rs.199.00 to 9876512345 is successful"));
        assertEquals(before.subtract(new BigDecimal("194.02")), new BigDecimal(Store.accountValue(RETAILER, "balance")));
        Map<String, Object> txn = Store.txnsOfMobile(RETAILER).get(0);
        assertEquals("9876512345", txn.get("account"));
        assertEquals("199.00", txn.get("amount"));
        assertEquals("Airtel", txn.get("service"));
        // The history (Reports tab) lists it; a date range before it lists nothing.
        phone.run("back");
        phone.run("back");
        phone.run("click menu_offer");
        String list = phone.run("click Transaction History");
        assertTrue(list, list.contains("id_txn FontTextView \"" + txn.get("txn_id") + "\"")
                && list.contains("amount FontBoldTextView \"199.00\"") && list.contains("status FontBoldTextView \"SUCCESS\""));
        phone.run("click fab");
        pickDate(phone, "from_date");
        pickDate(phone, "to_date");
        phone.run("click btn_apply");
        assertEquals("No Records Found", ((Transactionhistory) phone.current()).message);
        assertTrue(Transactionhistory.transactionList.isEmpty());
    }

    /** Picks 1 Jan 2020 in the date picker the field opens. */
    private static void pickDate(Phone phone, String field) throws Exception {
        phone.run("click " + field);
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).updateDate(2020, 0, 1);
        phone.run("click OK");
    }

    @Test
    public void refusedInputsDebitNothing() throws Exception {
        Phone phone = prepaidForm("", "199");
        BigDecimal before = new BigDecimal(Store.accountValue(RETAILER, "balance"));
        int txns = Store.txnsOfMobile(RETAILER).size();
        String screen = phone.run("click proceed");
        assertTrue(screen, screen.contains("textinput_error AppCompatTextView \"Invalid \tMobile Number\"") && !screen.contains("btn_pay"));
        phone.run("type account_no 9876512345");
        phone.run("type amount 6000");
        screen = phone.run("click proceed");
        assertTrue(screen, screen.contains("Amount must be between Rs.10 and Rs.5000"));
        assertTrue(screen, !screen.contains("btn_pay"));
        phone.run("click OK");
        // With less in the wallet than the debit of 199 (194.02) the server refuses it.
        Map<String, Object> me = Store.tableRows("accounts").get(0);
        assertEquals(RETAILER, me.get("mobile"));
        me.put("balance", "100.00");
        try {
            phone.run("type amount 199");
            screen = phone.run("click proceed");
            assertTrue(screen, screen.contains("Insufficient balance") && !screen.contains("btn_pay"));
            assertEquals("100.00", Store.accountValue(RETAILER, "balance"));
        } finally {
            me.put("balance", before.toPlainString());
        }
        assertEquals(txns, Store.txnsOfMobile(RETAILER).size());
    }
}
