/*
 * Opens a full-screen, focusable popup that pages through the row's "image" list. The list is
 * stored on the adapter and an ImageSliderAdapter feeds it to a ViewPager. The arrow buttons move
 * between pages, and a PageChangeListener is given both arrows to update them as pages change. The
 * popup is kept in adapter.popup, and the close button's listener is built from the adapter.
 */
package com.ixdenia.accessories;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui3.ImageSliderAdapter;

public final class ZoomClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final HashMap item;
    public final int position;

    @Override
    public final void onClick(View v) {
        ArrayList img = (ArrayList) this.item.get("image");
        // The slider adapter created below reads the image list from this field.
        this.adapter.images = img;
        HashMap item = this.adapter.items.get(this.position);
        Activity activity = this.adapter.activity;
        View e = activity.getLayoutInflater().inflate(R.layout.productzoom, null);
        ViewPager viewPager = (ViewPager) e.findViewById(R.id.view_pager);
        ImageView closeButton = (ImageView) e.findViewById(R.id.closebutton);
        closeButton.setOnClickListener(new CategoryDismissListener(this.adapter));

        ImageView closeRightButton = (ImageView) e.findViewById(R.id.pdpzoom_right_arrow);
        ImageView closeLeftButton = (ImageView) e.findViewById(R.id.pdpzoom_left_arrow);

        closeRightButton.setOnClickListener(new NextPageClickListener(viewPager));

        closeLeftButton.setOnClickListener(new PreviousPageListener(viewPager));
        // The pager starts at the row's position. At position 0 the right arrow is hidden, while
        // the left arrow is always shown.
        if (this.position == 0) {
            closeRightButton.setVisibility(View.GONE);
        } else {
            closeRightButton.setVisibility(View.VISIBLE);
        }
        closeLeftButton.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new ImageSliderAdapter(activity, this.adapter.images));
        viewPager.setCurrentItem(this.position);

        viewPager.addOnPageChangeListener(new PageChangeListener(this.adapter, closeRightButton, closeLeftButton));
        RelativeLayout relativeLayout = (RelativeLayout) e.findViewById(R.id.bannerslayout);


        // -1 is MATCH_PARENT for both width and height. true makes the popup focusable, so it
        // receives key and touch input.
        this.adapter.popup = new PopupWindow(e, -1, -1, true);
        this.adapter.popup.setTouchable(true);
        this.adapter.popup.setOutsideTouchable(true);
        // A background drawable, even one built from a null bitmap, lets outside touches dismiss
        // the popup on older Android releases.
        this.adapter.popup.setBackgroundDrawable(new BitmapDrawable(this.adapter.activity.getResources(), (Bitmap) null));
        this.adapter.popup.getContentView().setFocusableInTouchMode(true);
        this.adapter.popup.getContentView().setFocusable(true);
        // Shown centered, with bannerslayout from the inflated view as the parent view.
        this.adapter.popup.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
    }

    public ZoomClickListener(ProductAdapter adapter, HashMap item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }


}
