package app.listeners;

/**
 * The app's shared in-memory store under the name these tabs use: the same single
 * SessionStore, so a member id or list kept through one name is read through the other.
 */
public final class AppStore {

    private AppStore() {
    }

    public static SessionStore getInstance() {
        return SessionStore.getInstance();
    }
}
