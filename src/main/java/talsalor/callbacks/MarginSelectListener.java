/*
 * Dialog item handler for the margin choice. It stores the margin id at the chosen index and shows
 * the matching label in popupMarginField.
 */
package talsalor.callbacks;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.talsalor.TalsaLorActivity;

public final class MarginSelectListener implements DialogInterface.OnClickListener {
    public final TalsaLorActivity activity;

    public final ArrayAdapter adapter;

    public MarginSelectListener(TalsaLorActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        this.activity.popupMarginField.setTextSize(12.0F);
        // marginIds must follow the adapter's order, because one index selects both the id and the
        // label.
        this.activity.marginId = this.activity.marginIds.get(item);
        this.activity.popupMarginField.setText((CharSequence) this.adapter.getItem(item));
    }
}
