package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.NetworkRows;
import backend.ShellRows;

import android.content.Intent;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The retailer raises a stock request to its distributor; the distributor approves or rejects it. */
@RunWith(RobolectricTestRunner.class)
public class StockRequestDistributorTest {

    @Test
    public void retailerRaisesAStockRequest() throws Exception {
        Phone retailer = Phone.retailer();
        retailer.run("click Stock Request");
        assertEquals(StockRequestDistributor.class, retailer.current().getClass());
        retailer.run("click fab");
        retailer.run("type stockamount 700");
        retailer.run("type marginnnotesadd need stock");
        String screen = retailer.run("click btn_confirm");
        assertTrue(screen, screen.contains("Stock request of Rs.700"));
        assertEquals("PENDING", NetworkRows.newestStockRequest("status"));
        assertEquals("1002", NetworkRows.newestStockRequest("parent"));
    }

    @Test
    public void distributorApprovesAndTheAmountMoves() throws Exception {
        Phone member = Phone.retailer();
        member.run("click Stock Request");
        member.run("click fab");
        member.run("type stockamount 700");
        member.run("type marginnnotesadd need stock");
        member.run("click btn_confirm");
        member.run("click btDialogOk");
        member.run("click back_btn");
        member.run("click menu_profile");
        member.run("click sign_out");
        member.run("click OK");
        String id = NetworkRows.newestStockRequest("id");
        BigDecimal retailer = new BigDecimal(ShellRows.balance("1001")), dist = new BigDecimal(ShellRows.balance("1002"));
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Stock Requests");
        assertTrue(screen, screen.contains("₹ 700.00"));
        phone.run("click statusvalue");
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("approved"));
        assertEquals("APPROVED", NetworkRows.stockRequest(id, "status"));
        assertEquals(retailer.add(new BigDecimal("700")), new BigDecimal(ShellRows.balance("1001")));
        assertEquals(dist.subtract(new BigDecimal("700")), new BigDecimal(ShellRows.balance("1002")));
    }

    @Test
    public void rejectedRequestMovesNothing() throws Exception {
        Phone.startBackend();
        String id = NetworkRows.pendingStockRequest("1001", "300.00");
        String retailer = ShellRows.balance("1001");
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Stock Requests");
        phone.run("click statusvalue");
        String screen = phone.run("click btn_reject");
        assertTrue(screen, screen.contains("rejected"));
        assertEquals("REJECTED", NetworkRows.stockRequest(id, "status"));
        assertEquals(retailer, ShellRows.balance("1001"));
    }

    /** The retailer's own request list, which nothing in the app opens, runs by intent and raises a request of the picked type. */
    @Test
    public void stockRequestScreenRunsByIntentAndRaisesARequest() throws Exception {
        Phone.startBackend();
        NetworkRows.pendingStockRequest("1001", "300.00");
        Phone retailer = Phone.retailer();
        retailer.launch(new Intent(RuntimeEnvironment.getApplication(), StockRequestActivity.class));
        String screen = retailer.run("screen");
        assertTrue(screen, screen.contains("₹ 300.00"));
        retailer.run("click fab");
        retailer.run("type stockamount 400");
        screen = retailer.run("click btn_confirm");
        assertTrue(screen, screen.contains("Please Select Type"));
        retailer.run("click selectstockedit");
        retailer.run("pick select_dialog_listview 0");
        screen = retailer.run("click btn_confirm");
        assertTrue(screen, screen.contains("Stock request of Rs.400"));
        assertEquals("PENDING", NetworkRows.newestStockRequest("status"));
    }
}
