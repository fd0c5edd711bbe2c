package com.ixdenia.profilekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.ProfileRows;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile/KYC screen (nothing in the app opens it) runs by intent and shows the
 * stand-in's profile and KYC statuses on its two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMainActivityTest {

    @Test
    public void showsTheProfileAndKycTabs() throws Exception {
        Phone phone = Phone.retailer();
        phone.launch(new Intent(phone.current(), ProfileMainActivity.class));
        String screen = phone.run("screen");
        assertEquals(ProfileMainActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"My Profile\"") && screen.contains("\"KYC Details\""));
        assertTrue(screen, screen.contains("[" + ProfileRows.profile("1001", "address") + "] hint \"Address\""));
        assertTrue(screen, screen.contains("PAN: " + ProfileRows.profile("1001", "pan_status")));
    }
}
