/*
 * Closes the dashboard popup on the service provider screen, first stopping the screen's
 * VideoPlayer when one exists.
 */
package app.listeners;

import android.view.View;

import app.navigation.VideoPlayer;
import com.ixdenia.ServiceProviderActivity;

public final class DismissPopupListener implements View.OnClickListener {
       public final ServiceProviderActivity activity;

    public DismissPopupListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
       ServiceProviderActivity serviceProviderActivity=activity;
        VideoPlayer videoPlayer=serviceProviderActivity.drawerHelper;
        if(videoPlayer!=null){
            videoPlayer.stop();
        }
        serviceProviderActivity.dashboardPopup.dismiss();
        // The reference is cleared after dismissing, so the popup must be created again before
        // this listener runs again.
        serviceProviderActivity.dashboardPopup = null;
    }
}
