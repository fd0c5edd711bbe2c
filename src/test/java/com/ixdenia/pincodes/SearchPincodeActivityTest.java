package com.ixdenia.pincodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdenia.Phone;
import com.ixdenia.availablepincodes.AreaPincodeActivity;
import com.ixdenia.customersupport.CollectionReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pincode search and the service areas open from the Network grid and list the served areas. */
@RunWith(RobolectricTestRunner.class)
public class SearchPincodeActivityTest {

    @Test
    public void searchPincodeListsTheServedPincodes() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Search Pincode");
        assertEquals(SearchPincodeActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"600001\""));
        assertTrue(screen, screen.contains("\"Parrys\""));
    }

    @Test
    public void serviceAreasListTheChosenCitysPincodes() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Service Areas");
        assertEquals("com.ixdenia.availablepincodes.AvaialablePinCodesActivity", phone.current().getClass().getName());
        phone.run("click cityfield");
        String screen = phone.run("pick cityRecyclerView 0");
        assertTrue(screen, screen.contains("[Chennai]") && screen.contains("pincode : 600001") && !screen.contains("625001"));
    }

    /** The area pincode list, which nothing in the app opens, runs when started by intent; with no areas held it says so. */
    @Test
    public void areaPincodesRunByIntent() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), AreaPincodeActivity.class));
        assertEquals(AreaPincodeActivity.class, phone.current().getClass());
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("Available Pincodes") && screen.contains("No data Found"));
    }

    /** The pincode report, which nothing in the app opens, runs by intent and lists the served pincodes. */
    @Test
    public void pincodeReportRunsByIntent() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), CollectionReportActivity.class));
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("600001"));
    }

    /** Action "5" on the pincode report (the stand-in ended the session) shows the server's message, not only the empty list. */
    @Test
    public void pincodeReportSessionEndedShowsTheMessage() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        backend.Store.expireSessions("1002");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), CollectionReportActivity.class));
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("\"Session expired. Please login again.\""));
    }

    /** Action "5" on the pincode search (the stand-in ended the session) shows the server's message, not only the empty list. */
    @Test
    public void searchPincodeSessionEndedShowsTheMessage() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        backend.Store.expireSessions("1002");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), SearchPincodeActivity.class));
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("\"Session expired. Please login again.\""));
    }
}
