package nj;

import android.content.Context;

import java.io.File;

import compression.CacheDirProvider;

/**
 * Stand-in for the image Compressor library (id.zelory compressor, obfuscated as nj.a_2; not
 * served by Maven): c(context) makes one, a(file) gives the file's copy in the cache folder and
 * b(file) the same copy as an rx.Observable (compressToFileAsObservable). No recompressing.
 */
public class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public static a_2 c(Context context) {
        return new a_2(context);
    }

    public File a(File file) {
        return CacheDirProvider.from(context).copyToCache(file);
    }

    public rx.Observable<File> b(final File file) {
        return rx.Observable.fromCallable(new java.util.concurrent.Callable<File>() {
            @Override
            public File call() {
                return a(file);
            }
        });
    }
}
