package mb;

/**
 * Obfuscated name of com.google.android.gms.tasks.Continuation, over the mb.Task stand-in:
 * then(task) maps a finished task to the next result.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
