package com.ixdenia.Axisbbps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** A BBPS bill from the dashboard grid: category, biller, bill fetch, payment. */
@RunWith(RobolectricTestRunner.class)
public class AxisServiceProviderActivityTest {

    private String fetchBill(String consumer) throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click BBPS Bills");
        phone.run("pick spaylistview 0");
        phone.run("pick recycleView_recharge 0");
        assertEquals(AxisServiceProviderActivity.class, phone.current().getClass());
        phone.run("type service_operator " + consumer);
        phone.run("type customer_mobile 9876512345");
        this.phone = phone;
        return phone.run("click proceed");
    }

    private Phone phone;

    @Test
    public void fetchedBillIsPaidFromTheWallet() throws Exception {
        String bill = fetchBill("987654321");
        assertTrue(bill, bill.contains("btn_pay MaterialButton \"1320.50\""));
        BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "balance"));
        String done = phone.run("click btn_pay");
        assertTrue(done, done.contains("Bill payment successful"));
        assertEquals(before.subtract(new BigDecimal("1320.50")), new BigDecimal(Store.accountValue("9876543210", "balance")));
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        assertEquals("BBPS", txn.get("service_type"));
        assertEquals("987654321", txn.get("account"));
    }

    @Test
    public void billPaidOnCreditIsMarkedSo() throws Exception {
        fetchBill("123456789");
        phone.run("click markascredit");
        phone.run("click btn_pay");
        String marked = phone.run("click Ok");
        assertTrue(marked, !marked.contains("-- dialog"));
        assertEquals("1", Store.txnsOfMobile("9876543210").get(0).get("credit"));
    }

    @Test
    public void consumerWithoutADueBillGetsNoPayment() throws Exception {
        String screen = fetchBill("111111111");
        assertTrue(screen, screen.contains("No bill due for 111111111"));
        assertTrue(screen, !screen.contains("btn_pay"));
    }
}
