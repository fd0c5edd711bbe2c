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
}
