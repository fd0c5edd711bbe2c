package com.ixdenia.posterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A retailer's Posters cell opens its picture upload (every slot needs a picture); the distributor's lists its retailers' uploads and opens one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterActivityTest {

    @Test
    public void distributorSeesItsRetailersUploads() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Posters");
        assertEquals(PosterActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Ravi Kumar\"") && screen.contains("\"Pending\""));
        // A listed upload opens with its retailer's name.
        screen = phone.run("click card_view");
        assertEquals(screen, PosterUploadPicsActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Ravi Kumar\""));
    }

    @Test
    public void retailerUploadsItsShopPictures() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Posters");
        assertEquals(PosterUploadPicsActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Picture 1\"") && screen.contains("\"Picture 2\""));
        // With a slot still empty nothing is sent, and the screen says why.
        int uploads = backend.Store.rows("poster_uploads");
        screen = phone.run("click btn_upload");
        assertTrue(screen, screen.contains("\"Select all pictures\""));
        assertEquals(uploads, backend.Store.rows("poster_uploads"));
        phone.run("click btDialogOk");
        phone.run("click btn_pick");
        // The second slot's pick button follows the first slot's preview and pick button.
        phone.run("tap ll_user_images 2");
        screen = phone.run("click btn_upload");
        assertTrue(screen, screen.contains("Pictures uploaded for approval"));
        java.util.Map<String, Object> row = backend.Store.tableRows("poster_uploads").get(0);
        assertEquals("1001", row.get("Userid"));
        assertEquals("2", row.get("Pictures"));
        assertEquals("Pending", row.get("Status"));
    }

    /** A search after the next page starts again from page 1: the list holds only the searched retailer's upload. */
    @Test
    public void searchAfterNextPageListsOnlyTheFoundUpload() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Posters");
        phone.run("click deposit_history");
        phone.run("type selecttype 1001");
        String screen = phone.run("click btnSearch");
        assertEquals(screen, 1, ((PosterActivity) phone.current()).recyclerView.getAdapter().getItemCount());
    }
}
