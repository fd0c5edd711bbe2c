package matmhandlers;

import android.view.View;

import com.ixdenia.matm.MatmActivity;

/**
 * The close icon of MatmActivity's device onboarding sheet: closes the sheet.
 */
public final class CancelAlertClickListener implements View.OnClickListener {
    public final MatmActivity activity;

    public CancelAlertClickListener(MatmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.bottomSheet != null) {
            this.activity.bottomSheet.dismiss();
        }
    }
}
