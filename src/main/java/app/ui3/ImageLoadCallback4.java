package app.ui3;

import android.view.View;

/**
 * Picasso callback for image loading with progress:
 * shows the row's progress view on one callback and hides it on success.
 */
public class ImageLoadCallback4 implements com.squareup.picasso.e_2 {
    public final SlabRowBinder.ImageLoadHolder holder;
    
    public ImageLoadCallback4(SlabRowBinder.ImageLoadHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onSuccess() {
        // Hides the progress view once the image is loaded.
        holder.progress.setVisibility(View.GONE);
    }

    @Override
    public void a() {
        // Shows the progress view. It stays until onSuccess hides it.
        holder.progress.setVisibility(View.VISIBLE);
    }
}
