package in.raltevik.payment.sdk.dashboard.view_type;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Draws a line between the rows of an options list.
 */
public class BorderItemDecoration extends DividerItemDecoration {
    public BorderItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
