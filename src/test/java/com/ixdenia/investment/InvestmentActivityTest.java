package com.ixdenia.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 77: the investment credit opens from the Credit grid with the user's summary. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentActivityTest {

    @Test
    public void investmentCreditOpensWithTheSummary() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Investment Credit");
        assertEquals(InvestmentActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("bal_title"));
    }
}
