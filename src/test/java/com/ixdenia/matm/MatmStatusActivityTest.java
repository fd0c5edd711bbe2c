package com.ixdenia.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ONBOARD on the mATM screen lists the mATM onboarding; its row opens the partner onboarding
 * form prefilled from the profile; with the shop address and the PAN and Aadhaar photos (picked from
 * the gallery and cropped) it is submitted for verification.
 */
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

    @Test
    public void formWithBothPhotosIsSubmittedForVerification() throws Exception {
        Phone phone = Phone.retailer();
        backend.ShellRows.set(backend.ShellRows.accountByMobile("9876543210", "userid"), "onboard_MATM", "");
        phone.run("click Micro ATM");
        phone.run("click onbaordclick");
        phone.run("click Onboard");
        phone.run("type credoserialno MS1300E3001");
        for (String f : new String[]{"shop_no_label 12", "shop_no_street MG Road", "shop_no_city Chennai",
                "shop_no_district Chennai", "shop_no_state Tamil Nadu", "shop_no_pincode 600001"}) {
            phone.run("type " + f);
        }
        phone.run("click credodeviceno");
        phone.run("pick select_dialog_listview 0");
        String screen = phone.run("click btn_proceed");
        assertTrue(screen, screen.contains("-- toast \"Upload PAN\""));
        phone.run("click et_pancard");
        phone.run("allow");
        // The phone's gallery answers each pick with a picture; the crop screen crops it and hands it back.
        phone.run("click et_pancard");
        phone.run("click buttonDone");
        phone.run("click uploadcrop");
        phone.run("click et_aadhaarcard");
        phone.run("click buttonDone");
        phone.run("click uploadcrop");
        screen = phone.run("click btn_proceed");
        screen = phone.run("wait");
        assertTrue(screen, screen.contains("Onboarding submitted for verification"));
        assertEquals("Pending", backend.Store.accountValue("9876543210", "onboard_MATM"));
    }

    /** The AEPS row's referral code onboards the merchant for AEPS (Aeps_Ref); refreshed, the row shows it active. */
    @Test
    public void aepsRowOnboardsWithTheReferralCode() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        phone.run("click onbaordclick");
        phone.run("click Start onboarding");
        phone.run("type purchasecreditedittext R1001");
        String screen = phone.run("click btn_update");
        assertTrue(screen, screen.contains("Complete AEPS onboarding with the partner"));
        assertEquals("Active", backend.Store.accountValue("9876543210", "onboard_AEPS"));
        phone.run("click btn_later");
        screen = phone.run("click playbutton");
        assertTrue(screen, screen.contains("btn_proceed MaterialTextView \"Active\""));
    }
}
