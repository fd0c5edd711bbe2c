package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distributor adds a retailer to the network from the dashboard's Network grid. */
@RunWith(RobolectricTestRunner.class)
public class AddmemberActivityTest {

    private Phone fillForm(String mobile) throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Add Member");
        assertEquals(AddmemberActivity.class, phone.current().getClass());
        phone.run("click addmemberselection");
        phone.run("pick select_dialog_listview 0");
        phone.run("click memberaddlayout");
        phone.run("pick select_dialog_listview 0");
        phone.run("type namelayout Test Shop");
        phone.run("type mobilenumber " + mobile);
        return phone;
    }

    @Test
    public void addingAMemberCreatesTheAccountUnderTheDistributorAndChargesTheFee() throws Exception {
        Phone phone = fillForm("9123456780");
        String balance = Store.accountValue("9876500001", "balance");
        String screen = phone.run("click btnforaddmember");
        assertTrue(screen, screen.contains("btn_pay"));
        screen = phone.run("click btn_pay");
        assertTrue(screen, screen.contains("Member Test Shop added"));
        assertEquals("1002", Store.accountValue("9123456780", "parent"));
        assertEquals(new java.math.BigDecimal(balance).subtract(new java.math.BigDecimal("100")),
                new java.math.BigDecimal(Store.accountValue("9876500001", "balance")));
    }

    @Test
    public void aMobileAlreadyRegisteredIsRefused() throws Exception {
        Phone phone = fillForm("9876543210");
        int accounts = Store.rows("accounts");
        String screen = phone.run("click btnforaddmember");
        assertTrue(screen, screen.contains("Mobile number already registered"));
        assertEquals(accounts, Store.rows("accounts"));
    }
}
