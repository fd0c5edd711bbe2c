package app.listeners;

/**
 * Result callback that AppUtils stands for among its merged roles; callers only pass it on, so it
 * declares no members of its own.
 */
public interface ResultListener {
}
