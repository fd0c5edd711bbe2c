package imaging;

import android.view.View;
import android.widget.ImageView;

/**
 * The image helper of a confirmation popup: loads provider icons into views of popupView.
 * Callers name the view to load into as target, targetView, logoView or imageView.
 */
public class BottomSheetHelper extends ImageBinder {

    public final View popupView;

    public ImageView targetView;

    public ImageView logoView;

    public BottomSheetHelper(View popupView) {
        this.popupView = popupView;
    }

    @Override
    public ImageView currentView() {
        if (imageView != null) {
            return imageView;
        }
        if (targetView != null) {
            return targetView;
        }
        if (target != null) {
            return target;
        }
        return logoView;
    }

    public void init() {
        reset();
    }

    /** Another name of init (FlighReviewBooking). */
    public void bind() {
        reset();
    }

    public void loadImage(String url) {
        load(url);
    }
}
