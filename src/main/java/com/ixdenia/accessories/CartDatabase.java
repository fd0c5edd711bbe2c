package com.ixdenia.accessories;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's cart on the phone: one row per product (keyed by product id, slotNumber) with its
 * name, image, quantity, rate, time added, tier label and the other texts of a BookingSlot.
 * Adding a product already in the cart is done with updateCartItem.
 */
public class CartDatabase extends SQLiteOpenHelper {

    public static final String TABLE = "cart";

    public CartDatabase(Context context) {
        super(context, "ixdeNiaCart", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE cart(id INTEGER PRIMARY KEY,name TEXT,type TEXT,quantity INTEGER,price REAL,"
                + "timestamp INTEGER,image TEXT,title TEXT,starttime TEXT,endtime TEXT,status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS cart");
        onCreate(database);
    }

    private static ContentValues toValues(BookingSlot item) {
        ContentValues values = new ContentValues();
        values.put("id", item.slotNumber);
        values.put("name", item.slotName);
        values.put("type", item.slotType);
        values.put("quantity", item.quantity);
        values.put("price", item.price);
        values.put("timestamp", item.timestamp);
        values.put("image", item.imageUrl);
        values.put("title", item.title);
        values.put("starttime", item.startTime);
        values.put("endtime", item.endTime);
        values.put("status", item.status);
        return values;
    }

    private static BookingSlot fromCursor(Cursor cursor) {
        BookingSlot item = new BookingSlot(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3)),
                cursor.isNull(4) ? null : Double.valueOf(cursor.getDouble(4)),
                cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)),
                cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
        return item;
    }

    /** Adds the product to the cart (replacing a row with the same product id). */
    public long addCartItem(BookingSlot item) {
        SQLiteDatabase db = getWritableDatabase();
        return db.insertWithOnConflict(TABLE, null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insert(BookingSlot item) {
        return addCartItem(item);
    }

    /** Rewrites the cart row of the product (quantity, rate, label...). */
    public int updateCartItem(BookingSlot item) {
        SQLiteDatabase db = getWritableDatabase();
        return db.update(TABLE, toValues(item), "id = ?", new String[]{String.valueOf(item.slotNumber)});
    }

    /** The cart row of the product, or null when it is not in the cart. */
    public BookingSlot getCartItem(int productId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id,name,type,quantity,price,timestamp,image,title,starttime,endtime,status FROM cart WHERE id = ?",
                new String[]{String.valueOf(productId)});
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public BookingSlot findItem(int productId) {
        return getCartItem(productId);
    }

    /** Every cart row, oldest first. */
    public List<BookingSlot> a() {
        ArrayList<BookingSlot> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id,name,type,quantity,price,timestamp,image,title,starttime,endtime,status FROM cart ORDER BY timestamp",
                new String[0]);
        try {
            while (cursor.moveToNext()) {
                items.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** Number of products in the cart (the badge count). */
    public int getCount() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM cart", new String[0]);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public int b() {
        return getCount();
    }

    public int getItemCount() { return getCount(); }

    public int updateItem(BookingSlot item) { return updateCartItem(item); }

    public long insertItem(BookingSlot item) { return insert(item); }

    /** Reads the cart rows again (the menu badge then reads getCount()). */
    public List<BookingSlot> load() { return a(); }
}
