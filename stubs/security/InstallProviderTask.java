package security;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

/**
 * Obfuscated name of the background task of play-services' ProviderInstaller.installIfNeededAsync:
 * installs the provider off the UI thread and reports to the listener on it.
 */
public final class InstallProviderTask extends AsyncTask<Void, Void, Integer> {
    public final Context context;
    public final SecurityProviderInstaller.InstallListener listener;

    public InstallProviderTask(Context context, SecurityProviderInstaller.InstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            ProviderInstaller.installIfNeeded(context);
            return 0;
        } catch (GooglePlayServicesRepairableException e) {
            return e.getConnectionStatusCode();
        } catch (GooglePlayServicesNotAvailableException e) {
            return e.errorCode;
        } catch (RuntimeException e) {
            return 8;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == 0) {
            listener.onProviderInstalled();
        } else {
            Intent intent = GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(context, result, "pi");
            listener.onProviderInstallFailed(result, intent);
        }
    }
}
