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

    /**
     * RequestManagerRetriever. The app's generated Glide module makes its request managers
     * app.svg.SvgRequestManager (SvgImageHolder casts to it), so the retriever hands out those,
     * on an application-wide lifecycle as Glide does for an application context.
     */
    public static class Retriever {
        public k_2 e(Context context) {
            return appManager(context);
        }

        public k_2 f(Context context) {
            return appManager(context);
        }

        public k_2 h(Context context) {
            return appManager(context);
        }
    }

    static k_2 appManager(Context context) {
        com.bumptech.glide.manager.Lifecycle started = new com.bumptech.glide.manager.Lifecycle() {
            @Override
            public void addListener(com.bumptech.glide.manager.LifecycleListener listener) {
                listener.onStart();
            }

            @Override
            public void removeListener(com.bumptech.glide.manager.LifecycleListener listener) {
            }
        };
        com.bumptech.glide.manager.RequestManagerTreeNode noTree = new com.bumptech.glide.manager.RequestManagerTreeNode() {
            @Override
            public java.util.Set<RequestManager> getDescendants() {
                return java.util.Collections.emptySet();
            }
        };
        return new app.svg.SvgRequestManager(new c_2(Glide.get(context)), new lifecycle.RequestLifecycle(started),
                new lifecycle.RequestTreeNode(noTree), context.getApplicationContext());
    }
}
