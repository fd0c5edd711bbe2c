package com.ixdenia.Packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Holiday packages from the grid: the list, one package's page with its places and prices, a request for it, and a booking for a customer. */
@RunWith(RobolectricTestRunner.class)
public class PackageListActivityTest {

    @Test
    public void listOpensThePackagePage() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Holiday Packages");
        assertEquals(PackageListActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Kerala Backwaters") && screen.contains("3 Nights / 4 Days"));
        screen = phone.run("click headerlayout");
        assertEquals(PackageActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("calculateprice"));
        // The request form comes filled with the user's name and mobile; it also needs an alternate number.
        int leads = backend.Store.rows("package_leads");
        phone.run("click requestpackage");
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Enter Alternate Number"));
        assertEquals(leads, backend.Store.rows("package_leads"));
        phone.run("type marginnameadd Arun");
        phone.run("type marginnnotesadd 9123456780");
        phone.run("type mycushints 9123456781");
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Request sent. Our team will call 9123456780"));
        assertEquals(leads + 1, backend.Store.rows("package_leads"));
        assertEquals("P1", backend.Store.tableRows("package_leads").get(0).get("package_id"));
    }

    @Test
    public void commissionTableIsShownOnceAfterAStatusChange() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Holiday Packages");
        phone.run("click headerlayout");
        // The retailer turns the commission display off; the success dialog's OK reloads the table.
        phone.run("click displaystatuscheck");
        phone.run("click Yes");
        String screen = phone.run("click ok");
        assertEquals("Inactive", backend.Store.accountValue("9876543210", "pkg_commission_display"));
        assertEquals(screen, 1, screen.split("\"Ticket\"", -1).length - 1);
        assertEquals(screen, 1, screen.split("\"Adult\"", -1).length - 1);
    }

    @Test
    public void turningTheCommissionDisplayOffLeavesTheSwitchOff() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Holiday Packages");
        phone.run("click headerlayout");
        phone.run("click displaystatuscheck");
        phone.run("click Yes");
        // The reload after the success dialog shows the new status and asks nothing.
        String screen = phone.run("click ok");
        assertTrue(screen, !screen.contains("Are you Sure You want to Active?"));
        assertTrue(screen, !((PackageActivity) phone.current()).displayStatusCheck.isChecked());
    }

    @Test
    public void priceFollowsThePackagesPerHeadPrice() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Holiday Packages");
        phone.run("click headerlayout");
        phone.run("click calculateprice");
        assertEquals(CalculateIntent.class, phone.current().getClass());
        phone.run("click typesharing");
        phone.run("pick select_dialog_listview 0");
        phone.run("click sharinglayoutedittext");
        phone.run("pick select_dialog_listview 1");
        // One adult at Rs.16200, 5% GST on top, a quarter of it payable in advance.
        String screen = phone.run("click button_paypackage");
        assertTrue(screen, screen.contains("\"₹ 17010.00\"") && screen.contains("\"₹ 810.00\"") && screen.contains("\"₹ 4252.50\""));
        // Booked for a customer with the advance paid: the advance leaves the wallet.
        phone.run("click payadvance");
        phone.run("click btn_paytour");
        phone.run("click btn_paytour");
        phone.run("type primarycustomername Ravi Kumar");
        phone.run("type primarycustomernumber 9123456780");
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Package booked. Ref TXN"));
        assertEquals("747.50", backend.Store.accountValue("9876543210", "balance"));
        assertEquals("Ravi Kumar", backend.Store.tableRows("package_bookings").get(0).get("customer"));
    }

    @Test
    public void deletedTravellerRowsLeaveTheFirstRowPriced() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Holiday Packages");
        phone.run("click headerlayout");
        phone.run("click calculateprice");
        // Two more traveller rows; the middle one is deleted, then the last one.
        phone.run("click addperson");
        phone.run("click addperson");
        phone.run("click dellayout#1");
        String screen = phone.run("click dellayout#1");
        assertEquals(CalculateIntent.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Type 1\"") && !screen.contains("\"Type 2\"") && !screen.contains("\"Type 3\""));
        phone.run("click typesharing");
        phone.run("pick select_dialog_listview 0");
        phone.run("click sharinglayoutedittext");
        phone.run("pick select_dialog_listview 1");
        // The one adult left is priced as before: Rs.16200 and 5% GST.
        screen = phone.run("click button_paypackage");
        assertTrue(screen, screen.contains("\"₹ 17010.00\""));
    }

    @Test
    public void personAddedAfterDeletingAMiddleRowGetsItsOwnTitle() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Holiday Packages");
        phone.run("click headerlayout");
        phone.run("click calculateprice");
        phone.run("click addperson");
        phone.run("click addperson");
        phone.run("click dellayout#1");
        String screen = phone.run("click addperson");
        assertEquals(screen, 1, screen.split("\"Type 2\"", -1).length - 1);
        assertEquals(screen, 1, screen.split("\"Type 3\"", -1).length - 1);
    }

    @Test
    public void emptyCustomAmountAsksForAnAmount() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Holiday Packages");
        phone.run("click headerlayout");
        phone.run("click calculateprice");
        phone.run("click typesharing");
        phone.run("pick select_dialog_listview 0");
        phone.run("click sharinglayoutedittext");
        phone.run("pick select_dialog_listview 1");
        phone.run("click button_paypackage");
        // The custom amount option with its field left empty.
        phone.run("click wishpayamount");
        String screen = phone.run("click btn_paytour");
        assertTrue(screen, screen.contains("-- toast \"Invalid Amount\""));
        assertEquals(CalculateIntent.class, phone.current().getClass());
    }
}
