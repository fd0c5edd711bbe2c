package com.google.android.gms.internal.firebase_auth_api;

import app.config.IntentSdkConfig;
import app.plugin.PluginHost;

/**
 * Stand-in for the R8-renamed PhonePe Intent SDK config-sync callback (SDK not available): holds
 * the factory and the config it would update.
 */
public class jg_2 {
    public final PluginHost factory;
    public final IntentSdkConfig config;

    public jg_2(PluginHost factory, IntentSdkConfig config) {
        this.factory = factory;
        this.config = config;
    }
}
