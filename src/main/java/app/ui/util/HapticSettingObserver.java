/*
 * Content observer that, on each change notification, reads the system haptic_feedback_enabled
 * setting through its owner's context, using 0 when the setting is absent.
 */
package app.ui.util;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public final class HapticSettingObserver extends ContentObserver {
    public final HapticObserverHolder owner;

    public HapticSettingObserver(HapticObserverHolder owner) {
        super((Handler) null);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        Settings.System.getInt(owner.context.getContentResolver(), "haptic_feedback_enabled", 0);
    }
}
