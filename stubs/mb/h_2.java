package mb;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Obfuscated name of com.google.android.gms.tasks.TaskCompletionSource: a = its task;
 * b(result) = setResult, c(e) = setException.
 */
public class h_2<T> {
    public final TaskCompletionSource<T> real = new TaskCompletionSource<T>();
    public final Task<T> a = new Task<T>(real.getTask());

    public void b(T result) {
        real.setResult(result);
    }

    public void c(Exception e) {
        real.setException(e);
    }
}
