package com.ixdenia.purchasehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device purchase from the grid: the order form buys a device from the wallet and the order is listed with the earlier one. */
@RunWith(RobolectricTestRunner.class)
public class DevicePurchaseTest {

    @Test
    public void orderedDeviceIsPaidAndListed() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Device Purchase");
        assertEquals(DevicePurchase.class, phone.current().getClass());
        assertTrue(screen, screen.contains("daysalestable"));
        phone.run("click fab");
        phone.run("click layoutFabEdit");
        assertEquals(AddDevice.class, phone.current().getClass());
        // The form's rows share one layout, so one id: device, quantity, address.
        phone.run("click signupmobnumedit_text#1");
        phone.run("pick select_dialog_listview 1");
        phone.run("type signupmobnumedit_text#2 1");
        phone.run("type signupmobnumedit_text#3 12 MG Road, Bengaluru");
        BigDecimal before = new BigDecimal(backend.ShellRows.balance("1001"));
        phone.run("click btn_submit");
        String screen2 = phone.runUntilShown("click btn_confirm", "Order placed");
        assertTrue(screen2, screen2.contains("Order placed for 1 x Mantra MFS100"));
        assertEquals(0, before.subtract(new BigDecimal("2600.00")).compareTo(new BigDecimal(backend.ShellRows.balance("1001"))));
        assertEquals("Mantra MFS100", backend.Store.tableRows("device_orders").get(0).get("name"));
        // Ok goes back to the list: the new order and the seed's order of today.
        String list = phone.run("click btDialogOk");
        assertEquals(DevicePurchase.class, phone.current().getClass());
        assertTrue(list, list.contains("paymentHistoryRecyclerView RecyclerView (2 items)") && list.contains("\"Mantra MFS100\""));
        // The first row's Update confirms the order (a multipart post to the app's API, on an AsyncTask).
        phone.run("click linkbutton");
        String confirmed = phone.runUntilShown("click btn_update", "Order confirmed");
        assertTrue(confirmed, confirmed.contains("Order confirmed"));
    }
}
