package app.permission;

import android.content.Context;

import app.plugin.PluginHost;

/**
 * Stand-in for the PhonePe Intent SDK's entry point (SDK not available, R8 merged it under this
 * name): objectFactory() is the SDK's shared object factory; context is the app context given at
 * init.
 */
public final class SdkProvider {
    public static Context context;
    private static final PluginHost factory = new PluginHost();

    private SdkProvider() {
    }

    public static PluginHost objectFactory() {
        return factory;
    }
}
