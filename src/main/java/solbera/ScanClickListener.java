/*
 * Click handler that forwards every click to the activity's downloadHandler by calling onResponse2
 * with null, ignoring the clicked view.
 */
package solbera;

import android.view.View;

import com.ixdenia.Aeps.AepsScanActivity;

public final class ScanClickListener implements View.OnClickListener {
    public final AepsScanActivity activity;

    public ScanClickListener(AepsScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.downloadHandler.onResponse2(null);
    }
}
