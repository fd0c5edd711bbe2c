/*
 * Sets up the screen's title, tutorial button and two tiles, then gives each tile a
 * permission-checking click listener. The toolbar title comes from a "type" extra when one is
 * passed and is saved as rettoolbartitle, so a later launch without the extra shows the same
 * title. The tutorial button appears only when DashboardHelper returns at least one tutorial. Both
 * tile images load through Glide with disk caching turned off.
 */
package com.ixdenia.MappingRetailer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.submenulist;
import com.ixdenia.talsalor.TalsaLorActivity;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import utils.AppUtils;

/**
 * Entry screen with two tiles. One opens MappingRetailer and the other TalsaLorActivity,
 * and both ask for fine location permission first.
 */
public class TalsaLor extends AppCompatActivity {


    public ImageView retaileriv, mappingiv;
    public ImageView play_btn;
    public FontTextView toolbartitle;
    public Toolbar toolbar;
    public DashboardHelper helper;
    public PrefsStore prefs;
    /**
     * retailersLayout leads to MappingRetailer and mapRetailLayout to TalsaLorActivity;
     * retialersMapping is only handed to the tutorial tooltip.
     */
    public RelativeLayout retailersLayout, mapRetailLayout, retialersMapping;


    @Override
    public void onCreate(Bundle bndle) {
        super.onCreate(bndle);
        setContentView(R.layout.talsalor);
        this.prefs = new PrefsStore(this);
        this.retailersLayout = (RelativeLayout) findViewById(R.id.retailers);
        this.mapRetailLayout = (RelativeLayout) findViewById(R.id.mapping);
        this.retaileriv = (ImageView) findViewById(R.id.retailerview);
        this.mappingiv = (ImageView) findViewById(R.id.mappingview);
        this.play_btn = (ImageView) findViewById(R.id.playbutton);
        this.toolbartitle = (FontTextView) findViewById(R.id.toolbar_title);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        this.retialersMapping = (RelativeLayout) findViewById(R.id.retialermapping);
        this.helper = new DashboardHelper(this);
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("type")) {
            this.toolbartitle.setText(this.prefs.getText("rettoolbartitle"));
        } else {
            this.prefs.putText("rettoolbartitle", getIntent().getExtras().getString("type"));
            this.toolbartitle.setText(getIntent().getExtras().getString("type"));
        }
        // Tapping anywhere on the toolbar closes this screen.
        this.toolbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TalsaLor.this.finish();
            }
        });

        // Hidden when the list is null or empty. The click handler below loads the list again on
        // every tap instead of reusing this result.
        if (this.helper.loadTutorialList() == null || this.helper.loadTutorialList().size() <= 0) {
            this.play_btn.setVisibility(View.GONE);
        } else {
            this.play_btn.setVisibility(View.VISIBLE);
        }
        this.play_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A single tutorial opens directly: a "Video" type plays through
                // showVideoTutorial, and any other type goes to AppUtils.openSubmenuUrl with its
                // entry. With more than one, showTutorialTooltip gets the tapped view and
                // retialersMapping.
                if (TalsaLor.this.helper.loadTutorialList() != null && TalsaLor.this.helper.loadTutorialList().size() <= 1) {
                    if (TalsaLor.this.helper.loadTutorialList().get(0).getType().equals("Video")) {
                        TalsaLor.this.helper.showVideoTutorial(TalsaLor.this.helper.loadTutorialList().get(0).getUrl());
                    } else {
                        AppUtils.openSubmenuUrl(TalsaLor.this.helper.loadTutorialList().get(0), TalsaLor.this.helper);
                    }
                } else {
                    TalsaLor.this.helper.showTutorialTooltip(view, TalsaLor.this.retialersMapping);
                }
            }
        });

        // Each listener keeps this activity, and its permission callback later uses it to read the
        // package name and start the next screen.
        this.retailersLayout.setOnClickListener(new PermissionClick(this));
        this.mapRetailLayout.setOnClickListener(new MapPermissionClick(this));


        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load("https://www.rechargeapp.example/images/sidebars/mapret.png").diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.retaileriv);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load("https://www.rechargeapp.example/images/sidebars/mapret.png").diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.mappingiv);
    }

    /**
     * Handles request code 102 only. On grant, mapnum is reset and TalsaLorActivity opens,
     * as in MapPermissionClick. If the request was interrupted it is made again under 102, so its
     * result also comes back here. On denial nothing more is asked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The super call comes first so fragments still receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            boolean granted = false;
            // The result array is empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == 0) {
                granted = true;
            }
            // Worked cases: grantResults {0} opens TalsaLorActivity, {-1} skips both branches, and
            // an empty array reaches the retry below.
            if (granted) {
                this.prefs.putText("mapnum", "");
                startActivity(new Intent(this, TalsaLorActivity.class));
                return;
            }
            if (grantResults.length == 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 102);
            }
        }
    }
}
