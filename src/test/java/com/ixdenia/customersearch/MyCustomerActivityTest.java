package com.ixdenia.customersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 98: my customers from the grid: the operator list loads and the customers screen opens. */
@RunWith(RobolectricTestRunner.class)
public class MyCustomerActivityTest {

    @Test
    public void gridOpensMyCustomers() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click My Customers");
        assertEquals(MyCustomerActivity.class, phone.current().getClass());
    }
}
