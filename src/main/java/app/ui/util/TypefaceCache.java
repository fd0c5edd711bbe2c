/*
 * Loads the Roboto-Medium typeface from the asset path fonts/Roboto-Medium.ttf once and returns
 * the cached instance on later calls; all access to the static map is synchronized on the map
 * itself.
 */
package app.ui.util;

import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentActivity;

public final class TypefaceCache {
    public static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();

    public static Typeface loadRobotoMedium(FragmentActivity activity) {
        synchronized (typefaceCache) {
            SimpleArrayMap<String, Typeface> fontMap = typefaceCache;
            String fontName = "Roboto-Medium";
            if (!fontMap.containsKey(fontName)) {
                // If createFromAsset throws, nothing is stored, so the next call tries the load
                // again.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
                        String.format("fonts/%s.ttf", fontName));
                fontMap.put(fontName, typeface);
                return typeface;
            }

            return fontMap.getOrDefault(fontName, null);
        }
    }
}
