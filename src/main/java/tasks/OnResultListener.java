package tasks;

/**
 * Receives the result of a finished task; the result's type depends on the task.
 */
public interface OnResultListener {

    void onSuccess(Object result);
}
