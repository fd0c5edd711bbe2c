package imaging;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image address into a view. Callers point target (or imageView) at a view, call
 * prepare, then load; the same binder can then be pointed at another view and loaded again.
 */
public class ImageBinder {

    public ImageView target;

    public ImageView imageView;

    /** The view the next load goes to: the one the caller set. */
    public ImageView currentView() {
        return imageView != null ? imageView : target;
    }

    /** Clears the image the view shows, so a failed load leaves it empty. */
    public void reset() {
        ImageView view = currentView();
        if (view != null) {
            view.setImageDrawable(null);
        }
    }

    public void prepare() {
        reset();
    }

    public void load(String url) {
        ImageView view = currentView();
        if (view == null || url == null || url.length() == 0) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }
}
