package sheets;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a provider icon from its address into imageView. Callers point imageView at a view, call
 * reset, then load; the same helper can then be pointed at another view and loaded again.
 */
public class SheetHelperBase {

    public ImageView imageView;

    /** Clears the image the view shows, so a failed load leaves it empty. */
    public void reset() {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    public void prepare() {
        reset();
    }

    public void load(String url) {
        if (imageView == null || url == null || url.length() == 0) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** The same steps under the names some callers use: load() clears, setImageUrl loads. */
    public void load() {
        reset();
    }

    public void setImageUrl(String url) {
        load(url);
    }

    public void setup() {
        reset();
    }
}
