package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.ShellRows;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Day reports from the dashboard's Reports group: today's sales by service, failed and stock rows left out. */
@RunWith(RobolectricTestRunner.class)
public class DayRechargeTest {

    @Test
    public void dayRechargeTotalsTodaysSuccessfulSales() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Day Recharge");
        assertEquals(DayRecharge.class, phone.current().getClass());
        // Today: bill payment 500.00 (commission 2.00) and bus booking 850.00; the failed recharge and the stock credit are no sales.
        assertTrue(screen, screen.contains("\"BBPS\"") && screen.contains("\"BUS\"") && !screen.contains("\"WALLET\""));
        assertTrue(screen, screen.contains("1350.00") && screen.contains("2.00"));
    }

    @Test
    public void daySalesListsTheSameDaysServices() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Day Sales");
        assertEquals(DaySalesActivity.class, phone.current().getClass());
        // One row a member: the retailer sold 1350.00 today (bill 500.00, bus 850.00) and received 1216.04 of stock.
        assertTrue(screen, screen.contains("namevalue FontBoldTextView \"Ravi Kumar\"") && screen.contains("\"1350.00\"") && screen.contains("\"1216.04\""));
    }

    @Test
    public void distributorSeesItsMembersSalesByKind() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Retailer Sales");
        assertEquals(RetailerSalesActivity.class, phone.current().getClass());
        // Its retailer's sales today: bill 500.00 and travel 850.00, 1350.00 in all.
        assertTrue(screen, screen.contains("Ravi Kumar") && screen.contains("\"₹850.00\"") && screen.contains("\"₹1350.00\""));
    }

    @Test
    public void retailerSalesTotalsSitInTheirOwnViews() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Retailer Sales");
        // Today's bill payment (500.00) is the bill total; no money transfer was made.
        assertTrue(screen, screen.contains("totalbillvalues FontTextView \"₹500.00\"")
                && screen.contains("totalmoneytransfervalue FontTextView \"₹0.00\""));
    }

    @Test
    public void monthlySalesTotalsTheRetailersSales() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Monthly Sales");
        assertEquals(DayCollectionActivityNew.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Total Sales:\t₹\t1350.00") && screen.contains("Total Margin:\t₹\t2.00"));
    }

    @Test
    public void dayCollectionListsACollectionJustRecorded() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Collection Update");
        phone.run("pick collection_list 0");
        phone.run("click servicestatus");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amountvaluelayout 100");
        phone.run("click btn_applystock");
        for (int i = 0; i < 4 && !phone.current().getClass().getSimpleName().equals("ParentActivity"); i++) {
            phone.run("back");
        }
        String screen = phone.run("click Day Collection");
        assertEquals(DayCollectionActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Ravi Kumar\"") && screen.contains("100.00"));
    }

    @Test
    public void outstandingListsWhatEachMemberOwes() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Outstanding");
        assertEquals(OutStandingBalance.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Ravi Kumar\"") && screen.contains("Total Outstanding:\t₹\t" + Store.accountValue("9876543210", "outstanding")));
    }

    @Test
    public void outstandingReloadWithNoMembersClearsTheTable() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Outstanding");
        // Ravi Kumar leaves the distributor, so the reload has no member to list.
        ShellRows.set("1001", "parent", "");
        phone.run("click fab");
        phone.run("click layoutFabPhoto");
        String screen = phone.run("click btn_apply");
        ShellRows.set("1001", "parent", "1002");
        assertTrue(screen, screen.contains("txt_no_data") && !screen.contains("\"Ravi Kumar\""));
    }
}
