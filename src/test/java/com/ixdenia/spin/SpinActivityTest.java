package com.ixdenia.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.view.View;

import com.ixdenia.ParentActivity;
import com.ixdenia.Phone;

import java.math.BigDecimal;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Spin-to-win: an earned spin is used and its points kept; the new spin page shows them; no spin without enough transactions. */
@RunWith(RobolectricTestRunner.class)
public class SpinActivityTest {

    @Test
    public void anEarnedSpinWinsPoints() throws Exception {
        Phone phone = Phone.retailer();
        String wheel = phone.run("click Spin to Win");
        assertEquals(SpinActivity.class, phone.current().getClass());
        // Six transactions at five a spin: one spin is available.
        assertTrue(wheel, wheel.contains("Spins available:"));
        phone.run("click play");
        assertEquals(1, backend.Store.rows("spins"));
        Map<String, Object> spin = backend.Store.tableRows("spins").get(0);
        String points = backend.Store.accountValue("9876543210", "points_balance");
        assertEquals(0, new BigDecimal(String.valueOf(spin.get("points"))).compareTo(new BigDecimal(points)));
        home(phone);
        String page = phone.run("click Spin and Win");
        assertEquals(Spin2winNewActivity.class, phone.current().getClass());
        assertTrue(page, page.contains("\"" + points + "\"") && page.contains("\"Spins available\""));
    }

    @Test
    public void withoutEnoughTransactionsNoSpinIsGiven() throws Exception {
        // The distributor has one transaction, fewer than a spin needs.
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Spin to Win");
        String refused = phone.run("click play");
        assertTrue(refused, refused.contains("No spins available"));
        for (Map<String, Object> spin : backend.Store.tableRows("spins")) {
            assertTrue(String.valueOf(spin), !"1002".equals(spin.get("userid")));
        }
    }

    @Test
    public void theSpinReportPagesToItsEnd() throws Exception {
        Phone phone = Phone.retailer();
        // 25 spins of the retailer today: a first page of 20 rows, then the rest, then an empty page.
        String userid = backend.Store.accountValue("9876543210", "userid");
        for (int i = 1; i <= 25; i++) {
            backend.SchemeRows.spin(userid, "SPPAGE" + i);
        }
        try {
            phone.run("click Spin to Win");
            phone.run("click option4");
            SpinReportActivity report = (SpinReportActivity) phone.current();
            assertEquals(20, report.adapter.items.size());
            // What the list's load-more listener does at the list's end, until a page comes back empty.
            for (int i = 0; i < 4 && !report.endReached; i++) {
                report.loadingMore = true;
                report.page++;
                SpinReportActivity.requestReportPage(report);
                phone.run("wait");
            }
            assertTrue(report.endReached);
            int rows = 0;
            for (Map<String, String> row : report.adapter.items) {
                assertTrue(String.valueOf(row), !row.isEmpty());
                if (String.valueOf(row.get("txnid")).startsWith("SPPAGE")) rows++;
            }
            assertEquals(25, rows);
        } finally {
            backend.Store.tableRows("spins").removeIf(s -> String.valueOf(s.get("txnid")).startsWith("SPPAGE"));
        }
    }

    @Test
    public void theSpinReportShowsTheChosenTableView() throws Exception {
        Phone phone = Phone.retailer();
        String userid = backend.Store.accountValue("9876543210", "userid");
        backend.SchemeRows.spin(userid, "SPTABLE1");
        try {
            phone.run("click menu_profile");
            phone.run("click changeReportView");
            phone.run("click tableViewRadioBtn");
            phone.run("click okBtn");
            home(phone);
            phone.run("click menu_home");
            phone.run("click Spin to Win");
            phone.run("click option4");
            SpinReportActivity report = (SpinReportActivity) phone.current();
            assertEquals(View.VISIBLE, report.tableScroll.getVisibility());
            assertEquals(View.GONE, report.recyclerView.getVisibility());
        } finally {
            backend.Store.tableRows("spins").removeIf(s -> "SPTABLE1".equals(String.valueOf(s.get("txnid"))));
        }
    }

    @Test
    public void theClosedSpinReportLeavesNoDownloadReceiverBehind() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Spin to Win");
        phone.run("click option4");
        assertEquals(SpinReportActivity.class, phone.current().getClass());
        home(phone);
        for (BroadcastReceiver r : Phone.downloadReceivers()) {
            assertTrue(String.valueOf(r), !(r instanceof app.spin.listeners.DownloadCompleteReceiver));
        }
    }

    /** Back until the dashboard shows again (the wheel's result popup takes a press of its own). */
    private static void home(Phone phone) throws Exception {
        for (int i = 0; i < 4 && !(phone.current() instanceof ParentActivity); i++) {
            phone.run("back");
        }
    }
}
