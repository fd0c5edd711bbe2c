package com.ixdenia.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After checkout the order history lists the order; cancelling it refunds the wallet. */
@RunWith(RobolectricTestRunner.class)
public class AccessoriesReportActivityTest {

    @Test
    public void placedOrderIsListedAndCancelRefunds() throws Exception {
        Phone phone = Phone.retailer();
        ActivityCategoryDetailsTest.toSummary(phone);
        BigDecimal before = new BigDecimal(backend.ShellRows.balance("1001"));
        phone.run("type dispatchdetailsnotes Leave at the shop counter");
        phone.run("click btn_pay");
        String screen = phone.run("click btDialogOk");
        assertEquals(AccessoriesReportActivity.class, phone.current().getClass());
        Map<String, Object> order = backend.Store.tableRows("orders").get(0);
        assertTrue(screen, screen.contains(String.valueOf(order.get("orderid"))) && screen.contains("Pending")
                && screen.contains("\"Earphones x1, Mobile charger 20W x1\"") && screen.contains("\"748.00\""));
        phone.run("click cancelnow");
        phone.run("click Yes");
        phone.run("type edittextremarks Ordered by mistake");
        phone.run("click btn_update");
        assertEquals("Cancelled", order.get("status"));
        assertEquals(0, before.compareTo(new BigDecimal(backend.ShellRows.balance("1001"))));
    }
}
