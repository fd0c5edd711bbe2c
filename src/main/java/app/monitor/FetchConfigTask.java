/*
 * Runnable that fetches the monitoring configuration and, when a response arrives, stores its
 * sample rates in MonitoringConfig; CrashShield can skip the run and receives any throwable.
 */
package app.monitor;

import crashshield.CrashShield;

import json.JsonObjectWrapper;

/**
 * 异步线程获取 FB 设置的采样率
 */
public final class FetchConfigTask implements Runnable {
    @Override
    public final void run() {
        if (CrashShield.isCrashing(this)) {
            return;
        }
        try {
            JsonObjectWrapper response = MonitoringConfig.fetchConfig();
            if (response != null) {
                MonitoringConfig.applySampleRates(response);
            }
        } catch (Throwable e) {
            CrashShield.handleThrowable(e, this);
        }
    }
}
