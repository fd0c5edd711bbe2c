/*
 * Shows a provider row's placeholder view when Picasso fails to load the image and hides it once
 * the image loads.
 */
package app.ui3;

import android.view.View;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback2 implements Callback {
    public final GamesAdapter.ProviderViewHolder holder;

    public ImageLoadCallback2(GamesAdapter.ProviderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Exception e) {
        holder.placeholderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        holder.placeholderView.setVisibility(View.GONE);
    }

}
