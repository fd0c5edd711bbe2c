package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ProfileRows;

/** Job 13: Security & Settings from the My Account tab; turning "number check" on is confirmed and saved. */
@RunWith(RobolectricTestRunner.class)
public class BackNavigationActivityTest {

    private Phone openSettings() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click menu_profile");
        String screen = phone.run("click settings");
        assertEquals(BackNavigationActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("toolbar_title MaterialTextView \"Security & Settings\""));
        assertTrue(screen, screen.contains("numbercheckswitch SwitchCompat \"Numbercheckswitch\" [ ]"));
        // The user flips the switch (Phone's click would flip a listener-less switch twice).
        ((CompoundButton) phone.current().findViewById(R.id.numbercheckswitch)).toggle();
        screen = phone.run("wait");
        assertTrue(screen, screen.contains("\"Are you sure you want to Active?\""));
        return phone;
    }

    @Test
    public void numberCheckTurnedOnIsSaved() throws Exception {
        Phone phone = openSettings();
        String screen = phone.run("click OK");
        assertTrue(screen, screen.contains("\"Number check Active\""));
        assertEquals("Active", ProfileRows.profile("1002", "number_check"));
    }

    @Test
    public void cancelledNumberCheckChangesNothing() throws Exception {
        Phone phone = openSettings();
        String before = ProfileRows.profile("1002", "number_check");
        String screen = phone.run("click Cancel");
        assertTrue(screen, screen.contains("numbercheckswitch SwitchCompat \"Numbercheckswitch\" [ ]"));
        assertEquals(before, ProfileRows.profile("1002", "number_check"));
    }
}
