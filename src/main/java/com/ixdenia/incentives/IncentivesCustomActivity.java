/*
 * Opens a WebView page for the notification menu entry whose data type matches the launching
 * intent's "type" extra. The URL is rebuilt and stored under "page" only when the "click_action"
 * extra is "INCENTIVE". The page is then always read back from the session store, so a URL saved
 * earlier is reused when nothing matches. The screen can also show the notification text in a
 * dialog and logs the URL. It sets up the WebView for wide, zoomable pages with DOM storage and
 * loads the page with postUrl.
 */
package com.ixdenia.incentives;

import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.model.submenulist;

import app.prefs.DashboardHelper;
import prefs.SessionStore;

import util.DateUtils;
import util.DebugLog;
import util.PrefsHelper;

import java.util.ArrayList;

public class IncentivesCustomActivity extends AppCompatActivity {

    public FontTextView toolbarTitle;
    public Toolbar toolbar;
    public DashboardHelper dataRepository;
    public WebView webView;
    public SessionStore storage;

    public String pageURL = "";
    public ProgressBar progressBar;

    public ArrayList<NotificationItem> menuGroups;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        Button_ipay back=findViewById(R.id.editlap);
        // Both this button and a tap on the toolbar finish the activity.
        back.setOnClickListener(v -> finish());

        dataRepository=new DashboardHelper(this);
        webView=findViewById(R.id.webView);
        progressBar=findViewById(R.id.progressBar);
        storage = new SessionStore(this);

        toolbar.setOnClickListener((View.OnClickListener) v -> finish()
        );
        if (getIntent().getExtras()!=null) {
            if (getIntent().getExtras().containsKey("click_action")) {
                if (getIntent().getExtras().getString("click_action").equals("INCENTIVE")) {
                    menuGroups = new ArrayList<>();
                    menuGroups =dataRepository.loadNotificationList();

                    if (menuGroups !=null && menuGroups.size()>0){
                        for (int i=0; i< menuGroups.size(); i++){
                            ArrayList<submenulist> result= menuGroups.get(i).subMenuList;
                            for (int k=0; k<result.size();k++ ){
                                final submenulist objtype = result.get(k);
                                // The entry is compared against the "type" extra rather than a
                                // fixed value. Each match overwrites "page", so the last matching
                                // submenu across all groups decides the URL.
                                if (objtype.getStrDataType().equals(getIntent().getExtras().getString("type"))){
                                    // Build the incentive page URL from the stored session values
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(objtype.getPage());
                                    builder.append("?latitude=");
                                    // appendPref receives the separator of the next parameter, so
                                    // the finished URL has the form
                                    // page?latitude=…&longitude=…&appversioncode=…&appversion=2.8.9&userid=…&token=…&memberid=&admin_id=10001&eDevice=ANDROID.
                                    PrefsHelper.appendPref(storage, "latitude", builder, "&longitude=");
                                    PrefsHelper.appendPref(storage, "longitude", builder, "&appversioncode=");
                                    builder.append(DashboardHelper.requestCode);
                                    builder.append("&appversion=2.8.9&userid=");
                                    PrefsHelper.appendPref(storage, "userid", builder, "&token=");
                                    storage.putText("page", builder.append(storage.getText("token"))
                                            .append("&memberid=&admin_id=10001&eDevice=ANDROID").toString());
                                }
                            }
                        }
                    }
                }
            }
        }
        pageURL =storage.getText("page");
        if (getIntent().getExtras()!=null) {
            if (getIntent().getExtras().containsKey("popup")) {
                // An empty "popup" value counts the same as "Yes"; any other value skips the
                // dialog.
                if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")) {
                    // "body" takes precedence over "message" when both extras are present.
                    if (getIntent().getExtras().containsKey("body")) {
                        dataRepository.showPrettyDialog(getIntent().getStringExtra("body"));
                    } else if (getIntent().getExtras().containsKey("message")) {
                        dataRepository.showPrettyDialog(getIntent().getStringExtra("message"));
                    }
                }
            }
        }
        DebugLog.logDebug(new StringBuilder(""), pageURL, "PAGE");

        DateUtils.setTitleFromPrefs(storage, "incentivename", toolbarTitle);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Overview mode with a wide viewport scales a desktop-width page to fit the screen. Pinch
        // zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);


        webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
                // Scales WebView progress (0 to 100) to the activity's 0 to 10000 progress range,
                // so 40 becomes 4000.
                IncentivesCustomActivity.this.setProgress(newProgress * 100);
				// The progress bar is hidden, and the page shown, only once loading reaches 100.
				if(newProgress==100)
                {
					progressBar.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// Returning false hands the alert back to the WebView's default handling.
				return false;
			}

			});

        // The page is then requested with postUrl rather than loadUrl, passing null as the post
        // data.
        webView.setWebViewClient(new IncentivesPageLoadClient());

        //URL Post Request
        webView.postUrl(pageURL, null);
    }

}
