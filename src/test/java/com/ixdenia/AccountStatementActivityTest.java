package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** The account statement lists today's ledger rows of the retailer, with opening and closing balances. */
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
        // Newest first, one row per stand-in row of today: each credit (+) or debit (-) and the balance after it.
        // The closing balance is the first row's, the opening the last row's before its charge; between them the
        // credits and debits add up, and the opening is the one the stand-in's first row of the day started from.
        TableLayout table = (TableLayout) phone.find("daysalestable");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        BigDecimal moved = BigDecimal.ZERO, opening = null;
        int row = 0;
        for (Map<String, Object> t : Store.txnsOfMobile("9876543210")) {
            if (!String.valueOf(t.get("request_date")).startsWith(today)) {
                continue;
            }
            TableRow r = (TableRow) table.getChildAt(++row);
            assertEquals(t.get("txn_id"), cell(r, 3));
            assertEquals(("DR".equals(t.get("cr_dr")) ? "-" : "+") + t.get("charged_amt"), cell(r, 4));
            assertEquals(t.get("balance"), cell(r, 5));
            moved = moved.add(new BigDecimal(cell(r, 4)));
            opening = new BigDecimal(cell(r, 5)).subtract(new BigDecimal(cell(r, 4)));
            assertEquals(new BigDecimal((String) t.get("opening_bal")), opening);
        }
        assertEquals(row + 1, table.getChildCount());
        BigDecimal closing = new BigDecimal(cell((TableRow) table.getChildAt(1), 5));
        assertEquals(closing, opening.add(moved));
        assertEquals(Store.accountValue("9876543210", "balance"), closing.toPlainString());
    }

    private static String cell(TableRow r, int i) {
        return String.valueOf(((TextView) r.getChildAt(i)).getText());
    }
}
