package app.api;

/**
 * OK handler of a warning or success dialog. The dialog runs it as a RefreshCallback, so OK calls
 * onOkClick.
 */
public interface WarningCallback extends RefreshCallback {
    void onOkClick();

    @Override
    default void onRefresh() {
        onOkClick();
    }
}
