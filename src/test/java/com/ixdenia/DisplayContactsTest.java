package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 100: the contact picker. The recharge screen's contact button asks for the contacts
 * permission, lists the phone's contacts, and the tapped contact's number (prefix stripped)
 * fills the mobile number.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayContactsTest {

    /** The phone's address book: one contact. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor contacts = new MatrixCursor(new String[]{"contact_id", "display_name", "data1", "data2", "photo_thumb_uri"});
            contacts.addRow(new Object[]{"1", "Anil Sharma", "+919845012345", "2", null});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactFillsTheNumber() throws Exception {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);

        Phone phone = Phone.retailer();
        phone.run("click Prepaid");
        phone.run("click contact_picker");
        phone.run("click OK");
        phone.run("allow");
        assertEquals("com.ixdenia.DisplayContacts", phone.current().getClass().getName());
        String screen = phone.run("pick recycleView 0");
        assertTrue(screen, screen.contains("\"Anil Sharma\""));
        screen = phone.run("click contactdisplay");
        // Phone starts each screen twice (harness limit): the twin list is picked from as well.
        for (int twin = 0; twin < 2 && phone.current() instanceof DisplayContacts; twin++) {
            phone.run("pick recycleView 0");
            screen = phone.run("click contactdisplay");
        }
        assertEquals(screen, "com.ixdenia.ServiceProviderActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("account_no AppCompatEditText [9845012345]"));
    }
}
