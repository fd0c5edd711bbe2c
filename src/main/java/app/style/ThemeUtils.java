/*
 * Resolves theme colors and attribute types, and converts dp to pixels. Each color getter uses the
 * platform attribute on Lollipop and later and the app's own attribute before that, then passes it
 * to resolveColor. resolveColor reads the attribute from the context's theme into one shared
 * TypedValue and returns a default when it can't. Every getter except getAccentColor uses opaque
 * black 0xFF000000 as that default.
 */
package app.style;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

import com.ixdenia.R;

public final class ThemeUtils {
    public static TypedValue sharedValue;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getAccentColor(Context context, int defaultValue) {
        boolean isLolipopOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        final int attr = isLolipopOrAbove ? android.R.attr.colorAccent : R.attr.colorAccent;
        return resolveColor(context, attr, defaultValue);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getControlActivatedColor(Context context) {
        boolean isLolipopOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        final int attr = isLolipopOrAbove ? android.R.attr.colorControlActivated :
                R.attr.colorControlActivated;
        return resolveColor(context, attr, 0xFF000000);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getControlNormalColor(Context context) {
        boolean isLolipopOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        final int attr = isLolipopOrAbove ? android.R.attr.colorControlNormal :
                R.attr.colorControlNormal;
        return resolveColor(context, attr, 0xFF000000);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getPrimaryColor(Context context) {
        boolean isLolipopOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        final int attr = isLolipopOrAbove ? android.R.attr.colorPrimary : R.attr.colorPrimary;
        return resolveColor(context, attr, 0xFF000000);
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5,
        // plus 0.5 is 5.0, so the result is 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
    public static int resolveColor(Context context, int attr, int defaultValue) {
        // we don't want to create new object(s) everytime this method called - that's why
        // we storing that value in field for later usage. it's not thread safe
        if (sharedValue == null) {
            sharedValue = new TypedValue();
        }

        try {
            final Resources.Theme theme = context.getTheme();
            // Passing true resolves references, so an attribute that points at another resource
            // yields that resource's final value.
            if (theme != null && theme.resolveAttribute(attr, sharedValue, true)) {
                // inspect what kind of value we have obtained
                if (sharedValue.type >= TypedValue.TYPE_FIRST_INT
                        && sharedValue.type <= TypedValue.TYPE_LAST_INT) {
                    // The integer types include color literals such as #AARRGGBB, whose ARGB value
                    // is held in data.
                    return sharedValue.data;
                } else if (sharedValue.type == TypedValue.TYPE_STRING) {
                    final int realId = sharedValue.resourceId;
                    // A string type means the attribute points to a resource file, such as a color
                    // state list, so the color is loaded by resource id instead.
                    return context.getResources().getColor(realId);
                }
            }
        } catch (Exception e) {
            // something went wrong - ignore error but return default result
        }

        return defaultValue;
    }

    public static int getAttributeType(TypedArray array, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return array.getType(index);
        }
        // simulate getType() on older platforms
        final TypedValue value = array.peekValue(index);
        // A null peek means there is no value at that index; 0 equals TypedValue.TYPE_NULL.
        return (value == null) ? 0 : value.type;
    }

}
