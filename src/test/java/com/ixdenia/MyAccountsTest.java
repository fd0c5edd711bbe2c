package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ProfileRows;

/** Job 12: My Account > profile header opens the account's details; the Courier Info tab saves the courier address. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountsTest {

    @Before
    public void installPicasso() {
        // On a phone the merged manifest's PicassoProvider gives Picasso its context before the app starts.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ixdenia.com.squareup.picasso");
    }

    private Phone openCourierInfo() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        String screen = phone.run("click profile_top");
        assertEquals(MyAccounts.class, phone.current().getClass());
        assertTrue(screen, screen.contains("business_name FontBoldTextView \"Ravi Mobiles\""));
        screen = phone.run("click Courier Info");
        assertTrue(screen, screen.contains("btn_applyupdatecourier"));
        phone.run("type courieraddressupdate 4 Lake View Street");
        phone.run("type couriercityupdate Chennai");
        phone.run("type courierpincodeupdate 600042");
        return phone;
    }

    @Test
    public void courierAddressIsSaved() throws Exception {
        Phone phone = openCourierInfo();
        phone.run("type courierlandmarksupdate Near the park");
        phone.run("type courieraltermobnumupdate 9876500099");
        String screen = phone.run("click btn_applyupdatecourier");
        assertTrue(screen, screen.contains("\"Courier address saved\""));
        assertEquals("4 Lake View Street", ProfileRows.profile("1001", "courier_address"));
        assertEquals("600042", ProfileRows.profile("1001", "courier_pincode"));
        assertEquals("9876500099", ProfileRows.profile("1001", "courier_altmobile"));
    }

    @Test
    public void missingLandmarkIsAskedForAndNothingIsSent() throws Exception {
        Phone phone = openCourierInfo();
        String before = ProfileRows.profile("1001", "courier_address");
        String screen = phone.run("click btn_applyupdatecourier");
        assertTrue(screen, screen.contains("Enter LandMarks"));
        assertEquals(before, ProfileRows.profile("1001", "courier_address"));
    }
}
