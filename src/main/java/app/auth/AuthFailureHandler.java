/*
 * Handles Firebase Auth callbacks for one FirebaseAuth instance. A failure Status with one of the
 * four listed codes makes it call c() on that instance and cancel the runnable posted by its
 * refresher, if one exists. A success stores the returned token data on the user, then passes both
 * to FirebaseAuth.f.
 */
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzzy;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.gms.common.internal.Preconditions;

public final class AuthFailureHandler implements uc.x_2, uc.k_2 {
    public final FirebaseAuth auth;

    public AuthFailureHandler(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void b(Status status) {
        // Any other status code returns here, leaving the auth state and the posted runnable
        // untouched.
        if (status.getStatusCode() != 17011 && status.getStatusCode() != 17021 && status.getStatusCode() != 17005 && status.getStatusCode() != 17091) {
            return;
        }

        FirebaseAuth firebaseAuth = this.auth;
        firebaseAuth.c();
        uc.s_2 refresher = firebaseAuth.m;
        if (refresher != null) {
            uc.i scheduler = refresher.a;
            // Handler.removeCallbacks drops the pending runnable d from handler c, so it will not
            // run after this failure.
            scheduler.c.removeCallbacks(scheduler.d);
        }
    }

    @Override
    public final void a(zzzy tokenData, FirebaseUser firebaseUser) {
        Preconditions.checkNotNull(tokenData);
        Preconditions.checkNotNull(firebaseUser);
        // The token data is attached to the user before f is called, so f receives a user that
        // already carries it.
        firebaseUser.zzh(tokenData);
        FirebaseAuth.f(this.auth, firebaseUser, tokenData, true, true);
    }
}
