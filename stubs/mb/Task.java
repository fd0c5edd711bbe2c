package mb;

import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Obfuscated name of com.google.android.gms.tasks.Task, held over the real one:
 * c(listener) = addOnCompleteListener, o() = isSuccessful, k() = getResult.
 */
public class Task<T> {
    public final com.google.android.gms.tasks.Task<T> real;

    public Task(com.google.android.gms.tasks.Task<T> real) {
        this.real = real;
    }

    public Task<T> c(final d_2<T> listener) {
        real.addOnCompleteListener(new OnCompleteListener<T>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<T> task) {
                listener.d(Task.this);
            }
        });
        return this;
    }

    public boolean o() {
        return real.isSuccessful();
    }

    public T k() {
        return real.getResult();
    }
}
