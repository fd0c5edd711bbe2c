package com.ixdenia.accountsbook;

import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In a business added from All Options, a customer added to it and sold 500 with 200 paid into cash owes 300,
 *  its ledger shows the sale and the payment, and a purchase is saved (its own class: the stand-in's state lasts for the whole JVM, and AccountBookActivityTest counts the seeded book). */
@RunWith(RobolectricTestRunner.class)
public class AccountBookSaleTest {

    @Test
    public void saleOf500Paid200LeavesTheCustomerOwing300() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Accounts Book");
        phone.run("click All Options");
        phone.run("tap addmorebutton 0");
        phone.run("type businessnamevalue Kumar Traders");
        phone.run("type businessaccvalue 7788");
        phone.run("type businesswhatsappvalue 9123456780");
        phone.run("click btn_update");
        phone.run("click btn_pay");
        phone.run("type otp_field " + Store.lastOtp("9876543210"));
        assertTrue(phone.run("click btn_confirm").contains("Business Kumar Traders created"));
        phone.run("click btDialogOk");
        phone.run("tap addmorebutton 2");
        phone.run("tap recyclerView 0");
        phone.run("click Add Customer");
        phone.run("click addcustype");
        phone.run("pick select_dialog_listview 0");
        phone.run("type regnumberinput 9123456789");
        phone.run("type customernamevalue Suresh");
        phone.run("type customeraccnumber 4455");
        phone.run("type customerwanumber 9123456789");
        phone.run("type openingbalancevalue 0");
        phone.run("click btn_update");
        phone.run("click btn_pay");
        phone.run("click btDialogOk");
        phone.run("back");
        phone.run("click Accounts Book");

        // Sales: customer, product (Sales ledger), 200 paid into Cash in hand (the only Bank/Cash account), amount 500.
        phone.run("click All Options");
        phone.run("tap addmorebutton 6");
        phone.run("click datevalue");
        phone.run("click OK");
        phone.run("click cashbankvalue");
        phone.run("pick select_dialog_listview 0");
        phone.run("click cashbankvaluesec");
        phone.run("pick select_dialog_listview 0");
        assertTrue(phone.run("click nameofaccountvalue").contains("textView MaterialTextView \"Sales\""));
        phone.run("pick select_dialog_listview 1");
        phone.run("type paymententryvalue 200");
        phone.run("click cashbankvalueto");
        phone.run("pick select_dialog_listview 0");
        assertTrue(phone.run("click nameofaccountvalueto").contains("select_dialog_listview RecycleListView (1 items)"));
        phone.run("pick select_dialog_listview 0");
        phone.run("type amountvalue 500");
        phone.run("type referenceinput S1");
        phone.run("click btn_update");
        assertTrue(phone.run("click btn_pay").contains("Sale saved"));
        phone.run("click btDialogOk");
        phone.run("back");
        assertTrue(phone.run("click Accounts Book").contains("debit MaterialTextView \"Customers\"\n  textView7 MaterialTextView \"₹ -300\""));

        // The customer's ledger: two rows, the sale's debit of 500 and (newest, on top) the payment's credit of 200.
        String ledger = phone.run("pick rv_home_customer_list#2 0");
        assertTrue(ledger, ledger.contains("rvReport RecyclerView (2 items)") && ledger.contains("tvReportCredit MaterialTextView \"₹ 200.00\"")
                && ledger.contains("tvReportDebit MaterialTextView \"₹ 500.00\"")
                && ledger.contains("tvDebits MaterialTextView \"₹ 500.00\"") && ledger.contains("tvClosingBalance MaterialTextView \"₹ -300.00\""));

        // Purchase: the Purchases ledger, paid from Cash in hand, 300.
        phone.run("back");
        phone.run("click All Options");
        phone.run("tap addmorebutton 5");
        phone.run("click datevalue");
        phone.run("click OK");
        phone.run("click cashbankvalue");
        phone.run("pick select_dialog_listview 0");
        assertTrue(phone.run("click nameofaccountvalue").contains("textView MaterialTextView \"Purchases\""));
        phone.run("pick select_dialog_listview 0");
        phone.run("click cashbankvalueto");
        phone.run("pick select_dialog_listview 0");
        phone.run("click nameofaccountvalueto");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amountvalue 300");
        phone.run("type referenceinput P1");
        phone.run("click btn_update");
        assertTrue(phone.run("click btn_pay").contains("Purchase saved"));
    }
}
