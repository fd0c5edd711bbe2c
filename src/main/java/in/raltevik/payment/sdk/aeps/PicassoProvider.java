/*
 * Builds one shared Picasso with an OkHttp downloader, an in-memory LRU cache and a request
 * transformer that leaves requests unchanged. It uses the context saved in PicassoContentProvider.
 */
package in.raltevik.payment.sdk.aeps;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public class PicassoProvider {

    /**
     * Volatile so that a thread skipping the lock still sees a fully built instance.
     */
    private static volatile Picasso instance;

    // Lazily builds one shared Picasso instance from the stored application context
    public static Picasso get() {
        if (instance == null) {
            synchronized (PicassoProvider.class) {
                // Checked again inside the lock so that two threads racing past the first check
                // build only one instance.
                if (instance == null) {
                    Context context = PicassoContentProvider.getContext();
                    if (context == null)
                        throw new NullPointerException("context == null");

                        // The application context outlives any activity, so the cached instance
                        // keeps no activity alive.
                        context = context.getApplicationContext();
                        OkHttp3Downloader downloader = new OkHttp3Downloader(context);
                        LruCache cache = new LruCache(context);
                        Picasso.RequestTransformer transformer = Picasso.RequestTransformer.IDENTITY;
                        // The builder makes the executor, stats and dispatcher, whose classes are package-private
                        instance = new Picasso.Builder(context).downloader(downloader).memoryCache(cache)
                                .requestTransformer(transformer).build();

                }
            }
        }
        return instance;
    }

}
