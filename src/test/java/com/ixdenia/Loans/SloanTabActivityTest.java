package com.ixdenia.Loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 91: loans from the grid: the loan fields load and the apply / payouts tabs show. */
@RunWith(RobolectricTestRunner.class)
public class SloanTabActivityTest {

    @Test
    public void gridOpensTheLoanTabs() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Loans");
        assertEquals(SloanTabActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Apply Loan") && screen.contains("Payouts"));
    }
}
