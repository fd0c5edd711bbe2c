package com.ixdenia.Invoicehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 60: invoice history lists one commission invoice a month from the ledger, with its upload slots. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryActivityTest {

    @Test
    public void invoiceHistoryListsTheMonthsCommission() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        phone.run("click Invoice History");
        assertEquals(InvoiceHistoryActivity.class, phone.current().getClass());
        String screen = phone.run("pick invoiceRecyclerView 0");
        assertTrue(screen, screen.contains("remarkvalue FontBoldTextView \"Commission Rs.") && screen.contains("\"Userid :1001\""));
        assertTrue(screen, screen.contains("uploaddocs FontBoldTextView \"Upload Invoice\""));
    }
}
