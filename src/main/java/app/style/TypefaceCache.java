/*
 * Returns typefaces by name. A name starting with "asset:" is loaded from the app's assets with
 * the prefix removed, so "asset:fonts/a.ttf" loads "fonts/a.ttf", and it is cached under the full
 * name with textStyle ignored. Any other name, including null, goes to Typeface.create along with
 * the style. Loading failures return Typeface.DEFAULT and are not cached, so the next call tries
 * again.
 */
package app.style;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

public final class TypefaceCache {

    public static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static Typeface getTypeface(Context context, String inputFont, int textStyle) {
        if (inputFont != null && inputFont.startsWith("asset:")) {
            String realFontName = inputFont.substring(6);
            Typeface typeFace;
            synchronized (typefaces) {
                try {
                    // Not currently in cache
                    if (!typefaces.containsKey(inputFont)) {
                        AssetManager mgr = context.getAssets();
                        typeFace = Typeface.createFromAsset(mgr, realFontName);
                        typefaces.put(inputFont, typeFace);
                    } else {
                        typeFace = typefaces.get(inputFont);
                    }
                } catch (Exception e) {
                    typeFace = Typeface.DEFAULT;
                }
            }
            return typeFace;
        } else {
            return Typeface.create(inputFont, textStyle);
        }
    }

}
