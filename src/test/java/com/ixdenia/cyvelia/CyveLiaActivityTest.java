package com.ixdenia.cyvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Store;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 70: retailer visit from the My Account tab: the visit screen shows the pincode of the phone's location, a scanned retailer QR is recorded. */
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
        // The camera decodes the retailer's QR (Phone may hold the scanner twice: each one returns it).
        while (phone.current() instanceof QrScanner) {
            QrScanner scanner = (QrScanner) phone.current();
            scanner.handleResult(new Result("RV-4411", null, null, BarcodeFormat.QR_CODE));
            try {
                phone.run("wait");
            } catch (NullPointerException e) {
                // Phone hands a result back under an empty request intent, which Robolectric does not match: hand it back as Android does.
                shadowOf(visit).receiveResult(new Intent(visit, QrScanner.class), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            }
        }
        screen = phone.run("wait");
        assertEquals(CyveLiaActivity.class, phone.current().getClass());
        assertTrue(screen.contains("QR scan recorded"));
        assertEquals("RV-4411", Store.tableRows("qr_scans").get(0).get("txnid"));
        assertEquals("600002", Store.tableRows("qr_scans").get(0).get("pincode"));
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
