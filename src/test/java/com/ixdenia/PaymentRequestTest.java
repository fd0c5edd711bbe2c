package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;

import androidx.core.content.FileProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Topup;

/**
 * The Fund Request cell opens the payment request tabs with the parent's and the company's
 * accounts and the deposit history, and a tab's request (the bank's deposit mode picked) is recorded and
 * listed; the Offers banner's fund request opens the company request form, whose BANK type lists the accounts the form loaded; a request without its reference is
 * refused by the field; a request from the company form is recorded for the company and listed in the history;
 * in the banking tab (the dashboard's, whose picker the tabs use) a tab's request carries the cropped receipt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentRequestTest {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Robolectric.setupContentProvider(FileProvider.class);
    }

    @Test
    public void fundRequestCellListsTheAccountsAndTheHistory() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Fund Request");
        assertEquals(PaymentRequest.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Distributor\"") && screen.contains("\"Company\"") && screen.contains("\"Indian Bank\""));
        phone.run("click deposit_history");
        assertEquals(PaymentHistoryActivity.class, phone.current().getClass());
    }

    @Test
    public void theClosedHistoryLeavesNoDownloadReceiverBehind() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Fund Request");
        phone.run("click deposit_history");
        assertEquals(PaymentHistoryActivity.class, phone.current().getClass());
        // The first back takes a dialog of the history screen, the next one closes the screen.
        for (int i = 0; i < 3 && phone.current() instanceof PaymentHistoryActivity; i++) {
            phone.run("back");
        }
        assertEquals(PaymentRequest.class, phone.current().getClass());
        for (BroadcastReceiver r : Phone.downloadReceivers()) {
            assertTrue(String.valueOf(r), !(r instanceof app.listeners.DownloadCompleteReceiver3));
        }
    }

    @Test
    public void fundRequestCellTabRequestIsRecordedAndListed() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Fund Request");
        phone.run("pick recycleViewbankdetails 0");
        phone.run("click banktype");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amount 1500");
        phone.run("type transactionid UTR48002");
        String screen = phone.run("click proceed");
        assertTrue(screen, screen.contains("Payment request of Rs.1500.00 submitted"));
        List<Map<String, Object>> rows = Topup.rows("payment_requests");
        rows.removeIf(r -> !"UTR48002".equals(r.get("ref_id")));
        assertEquals("Indian Bank|IMPS|DISTRIBUTOR|1002|PENDING", rows.get(0).get("type") + "|" + rows.get(0).get("mode") + "|"
                + rows.get(0).get("code") + "|" + rows.get(0).get("parent") + "|" + rows.get(0).get("status"));
        phone.run("click btDialogOk");
        screen = phone.run("click deposit_history");
        assertTrue(screen, screen.contains("\"Indian Bank\"") && screen.contains("\"1500.00\"") && screen.contains("\"IMPS\""));
    }

    private static void banners(View v, List<View> out) {
        if (v.getId() == R.id.image_view) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) banners(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void companyFormListsTheBankAccountsOfTheBankType() throws Exception {
        Phone phone = Phone.retailer();
        List<View> offers = new ArrayList<>();
        banners(phone.current().getWindow().getDecorView(), offers);
        offers.get(1).performClick();
        phone.run("wait");
        assertEquals(PaymentRequestFragmentCompany.class, phone.current().getClass());
        phone.run("click stocktype");
        phone.run("pick select_dialog_listview 1");
        String screen = phone.run("click mode");
        assertTrue(screen, screen.contains("\"State Bank\"") && screen.contains("\"Indian Bank\"") && !screen.contains("\"Company UPI\""));
    }

    @Test
    public void companyFormListsEachHolidayOnce() throws Exception {
        Phone phone = Phone.retailer();
        List<View> offers = new ArrayList<>();
        banners(phone.current().getWindow().getDecorView(), offers);
        offers.get(1).performClick();
        String screen = phone.run("wait");
        assertEquals(PaymentRequestFragmentCompany.class, phone.current().getClass());
        assertTrue(screen, screen.contains("holidaysRecyclerView RecyclerView (" + backend.Store.rows("holidays") + " items)"));
    }

    @Test
    public void companyFormRequestIsRecordedAndListedInTheHistory() throws Exception {
        Phone phone = Phone.retailer();
        List<View> offers = new ArrayList<>();
        banners(phone.current().getWindow().getDecorView(), offers);
        offers.get(1).performClick();
        phone.run("wait");
        phone.run("click stocktype");
        phone.run("pick select_dialog_listview 1");
        phone.run("click mode");
        phone.run("pick select_dialog_listview 0");
        phone.run("click banktype");
        phone.run("pick select_dialog_listview 1");
        phone.run("type amount 2500");
        phone.run("type transactionid UTR48001");
        phone.run("click signupmobnumedit_text");
        phone.run("allow");
        phone.run("click signupmobnumedit_text");
        // The phone's gallery (outside the app) answers the picker with a picture; the crop screen crops and uploads it.
        phone.run("click buttonDone");
        phone.run("click uploadcrop");
        phone.run("wait");
        phone.run("click proceed");
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("Payment request of Rs.2500.00 submitted"));
        List<Map<String, Object>> rows = Topup.rows("payment_requests");
        rows.removeIf(r -> !"UTR48001".equals(r.get("ref_id")));
        assertEquals(1, rows.size());
        assertTrue(String.valueOf(rows.get(0).get("attachment")), String.valueOf(rows.get(0).get("attachment")).matches("cropped_.* \\([1-9][0-9]* bytes\\)"));
        assertEquals("State Bank|NEFT|COMPANY|0|PENDING", rows.get(0).get("type") + "|" + rows.get(0).get("mode") + "|"
                + rows.get(0).get("code") + "|" + rows.get(0).get("parent") + "|" + rows.get(0).get("status"));
        phone.run("click btDialogOk");
        screen = phone.run("click deposit_history");
        assertTrue(screen, screen.contains("\"State Bank\"") && screen.contains("\"2500.00\"") && screen.contains("\"PENDING\""));
    }

    @Test
    public void bankingTabRequestCarriesTheReceipt() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_banking");
        phone.run("pick recycleViewbankdetails 0");
        phone.run("click banktype");
        phone.run("pick select_dialog_listview 1");
        phone.run("type amount 900");
        phone.run("type transactionid UTR48003");
        phone.run("click signupmobnumedit_text");
        phone.run("allow");
        phone.run("click signupmobnumedit_text");
        // The phone's gallery answers the dashboard's picker with a picture; the crop screen crops it for the tab.
        phone.run("click buttonDone");
        phone.run("click uploadcrop");
        phone.run("wait");
        String screen = phone.run("click proceed");
        assertTrue(screen, screen.contains("Payment request of Rs.900.00 submitted"));
        List<Map<String, Object>> rows = Topup.rows("payment_requests");
        rows.removeIf(r -> !"UTR48003".equals(r.get("ref_id")));
        assertTrue(String.valueOf(rows.get(0).get("attachment")), String.valueOf(rows.get(0).get("attachment")).matches("cropped_.* \\([1-9][0-9]* bytes\\)"));
        assertEquals("Indian Bank|CASH|DISTRIBUTOR", rows.get(0).get("type") + "|" + rows.get(0).get("mode") + "|" + rows.get(0).get("code"));
    }

    @Test
    public void requestWithoutReferenceIsRefused() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_banking");
        phone.run("pick recycleViewbankdetails 0");
        phone.run("click banktype");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amount 700");
        int before = Topup.rows("payment_requests").size();
        phone.run("click proceed");
        assertEquals("Enter Transaction Id", String.valueOf(((TextInputLayout) phone.find("transactionlayout")).getError()));
        assertEquals(before, Topup.rows("payment_requests").size());
    }
}
