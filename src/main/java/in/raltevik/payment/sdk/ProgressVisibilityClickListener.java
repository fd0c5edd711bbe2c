/*
 * Click handler that puts a view into a waiting state. It shows the progress bar, takes the linear
 * and constraint layouts out of the layout, and then calls the given OnShowListener directly.
 */
package in.raltevik.payment.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressVisibilityClickListener
implements View.OnClickListener {
    public final ProgressBar progressBar;
    public final LinearLayout linearLayout;
    public final ConstraintLayout constraintLayout;
    public final DialogInterface.OnShowListener onShowListener;

    public ProgressVisibilityClickListener(ProgressBar progressBar, LinearLayout linearLayout, ConstraintLayout constraintLayout, DialogInterface.OnShowListener onShowListener) {
        this.progressBar = progressBar;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.onShowListener = onShowListener;
    }

    @Override
    public final void onClick(View view) {
        String tag = CommonPaymentActivity.LOG_TAG;
        ProgressBar progressBar = this.progressBar;
        LinearLayout linearLayout = this.linearLayout;
        ConstraintLayout constraintLayout = this.constraintLayout;
        DialogInterface.OnShowListener onShowListener = this.onShowListener;
        progressBar.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the two hidden layouts give up their space and the
        // progress bar is laid out without them.
        linearLayout.setVisibility(View.GONE);
        constraintLayout.setVisibility(View.GONE);
        // The argument is null because no dialog is involved here. A listener that uses its
        // DialogInterface argument would throw a NullPointerException.
        onShowListener.onShow(null);
    }
}
