/*
 * Shows a bank row's progress bar through a() and hides it again through onSuccess, while Picasso
 * loads that row's image.
 */
package app.ui3;

import android.view.View;

import com.squareup.picasso.e_2;

public final class PicassoLoadCallback implements e_2 {

    public final BankListAdapter2.BankViewHolder holder;

    public PicassoLoadCallback(BankListAdapter2.BankViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }

}
