package app.navigation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Fetches the messaging token on the messaging executor and completes the given source with it,
 * or with the failure. kind is the job number the caller passes (2 = fetch the token).
 */
public final class TokenRunnable implements Runnable {

    public final int kind;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> completionSource;

    public TokenRunnable(int kind, FirebaseMessaging messaging, TaskCompletionSource<String> completionSource) {
        this.kind = kind;
        this.messaging = messaging;
        this.completionSource = completionSource;
    }

    @Override
    public void run() {
        messaging.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    completionSource.setResult(task.getResult());
                } else {
                    completionSource.setException(task.getException());
                }
            }
        });
    }
}
