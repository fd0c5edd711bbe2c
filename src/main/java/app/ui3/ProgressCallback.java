/*
 * Shows the row's progress bar when a() is called and hides it on onSuccess, tying a load's
 * progress to one BankAdapter row's view holder.
 */
package app.ui3;

import android.view.View;

public final class ProgressCallback implements com.squareup.picasso.e_2 {
    public final BankAdapter.ChallanViewHolder holder;

    @Override
    public final void a() {
        this.holder.progressBar.setVisibility(View.VISIBLE);
    }

    public ProgressCallback(BankAdapter.ChallanViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        this.holder.progressBar.setVisibility(View.GONE);
    }
}
