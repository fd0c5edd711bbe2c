package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an R8-renamed play-services-measurement internal holding the list of measurement
 * config flags (a). Analytics is not part of this build, so the list stays empty. b (the advertising
 * id cache time, ms) and N are the flags app.background.DispatchTask and app.swipe2.FirmwareTask
 * read through MeasurementConfig.
 */
public final class r1_2 {
    public static final List a = new ArrayList();
    public static final ConfigFlag b = new ConfigFlag(10000L);
    public static final ConfigFlag N = new ConfigFlag(null);
}
