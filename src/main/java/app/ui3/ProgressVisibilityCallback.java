/*
 * Implements Picasso's e_2 for one provider row holder: onSuccess hides the holder's progress bar,
 * and a() makes it visible again.
 */
package app.ui3;

import android.view.View;

public final class ProgressVisibilityCallback implements com.squareup.picasso.e_2 {
    public final ProviderAdapter.ProviderViewHolder holder;

    public ProgressVisibilityCallback(ProviderAdapter.ProviderViewHolder providerViewHolder) {
        this.holder = providerViewHolder;
    }

    @Override
    public final void onSuccess() {
        this.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void a() {
        this.holder.progressBar.setVisibility(View.VISIBLE);
    }
}
