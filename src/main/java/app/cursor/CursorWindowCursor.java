/*
 * Adapts a CursorWindow to the Cursor interface so its rows can be read with ordinary cursor
 * calls. Each typed getter reads the window cell at the current position and the given column, and
 * the move methods change that position within the range 0 to count-1. The row count is captured
 * once in the constructor, while getCount asks the window on every call. Column metadata,
 * observers, extras, close, requery and the remaining lifecycle calls throw
 * UnsupportedOperationException, so callers can only position the cursor and read cell values.
 */
package app.cursor;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

// Read-only cursor that reads straight from a CursorWindow; everything else is unsupported.
public final class CursorWindowCursor implements Cursor {
    /**
     * close throws here, so this class never releases the window.
     */
    public final CursorWindow window;
    /**
     * Read once when the cursor is built and used as the bound by isLast, moveToLast, moveToNext
     * and moveToPosition, so rows added to the window afterwards cannot be reached by moving.
     */
    public final int count;

    public CursorWindowCursor(CursorWindow window) {
        this.window = window;
        count = window.getNumRows();
    }

    /**
     * Starts at 0, the Java default, rather than -1, so getters read the first row before any
     * move. The field is public, so assigning it directly skips the bounds check in
     * moveToPosition.
     */
    public int position;

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deactivate() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        return window.getBlob(position, columnIndex);
    }

    @Override
    public int getColumnCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColumnIndex(String columnName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getColumnName(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String[] getColumnNames() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCount() {
        // Unlike the cached count field, this reads the window's row count on each call.
        return window.getNumRows();
    }

    @Override
    public double getDouble(int columnIndex) {
        return window.getDouble(position, columnIndex);
    }

    @Override
    public Bundle getExtras() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setExtras(Bundle extras) {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getFloat(int columnIndex) {
        return window.getFloat(position, columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        return window.getInt(position, columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return window.getLong(position, columnIndex);
    }

    @Override
    public Uri getNotificationUri() {
        return null;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public short getShort(int columnIndex) {
        return window.getShort(position, columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return window.getString(position, columnIndex);
    }

    @Override
    public int getType(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAfterLast() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isBeforeFirst() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isClosed() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFirst() {
        // Compares only the position, so on an empty window with position 0 it still returns true.
        return position == 0;
    }

    @Override
    public boolean isLast() {
        // With count 5 this is true only at position 4; with an empty window count-1 is -1, so it
        // is false at every non-negative position.
        return position == count - 1;
    }

    @Override
    public boolean isNull(int columnIndex) {
        return window.isNull(position, columnIndex);
    }

    @Override
    public boolean move(int offset) {
        // Relative moves go through the bounds check, e.g. position 2 with offset -3 targets -1,
        // which returns false and keeps position 2.
        return moveToPosition(position + offset);
    }

    @Override
    public boolean moveToFirst() {
        // The position is set to 0 even on an empty window; the return value only reports whether
        // a row exists there.
        position = 0;
        return count > 0;
    }

    @Override
    public boolean moveToLast() {
        if (count > 0) {
            position = count - 1;
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToNext() {
        // Stops on the last row instead of stepping past it: with count 3 and position 2 it
        // returns false and the position stays 2, so the cursor has no after-last state.
        if (position < count - 1) {
            ++position;
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToPosition(int newPosition) {
        // An out-of-range target returns false and leaves the position unchanged.
        if (newPosition < 0 || newPosition >= count) {
            return false;
        } else {
            position = newPosition;
            return true;
        }
    }

    @Override
    public boolean moveToPrevious() {
        // Likewise stops on row 0, so the cursor has no before-first state.
        if (position > 0) {
            --position;
            return true;
        }
        return false;
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean requery() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle respond(Bundle extras) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        throw new UnsupportedOperationException();
    }
}
