package sheets;

import android.view.View;

/**
 * The image helper of a confirmation popup: loads icons into views of popupView.
 */
public class BottomSheetHelper extends SheetHelperBase {

    public final View popupView;

    public BottomSheetHelper(View popupView) {
        this.popupView = popupView;
    }

    public void init() {
        reset();
    }

    /** The popup's logo view; loadImage fills it while imageView is not set. */
    public android.widget.ImageView logoView;

    /** Loads url into imageView, or into logoView while imageView is not set. */
    public void loadImage(String url) {
        android.widget.ImageView view = imageView != null ? imageView : logoView;
        if (view == null || url == null || url.length() == 0) {
            return;
        }
        com.bumptech.glide.Glide.with(view.getContext()).load(url).into(view);
    }
}
