package com.ixdenia.schemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Incentive schemes from the grid: the scheme list, the monthly targets, a slab's estimate, enrolment by OTP (charges debited). */
@RunWith(RobolectricTestRunner.class)
public class SchemeMainPageActivityTest {

    @Test
    public void enrolsInASlabByOtp() throws Exception {
        Phone phone = Phone.retailer();
        java.math.BigDecimal balance = new java.math.BigDecimal(backend.Store.accountValue("9876543210", "balance"));
        int enrolments = backend.Store.rows("enrollments");
        String list = phone.run("click Incentive Schemes");
        assertEquals(SchemeMainPageActivity.class, phone.current().getClass());
        assertTrue(list, list.contains("\"Gold Incentive Scheme\"") && list.contains("\"Monthly Targets\""));
        String targets = phone.run("click Monthly Targets");
        assertEquals(SchemeActivity.class, phone.current().getClass());
        assertTrue(targets, targets.contains("\"Recharge\"") && targets.contains("\"Extra Benefits\""));
        phone.run("back");
        String plans = phone.run("click Gold Incentive Scheme");
        assertEquals(SchemeEnrollmentActivity.class, phone.current().getClass());
        assertTrue(plans, plans.contains("\"Enroll Gold\""));
        String estimate = phone.run("click Enroll Gold");
        assertTrue(estimate, estimate.contains("\"Pay Rs 199.00\""));
        phone.run("click btn_pay");
        phone.run("type otp_field " + backend.Store.lastOtp("9876543210"));
        String done = phone.run("click btn_confirm");
        assertTrue(done, done.contains("Enrolled in Gold Incentive Scheme Gold"));
        assertEquals(balance.subtract(new java.math.BigDecimal("199.00")), new java.math.BigDecimal(backend.Store.accountValue("9876543210", "balance")));
        assertEquals(enrolments + 1, backend.Store.rows("enrollments"));
        // The plans reload with the slab marked as taken.
        String again = phone.run("click Ok");
        assertTrue(again, again.contains("\"Enrolled\"") && again.contains("\"NA\""));
        // The scheme list's enrolment report lists it.
        java.util.List<java.util.Map<String, Object>> rows = backend.Store.tableRows("enrollments");
        Object txn = rows.get(rows.size() - 1).get("txn_id");
        for (int i = 0; i < 4 && !(phone.current() instanceof SchemeMainPageActivity); i++) {
            phone.run("back");
        }
        String enrolled = phone.run("click Enrolment Report");
        assertEquals(SchemeDistributorReport.class, phone.current().getClass());
        assertTrue(enrolled, enrolled.contains("Gold Incentive Scheme") && enrolled.contains(String.valueOf(txn)));
        // The Reports tab's secondary balance lists the enrolment.
        for (int i = 0; i < 6 && !(phone.current() instanceof com.ixdenia.ParentActivity); i++) {
            phone.run("back");
        }
        phone.run("click menu_offer");
        String report = phone.run("click Secondary Balance");
        assertEquals(Secoundarybalance.class, phone.current().getClass());
        assertTrue(report, report.contains("\"Gold Incentive Scheme\""));
    }

    @Test
    public void theSecondaryBalancePagesToItsEnd() throws Exception {
        Phone phone = Phone.retailer();
        // 25 enrolments of the retailer: a first page of 20 rows, then the rest, then an empty page.
        String userid = backend.Store.accountValue("9876543210", "userid");
        for (int i = 1; i <= 25; i++) {
            backend.SchemeRows.enrolment(userid, "SBPAGE" + i);
        }
        java.util.List<java.util.Map<String, Object>> enrolments = backend.Store.tableRows("enrollments");
        try {
            phone.run("click menu_offer");
            phone.run("click Secondary Balance");
            Secoundarybalance screen = (Secoundarybalance) phone.current();
            // The list's load-more listener, as a scroll to the end runs it, until a page comes back empty.
            ListLoadMoreListener more = new ListLoadMoreListener(new ReportCallback(screen), screen.layoutManager);
            for (int i = 0; i < 4 && !screen.isLastPage; i++) {
                more.loadMoreItems();
                phone.run("wait");
            }
            assertTrue(screen.isLastPage);
            assertEquals(enrolments.size(), screen.adapter.rows.size());
            for (java.util.Map<String, String> row : screen.adapter.rows) {
                assertTrue(String.valueOf(row), !row.isEmpty());
            }
        } finally {
            enrolments.removeIf(e -> String.valueOf(e.get("txn_id")).startsWith("SBPAGE"));
        }
    }

    @Test
    public void aWrongOtpEnrolsNothing() throws Exception {
        Phone phone = Phone.retailer();
        String balance = backend.Store.accountValue("9876543210", "balance");
        int enrolments = backend.Store.rows("enrollments");
        phone.run("click Incentive Schemes");
        phone.run("click Gold Incentive Scheme");
        phone.run("click Enroll Gold");
        phone.run("click btn_pay");
        phone.run("type otp_field 000000");
        String refused = phone.run("click btn_confirm");
        assertTrue(refused, refused.contains("Invalid OTP"));
        assertEquals(balance, backend.Store.accountValue("9876543210", "balance"));
        assertEquals(enrolments, backend.Store.rows("enrollments"));
    }

    @Test
    public void theClosedReportScreensLeaveNoDownloadReceiverBehind() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Incentive Schemes");
        phone.run("click Enrolment Report");
        for (int i = 0; i < 6 && !(phone.current() instanceof com.ixdenia.ParentActivity); i++) {
            phone.run("back");
        }
        phone.run("click menu_offer");
        phone.run("click Secondary Balance");
        for (int i = 0; i < 4 && !(phone.current() instanceof com.ixdenia.ParentActivity); i++) {
            phone.run("back");
        }
        for (BroadcastReceiver r : Phone.downloadReceivers()) {
            assertTrue(String.valueOf(r), !(r instanceof app.scheme.DownloadCompleteReceiver) && !(r instanceof app.scheme.DownloadCompleteReceiver2));
        }
    }

    /** Action "5" on the scheme list (the stand-in ended the session): the message's OK restarts the app. */
    @Test
    public void sessionEndedByTheServerOnTheSchemeListRestartsAtSplash() throws Exception {
        Phone phone = Phone.retailer();
        backend.Store.expireSessions("1001");
        String screen = phone.run("click Incentive Schemes");
        assertTrue(screen, screen.contains("\"Session expired. Please login again.\""));
        phone.run("click OK");
        assertEquals(com.ixdenia.fragment.SignInfragment.class, phone.current().getClass());
    }
}
