package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.Store;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The distributor moves stock to a member and back from the dashboard's Network grid. */
@RunWith(RobolectricTestRunner.class)
public class StocktransferTest {

    private static BigDecimal balance(String mobile) {
        return new BigDecimal(Store.accountValue(mobile, "balance"));
    }

    private static String transfer(Phone phone, int type, String amount) throws Exception {
        phone.run("click Stock Transfer");
        assertEquals(Stocktransfer.class, phone.current().getClass());
        phone.run("pick stocktransfer_list 0");
        phone.run("click servicestatus");
        phone.run("pick select_dialog_listview " + type);
        phone.run("type stockvaluelayout " + amount);
        return phone.run("click btn_applystock");
    }

    @Test
    public void topupAndReversalMoveBalanceBetweenTheTwoUsers() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        BigDecimal dist = balance("9876500001"), ret = balance("9876543210");
        String screen = transfer(phone, 0, "500");
        assertTrue(screen, screen.contains("Rs.500.00 transferred to Ravi Kumar"));
        assertEquals(dist.subtract(new BigDecimal("500")), balance("9876500001"));
        assertEquals(ret.add(new BigDecimal("500")), balance("9876543210"));

        phone.run("click OK");
        phone.run("click cancellayout");
        screen = phone.run("pick stocktransfer_list 0");
        phone.run("click servicestatus");
        phone.run("pick select_dialog_listview 1");
        phone.run("type stockvaluelayout 200");
        screen = phone.run("click btn_applystock");
        assertTrue(screen, screen.contains("Rs.200.00 reversed from Ravi Kumar"));
        assertEquals(dist.subtract(new BigDecimal("300")), balance("9876500001"));
        assertEquals(ret.add(new BigDecimal("300")), balance("9876543210"));
    }

    @Test
    public void transferAboveTheBalanceIsRefusedAndMovesNothing() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        BigDecimal dist = balance("9876500001"), ret = balance("9876543210");
        String screen = transfer(phone, 0, "99999999");
        assertTrue(screen, screen.contains("Insufficient balance"));
        assertEquals(dist, balance("9876500001"));
        assertEquals(ret, balance("9876543210"));
    }

    @Test
    public void aTransferOf50IsListedInTheTransferReport() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        BigDecimal dist = balance("9876500001"), ret = balance("9876543210");
        String screen = transfer(phone, 0, "50");
        assertTrue(screen, screen.contains("Rs.50.00 transferred to Ravi Kumar"));
        assertEquals(dist.subtract(new BigDecimal("50")), balance("9876500001"));
        assertEquals(ret.add(new BigDecimal("50")), balance("9876543210"));
        phone.run("click OK");
        phone.run("back");
        phone.run("back");
        phone.run("click menu_offer");
        phone.run("click service_type");
        phone.run("pick select_dialog_listview 5");
        screen = phone.run("click btn_apply");
        assertEquals(StockTransferHistoryActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Stock Transfer to Ravi Kumar\"") && screen.contains("\"50.00\""));
    }

    /** The stock form for one member (StockFirebase), which nothing in the app opens, runs by intent and moves the stock. */
    @Test
    public void stockFormRunsByIntentAndMovesTheStock() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        BigDecimal ret = balance("9876543210");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), StockFirebase.class)
                .putExtra("userid", "1001").putExtra("name", "Ravi Kumar").putExtra("balance", ret.toPlainString()));
        phone.run("type stockvaluelayout 75");
        phone.run("click btn_applystockseperate");
        assertEquals(ret.add(new BigDecimal("75")), balance("9876543210"));
    }

    /** R2R: the retailer's Wallet section has the R2R Transfer tile; stock goes to another retailer by mobile. */
    @Test
    public void retailerTransfersStockToAnotherRetailer() throws Exception {
        Phone phone = Phone.retailer();
        BigDecimal ret = balance("9876543210"), peer = balance("9876500077");
        phone.run("click R2R Transfer");
        assertEquals(com.ixdenia.searchapp.RetStockTransferActivity.class, phone.current().getClass());
        phone.run("type mobilenumber 9876500077");
        phone.run("type stocklayout 300");
        phone.run("click btnforaddmember");
        String screen = phone.run("click btn_update");
        assertTrue(screen, screen.contains("Rs.300.00 transferred to Kumar Stores"));
        assertEquals(ret.subtract(new BigDecimal("300")), balance("9876543210"));
        assertEquals(peer.add(new BigDecimal("300")), balance("9876500077"));
    }
}
