/*
 * Refresh callback that only finishes VerifyAepsActivity when invoked, closing that screen.
 */
package solbera;

import app.api.RefreshCallback;
import com.ixdenia.Aeps.VerifyAepsActivity;

public final class VerifyAepsFinisher implements RefreshCallback {
    public final VerifyAepsActivity activity;

    public VerifyAepsFinisher(VerifyAepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.finish();
    }
}
