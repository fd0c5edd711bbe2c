package com.bumptech.glide;

import android.content.Context;

/**
 * Obfuscated name of com.bumptech.glide.Glide, kept for the app's SVG classes (app.svg): c(ctx)
 * is Glide.getRetriever(ctx), whose f(ctx) is RequestManagerRetriever.get(ctx). Other loads call
 * Glide.with(ctx).
 */
public class c_2 {
    public final Glide real;

    public c_2(Glide real) {
        this.real = real;
    }

    public static Retriever c(Context context) {
        return new Retriever();
    }

    /**
     * RequestManagerRetriever. The app's generated Glide module makes its request managers
     * app.svg.SvgRequestManager (SvgImageHolder casts to it), so the retriever hands out those,
     * on an application-wide lifecycle as Glide does for an application context.
     */
    public static class Retriever {
        public k_2 f(Context context) {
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
