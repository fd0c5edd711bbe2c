/*
 * Closes the activity's imagePopup whenever the view this listener is attached to is clicked,
 * reaching the popup through the stored activity.
 */
package app.poster.ui;

import android.view.View;

import com.ixdenia.posterdata.PosterUploadPicsActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final PosterUploadPicsActivity activity;

    public DismissClickListener(PosterUploadPicsActivity posterUploadPicsActivity) {
        this.activity = posterUploadPicsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Dismiss the image popup
        this.activity.imagePopup.dismiss();
    }
}
