/*
 * On click, closes the money transfer popup and starts KycActivity for a result, passing the
 * session's "token" value as the "EkycToken" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lib.sps.KycActivity;
import com.ixdenia.MoneytransferActivity;

public final class KycLaunchListener implements View.OnClickListener {
    public final MoneytransferActivity activity;

    public KycLaunchListener(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MoneytransferActivity activity = this.activity;
        activity.popup.dismiss();
        try {
            Intent intent = new Intent(activity, KycActivity.class);
            intent.putExtra("EkycToken", activity.session.getValue("token"));
            // Request code 54 tags this launch's result; a thrown exception is only logged, which
            // leaves the popup closed.
            activity.startActivityForResult(intent, 54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
