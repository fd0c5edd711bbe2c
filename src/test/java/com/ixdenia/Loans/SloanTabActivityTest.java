package com.ixdenia.Loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loans from the grid: applications with the stand-in's fields, two from one form, are submitted and listed in the loan report. */
@RunWith(RobolectricTestRunner.class)
public class SloanTabActivityTest {

    @Test
    public void applicationIsSubmittedAndListed() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Loans");
        assertEquals(SloanTabActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Apply Loan") && screen.contains("Payouts"));
        // The form's rows share one layout, so one id: amount, purpose.
        phone.run("type memberaddlayout#1 50000");
        phone.run("type memberaddlayout#2 Shop stock");
        assertTrue(phone.run("click button_pay").contains("Loan application submitted"));
        phone.run("click Ok");
        // A second application from the same form, whose rows Ok rebuilt.
        phone.run("type memberaddlayout#1 20000");
        phone.run("type memberaddlayout#2 Shop repairs");
        assertTrue(phone.run("click button_pay").contains("Loan application submitted"));
        phone.run("click Ok");
        phone.run("click fab");
        screen = phone.run("click fabEdit");
        assertEquals(LoansActivity.class, phone.current().getClass());
        // Both listed, the newer one drawn on top.
        assertTrue(screen, screen.contains("raltaZoRecyclerView RecyclerView (2 items)") && screen.contains("Shop repairs"));
    }

    @Test
    public void emptyRequiredFieldShowsItsError() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Loans");
        phone.run("type memberaddlayout#1 50000");
        int before = backend.Store.rows("loans");
        phone.run("click button_pay");
        assertEquals("Enter purpose", String.valueOf(((TextInputLayout) phone.find("parentidlayout#2")).getError()));
        assertEquals(before, backend.Store.rows("loans"));
    }
}
