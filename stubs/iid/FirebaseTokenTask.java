package iid;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase's instance-id token source (FirebaseInstanceIdInternal, not served).
 * There is no Firebase backend here, so its task hands back no token: it fails.
 */
public class FirebaseTokenTask {

    public Task<String> getTokenTask() {
        return Tasks.<String>forException(new java.io.IOException("no Firebase instance id in this build"));
    }
}
