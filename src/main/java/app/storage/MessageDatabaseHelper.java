/*
 * SQLite helper for the database "ixdeNia" at schema version 6, holding one table, data, with an
 * autoincrement id and text columns for each message field.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MessageDatabaseHelper extends SQLiteOpenHelper {

    public MessageDatabaseHelper(Context context) {
        super(context, "ixdeNia", (SQLiteDatabase.CursorFactory) null, 6);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE data(id INTEGER PRIMARY KEY AUTOINCREMENT,message TEXT,date TEXT,type TEXT,image TEXT,clickaction TEXT,extraparameter TEXT  )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int i, int i1) {
        // Any version change drops the table and builds it again, so stored messages do not
        // survive an upgrade.
        database.execSQL("DROP TABLE data");
        onCreate(database);
    }
}
