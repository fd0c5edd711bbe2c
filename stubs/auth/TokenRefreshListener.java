package auth;

/**
 * Stand-in for an R8-merged Firebase Auth internal (firebase-auth is not served): the listener on
 * a token refresh, holding the task that started it, as app.swipe2.FirmwareTask's default kind
 * makes it.
 */
public final class TokenRefreshListener {
    public final Runnable task;

    public TokenRefreshListener(Runnable task) {
        this.task = task;
    }
}
