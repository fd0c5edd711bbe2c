/*
 * Multi-purpose callback whose behaviour depends on which interface method is called and on mode.
 * queryValue reads a string for a key from a content provider through a cache guarded by a lock. b
 * handles an auth response by reporting an error, exchanging a token, or signalling that an
 * account deletion finished. c sets one key on a t3_2, zza forwards an error string, and onSuccess
 * delivers an AuthResult. Each path casts target and argument to its own types, so the constructor
 * used must match the method called later.
 */
package app.cast;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.firebase_auth_api.ci_2;
import com.google.android.gms.internal.firebase_auth_api.jh_2;
import com.google.android.gms.internal.firebase_auth_api.mg_2;
import com.google.android.gms.internal.firebase_auth_api.ri_2;
import com.google.android.gms.internal.firebase_auth_api.vh_2;
import com.google.android.gms.internal.firebase_auth_api.zztm;
import com.google.android.gms.internal.firebase_auth_api.zzzy;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.firebase.auth.AuthResult;

import java.util.HashMap;
import java.util.Map;

import account.DeleteAccountOperation;
import authutil.ContextUtils;
import authutil.StatusMapper;
import logging.TaggedLogger;
import tasks.AuthResultCallback;
import tasks.OnResultListener;
import token.TokenHelper;

public final class ResultDispatcher implements ci_2, c0_2, OnResultListener {
    /**
     * Selects the branch in b and zza: 1 takes the first case, and any other value takes the
     * default. The WebImage constructor sets 0.
     */
    public final int mode;
    public final Object target;
    /**
     * Its type depends on the path: a String key in queryValue and c, a TokenHelper or
     * DeleteAccountOperation in b, and a Context in onSuccess.
     */
    public Object argument;

    // Looks up the value for the key in the content provider, using and filling the shared cache.
    public final Object queryValue() {
        b5_2 source = (b5_2) this.target;
        String key = (String) this.argument;
        ContentResolver contentResolver = source.a.getContentResolver();
        Uri uri = s4_2.a;
        Object version;
        String value;
        // Everything in this block works on static fields of s4_2. Locking on the class serialises
        // setup, reset and lookup across threads.
        synchronized (s4_2.class) {
            // On first use, this creates map e and a new j, clears flag d and registers a q4
            // observer on uri a. On later calls, if d was set, it clears e through i and replaces
            // j.
            if (s4_2.e == null) {
                s4_2.d.set(false);
                s4_2.e = new HashMap();
                s4_2.j = new Object();
                contentResolver.registerContentObserver(s4_2.a, true, new q4());
            } else if (s4_2.d.getAndSet(false)) {
                s4_2.e.clear();
                s4_2.f.clear();
                s4_2.g.clear();
                s4_2.h.clear();
                s4_2.i.clear();
                s4_2.j = new Object();
            }
            // j is read under the lock and passed with the result to s4_2.a after the query.
            version = s4_2.j;
            value = null;
            // A key already present in e returns at once, even when its mapped value is null. Only
            // keys not found in e reach the provider query.
            if (s4_2.e.containsKey(key)) {
                String cached = (String) s4_2.e.get(key);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            int length = s4_2.k.length;
        }
        // The query runs outside the lock, with the key as its only selection argument. A null
        // cursor returns null without calling s4_2.a.
        Cursor cursor = contentResolver.query(s4_2.a, null, null, new String[]{key}, null);
        if (cursor != null) {
            try {
                // An empty cursor still calls s4_2.a, with a null value. When a row exists, column
                // 1 supplies the value.
                if (!cursor.moveToFirst()) {
                    s4_2.a(key, null, version);
                } else {
                    String string = cursor.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    s4_2.a(key, string, version);
                    if (string != null) {
                        value = string;
                    }
                }
            } finally {
                // The cursor is closed even if s4_2.a throws.
                cursor.close();
            }
        }
        return value;
    }

    @Override
    public final void b(vh_2 vh) {
        // Mode 1 expects an ri_2. A non-empty f goes to a of the mg_2 target as a zztm built from
        // f and e. Otherwise, b, a, d and the type Bearer build a zzzy, which
        // TokenHelper.exchangeToken receives with this as a callback.
        switch (this.mode) {
            case 1: {
                ri_2 response = (ri_2) vh;
                boolean hasError = !TextUtils.isEmpty(response.f);
                Object target = this.target;
                if (hasError) {
                    ((mg_2) target).a(new zztm(response.f, response.e, null));
                } else {
                    zzzy token = new zzzy(response.b, response.a, Long.valueOf(response.d), "Bearer");
                    TokenHelper tokenHelper = (TokenHelper) this.argument;
                    Boolean flag = response.c;
                    TokenHelper.exchangeToken(tokenHelper, (mg_2) target, this, token, flag, null);
                }
                return;
            }
            default: {
                // Any mode other than 1 treats argument as a DeleteAccountOperation and calls c on
                // its callback's a. A RemoteException is logged through b instead of propagating.
                mg_2 callback = (mg_2) ((DeleteAccountOperation) this.argument).callback;
                try {
                    ((jh_2) callback.a).c();
                } catch (RemoteException e) {
                    ((TaggedLogger) callback.b).errorWithThrowable(e, "RemoteException when sending delete account response.");
                }
                return;
            }
        }
    }

    @Override
    public final t3_2 c(p_2 p_2Var) {
        // The key is set on the object returned by a() rather than on target itself. It is set
        // through f and also marked TRUE in map d.
        t3_2 copy = ((t3_2) this.target).a();
        String key = (String) this.argument;
        copy.f(key, p_2Var);
        ((Map) copy.d).put(key, Boolean.TRUE);
        return copy;
    }

    @Override
    public final void zza(String str) {
        switch (this.mode) {
            case 1:
                // Mode 1 converts the message to a Status and passes it to c of the mg_2 target.
                // Other modes pass the raw string on to the ci_2 target's zza.
                Status status = StatusMapper.toStatus(str);
                ((mg_2) this.target).c(status);
                break;
            default:
                ((ci_2) this.target).zza(str);
                break;
        }
    }

    public ResultDispatcher(WebImage webImage) {
        this.mode = 0;
        // A null WebImage leaves target null, and argument stays unset for this constructor.
        this.target = webImage == null ? null : webImage.getUrl();
    }

    /**
     * Here argument comes first and target last, while the String constructor takes target as its
     * last parameter and the key first.
     */
    public ResultDispatcher(int i, Object obj, Object obj2) {
        this.mode = i;
        this.argument = obj;
        this.target = obj2;
    }

    public ResultDispatcher(String str, int i, Object obj) {
        this.mode = i;
        this.target = obj;
        this.argument = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        AuthResult authResult = (AuthResult) obj;
        ((AuthResultCallback) this.target).onResult(authResult);
        // The AuthResultCallback is notified before release runs on the Context held in argument.
        ContextUtils.release((Context) this.argument);
    }
}
