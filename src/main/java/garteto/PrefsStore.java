/*
 * Stores string key-value pairs in an SQLite table named sharedpreferences, reached through
 * MicroAtmDbHelper. PrefsAccess is an inner class, so its methods share the outer database field.
 * Each read or write opens a connection when the field is null or closed, runs its query, and then
 * calls closeDatabase. putValue looks up an existing row by KEY and then inserts a new row or
 * calls updateValue. Exceptions inside the queries are swallowed, so a failed read gives an empty
 * string and a failed write is lost.
 */
package garteto;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fingpay.microatmsdk.utils.Utils;

public final class PrefsStore {
    public MicroAtmDbHelper helper;
    public PrefsAccess prefs;
    
    /**
     * helper.close() leaves this reference set but closed, which is why every open checks isOpen
     * as well as null.
     */
    public SQLiteDatabase database;

    /**
     * If building the helper or PrefsAccess throws SQLiteException or VerifyError, the error is
     * ignored and helper and prefs stay null.
     */
    public PrefsStore(Context context) {

        try {
            helper = new MicroAtmDbHelper(context);
            prefs= new PrefsAccess();
        } catch (SQLiteException | VerifyError ignored) {

        }

    }

    /**
     * Opens a writable connection only when none is open. A failure leaves database null or
     * closed, and later queries then fail inside their own try blocks.
     */
    @SuppressLint("NewApi")
    public final void openWritable() {

        if (((database != null) && (!database.isOpen()))
                || (database == null)) {
            try {
                database = helper.getWritableDatabase();
            } catch (Exception consumed) {
            }
        }

    }
    
    /**
     * Closes through the helper and only when a connection is open, so a second call in a row does
     * nothing.
     */
    public final void closeDatabase(){
        if (database != null && database.isOpen()) {
            helper.close();
        }
    }

    public final class PrefsAccess {

         /**
          * Returns the VALUE for sharedKey, or an empty string when no row matches or the query
          * throws. If several rows share the key, the first row the cursor returns is used.
          */
         public final String getValue(String sharedKey) {
             if ((database != null && !database.isOpen()) || database == null) {
                 // This open is outside any try, so a failure to open the database reaches the
                 // caller.
                 database = helper.getReadableDatabase();
             }
            Cursor cursor = null;
            String selectQuery = "SELECT  " + "VALUE" + " FROM " + "sharedpreferences" + " WHERE " + "KEY" + " = ?";
             String value = "";
            try {
                cursor = database.rawQuery(selectQuery, new String[]{sharedKey});
                if (cursor.moveToFirst()) {
                    value = cursor.getString(0);
                }
            } catch (Exception consumed) {

            }

            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after every read, so each call opens it again.
            closeDatabase();

            return value;
        }

         /**
          * Example: the first putValue("TOKEN", "t1") finds no row, keeps the id at -1 and
          * inserts; a later putValue("TOKEN", "t2") finds that row's id and calls updateValue. A
          * key that Utils.isNotEmpty rejects writes nothing, and a rejected value is stored as an
          * empty string.
          */
         public final void putValue(String sharedKey, String purpose) {
             openWritable();
             // -1 means no existing row. It also stays -1 if the lookup query throws, which then
             // leads to an insert.
             int SHARED_PREF_KEY_ID = -1;
             try {

                 if (!Utils.isNotEmpty(purpose)) {
                     purpose = "";
                 }
                 if (Utils.isNotEmpty(sharedKey)) {

                     if ((database != null && !database.isOpen())
                             || database == null) {
                         database = helper.getReadableDatabase();
                     }
                     try {

                         String selectQuery = "SELECT  "
                                 + "SHARED_PREF_KEY_ID" + " FROM "
                                 + "sharedpreferences" + " WHERE " + "KEY"
                                 + " = ?"; // To
                         // check
                         // key
                         // already
                         // exists
                         Cursor cursor = database.rawQuery(selectQuery,
                                 new String[]{sharedKey});
                         if (cursor.moveToFirst()) {
                             SHARED_PREF_KEY_ID = cursor.getInt(0);
                         }
                         cursor.close();

                     } catch (Exception consumed) {
                     }
                     // The lookup connection is closed before the insert or update opens its own.
                     closeDatabase();
                     if (SHARED_PREF_KEY_ID == -1) {
                         // put value if not exist
                         openWritable();
                         try {

                             ContentValues values = new ContentValues();

                             values.put("KEY", sharedKey);
                             values.put("VALUE", purpose);

                             // Inserting Row
                             database.insert("sharedpreferences",
                                     null, values);
                         } catch (Exception consumed) {
                         }
                         closeDatabase();
                     } else {
                         // update if key exist
                         updateValue(sharedKey,purpose);
                     }

                 }
             }catch (Exception consumed){}

             // For a rejected key this is the only close of the connection opened at the start; on
             // the other paths it finds the database already closed.
             closeDatabase();
        }

        /**
         * Sets VALUE on every row whose KEY matches. A key with no row changes nothing, and errors
         * are ignored.
         */
        public final void updateValue(String sharedKey, String purpose) {
            openWritable();
            try {
                ContentValues initialValues = new ContentValues();
                initialValues.put("VALUE", purpose);
                database.update("sharedpreferences", initialValues,
                        "KEY" + " = ?", new String[]{sharedKey});
            } catch (Exception consumed) {
            }
            closeDatabase();

        }
    }

}
