package com.ixdenia.Invoicehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.Store;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Invoice history lists one commission invoice a month from the ledger, with its upload slots;
 * the signature for the invoices is picked, cropped and uploaded (multipart), and then shows as kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceHistoryActivityTest {

    @Test
    public void invoiceHistoryListsTheMonthsCommission() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        String screen = phone.run("click Invoice History");
        assertEquals(InvoiceHistoryActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("remarkvalue FontBoldTextView \"Commission Rs.") && screen.contains("\"Userid :1001\""));
        assertTrue(screen, screen.contains("uploaddocs FontBoldTextView \"Upload Invoice\""));
    }

    @Test
    public void signatureIsUploadedForTheInvoices() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_offer");
        phone.run("click Invoice History");
        phone.run("click addsignature");
        InvoiceSignature screen = (InvoiceSignature) phone.current();
        assertEquals(View.VISIBLE, screen.addButton.getVisibility());
        phone.run("click addapp");
        phone.run("allow");
        phone.run("click addapp");

        phone.run("click buttonDone");
        phone.run("click uploadcrop");
        phone.run("click OK");
        String shown = phone.run("wait");
        for (int i = 0; i < 20 && shown.contains("While Uploading"); i++) {
            Thread.sleep(200);
            shown = phone.run("wait");
        }
        assertTrue(shown, shown.contains("Signature uploaded"));
        assertTrue(Store.accountValue("9876543210", "sign_path").endsWith("bytes)"));
        assertEquals(View.VISIBLE, screen.deleteButton.getVisibility());

        // Invoice history, opened again, hands back the kept signature: Replace and Delete, no Add.
        phone.run("click btDialogOk");
        phone.run("back");
        phone.run("back");
        phone.run("click Invoice History");
        shown = phone.run("click addsignature");
        assertTrue(shown, shown.contains("deleteapp") && !shown.contains("addapp"));
    }
}
