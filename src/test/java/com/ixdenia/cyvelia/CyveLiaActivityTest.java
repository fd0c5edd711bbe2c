package com.ixdenia.cyvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import backend.Store;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixdenia.Phone;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Job 70: retailer visit from the My Account tab: the visit screen shows the phone's pincode, a scanned retailer QR is recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CyveLiaActivityTest.DeviceGeocoder.class)
public class CyveLiaActivityTest {

    /** The phone's geocoding service: the address it knows for the GPS fix below. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    /** The phone's GPS fix and the address its geocoder gives for it (device input, as "allow" is for permissions). */
    public static void gpsFix() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.0827);
        fix.setLongitude(80.2707);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "12 Anna Salai, Chennai");
        address.setPostalCode("600002");
        DeviceGeocoder.addresses = Collections.singletonList(address);
    }

    @Test
    public void scannedRetailerQrIsRecorded() throws Exception {
        Phone phone = Phone.retailer();
        gpsFix();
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
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        phone.run("click retailervisitarrow");
        phone.run("click Scan Retailer QR");
        phone.run("allow");
        phone.run("click Scan Retailer QR");
        assertEquals(CyveLiaActivity.class, phone.current().getClass());
        assertEquals(0, Store.rows("qr_scans"));
    }
}
