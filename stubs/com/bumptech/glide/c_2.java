package com.bumptech.glide;

import android.content.Context;

/**
 * Obfuscated name of com.bumptech.glide.Glide. The static getters are Glide.with(..); c(ctx) is
 * Glide.getRetriever(ctx), whose e/f/h(ctx) are RequestManagerRetriever.get(ctx).
 */
public class c_2 {
    public final Glide real;

    public c_2(Glide real) {
        this.real = real;
    }

    public static Retriever c(Context context) {
        return new Retriever();
    }

    public static k_2 g(Context context) {
        return new k_2(Glide.with(context), context);
    }

    public static k_2 j(Context context) {
        return new k_2(Glide.with(context), context);
    }

    public static k_2 i(Context context) {
        return new k_2(Glide.with(context), context);
    }

    public static k_2 f(Context context) {
        return new k_2(Glide.with(context), context);
    }

    /** RequestManagerRetriever: every get overload hands on to Glide.with. */
    public static class Retriever {
        public k_2 e(Context context) {
            return new k_2(Glide.with(context), context);
        }

        public k_2 f(Context context) {
            return new k_2(Glide.with(context), context);
        }

        public k_2 h(Context context) {
            return new k_2(Glide.with(context), context);
        }
    }
}
