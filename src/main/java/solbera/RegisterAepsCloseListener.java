/*
 * Answers a RefreshCallback by finishing the RegisterAepsActivity it was built with, which closes
 * that screen whenever onRefresh fires.
 */
package solbera;

import app.api.RefreshCallback;

import com.ixdenia.Aeps.RegisterAepsActivity;

public final class RegisterAepsCloseListener implements RefreshCallback
{
    public final RegisterAepsActivity activity;
    
    public RegisterAepsCloseListener(final RegisterAepsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        this.activity.finish();
    }
}
