package transfer;

import app.api.RefreshCallback;
import app.svg.SvgLoadListener;
import callbacks.DismissCallback;

/**
 * The CaldeRio device service's logger, whose calls carry no message (the text was dropped), so
 * every one of them does nothing. Its instances serve as do-nothing listeners: the OK action of a
 * success or error dialog and the listener of an SVG load.
 */
public class CaldeRioLogger implements RefreshCallback, SvgLoadListener, DismissCallback {

    public static final CaldeRioLogger INSTANCE = new CaldeRioLogger();

    public static CaldeRioLogger getInstance() {
        return INSTANCE;
    }

    public static void log() {
    }

    public static void e() {
    }

    public static void debug() {
    }

    public static void info() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void logDebug() {
    }

    public static void logWarning() {
    }

    public static void logError() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadCleared() {
    }

    @Override
    public void onLoadStarted() {
    }
}
