package com.google.android.gms.measurement.internal;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available, not named by the
 * app's code): the measurement config (k3_2.g), as app.background.DispatchTask's kind 1 and
 * app.swipe2.FirmwareTask's kinds 2-3 read it. Nothing overrides a flag here, so each answers its
 * default; no manifest setting (n) or debug property (h) is set.
 */
public class MeasurementConfig {
    public long l(String appId, ConfigFlag flag) {
        return ((Number) flag.defaultValue).longValue();
    }

    public Object j(String appId, ConfigFlag flag) {
        return flag.defaultValue;
    }

    public Boolean n(String key) {
        return null;
    }

    public String h(String property) {
        return null;
    }

    public void k() {
    }

    /** The most default event parameters kept. */
    public int i() {
        return 25;
    }
}
