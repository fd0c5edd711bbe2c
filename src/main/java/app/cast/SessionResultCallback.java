/*
 * Callback whose single target is either a CastSession or an mg_2, chosen by the constructor, and
 * each method casts target to the type it expects. onSuccess hands a SessionState to the session's
 * stateListener. b signals completion through k on the mg_2's a, and zza turns an error string
 * into a Status for c.
 */
package app.cast;

import android.os.RemoteException;

import com.google.android.gms.cast.SessionState;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.ci_2;
import com.google.android.gms.internal.firebase_auth_api.jh_2;
import com.google.android.gms.internal.firebase_auth_api.mg_2;
import com.google.android.gms.internal.firebase_auth_api.vh_2;
import com.google.android.gms.internal.firebase_auth_api.yi;

import authutil.StatusMapper;
import logging.TaggedLogger;
import tasks.OnResultListener;

public final class SessionResultCallback implements OnResultListener, ci_2 {
    public final Object target;

    @Override
    public final void b(vh_2 vh) {
        yi response = (yi) vh;
        // Valid only for an instance built with the mg_2 constructor; on one built from a
        // CastSession this cast throws ClassCastException.
        mg_2 callback = (mg_2) target;
        // A RemoteException from k is logged through b rather than thrown, so the caller sees no
        // failure.
        try {
            ((jh_2) callback.a).k();
        } catch (RemoteException e) {
            ((TaggedLogger) callback.b).errorWithThrowable(e, "RemoteException when sending email verification response.");
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Valid only for an instance built from a CastSession; on one built with an mg_2 this cast
        // throws ClassCastException.
        CastSession castSession = (CastSession) target;
        SessionState sessionState = (SessionState) obj;
        castSession.stateListener.onSessionState(sessionState);
    }

    @Override
    public final void zza(String str) {
        // StatusMapper turns the error string into a Status before it is passed to c of the mg_2
        // target.
        Status status = StatusMapper.toStatus(str);
        ((mg_2) target).c(status);
    }

    public SessionResultCallback(CastSession castSession) {
        this.target = castSession;
    }

    public SessionResultCallback(mg_2 callback) {
        this.target = callback;
    }
}
