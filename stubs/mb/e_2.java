package mb;

import com.google.android.gms.tasks.OnFailureListener;

/** Obfuscated name of com.google.android.gms.tasks.OnFailureListener: f(e) = onFailure. */
public interface e_2 extends OnFailureListener {
    void f(Exception e);

    @Override
    default void onFailure(Exception e) {
        f(e);
    }
}
