/*
 * Picasso callback for a BankDetailsAdapter row: a() makes the row's progress bar visible and
 * onSuccess hides it again once the image has loaded.
 */
package app.ui3;

import android.view.View;

public final class ImageLoadCallback3 implements com.squareup.picasso.e_2 {
    public final BankDetailsAdapter.BankViewHolder holder;

    public ImageLoadCallback3(BankDetailsAdapter.BankViewHolder bankViewHolder) {
        this.holder = bankViewHolder;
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
