/*
 * Opens a full-screen zoom popup for a post's image when the image is tapped. The row's img URL is
 * first saved in the holder's prefs under "sbookimage", and the image load reads it back from that
 * key, so the save must come first. The popup is kept in the holder's zoomPopup. A progress bar is
 * handed to ProgressImageListener for the load, and the close button gets a DismissPopupListener2
 * built with the holder.
 */
package com.ixdenia.accessories;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.ixdenia.R;
import com.ixdenia.model.NewZoomableImageView;

import java.util.HashMap;

public final class ZoomImageClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final HashMap data;

    @Override
    public final void onClick(View view) {
        PostViewHolder holder = this.holder;
        holder.prefs.putText("sbookimage", (String) data.get("img"));
        Context context = holder.appContext;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View popupView = layoutInflater.inflate(R.layout.zoomimage, null);
        // Replaces any popup reference the holder kept from an earlier tap.
        holder.zoomPopup = new PopupWindow(popupView, -1, -1, true);
        holder.zoomPopup.setTouchable(true);
        holder.zoomPopup.setOutsideTouchable(true);
        holder.zoomPopup.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        holder.zoomPopup.setAnimationStyle(R.style.PopupAnimation);
        holder.zoomPopup.getContentView().setFocusableInTouchMode(true);
        holder.zoomPopup.getContentView().setFocusable(true);
        holder.zoomPopup.showAtLocation(popupView, 17, 0, 0);
        ProgressBar progressBar = (ProgressBar) popupView.findViewById(R.id.progressdashboard);
        NewZoomableImageView imageView = (NewZoomableImageView) popupView.findViewById(R.id.image);
        // Glide requests are tied to the holder's context, which is the Activity given to
        // PostViewHolder.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        // Loads the image stored under "sbookimage" into the zoomable view
        androidx.constraintlayout.core.parser.PrefsTableSteps.loadStoredImage(holder.prefs, "sbookimage", requestManager)
                .listener(new ProgressImageListener(progressBar)).into(imageView);
        ImageView closeButton = (ImageView) popupView.findViewById(R.id.closeBtn);
        DismissPopupListener2 dismissListener = new DismissPopupListener2(holder);
        closeButton.setOnClickListener(dismissListener);
    }

    public ZoomImageClickListener(PostViewHolder holder, HashMap data) {
        this.holder = holder;
        this.data = data;
    }
}
