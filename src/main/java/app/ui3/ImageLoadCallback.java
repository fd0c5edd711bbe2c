/*
 * Picasso image-load callback for one image row: a() shows the holder's progress bar and
 * onSuccess() hides it again.
 */
package app.ui3;

import android.view.View;

public final class ImageLoadCallback implements com.squareup.picasso.e_2 {

    public final ImageListAdapter.ImageViewHolder callback;

    @Override
    public final void onSuccess() {
        this.callback.progressBar.setVisibility(View.GONE);
    }

    public ImageLoadCallback(ImageListAdapter.ImageViewHolder imageViewHolder) {
        this.callback = imageViewHolder;
    }

    @Override
    public final void a() {
        this.callback.progressBar.setVisibility(View.VISIBLE);
    }
}
