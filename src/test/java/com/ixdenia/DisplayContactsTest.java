package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The contact picker. The recharge screen's contact button asks for the contacts
 * permission, lists the phone's contacts (its address book), and the tapped contact's number (prefix stripped)
 * fills the mobile number, also from a number saved with a prefix and spaces, which then recharges.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayContactsTest {

    @Test
    public void pickedContactFillsTheNumber() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Prepaid");
        phone.run("click contact_picker");
        phone.run("click OK");
        phone.run("allow");
        assertEquals("com.ixdenia.DisplayContacts", phone.current().getClass().getName());
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("recycleView RecyclerView (4 items)") && screen.contains("\"Priya Nair\""));
        screen = phone.run("click Anil Sharma");
        assertEquals(screen, "com.ixdenia.ServiceProviderActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("account_no AppCompatEditText [9845012345]"));
        phone.run("click contact_picker");
        screen = phone.run("click Ravi Kumar");
        assertTrue(screen, screen.contains("account_no AppCompatEditText [9840055667]"));
        phone.run("pick recyclerView 0");
        phone.run("type amount 199");
        phone.run("click proceed");
        screen = phone.run("click btn_pay");
        assertTrue(screen, screen.contains("Recharge of Rs.199.00 to 9840055667 is successful"));
    }
}
