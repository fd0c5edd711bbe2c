/*
 * Click listener that closes the popupWindow of the HtmlActivity it was built with.
 */
package app.loans.ui;

import android.view.View;

import com.ixdenia.Loans.HtmlActivity;

public final class HtmlDismissClickListener implements View.OnClickListener {
    public final HtmlActivity activity;

    public HtmlDismissClickListener(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
