package in.raltevik.payment.sdk.aeps;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.i;
import com.squareup.picasso.n_2;
import com.squareup.picasso.p_2;
import com.squareup.picasso.r_2;
import com.squareup.picasso.w_2;

public class PicassoProvider {

    private static Picasso instance;

    // Lazily builds one shared Picasso instance from the stored application context
    public static Picasso get() {
        if (instance == null) {
            synchronized (PicassoProvider.class) {
                if (instance == null) {
                    Context context = PicassoContentProvider.getContext();
                    if (context == null)
                        throw new NullPointerException("context == null");

                        context = context.getApplicationContext();
                        p_2 downloader = new p_2(context);
                        n_2 cache = new n_2(context);
                        r_2 Stats = new r_2();
                        Picasso.d_2 transformer = Picasso.d_2.a;
                        w_2 cacheStats = new w_2(cache);
                        i dispatcher = new i(context, Stats, Picasso.m, downloader, cache, cacheStats);

                        instance = new Picasso(context, dispatcher, cache, transformer, cacheStats);

                }
            }
        }
        return instance;
    }

}
