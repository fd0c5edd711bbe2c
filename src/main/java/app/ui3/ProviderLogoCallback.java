package app.ui3;

import android.view.View;

import com.squareup.picasso.e_2;

/**
 * Hides the row's progress bar once the provider logo has loaded, or failed to.
 */
public final class ProviderLogoCallback implements e_2 {

    public final ProviderAdapter.ProviderViewHolder holder;

    public ProviderLogoCallback(ProviderAdapter.ProviderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        holder.progressBar.setVisibility(View.GONE);
    }
}
