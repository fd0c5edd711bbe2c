package com.bumptech.glide.load.engine;

/** Obfuscated name of com.bumptech.glide.load.engine.DiskCacheStrategy (a = ALL, b = NONE, c = DATA, d = RESOURCE, e = AUTOMATIC). */
public final class j_2 {
    public static final j_2 a = new j_2(DiskCacheStrategy.ALL);
    public static final j_2 b = new j_2(DiskCacheStrategy.NONE);
    public static final j_2 c = new j_2(DiskCacheStrategy.DATA);
    public static final j_2 d = new j_2(DiskCacheStrategy.RESOURCE);
    public static final j_2 e = new j_2(DiskCacheStrategy.AUTOMATIC);

    public final DiskCacheStrategy real;

    private j_2(DiskCacheStrategy real) {
        this.real = real;
    }
}
