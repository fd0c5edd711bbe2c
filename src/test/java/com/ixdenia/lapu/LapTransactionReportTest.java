package com.ixdenia.lapu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.ParentActivity;
import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The LAPU report of the dashboard grid lists today's own recharge of a LAPU SIM. */
@RunWith(RobolectricTestRunner.class)
public class LapTransactionReportTest {

    @Test
    public void ownRechargeIsListed() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click LAPU Numbers");
        phone.run("pick list 0");
        phone.run("click editlaprechahrge");
        phone.run("type marginnameadd 9876512345");
        phone.run("type marginnnotesadd 100");
        phone.run("click btn_confirm");
        phone.run("click btDialogOk");
        for (int i = 0; i < 6 && !(phone.current() instanceof ParentActivity); i++) {
            phone.run("back");
        }
        String report = phone.run("click LAPU Report");
        assertEquals(LapTransactionReport.class, phone.current().getClass());
        assertTrue(report, report.contains("accountvalue FontBoldTextView \"9876512345\""));
        assertTrue(report, report.contains("lapunumbervalue FontBoldTextView \"9876543211\""));
        assertTrue(report, report.contains("amountvalue FontBoldTextView \"100.00\""));
        assertTrue(report, report.contains("stockdatevalue FontBoldTextView \"Own Recharge\""));
        assertTrue(report, report.contains("targetpur FontTextView \"100.00\""));
    }
}
