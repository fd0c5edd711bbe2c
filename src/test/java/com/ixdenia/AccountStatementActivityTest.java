package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 54: the account statement lists today's ledger rows of the retailer, with opening and closing balances. */
@RunWith(RobolectricTestRunner.class)
public class AccountStatementActivityTest {

    @Test
    public void statementListsTodaysLedgerRows() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        String screen = phone.run("click Account Statement");
        assertEquals(AccountStatementActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("descvalue FontBoldTextView \"Stock Received 1002\"") && screen.contains("\"TXN0906\""));
        assertTrue(screen, screen.contains("\"Electricity 0412345678\"") && screen.contains("\"-498.00\"") && screen.contains("\"3783.96\""));
        // Rows of other days and of other users stay out.
        assertTrue(screen, !screen.contains("TXN0903") && !screen.contains("TXN0901"));
    }
}
