package com.ixdenia.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.Phone;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leads from the retailer visit screen's Leads tile: a lead with a status is stored. */
@RunWith(RobolectricTestRunner.class)
public class LeadTabActivityTest {

    private static Phone openLeadForm() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        phone.run("click retailervisitarrow");
        phone.run("click Leads");
        assertEquals(LeadTabActivity.class, phone.current().getClass());
        phone.run("click fab");
        phone.run("type name Suresh");
        phone.run("type shopname Suresh Mobiles");
        phone.run("type mobile 9012345678");
        phone.run("type pincode 600002");
        phone.run("type address 4 Mount Road");
        return phone;
    }

    @Test
    public void leadWithStatusIsStored() throws Exception {
        Phone phone = openLeadForm();
        phone.run("click status");
        phone.run("pick select_dialog_listview 1");
        assertTrue(phone.run("click btn_submit").contains("Lead added"));
        Map<String, Object> lead = Store.tableRows("leads").get(0);
        assertEquals("Suresh Mobiles", lead.get("shop_name"));
        assertEquals("Follow up", lead.get("status"));
    }

    @Test
    public void leadWithoutStatusIsNotSent() throws Exception {
        Phone phone = openLeadForm();
        int before = Store.rows("leads");
        phone.run("click btn_submit");
        assertEquals(before, Store.rows("leads"));
    }
}
