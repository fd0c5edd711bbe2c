/*
 * Stores and reads messages in the data table defined by MessageDatabaseHelper. The constructor
 * opens one writable database and keeps it in database, which both methods use. insertMessage adds
 * one row per call. getMessages returns every row as a JsonArrayWrapper of objects keyed by column
 * name.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

public final class MessageStore   {

    public final SQLiteDatabase database;


    public MessageStore(Context context) {
        // Opening the writable database runs the helper's onCreate or onUpgrade when the file is
        // new or at an older version.
        database = new MessageDatabaseHelper(context).getWritableDatabase();
    }

    public final JsonArrayWrapper getMessages() throws JSONException {
        JsonArrayWrapper array = new JsonArrayWrapper();
        Cursor cursor = database.rawQuery("SELECT * FROM data", null);
        // The count check below guards the loop, so an empty table returns an empty array instead
        // of reading a missing row.
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            do {
                JsonObjectWrapper object = new JsonObjectWrapper();
                // As used here, putValue takes the value first and the key second.
                object.putValue(cursor.getString(cursor.getColumnIndex("image")), "image");
                object.putValue(cursor.getString(cursor.getColumnIndex("message")), "message");
                object.putValue(cursor.getString(cursor.getColumnIndex("date")), "date");
                object.putValue(cursor.getString(cursor.getColumnIndex("type")), "type");
                // The integer id is read with getString, so it appears as text in the JSON.
                object.putValue(cursor.getString(cursor.getColumnIndex("id")), "id");
                object.putValue(cursor.getString(cursor.getColumnIndex("clickaction")), "clickaction");
                object.putValue(cursor.getString(cursor.getColumnIndex("extraparameter")), "extraparameter");
                array.add(object);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return array;
    }

    public final void insertMessage(String message, String date, String type, String image, String clickaction, String extraparameter) {
        Log.d("inserted", "sdsd");
        ContentValues values = new ContentValues();
        values.put("message", message);
        values.put("date", date);
        values.put("type", type);
        values.put("image", image);
        values.put("clickaction", clickaction);
        values.put("extraparameter", extraparameter);
        // No id is put in values because the AUTOINCREMENT column assigns it.
        database.insert("data", null, values);
    }
}
