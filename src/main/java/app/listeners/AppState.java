package app.listeners;

/**
 * Process-wide state flag; BeneficiaryFragment reads it when it is destroyed.
 */
public final class AppState {
    public static int state;
}
