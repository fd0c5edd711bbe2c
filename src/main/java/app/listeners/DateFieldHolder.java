package app.listeners;

import android.widget.TextView;

import com.ixdenia.StockTransferHistoryActivity;

/**
 * The date field that DateFieldListener fills, and the screen whose toDateValue it sets.
 */
public final class DateFieldHolder {
    public TextView view;
    public StockTransferHistoryActivity activity;
}
