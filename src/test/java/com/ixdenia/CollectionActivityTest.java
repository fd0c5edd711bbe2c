package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Reports tab's Collection report lists today's ledger rows under ALL / IN / OUT tabs. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Test
    public void collectionReportListsTodaysCreditsAndDebits() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        String screen = phone.run("click Collection");
        assertEquals(CollectionActivity.class, phone.current().getClass());
        // The ALL page: the stock received today (CR, signed +) and today's bill payment (DR, signed -).
        assertTrue(screen, screen.contains("\"TXN0906\"") && screen.contains("\"+1216.04\""));
        assertTrue(screen, screen.contains("\"TXN0905\"") && screen.contains("\"-498.00\""));
        assertTrue(screen, !screen.contains("TXN0903"));
    }
}
