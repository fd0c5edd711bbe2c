/*
 * Screen with three pager tabs titled UPI Pay, Collect and PG Pay, under a toolbar that shows a
 * balance line and closes the screen when tapped. onCreate wires the views, then sends an
 * asynchronous "upi_txn_new" request if the launch intent has a non-null "click_action" extra;
 * UpiConfigCallback handles the reply. It also builds at most one full-screen dashboard popup from
 * preferences, either a Glide-loaded image or a video player, and keeps it in popupWindow.
 * onWindowFocusChanged shows that popup once the window has focus. A play button opens tutorials
 * from DashboardHelper's list.
 */
package com.ixdenia.upipayment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.ViewPager;

import helpers.DebugLog;
import helpers.PrefsHelper;

import app.api.ApiService;
import app.listeners.AppUtils;
import common.SessionStore;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import app.payment.ui.DismissButtonListener;
import app.payment.ui.DismissClickListener2;
import app.payment.ui.PaymentGatewayFragment;
import app.payment.ui.PopupDismissClearListener;
import app.payment.ui.PopupDismissListener;
import app.payment.ui.ProgressRequestListener;
import app.payment.ui.UpiConfigCallback;
import app.payment.ui.UpiPaymentFragment;
import app.payment.ui.UpiReceiveFragment;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.submenulist;

import extractor.ExtractorsFactory;

import source.VideoMediaSource;

import upstream.BandwidthMeterImpl;
import upstream.UserAgentDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import androidx.fragment.app.FragmentPagerAdapter;

public class UPITabActivity extends AppCompatActivity {
    /**
     * Preference store created in onCreate and read for the balance, the request fields, the popup
     * keys and the video URI.
     */
    public PrefsStore prefs;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FontTextView balanceTitle;
    /**
     * Built once in onCreate: the rupee prefix goes in first, then whatever DebugLog.bindText adds
     * for the "balance" key. Nothing later in this class refreshes it.
     */
    public StringBuilder balanceText;
    public DashboardHelper menuHelper;
    public String pendingMessage, pendingPayload;
    public ImageView playButton;
    public RelativeLayout scannerView;
    /**
     * Null unless onCreate built one of the two dashboard popups; onWindowFocusChanged shows it
     * only when it is non-null.
     */
    public PopupWindow popupWindow;


    /**
     * Set only in the video popup branch and kept as a field, so the player outlives onCreate.
     */
    public VideoPlayer player;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upitabactivity);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager)  findViewById(R.id.viewPager);
        playButton = (ImageView) findViewById(R.id.playbutton);
        scannerView = (RelativeLayout) findViewById(R.id.rl_scanner_view);
        menuHelper = new DashboardHelper(this);

        prefs = new PrefsStore(this);

        balanceTitle = (FontTextView) findViewById(R.id.bal_title);
        balanceTitle.setVisibility(View.VISIBLE);
        balanceText = new StringBuilder();
        balanceText.append("₹ ");
        DebugLog.bindText(prefs, "balance", balanceText);
        balanceTitle.setText(balanceText);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarTitle.setText(SessionStore.getInstance().title);
        // The tabs are linked before the pager has an adapter. They fill from the adapter's page
        // titles when setupViewPager sets it, because TabLayout follows adapter changes on the
        // pager it is set up with.
        tabLayout.setupWithViewPager(viewPager);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tap anywhere on the toolbar ends this activity.
                finish();
            }
        });


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With exactly one tutorial, it opens directly: a "Video" entry plays its URL
                // through showVideoTutorial, and any other type goes to AppUtils.openSubmenuUrl. A
                // null list or two or more entries show the tooltip, anchored at the tapped view
                // and scannerView. get(0) relies on the check below, which hides the button at
                // creation when the list is null or empty.
                if(DashboardHelper.loadTutorialList()!=null && DashboardHelper.loadTutorialList().size()<=1){
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video"))
                    {
                        menuHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    }
                    else
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0),menuHelper);
                }
                else
                    menuHelper.showTutorialTooltip(view,scannerView);
            }
        });
        // Decided once, at creation: the button is visible only when the tutorial list is non-null
        // and has at least one entry.
        if(DashboardHelper.loadTutorialList()!=null && DashboardHelper.loadTutorialList().size()>0)
            playButton.setVisibility(View.VISIBLE);
        else
            playButton.setVisibility(View.GONE);



        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("click_action") && getIntent().getExtras().get("click_action") != null) {
            // opened from a notification click action

            DialogManager.getInstance().showInfo(UPITabActivity.this, "Please Wait", "While Processing");

            String url = "upi_txn_new";
            // Raw map of form fields. The fixed type and admin_id values go in first, then each
            // Steps helper gets prefs, params and key names. The last helper also returns the
            // ApiService that sends the map.
            HashMap params = new HashMap();
            params.put("type",url);
            params.put("admin_id", "10001");
            FormSteps.putPref(prefs, "token", params, "token");
            RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "appversion", "2.8.9");
            RequestParamSteps.putPrefAndValue(prefs, "roleid", params, "roleid", "amount", "");
            params.put("appversioncode", DashboardHelper.requestCode);
            FormSteps.putPref(prefs, "network1", params, "network1");
            FormSteps.putPref(prefs, "network2", params, "network2");
            ApiService apiService = RequestSteps.putPrefAndCreate(prefs, "networktype", params, "networktype", ApiService.class);
            // enqueue returns at once; the reply is handled later by UpiConfigCallback, which
            // receives this activity.
            apiService.getResponse(params).enqueue(new UpiConfigCallback(UPITabActivity.this));
        }


        // Fixed mode spreads the three tabs across the bar's width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        setupViewPager(viewPager);


        // At most one popup is built. The image branch runs when PrefsHelper.hasValue returns
        // false for "dashpopupimage". Only when that branch is skipped is the same test tried on
        // "dashpopupvideo".
        if(!PrefsHelper.hasValue(prefs,"dashpopupimage","")) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View popupView = inflater.inflate(R.layout.dashboardimage, null);

            // Full-screen in both directions; the last argument makes the popup focusable, so it
            // takes input focus while shown.
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

            // Setting animation on your popup window
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            // The content view is made focusable in touch mode so it can receive key events while
            // the popup is up.
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setFocusable(true);

            // Set before the popup is ever shown, so each dismissal of the image popup reaches
            // PopupDismissClearListener.
            popupWindow.setOnDismissListener(new PopupDismissClearListener(UPITabActivity.this));
            final ProgressBar progressBar = popupView.findViewById(R.id.progressdashboard);
            ImageView imageView = popupView.findViewById(R.id.image);
            imageView.setVisibility(View.VISIBLE);

            RequestManager requestManager = Glide.with(UPITabActivity.this);
            // Glide loads the image stored under the "dashpopupimage" key asynchronously.
            // ProgressRequestListener gets the request's outcome together with the progress bar,
            // and the image lands in imageView when ready.
            PrefsTableSteps.loadStoredImage(prefs,"dashpopupimage", requestManager)
                    .listener(new ProgressRequestListener(progressBar))
                    .into(imageView);

            ImageView dismiss_icon = popupView.findViewById(R.id.closeBtn);
            // This branch never shows the popup itself; it appears through onWindowFocusChanged.
            dismiss_icon.setOnClickListener(new DismissClickListener2(UPITabActivity.this));
        }

        else if(!PrefsHelper.hasValue(prefs,"dashpopupvideo","")){
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View popupView = inflater.inflate(R.layout.videoimage, null);

            // Configured the same way as the image popup, but with the video layout.
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

            // Setting animation on your popup window
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setFocusable(true);
            // Unlike the image popup, the video popup is shown as soon as scannerView is attached.
            scannerView.post(() -> popupWindow.showAtLocation(scannerView, Gravity.CENTER, 0,0));


            final ProgressBar progressBar = popupView.findViewById(R.id.progressdashboard);
            final SimpleExoPlayerView videoView =popupView.findViewById(R.id.exo_player_view);


            ImageView dismiss_icon = popupView.findViewById(R.id.closeBtn);
            // The close icon here uses DismissButtonListener, a different handler from the image
            // popup's.
            dismiss_icon.setOnClickListener(new DismissButtonListener(UPITabActivity.this));


            try
            {
                // The track selector is built around this bandwidth meter and passed to
                // VideoPlayerFactory, which creates the player.
                BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(
                        new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0));

                player = VideoPlayerFactory.createPlayer(UPITabActivity.this, trackSelector);
                // The text stored under "dashpopupvideo" becomes the video URI. It is read through
                // a UserAgentDataSource built with "exoplayer_video" and an ExtractorsFactory.
                Uri videoUri = Uri.parse(prefs.getText("dashpopupvideo"));
                VideoMediaSource source = new VideoMediaSource(
                        videoUri, new UserAgentDataSource("exoplayer_video"), new ExtractorsFactory());
                videoView.setPlayer(player);

                // The player is prepared only after it is attached to videoView, then set to play
                // when ready, so the video starts without a tap.
                player.prepare(source);
                player.setPlayWhenReady(true);

            } catch (Exception e)
            {

            }


            // Set after the show was posted but before it runs. The posted action waits for the UI
            // thread, which is still inside onCreate, so this listener is in place before the
            // popup appears.
            popupWindow.setOnDismissListener(new PopupDismissListener(UPITabActivity.this));
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain, not just the first. Showing the popup needs scannerView
        // attached to a window, which holds once focus arrives but not during onCreate.
        if(hasFocus)
        {
            if(popupWindow!=null)
                popupWindow.showAtLocation(scannerView, Gravity.CENTER, 0,0);
        }
    }

    /**
     * Builds the adapter with three pages, each given a new empty Bundle as arguments, then sets
     * it on the pager. The order of the addFragment calls fixes the tab positions: 0 is UPI Pay, 1
     * is Collect, 2 is PG Pay.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        int paymentFlag = UpiPaymentFragment.DEFAULT_FLAG;
        Bundle paymentArgs = new Bundle();
        Fragment paymentFragment = new UpiPaymentFragment();
        paymentFragment.setArguments(paymentArgs);
        adapter.addFragment(paymentFragment, "UPI Pay");

        int receiveMode = UpiReceiveFragment.DEFAULT_MODE;
        Bundle receiveArgs = new Bundle();
        Fragment receiveFragment = new UpiReceiveFragment();
        receiveFragment.setArguments(receiveArgs);
        adapter.addFragment(receiveFragment, "Collect");

        int gatewayMode = PaymentGatewayFragment.MODE_NONE;
        Bundle gatewayArgs = new Bundle();
        Fragment gatewayFragment = new PaymentGatewayFragment();
        gatewayFragment.setArguments(gatewayArgs);
        adapter.addFragment(gatewayFragment, "PG Pay");


        viewPager.setAdapter(adapter);
    }

    /**
     * Pager adapter holding the payment tabs and their titles.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Kept parallel to titles: addFragment appends to both, so index i in each list describes
         * the same page.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1, which matches the indices of both lists.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Pages must be added before the adapter is set on the pager, as setupViewPager does,
         * because nothing here calls notifyDataSetChanged.
         */
        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }


}
