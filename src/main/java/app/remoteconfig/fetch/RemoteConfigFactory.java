/*
 * The result of RemoteConfigManager.create that ConfigFetchCallable returns. Of its constructor
 * arguments, it keeps only the SettingsStore.
 */
package app.remoteconfig.fetch;

import io.storage.ReadTaskManager;

import settings.SettingsStore;

public final class RemoteConfigFactory {
    public final SettingsStore settingsStore;

    public RemoteConfigFactory(SettingsStore settingsStore, ReadTaskManager fetchExecutor, ReadTaskManager activateExecutor, ReadTaskManager defaultsExecutor) {
        this.settingsStore = settingsStore;
    }
}
