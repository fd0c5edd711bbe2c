/*
 * Handles the two results of the clear-data warning that ClearDataListener opens. Both paths
 * delete the activity cache through PinFragment.deleteRecursive and dismiss the DialogManager
 * error dialog. onLoadFailed also blanks the stored login values, starts check_login as a new task
 * and finishes the current activity.
 */
package app.ui;

import android.content.Intent;

import app.api.LoadCallback;
import app.prefs.DialogManager;

import com.ixdenia.check_login;

public final class ClearDataCallback implements LoadCallback {
    public final ClearDataListener listener;

    public ClearDataCallback(ClearDataListener clearDataListener) {
        this.listener = clearDataListener;
    }

    @Override
    public final void onLoaded() {
        // Any exception, such as a null activity after the fragment detaches, is swallowed and
        // skips dismissError.
        try {
            PinFragment.deleteRecursive(this.listener.fragment.getActivity().getCacheDir());
            DialogManager.getInstance().dismissError();
        } catch (Exception e2) {
        }
    }

    @Override
    public final void onLoadFailed() {
        try {
            PinFragment.deleteRecursive(this.listener.fragment.getActivity().getCacheDir());
            DialogManager.getInstance().dismissError();
            this.listener.fragment.sharedPreferences.putText("dashboardcall", "");
            this.listener.fragment.sharedPreferences.putText("logincheck", "");
            this.listener.fragment.sharedPreferences.putCounter(0);
            Intent intent = new Intent(this.listener.fragment.getActivity(), check_login.class);
            // NEW_TASK with CLEAR_TASK removes the existing task, so back cannot return to these
            // screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.listener.fragment.getActivity().startActivity(intent);
            this.listener.fragment.sharedPreferences.putText("", "");
            this.listener.fragment.sharedPreferences.getClass();
            this.listener.fragment.getActivity().finish();
        } catch (Exception e2) {
            DialogManager.getInstance().dismissError();
        }
    }
}
