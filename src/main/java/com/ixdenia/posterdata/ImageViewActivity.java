/*
 * Shows the stored banner images in a bottom sheet pager that opens at an index passed in the
 * launch intent. onCreate reads the banner list from default shared preferences through
 * loadBanners. It then connects the pager, its adapter and the two arrow listeners. It shows the
 * sheet last, after its content is in place. The arrow visibility set in onCreate is only the
 * starting state. PagerIndicatorListener is given both arrows and is told about each page change.
 */
package com.ixdenia.posterdata;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.poster.ui.ImageViewCloseListener;
import app.poster.ui.PagerIndicatorListener;
import app.poster.ui.PagerNextListener;
import app.poster.ui.PagerPrevListener;
import app.ui3.BannerPagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import json.JsonObjectWrapper;

public class ImageViewActivity extends AppCompatActivity {
    public BottomSheetDialog dialog;
    public View dialogView;
    /**
     * Starting page index for the pager. It stays 0 when the intent carries no extras.
     */
    public int position;
    public ImageView close;
    /**
     * Banner entries handed to the pager adapter. This is null when nothing is stored, because
     * Gson returns null for null input.
     */
    public ArrayList<JsonObjectWrapper> imgarraylist;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixdenia.R.layout.balancealertactivity);
        imgarraylist = new ArrayList<JsonObjectWrapper>();
        imgarraylist = loadBanners("bannersdata");

        if (getIntent().getExtras() != null) {
            // The position extra must be a decimal string. If extras exist but this value is
            // missing or not numeric, parseInt throws.
            position = Integer.parseInt(getIntent().getStringExtra("position"));
        }
        dialog = new BottomSheetDialog(this);
        // Inflated with no parent because the view becomes the dialog's content further down.
        dialogView = getLayoutInflater().inflate(com.ixdenia.R.layout.productzoom, null);
        ViewPager viewPager = (ViewPager) dialogView.findViewById(com.ixdenia.R.id.view_pager);
        close = (ImageView) dialogView.findViewById(com.ixdenia.R.id.closebutton);
        ImageView back = (ImageView) dialogView.findViewById(com.ixdenia.R.id.back_btn);
        close.setOnClickListener(new ImageViewCloseListener(ImageViewActivity.this));
        imgarraylist = loadBanners("bannersdata");
        ImageView rightNav = (ImageView) dialogView.findViewById(com.ixdenia.R.id.pdpzoom_right_arrow);
        final ImageView leftNav = (ImageView)dialogView.findViewById(com.ixdenia.R.id.pdpzoom_left_arrow);
        rightNav.setOnClickListener(new PagerNextListener(viewPager));
        leftNav.setOnClickListener(new PagerPrevListener(viewPager));

        // On the first page the right arrow starts hidden. The left arrow is made visible in every
        // case.
        if (position == 0){
            rightNav.setVisibility(View.GONE);
        } else {
            rightNav.setVisibility(View.VISIBLE);
        }
        leftNav.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new BannerPagerAdapter(ImageViewActivity.this, imgarraylist));
        // Called after setAdapter so the index refers to pages the adapter already supplies.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new PagerIndicatorListener(ImageViewActivity.this, rightNav, leftNav));
        dialog.setContentView(dialogView);
        // Outside touches and the back key cannot dismiss the sheet, so closing is left to the
        // close button's listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Parses the stored JSON as a list of JsonObjectWrapper, using BannerListType for the generic
     * type. The lookup always reads the "bannersdata" key, whatever key is passed in. It returns
     * null when that preference is absent.
     */
    public final ArrayList<JsonObjectWrapper> loadBanners(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString("bannersdata", null);
        Type type = new BannerListType().getType();
        return gson.fromJson(json, type);
    }

}
