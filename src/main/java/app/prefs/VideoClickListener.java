/*
 * Click handler that passes value to the presenter's video tutorial when type is "Video", and to
 * the static dashboard image display otherwise.
 */
package app.prefs;

import android.util.Log;
import android.view.View;

public final class VideoClickListener implements View.OnClickListener {
    public final String type;

    public final String value;
    public final DashboardHelper presenter;

    public VideoClickListener(DashboardHelper presenter, String type, String value) {
        this.presenter = presenter;
        this.type = type;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {

        Log.d("videoplaysssofff", "sss");

        // The match is case-sensitive, and a null type throws NullPointerException here.
        if (type.equals("Video")) {

            Log.d("videoplaysss", "sss");

            presenter.showVideoTutorial(value);
        } else {
            Log.d("videoplaysss111", "sss");

            DashboardHelper.showDashboardImage(value);
        }
    }
}
