package com.ixdenia.Aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mATM screen's menu opens the retailer's devices; a device is deactivated only when the confirmation is answered Yes. */
@RunWith(RobolectricTestRunner.class)
public class ActivateDeviceActivityTest {

    @Test
    public void deviceIsDeactivatedAfterConfirming() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        String screen = phone.run("click option2");
        assertEquals(ActivateDeviceActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("MS1300E3001") && screen.contains("\"Deactivate\""));
        screen = phone.run("click btn_deactivate");
        assertTrue(screen, screen.contains("Do you want to Deactivate the device MS1300E3001?"));
        phone.run("click No");
        assertEquals("Active", backend.Store.tableRows("devices").get(0).get("status"));
        phone.run("click btn_deactivate");
        phone.run("click Yes");
        assertEquals("Inactive", backend.Store.tableRows("devices").get(0).get("status"));
    }
}
