package com.ixdenia.lapu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** A LAPU details request (type, network, comments) from the dashboard grid is recorded. */
@RunWith(RobolectricTestRunner.class)
public class DetailsRequestActivityTest {

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> requests() {
        Object r = Store.state("lapu_requests");
        return r == null ? Map.of() : (Map<String, Map<String, Object>>) r;
    }

    @Test
    public void requestIsRecorded() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click LAPU Request");
        assertEquals(DetailsRequestActivity.class, phone.current().getClass());
        phone.run("click service_type");
        phone.run("pick select_dialog_listview 0");
        phone.run("click order_status");
        phone.run("pick select_dialog_listview 0");
        phone.run("type commentsedittext Please raise the margin");
        String screen = phone.run("click btn_apply");
        assertTrue(screen, screen.contains("dialog_message MaterialTextView \"Request submitted\""));
        assertEquals(1, requests().size());
        Map<String, Object> req = requests().values().iterator().next();
        assertEquals("Margin Change", req.get("status_type"));
        assertEquals("AT", req.get("code"));
        assertEquals("Please raise the margin", req.get("comments"));
        assertEquals("1001", req.get("userid"));
    }

    @Test
    public void networkMustBeChosenFirst() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click LAPU Request");
        phone.run("click service_type");
        phone.run("pick select_dialog_listview 0");
        String screen = phone.run("click btn_apply");
        assertTrue(screen, screen.contains("toast \"Select Network\""));
        assertEquals(0, requests().size());
    }
}
