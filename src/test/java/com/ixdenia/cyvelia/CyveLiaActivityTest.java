package com.ixdenia.cyvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Retailer visit from the My Account tab: the visit screen shows the pincode of the phone's location, a scanned retailer QR is recorded, My QR shows the retailer's QR. */
@RunWith(RobolectricTestRunner.class)
public class CyveLiaActivityTest {

    @Test
    public void scannedRetailerQrIsRecorded() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        String screen = phone.run("click retailervisitarrow");
        assertEquals(CyveLiaActivity.class, phone.current().getClass());
        assertTrue(screen.contains("Your Pincode : 600002"));
        CyveLiaActivity visit = (CyveLiaActivity) phone.current();
        phone.run("click Scan Retailer QR");
        phone.run("allow");
        phone.run("click Scan Retailer QR");
        assertEquals(QrScanner.class, phone.current().getClass());
        // The camera is pointed at the retailer's QR.
        phone.run("scan RV-4411");
        screen = phone.run("wait");
        assertEquals(CyveLiaActivity.class, phone.current().getClass());
        assertTrue(screen.contains("QR scan recorded"));
        assertEquals("RV-4411", Store.tableRows("qr_scans").get(0).get("txnid"));
        assertEquals("600002", Store.tableRows("qr_scans").get(0).get("pincode"));
        // My QR shows the retailer's own QR, a picture the stand-in draws of its UPI link.
        phone.run("click My QR");
        android.widget.ImageView qr = (android.widget.ImageView) phone.find("qrcodelayout");
        for (int i = 0; i < 50 && qr.getDrawable() == null; i++) {
            Thread.sleep(100);
            phone.run("wait");
        }
        assertTrue(qr.getDrawable() != null);
    }

    @Test
    public void withoutAnAddressNothingIsSent() throws Exception {
        // A phone without a location fix.
        System.setProperty("phone.location", "off");
        Phone phone = Phone.retailer();
        System.clearProperty("phone.location");
        phone.run("click menu_profile");
        phone.run("click retailervisitarrow");
        phone.run("click Scan Retailer QR");
        phone.run("allow");
        phone.run("click Scan Retailer QR");
        assertEquals(CyveLiaActivity.class, phone.current().getClass());
        assertEquals(0, Store.rows("qr_scans"));
    }
}
