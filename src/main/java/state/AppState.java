package state;

/**
 * App-wide holder the investment screen writes to: creditAction is the "Action" of the latest
 * credit-status reply, kept so other screens can read it.
 */
public final class AppState {
    private static AppState instance;

    public String creditAction;

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
