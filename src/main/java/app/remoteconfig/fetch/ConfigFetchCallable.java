/*
 * Builds the RemoteConfigFactory for a RemoteConfigManager when run as a Callable. Under the
 * manager's lock, it gets the "fetch", "activate" and "defaults" task managers and opens the
 * settings SharedPreferences for the manager's app id. It applies those preferences to the
 * manager, then calls create with the app, settings store, analytics provider and the three task
 * managers. The lock keeps these reads and the create call from interleaving with other code
 * synchronized on the same manager.
 */
package app.remoteconfig.fetch;

import android.content.SharedPreferences;

import app.remoteconfig.analytics.AnalyticsProvider;
import app.utils.FirebaseAppHolder;

import bridge.AnalyticsBridge;

import io.storage.ConfigBuilder;
import io.storage.PrefsHolder;
import io.storage.ReadTaskManager;

import java.util.concurrent.Callable;

import provider.ConnectorProvider;

import settings.SettingsStore;

import v7.AnalyticsListenerAdapter;

public final class ConfigFetchCallable implements Callable {
    public final RemoteConfigManager manager;

    public ConfigFetchCallable(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call() {
        RemoteConfigManager manager = this.manager;
        RemoteConfigFactory factory;
        synchronized (manager) {
            ReadTaskManager fetchManager = manager.getTaskManager("fetch");
            ReadTaskManager activateManager = manager.getTaskManager("activate");
            ReadTaskManager defaultsManager = manager.getTaskManager("defaults");
            // The name has the form frc_<appId>_firebase_settings, so appId "x" gives
            // "frc_x_firebase_settings". Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = manager.context.getSharedPreferences(String.format("%s_%s_%s_%s", "frc", manager.appId,
                    "firebase", "settings"), 0);
            PrefsHolder prefsHolder = new PrefsHolder(sharedPreferences);
            ConfigBuilder configBuilder = new ConfigBuilder();
            FirebaseAppHolder firebaseApp = manager.firebaseApp;
            ConnectorProvider<com.google.firebase.analytics.connector.a_2> connectorProvider = manager.connectorProvider;
            firebaseApp.checkNotDeleted();
            // Analytics listeners are only attached for the default app.
            AnalyticsBridge analyticsBridge;
            // "[DEFAULT]" is the name Firebase gives the default app.
            if (firebaseApp.name.equals("[DEFAULT]")) {
                analyticsBridge = new AnalyticsBridge(connectorProvider);
            } else {
                analyticsBridge = null;
            }
            if (analyticsBridge != null) {
                configBuilder.addListener(new AnalyticsListenerAdapter(analyticsBridge));
            }
            FirebaseAppHolder app = manager.firebaseApp;
            SettingsStore settingsStore = manager.settingsStore;
            AnalyticsProvider analyticsProvider = manager.analyticsProvider;
            manager.applyPrefs(prefsHolder);
            factory = manager.create(app, settingsStore, analyticsProvider, fetchManager, activateManager, defaultsManager);
        }
        // The factory is returned after the lock is released.
        return factory;
    }
}
