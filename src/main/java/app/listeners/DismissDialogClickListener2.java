/*
 * Closes the day collection screen's bottom sheet on click and does nothing else; the sheet must
 * already exist on the activity.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.DayCollectionActivityNew;

/**
 * Dismisses the day collection dialog.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final DayCollectionActivityNew activity;

    public DismissDialogClickListener2(DayCollectionActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.bottomSheet.dismiss();
    }
}
