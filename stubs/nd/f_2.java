package nd;

import android.content.Context;

/**
 * Stand-in for Firebase's LibraryVersionComponent (obfuscated nd.f_2), which is not served: only
 * its VersionExtractor interface a_2.
 */
public final class f_2 {

    /** VersionExtractor: reads a library's version text from the context. */
    public interface a_2 {
        String b(Context context);
    }
}
