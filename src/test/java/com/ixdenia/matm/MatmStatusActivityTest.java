package com.ixdenia.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 39: ONBOARD on the mATM screen lists the mATM onboarding; its row opens the partner onboarding form prefilled from the profile. */
@RunWith(RobolectricTestRunner.class)
public class MatmStatusActivityTest {

    @Test
    public void onboardingRowOpensThePrefilledForm() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        String screen = phone.run("click onbaordclick");
        assertEquals(MatmStatusActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Onboard\""));
        screen = phone.run("click Onboard");
        assertTrue(screen, screen.contains("MATM- Onboarding") && screen.contains("[ABCDE1234F]") && screen.contains("[123412341234]"));
        // The device serial number is asked first; nothing is sent without it.
        screen = phone.run("click btn_proceed");
        assertTrue(screen, screen.contains("-- toast \"EnterDevice serial number\""));
        assertEquals("", backend.Store.accountValue("9876543210", "onboard_MATM"));
    }
}
