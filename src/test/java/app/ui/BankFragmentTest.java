package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Topup;

/** The banking tab lists the parent's and the company's accounts; a deposit request goes to the parent. */
@RunWith(RobolectricTestRunner.class)
public class BankFragmentTest {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    private Phone depositForm() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click menu_banking");
        assertTrue(screen, screen.contains("\"Distributor\"") && screen.contains("\"Company\"") && screen.contains("\"State Bank\""));
        screen = phone.run("pick recycleViewbankdetails 0");
        assertTrue(screen, screen.contains("\"Indian Bank\"") && screen.contains("\"60000000002\""));
        phone.run("click banktype");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amount 1500");
        return phone;
    }

    private List<Map<String, Object>> requests(String ref) {
        List<Map<String, Object>> rows = Topup.rows("payment_requests");
        rows.removeIf(r -> !ref.equals(r.get("ref_id")));
        return rows;
    }

    @Test
    public void depositRequestGoesToTheParent() throws Exception {
        Phone phone = depositForm();
        phone.run("type transactionid UTR47001");
        phone.run("click proceed");
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("Payment request of Rs.1500.00 submitted"));
        List<Map<String, Object>> rows = requests("UTR47001");
        assertEquals(1, rows.size());
        Map<String, Object> r = rows.get(0);
        assertEquals("3", r.get("type_id"));
        assertEquals("IMPS", r.get("mode"));
        assertEquals("PENDING", r.get("status"));
        assertEquals("1002", r.get("parent"));
    }

    @Test
    public void usedReferenceIsRefused() throws Exception {
        Phone phone = depositForm();
        phone.run("type transactionid UTR47002");
        phone.run("click proceed");
        phone.run("wait");
        phone.run("click btDialogOk");
        phone.run("pick recycleViewbankdetails 0");
        phone.run("click banktype");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amount 900");
        phone.run("type transactionid UTR47002");
        phone.run("click proceed");
        String screen = phone.run("wait");
        assertTrue(screen, screen.contains("Reference number already used"));
        assertEquals(1, requests("UTR47002").size());
    }
}
