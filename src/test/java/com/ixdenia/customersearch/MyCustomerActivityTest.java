package com.ixdenia.customersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.Phone;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My customers from the grid: add a customer with an operator, the list shows it, the search filters it, the delete drops it. */
@RunWith(RobolectricTestRunner.class)
public class MyCustomerActivityTest {

    /** Opens My Customers from the grid; an empty book first shows "No Records Found". */
    private static Phone openMyCustomers() throws Exception {
        Phone phone = Phone.retailer();
        if (phone.run("click My Customers").contains("No Records Found")) {
            phone.run("click btDialogOk");
        }
        assertEquals(MyCustomerActivity.class, phone.current().getClass());
        return phone;
    }

    private static String addCustomer(Phone phone, String name, String mobile) throws Exception {
        phone.run("click fab");
        phone.run("type marginnameadd " + name);
        phone.run("type marginnnotesadd " + mobile);
        phone.run("click service_type");
        phone.run("pick select_dialog_listview 0");
        return phone.run("click btn_confirm");
    }

    @Test
    public void addCustomerThenSearch() throws Exception {
        Phone phone = openMyCustomers();
        assertTrue(addCustomer(phone, "Ravi Kumar", "9123456780").contains("Customer added"));
        Map<String, Object> row = Store.tableRows("customers").get(0);
        assertEquals("9123456780", row.get("mobile"));
        assertEquals("Airtel - PREPAID", row.get("service"));
        assertEquals("AT", row.get("provider_key"));

        String screen = phone.run("click btDialogOk");
        assertTrue(screen.contains("nameVale FontBoldTextView \"Ravi Kumar\""));
        screen = phone.run("type search_src_text ravi");
        assertTrue(screen.contains("\"Ravi Kumar\"") && !screen.contains("\"Mani\""));
        assertTrue(phone.run("type search_src_text Zed").contains("(0 items)"));

        addCustomer(phone, "Sita", "9123456783");
        phone.run("click btDialogOk");
        phone.run("type search_src_text ravi");
        phone.run("click deletemycustomer");
        screen = phone.run("click Yes");
        assertTrue(screen, screen.contains("Customer deleted"));
        screen = phone.run("click btDialogOk");
        assertTrue(screen, !screen.contains("\"Ravi Kumar\""));
        for (Map<String, Object> c : Store.tableRows("customers")) assertTrue(!"9123456780".equals(c.get("mobile")));
    }

    @Test
    public void accountOfACustomerIsAdded() throws Exception {
        Phone phone = openMyCustomers();
        addCustomer(phone, "Lata", "9123456782");
        phone.run("click btDialogOk");
        phone.run("type search_src_text Lata");
        if (phone.run("click card_view").contains("No Records Found")) {
            phone.run("click btDialogOk");
        }
        assertEquals(MySubCustomer.class, phone.current().getClass());
        phone.run("click fab");
        phone.run("type marginnnotesadd 40021234");
        phone.run("click service_type");
        phone.run("pick select_dialog_listview 3");
        assertTrue(phone.run("click btn_confirm").contains("Account added"));
        Map<String, Object> account = Store.tableRows("customer_data").get(0);
        assertEquals("40021234", account.get("account"));
        assertEquals("TTP", account.get("provider_key"));
    }

    @Test
    public void sameMobileTwiceIsRefused() throws Exception {
        Phone phone = openMyCustomers();
        addCustomer(phone, "Mani", "9123456781");
        phone.run("click btDialogOk");
        int before = Store.rows("customers");
        assertTrue(addCustomer(phone, "Mani R", "9123456781").contains("Customer already added"));
        assertEquals(before, Store.rows("customers"));
    }
}
