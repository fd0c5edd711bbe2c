/*
 * Pairs an activity, kept as a Context, with a HapticSettingObserver that reads settings through
 * that context via its owner field.
 */
package app.ui.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class HapticObserverHolder {
    public final Context context;
    public final HapticSettingObserver hapticObserver;

    public HapticObserverHolder(FragmentActivity ownerActivity) {
        this.context = ownerActivity;
        this.hapticObserver = new HapticSettingObserver(this);
    }
}
