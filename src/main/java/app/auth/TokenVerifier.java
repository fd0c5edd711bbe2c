/*
 * Acts as a Task continuation that turns the previous task's TokenResponse into a follow-up
 * request. It looks up the FirebaseAuth for this user's app, requires a non-empty token, and
 * builds a request from it. It then hands the request to the instance's API object e, and the
 * result becomes the chained task's value.
 */
package app.auth;

import com.google.android.gms.internal.firebase_auth_api.bi;
import com.google.android.gms.internal.firebase_auth_api.fh_2;
import com.google.android.gms.internal.firebase_auth_api.zh_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

public final class TokenVerifier implements Continuation {
    public final FirebaseUser user;

    public TokenVerifier(FirebaseUser firebaseUser) {
        this.user = firebaseUser;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Task.getResult throws if the preceding task failed, so a failed step ends the chain here
        // and no request is sent.
        TokenResponse tokenResponse = (TokenResponse) task.getResult();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(this.user.zza());
        String token = tokenResponse.token;
        // Both checks throw before any request is built: first for a null token, then for an empty
        // one.
        Preconditions.checkNotNull(token);
        firebaseAuth.getClass();
        Preconditions.checkNotEmpty(token);
        bi authApi = firebaseAuth.e;
        authApi.getClass();
        zh_2 request = new fh_2(token, null);
        request.f(firebaseAuth.a);
        // Whatever this call returns becomes the result of the Task that continueWith creates from
        // this continuation.
        return authApi.a(request);
    }
}
