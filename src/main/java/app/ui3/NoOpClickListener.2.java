package app.ui3;

import android.view.View;

/**
 * NoOpClickListener - Click listener that does nothing.
 */
public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    /**
     * Setting it makes the view clickable while a click does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
