package com.ixdenia.accountsbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.Phone;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The accounts book from the grid: a customer added with an outstanding (debit) of 500 shows in the book's balance;
 *  a payment from that customer with no amount is refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountBookActivityTest {

    @Test
    public void customerWithOutstandingShowsInTheBalance() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Accounts Book");
        assertEquals(AccountBookActivity.class, phone.current().getClass());
        phone.run("click Add Customer");
        phone.run("click addcustype");
        phone.run("pick select_dialog_listview 0");
        phone.run("type regnumberinput 9123456789");
        phone.run("type customernamevalue Suresh");
        phone.run("type customeraccnumber 4455");
        phone.run("type customerwanumber 9123456789");
        phone.run("type openingbalancevalue 500");
        phone.run("click advanceotpion");
        phone.run("pick select_dialog_listview 1");
        phone.run("click dateotpion");
        phone.run("click OK");
        phone.run("type remarksvalue Opening dues");
        assertTrue(phone.run("click btn_update").contains("value FontTextView \"500\""));
        assertTrue(phone.run("click btn_pay").contains("Customer Suresh added"));
        Map<String, Object> entry = Store.tableRows("ca_entries").get(0);
        assertEquals("500.00", entry.get("amount"));
        assertEquals("", entry.get("cr"));

        phone.run("click btDialogOk");
        phone.run("back");
        String book = phone.run("click Accounts Book");
        assertTrue(book.contains("totalbalance MaterialTextView \"₹ -500\""));

        // All Options > Payment: customer and cash account picked, no amount: refused.
        phone.run("click All Options");
        phone.run("tap addmorebutton 7");
        phone.run("click datevalue");
        phone.run("click OK");
        phone.run("click cashbankvalue");
        phone.run("pick select_dialog_listview 0");
        phone.run("click cashbankvalueto");
        phone.run("pick select_dialog_listview 0");
        phone.run("type nameofaccountvalueto Cash in hand");
        phone.run("type referenceinput R2");
        assertTrue(phone.run("click btn_update").contains("toast \"Enter Amount\""));
    }

    @Test
    public void aContraWithoutItsToAccountIsRefused() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Accounts Book");
        phone.run("click All Options");
        phone.run("tap addmorebutton 4");
        phone.run("click datevalue");
        phone.run("click OK");
        phone.run("click cashbankvalue");
        phone.run("pick select_dialog_listview 0");
        phone.run("type nameofaccountvalue Cash in hand");
        phone.run("click cashbankvalueto");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amountvalue 100");
        phone.run("type referenceinput R1");
        String screen = phone.run("click btn_update");
        assertTrue(screen, screen.contains("toast \"Select To Account \""));
    }

    @Test
    public void anOpeningBalanceWithPaiseIsAccepted() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Accounts Book");
        phone.run("click Add Customer");
        phone.run("click addcustype");
        phone.run("pick select_dialog_listview 0");
        phone.run("type regnumberinput 9123456780");
        phone.run("type customernamevalue Ravi");
        phone.run("type customeraccnumber 4456");
        phone.run("type customerwanumber 9123456780");
        phone.run("type openingbalancevalue 250.50");
        phone.run("click advanceotpion");
        phone.run("pick select_dialog_listview 1");
        phone.run("click dateotpion");
        phone.run("click OK");
        phone.run("type remarksvalue Opening dues");
        assertTrue(phone.run("click btn_update").contains("value FontTextView \"250.50\""));
    }
}
