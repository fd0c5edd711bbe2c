package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 76: the credit report opens from the Credit grid; with no credit used it says there are no records. */
@RunWith(RobolectricTestRunner.class)
public class CreditLimitReportActivityTest {

    @Test
    public void theCreditReportOpensAndShowsNoRecordsBeforeAnyCreditUse() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Credit Report");
        assertEquals(CreditLimitReportActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Oops"));
    }
}
