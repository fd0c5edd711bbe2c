/*
 * Picasso callback for a ProviderAdapter2 row: a() shows the row's progress bar and onSuccess
 * hides it once the thumbnail has loaded.
 */
package app.ui3;

import android.view.View;

public final class ThumbnailLoadCallback implements com.squareup.picasso.e_2 {
    public final ProviderAdapter2.ProviderViewHolder holder;

    public ThumbnailLoadCallback(ProviderAdapter2.ProviderViewHolder providerViewHolder) {
        this.holder = providerViewHolder;
    }

    @Override
    public final void a() {
        this.holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess() {
        this.holder.progressBar.setVisibility(View.GONE);
    }
}
