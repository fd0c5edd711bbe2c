/*
 * Handles a pick in the collection screen's list dialog: the chosen text is kept on the activity,
 * copied to the static serviceFilter and shown in the category input.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.CollectionActivity;

public final class CollectionSpinnerListener implements android.content.DialogInterface.OnClickListener {
    public final CollectionActivity activity;
    public final ArrayAdapter adapter;

    public CollectionSpinnerListener(CollectionActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {

        String pendingFilter = CollectionActivity.accountFilter;
        CollectionActivity activity = this.activity;

        activity.pendingText = (String) this.adapter.getItem(position);
        String newText = activity.pendingText;
        // serviceFilter is static, so the pick is visible to any code reading
        // CollectionActivity.serviceFilter, not only this activity instance.
        CollectionActivity.serviceFilter = newText;
        activity.categoryInput.setText(newText);


    }

}
