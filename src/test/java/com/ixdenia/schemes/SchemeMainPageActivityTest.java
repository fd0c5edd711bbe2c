package com.ixdenia.schemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 78: incentive schemes from the grid: the scheme list, a slab's estimate, enrolment by OTP (charges debited). */
@RunWith(RobolectricTestRunner.class)
public class SchemeMainPageActivityTest {

    @Test
    public void enrolsInASlabByOtp() throws Exception {
        Phone phone = Phone.retailer();
        String list = phone.run("click Incentive Schemes");
        assertEquals(SchemeMainPageActivity.class, phone.current().getClass());
        assertTrue(list, list.contains("\"Gold Incentive Scheme\"") && list.contains("\"Monthly Targets\""));
        String plans = phone.run("click Gold Incentive Scheme");
        assertEquals(SchemeEnrollmentActivity.class, phone.current().getClass());
        assertTrue(plans, plans.contains("\"Enroll Gold\""));
        String estimate = phone.run("click Enroll Gold");
        assertTrue(estimate, estimate.contains("\"Pay Rs 199.00\""));
        phone.run("click btn_pay");
        phone.run("type otp_field " + backend.Store.lastOtp("9876543210"));
        String done = phone.run("click btn_confirm");
        assertTrue(done, done.contains("Enrolled in Gold Incentive Scheme Gold"));
        assertEquals("4801.00", backend.Store.accountValue("9876543210", "balance"));
        assertEquals(1, backend.Store.rows("enrollments"));
        // The plans reload with the slab marked as taken.
        String again = phone.run("click Ok");
        assertTrue(again, again.contains("\"Enrolled\"") && again.contains("\"NA\""));
    }

    @Test
    public void aWrongOtpEnrolsNothing() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Incentive Schemes");
        phone.run("click Gold Incentive Scheme");
        phone.run("click Enroll Gold");
        phone.run("click btn_pay");
        phone.run("type otp_field 000000");
        String refused = phone.run("click btn_confirm");
        assertTrue(refused, refused.contains("Invalid OTP"));
        assertEquals("5000.00", backend.Store.accountValue("9876543210", "balance"));
        assertEquals(0, backend.Store.rows("enrollments"));
    }
}
