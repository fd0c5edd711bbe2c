/*
 * Click handler that finishes the image view activity, closing that screen and returning to the
 * one below it on the back stack.
 */
package app.poster.ui;

import android.view.View;

import com.ixdenia.posterdata.ImageViewActivity;

public final class ImageViewCloseListener implements View.OnClickListener {
    public final ImageViewActivity activity;

    public ImageViewCloseListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
