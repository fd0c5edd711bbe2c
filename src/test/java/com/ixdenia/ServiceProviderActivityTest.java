package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 19: a prepaid recharge from the dashboard grid debits the wallet and leaves a transaction. */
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
    }

    @Test
    public void amountAboveTheOperatorLimitIsRefused() throws Exception {
        Phone phone = prepaidForm("9876512345", "6000");
        BigDecimal before = new BigDecimal(Store.accountValue(RETAILER, "balance"));
        int txns = Store.txnsOfMobile(RETAILER).size();
        String screen = phone.run("click proceed");
        assertTrue(screen, screen.contains("Amount must be between Rs.10 and Rs.5000"));
        assertTrue(screen, !screen.contains("btn_pay"));
        assertEquals(before, new BigDecimal(Store.accountValue(RETAILER, "balance")));
        assertEquals(txns, Store.txnsOfMobile(RETAILER).size());
    }
}
