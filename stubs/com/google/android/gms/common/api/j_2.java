package com.google.android.gms.common.api;

/** Obfuscated name of gms ResultCallback: a(result) = onResult. */
public abstract class j_2 implements ResultCallback<Result> {
    public abstract void a(Result result);

    @Override
    public void onResult(Result result) {
        a(result);
    }
}
