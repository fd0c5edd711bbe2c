package mb;

/**
 * Obfuscated name of com.google.android.gms.tasks.OnCompleteListener: d(task) = onComplete,
 * given the task as the app's Task over the real one.
 */
public interface d_2<T> {
    void d(Task<T> task);
}
