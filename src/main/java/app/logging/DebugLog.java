package app.logging;

/** The shared debug logging step (app.util.DebugLog) under the name these screens use. */
public final class DebugLog extends app.util.DebugLog {

    private DebugLog() {
    }
}
