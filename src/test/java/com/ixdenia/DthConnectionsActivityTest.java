package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: DTH new connection from the dashboard grid: operator, zone, set-top box and package with its price. */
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
    public void packagesWaitForTheSetTopBox() throws Exception {
        Phone phone = zoneChosen();
        String screen = phone.run("click et_package");
        assertTrue(screen, screen.contains("toast \"Select Set Box\""));
    }
}
