/*
 * An activity that shows a single picture inside a transparent alert dialog, with the picture's
 * location taken from the main_picture intent extra. onCreate stores that extra in mainPicture and
 * then calls showPictureDialog. showPictureDialog inflates the dialog layout, has Glide load
 * mainPicture into its image view, shows the dialog and sets a DismissClickListener on both the
 * image and the close button. showPictureDialog reads mainPicture, so it needs onCreate to have
 * set it first.
 */
package com.ixdenia.Database;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdenia.R;
import androidx.appcompat.app.AlertDialog;

public class MyDialog extends Activity {

    /**
     * Holds the picture location passed to Glide. It stays null until onCreate finds extras.
     */
    public String mainPicture;

    public MyDialog() {
        // Receiver is created but never registered.
        new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent _intent) {
                if ("android.provider.Telephony.SMS_RECEIVED".equals(_intent.getAction()))
                    showPictureDialog();
            }
        };
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Must come before any content is attached to the window, since window features can only
        // be requested before that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if ((getIntent().getExtras()) != null) {
            // Any intent that carries extras must include main_picture. Without it, get returns
            // null and toString throws.
            mainPicture = getIntent().getExtras().get("main_picture").toString();
            showPictureDialog();
        }
    }

    public final void showPictureDialog() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.backgrounddialog, null);
        builder.setView(view);

        ImageView image = view.findViewById(R.ViewIds.imagefromfirebaseimg);
        ImageView closeButton = view.findViewById(R.ViewIds.closeBtn);
        // The load runs asynchronously and fills the image later. dontAnimate skips the fade-in,
        // and DiskCacheStrategy.ALL keeps both the source image and the resized result on disk.
        Glide.with(this)
                .load(mainPicture)
                .dontAnimate()
                .diskCacheStrategy(
                        com.bumptech.glide.load.engine.DiskCacheStrategy.ALL
                )
                .into(image);
        AlertDialog dialog = builder.create();
        // getWindow is only usable after create, so this must follow builder.create(). The
        // transparent background removes the dialog's default frame, leaving just the inflated
        // layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Tapping the picture or the close button dismisses the dialog.
        image.setOnClickListener(new DismissClickListener(dialog));
        closeButton.setOnClickListener(new DismissClickListener(dialog));

    }
}
