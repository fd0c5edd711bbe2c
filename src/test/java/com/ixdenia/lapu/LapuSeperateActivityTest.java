package com.ixdenia.lapu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** LAPU numbers from the dashboard grid: status switches, SIM balance, and the own recharge paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class LapuSeperateActivityTest {

    private Phone lapuNumber() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click LAPU Numbers");
        String screen = phone.run("pick list 0");
        assertEquals(LapuSeperateActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("lapunumber FontBoldTextView \"9876543211\""));
        return phone;
    }

    private Phone lapuDetails() throws Exception {
        Phone phone = lapuNumber();
        phone.run("click editlaprechahrge");
        return phone;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> seededNumber() {
        Map<String, Object> lapu = (Map<String, Object>) Store.state("lapu");
        return ((java.util.List<Map<String, Object>>) lapu.get("numbers")).get(0);
    }

    @Test
    public void statusSwitchedOffIsSaved() throws Exception {
        Phone phone = lapuNumber();
        String ask = phone.run("click StatusLapu");
        assertTrue(ask, ask.contains("Are you Sure You want to InActive ?"));
        String screen = phone.run("click Yes");
        assertTrue(screen, screen.contains("dialog_message MaterialTextView \"Status updated to Inactive\""));
        assertTrue(screen, screen.contains("StatusLapu SwitchCompat \"Status Lapu\" [ ]"));
        assertEquals("Inactive", seededNumber().get("status"));
        // The stand-in's state lives as long as the class: the other tests recharge this number.
        seededNumber().put("status", "Active");
    }

    @Test
    public void allTxnSwitchCancelledStaysOn() throws Exception {
        Phone phone = lapuNumber();
        phone.run("click alltxn");
        String screen = phone.run("click No");
        assertTrue(screen, screen.contains("alltxn SwitchCompat \"Alltxn\" [x]"));
        assertEquals("Active", seededNumber().get("all_txn"));
    }

    @Test
    public void balanceCheckShowsTheSimBalance() throws Exception {
        Phone phone = lapuNumber();
        String screen = phone.run("click balancelap");
        assertTrue(screen, screen.contains("dialog_title MaterialTextView \"Balance of 9876543211\""));
        assertTrue(screen, screen.contains("dialog_message MaterialTextView \"Balance : ₹ " + seededNumber().get("balance") + "\""));
    }

    @Test
    public void ownRechargeDebitsTheWallet() throws Exception {
        Phone phone = lapuDetails();
        BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "balance"));
        phone.run("type marginnameadd 9876512345");
        phone.run("type marginnnotesadd 100");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Recharge of Rs.100.00 to 9876512345 is successful"));
        assertEquals(before.subtract(new BigDecimal("100.00")), new BigDecimal(Store.accountValue("9876543210", "balance")));
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        assertEquals("LAPU", txn.get("service_type"));
        assertEquals("9876543211", txn.get("lapu_number"));
    }

    @Test
    public void amountOverTheDayLimitIsRefused() throws Exception {
        Phone phone = lapuDetails();
        BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "balance"));
        phone.run("type marginnameadd 9876512345");
        phone.run("type marginnnotesadd 25000");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Day limit exceeded"));
        assertEquals(before, new BigDecimal(Store.accountValue("9876543210", "balance")));
    }
}
