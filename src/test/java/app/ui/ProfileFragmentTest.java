package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;
import com.ixdenia.fragment.SignInfragment;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ProfileRows;

/** The My Account tab: the account's name and role, logout after confirming, the promo code shared with its picture; the referral / app info row. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click menu_profile");
        assertTrue(screen, screen.contains("business_name FontBoldTextView \"Ravi Kumar\""));
        assertTrue(screen, screen.contains("user_nameroled FontTextView \"Retailer\""));
        int live = ProfileRows.sessions("1001");
        assertTrue(live > 0);
        phone.run("click sign_out");
        phone.run("click OK");
        assertEquals(SignInfragment.class, phone.current().getClass());
        assertEquals(live - 1, ProfileRows.sessions("1001"));
    }

    @Test
    public void cancelledLogoutKeepsTheSession() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        int live = ProfileRows.sessions("1001");
        phone.run("click sign_out");
        phone.run("click Cancel");
        assertEquals("com.ixdenia.ParentActivity", phone.current().getClass().getName());
        assertEquals(live, ProfileRows.sessions("1001"));
    }

    /** The share sheet the app opened: the chooser's intent with the text and the picture. */
    private static android.content.Intent shared(Phone phone) {
        assertEquals(android.content.Intent.ACTION_CHOOSER, phone.outside.getAction());
        android.content.Intent send = phone.outside.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send), send.getParcelableExtra(android.content.Intent.EXTRA_STREAM) != null);
        return send;
    }

    @Test
    public void promoCodeIsSharedWithItsPicture() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        phone.run("click share");
        phone.run("click OK");
        phone.run("allow");
        assertEquals("Join with my referral code RAVI1001", shared(phone).getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    @Test
    public void appInfoShowsTheReferralTextAndRecordsTheDevice() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        String screen = phone.run("click policies");
        assertEquals("com.ixdenia.AppInfoParentActivitu", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("\"APP INFO\""));
        assertTrue(screen, screen.contains("sharetext FontBoldTextView \"Join with my referral code RAVI1001\""));
        assertTrue(screen, !screen.contains("BETA"));
        assertTrue(String.valueOf(ProfileRows.field("1001", "device")), ProfileRows.field("1001", "device") instanceof Map);
        phone.run("click shareimage");
        phone.run("allow");
        assertEquals("Join with my referral code RAVI1001", shared(phone).getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    @Test
    public void appInfoShareWithoutItsPictureSharesNothingAndStays() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        // The promo reply names a picture the server no longer has.
        String seed = ProfileRows.promoImage("gone.png");
        try {
            phone.run("click policies");
            phone.run("click shareimage");
            phone.run("allow");
        } finally {
            ProfileRows.promoImage(seed);
        }
        assertEquals("com.ixdenia.AppInfoParentActivitu", phone.current().getClass().getName());
        // No share sheet: the last intent to another app is still the permission request.
        assertTrue(String.valueOf(phone.outside), !android.content.Intent.ACTION_CHOOSER.equals(phone.outside.getAction()));
    }
}
