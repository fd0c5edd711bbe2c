/*
 * On a tap, opens a full-screen, focusable popup from the dashboardimage layout, centered on the
 * screen over the tapped view. It stores the popup on the NotificationAdapter and loads the
 * adapter's imageUrl into it with Glide. A ProgressImageListener is handed the progress bar, and
 * the close button gets a PopupDismissListener2 built on the same adapter.
 */
package app.ui3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.ixdenia.R;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final NotificationAdapter target;

    public ImagePreviewClickListener(NotificationAdapter notificationAdapter) {
        this.target = notificationAdapter;
    }

    @Override
    public final void onClick(View view) {
        NotificationAdapter notificationAdapter = this.target;
        LayoutInflater layoutInflater = (LayoutInflater) notificationAdapter.context.getSystemService("layout_inflater");
        View inflate = layoutInflater.inflate(R.layout.dashboardimage, (ViewGroup) null);
        // -1 is MATCH_PARENT for both width and height, and true makes the window focusable so it
        // takes key and touch input.
        notificationAdapter.popupWindow = new PopupWindow(inflate, -1, -1, true);
        notificationAdapter.popupWindow.setTouchable(true);
        notificationAdapter.popupWindow.setOutsideTouchable(true);
        // A BitmapDrawable with no bitmap draws nothing, but giving the window a background is
        // what lets outside touches and Back close a PopupWindow on older platform releases.
        notificationAdapter.popupWindow.setBackgroundDrawable(new BitmapDrawable(notificationAdapter.context.getResources(), (Bitmap) null));
        notificationAdapter.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        notificationAdapter.popupWindow.getContentView().setFocusableInTouchMode(true);
        notificationAdapter.popupWindow.getContentView().setFocusable(true);
        // 17 is Gravity.CENTER; the tapped view only supplies the window token.
        notificationAdapter.popupWindow.showAtLocation(view, 17, 0, 0);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressdashboard);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
        // imageUrl is turned into a string before loading, so it must be set before any tap.
        com.bumptech.glide.Glide.with(notificationAdapter.context).load(notificationAdapter.imageUrl.toString()).listener(new ProgressImageListener(progressBar)).into(imageView);
        ((ImageView) inflate.findViewById(R.id.closeBtn)).setOnClickListener(new PopupDismissListener2(notificationAdapter));
    }
}
