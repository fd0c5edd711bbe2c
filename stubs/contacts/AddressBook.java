package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which the start
 * registers at launch: its phone-number rows (contact_id, display_name, data1 the number, data2
 * the number's type, photo_thumb_uri) are read from the data file contacts/contacts.tsv on the
 * classpath, one row a line after the header, and listed in the order the query asks for.
 */
public class AddressBook extends ContentProvider {

    public final List<String[]> rows = new ArrayList<>();
    public String[] columns;

    @Override
    public boolean onCreate() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                AddressBook.class.getResourceAsStream("/contacts/contacts.tsv"), StandardCharsets.UTF_8))) {
            columns = in.readLine().split("\t");
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.isEmpty()) {
                    rows.add(Arrays.copyOf(line.split("\t", -1), columns.length));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("contacts/contacts.tsv", e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> all = Arrays.asList(columns);
        String[] shown = projection != null ? projection : columns;
        List<String[]> sorted = new ArrayList<>(rows);
        if (sortOrder != null && !sortOrder.isEmpty()) {
            String[] order = sortOrder.trim().split("\\s+");
            int key = all.indexOf(order[0]);
            Comparator<String[]> by = Comparator.comparing(r -> String.valueOf(r[key]), String.CASE_INSENSITIVE_ORDER);
            sorted.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
        }
        MatrixCursor cursor = new MatrixCursor(shown);
        for (String[] row : sorted) {
            Object[] values = new Object[shown.length];
            for (int i = 0; i < shown.length; i++) {
                int at = all.indexOf(shown[i]);
                values[i] = at < 0 || row[at] == null || row[at].isEmpty() ? null : row[at];
            }
            cursor.addRow(values);
        }
        return cursor;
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
