/*
 * Starts a face capture through the installed face RD app for a SmoneyTabActivity, or sends the
 * user to that app's store page when it is not installed.
 */
package app.beneficiary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.ixdenia.smoney.SmoneyTabActivity;

public final class FaceAuthClickListener implements View.OnClickListener {
    public final SmoneyTabActivity activity;

    public FaceAuthClickListener(SmoneyTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        try {
            if (SmoneyTabActivity.isPackageInstalled(activity, "in.gov.uidai.facerd")) {
                String str = activity.prefsHelper.getString("faceauthdata");
                Log.d("pidoooo","ssss"+str);
                // Without stored "faceauthdata" nothing happens. Otherwise the stored string is
                // sent as the "request" extra, and request code 5 routes the result to the
                // activity's onActivityResult.
                if (str != null) {
                    Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("request", str);
                    activity.startActivityForResult(intent, 5);
                }
            } else {
                activity.getPackageName();

                // The market: link needs a store app; if no activity can handle it, the same
                // listing opens as a web page.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=in.gov.uidai.facerd")));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd")));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
