package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.ProfileRows;

/**
 * My Account > profile header opens the account's details; the Business Info, Courier Info and
 * Personal Settings tabs save what is entered; a PAN picked and cropped on the KYC Details tab is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAccountsTest {

    @Before
    public void installPicasso() {
        // On a phone the merged manifest's PicassoProvider gives Picasso its context before the app starts.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ixdenia.com.squareup.picasso");
        Robolectric.setupContentProvider(FileProvider.class);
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
    public void courierStateShownIsSaved() throws Exception {
        // The mATM retailer, so the landmark saved here does not fill the other cases' form.
        Phone phone = Phone.login("9876500044", "matm@123", "2580");
        phone.run("click menu_profile");
        phone.run("click profile_top");
        phone.run("click Courier Info");
        phone.run("type courieraddressupdate 7 Race Course Road");
        phone.run("type couriercityupdate Coimbatore");
        phone.run("type courierpincodeupdate 641001");
        phone.run("type courierlandmarksupdate Near the stadium");
        phone.run("type courieraltermobnumupdate 9876500098");
        phone.run("type service_typeupdate Tamil Nadu");
        String screen = phone.run("click btn_applyupdatecourier");
        assertTrue(screen, screen.contains("\"Courier address saved\""));
        assertEquals("Tamil Nadu", ProfileRows.profile("1004", "courier_state"));
    }

    @Test
    public void missingLandmarkIsAskedForAndNothingIsSent() throws Exception {
        Phone phone = openCourierInfo();
        String before = ProfileRows.profile("1001", "courier_address");
        String screen = phone.run("click btn_applyupdatecourier");
        assertTrue(screen, screen.contains("Enter LandMarks"));
        assertEquals(before, ProfileRows.profile("1001", "courier_address"));
    }

    private Phone openMyAccount() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        phone.run("click profile_top");
        return phone;
    }

    @Test
    public void businessInfoIsSaved() throws Exception {
        Phone phone = openMyAccount();
        phone.run("click Business Info");
        phone.run("type stockvaluelayout ravi.kumar@example.com");
        phone.run("click btn_apply");
        phone.run("wait");
        assertEquals("ravi.kumar@example.com", ProfileRows.profile("1001", "email"));
        // Reopened, the screen shows the saved value.
        phone.run("click Ok");
        phone.run("back");
        phone.run("click profile_top");
        String screen = phone.run("click Business Info");
        assertTrue(screen, screen.contains("[ravi.kumar@example.com]"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void personalSettingIsSaved() throws Exception {
        Phone phone = openMyAccount();
        phone.run("click Personal Settings");
        phone.run("click voicenotificationtoggle");
        String screen = phone.run("click updateBtn");
        assertTrue(screen, screen.contains("\"Settings updated successfully\""));
        assertEquals("English", ((Map<String, Object>) ProfileRows.field("1001", "personal_settings")).get("voice_notify"));
    }

    @Test
    public void businessAddressSheetClosesWithBack() throws Exception {
        Phone phone = openMyAccount();
        phone.run("click Personal Settings");
        String screen = phone.run("click businessaddress#2");
        assertTrue(screen, screen.contains("-- dialog"));
        screen = phone.run("back");
        assertFalse(screen, screen.contains("-- dialog"));
        assertEquals(MyAccounts.class, phone.current().getClass());
    }

    @Test
    public void nextLeadsOnFromKycDetailsToPersonalSettings() throws Exception {
        Phone phone = openMyAccount();
        String screen = phone.run("click KYC Details");
        assertTrue(screen, screen.contains("btn_next"));
        phone.run("click btn_next");
        assertEquals("Personal Settings", ((MyAccounts) phone.current()).viewPager.getAdapter()
                .getPageTitle(((MyAccounts) phone.current()).viewPager.getCurrentItem()).toString());
    }

    @Test
    public void panDocumentIsUploaded() throws Exception {
        Phone phone = openMyAccount();
        phone.run("click KYC Details");
        phone.run("click Upload PAN");
        phone.run("allow");
        // The phone's gallery answers the picker with a picture; the crop screen crops it.
        phone.run("click buttonDone");
        phone.run("click uploadcrop");
        phone.run("click accept");
        String screen = phone.run("click btn_view");
        // The upload is an AsyncTask (not an OkHttp call that Phone waits for).
        for (int i = 0; i < 20 && !screen.contains("Verification pending"); i++) {
            screen = phone.run("wait");
        }
        assertTrue(screen, screen.contains("\"Documents uploaded. Verification pending\""));
        assertEquals("Pending", ProfileRows.profile("1001", "pan_status"));
        phone.run("click Ok");
        screen = phone.run("click KYC Details");
        assertTrue(screen, screen.contains("PAN: Pending"));
    }
}
