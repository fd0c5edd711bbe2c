package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DTH new connection from the dashboard grid: operator, zone, set-top box and package with its price. */
@RunWith(RobolectricTestRunner.class)
public class DthConnectionsActivityTest {

    private Phone zoneChosen() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click DTH Connection");
        assertEquals(DthConnectionsActivity.class, phone.current().getClass());
        phone.run("pick recycleView_recharge 0");
        phone.run("click zone");
        phone.run("pick select_dialog_listview 0");
        return phone;
    }

    @Test
    public void boxAndPackageOfTheZoneAreOfferedWithThePrice() throws Exception {
        Phone phone = zoneChosen();
        String boxes = phone.run("click set_top_box");
        assertTrue(boxes, boxes.contains("textview FontTextView \"SD Box\""));
        phone.run("click SD Box");
        phone.run("click et_package");
        String screen = phone.run("click Family Pack");
        assertTrue(screen, screen.contains("et_package Edittext_ipay [Family Pack]"));
        assertTrue(screen, screen.contains("price Edittext_ipay [299]"));
        assertTrue(screen, screen.contains("pacDesc FontTextView \"180 channels\""));
    }

    @Test
    public void proceedBooksTheConnectionFromTheWallet() throws Exception {
        Phone phone = zoneChosen();
        java.math.BigDecimal balance = new java.math.BigDecimal(backend.Store.accountValue("9876543210", "balance"));
        phone.run("click set_top_box");
        phone.run("click SD Box");
        phone.run("click et_package");
        phone.run("click Family Pack");
        String screen = phone.run("click proceed");
        assertTrue(screen, screen.contains("Account: SD Box, Family Pack") && screen.contains("\"Pay Rs.299.00\""));
        screen = phone.run("click btDialogYes");
        String left = balance.subtract(new java.math.BigDecimal("299")).setScale(2).toPlainString();
        assertTrue(screen, screen.contains("New connection SD Box, Family Pack booked for Rs.299.00") && screen.contains("Balance: Rs." + left));
        assertEquals(left, backend.Store.accountValue("9876543210", "balance"));
        assertEquals("SD Box, Family Pack", backend.Store.txnsOfMobile("9876543210").get(0).get("account"));
    }

    @Test
    public void packagesWaitForTheSetTopBox() throws Exception {
        Phone phone = zoneChosen();
        String screen = phone.run("click et_package");
        assertTrue(screen, screen.contains("toast \"Select Set Box\""));
    }
}
