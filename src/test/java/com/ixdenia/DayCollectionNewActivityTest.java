package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The newer day collection screen, which nothing in the app opens: started by intent, it lists the day's collections and their totals. */
@RunWith(RobolectricTestRunner.class)
public class DayCollectionNewActivityTest {

    @Test
    public void listsTheCollectionJustRecordedWithTheTotals() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Collection Update");
        phone.run("pick collection_list 0");
        phone.run("click servicestatus");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amountvaluelayout 250");
        phone.run("click btn_applystock");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), DayCollectionNewActivity.class));
        String screen = phone.run("screen");
        assertEquals(DayCollectionNewActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Ravi Kumar\"") && screen.contains("Paymentsvalue FontBoldTextView \"250.00\"")
                && screen.contains("totalcommissionvalue FontTextView \"₹0.00\""));
    }
}
