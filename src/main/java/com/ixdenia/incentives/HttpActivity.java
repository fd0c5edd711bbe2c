/*
 * Opens an incentive web page inside a WebView, under a toolbar title. When the screen is launched
 * with a "click_action" extra of "INCENTIVE", onCreate walks the saved notification menu groups.
 * For each submenu whose data type is "INCENTIVE", it builds a query URL and saves it in the
 * session store under "page". The page is then always read back from that store, so a URL saved on
 * an earlier launch is still loaded when nothing matches this time. The Chrome client swaps the
 * progress bar for the WebView once loading completes, and PageLoadClient receives page events.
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
import util.PrefsHelper;

import java.util.ArrayList;

public class HttpActivity extends AppCompatActivity {

    public FontTextView toolbarTitle;
    public Toolbar toolbar;
    public DashboardHelper dataRepository;
    public WebView webView;
    public SessionStore storage;

    public String pageURL = "";
    public ProgressBar progressBar;

    /**
     * Notification menu groups loaded from DashboardHelper; they are filled only on the
     * "INCENTIVE" launch path.
     */
    public ArrayList<NotificationItem> menuGroups;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        Button_ipay back=findViewById(R.id.editlap);

        dataRepository=new DashboardHelper(this);
        webView=findViewById(R.id.webView);
        progressBar=findViewById(R.id.progressBar);
        storage = new SessionStore(this);

        // Tapping the toolbar itself, not just a button inside it, closes the activity.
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
                                // Each matching submenu overwrites "page", so with several
                                // INCENTIVE entries the last one in group and submenu order
                                // decides the URL.
                                if (objtype.getStrDataType().equals("INCENTIVE")){
                                    // Build the incentive page URL from the stored session values
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(objtype.getPage());
                                    builder.append("?latitude=");
                                    // Each appendPref call is given the separator of the next
                                    // parameter, so with the literals the URL takes the form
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

        pageURL=storage.getText("page");
        DateUtils.setTitleFromPrefs(storage, "incentivename", toolbarTitle);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
                // WebView progress runs from 0 to 100, while the activity's progress scale runs
                // from 0 to 10000, so 50 percent becomes 5000.
                HttpActivity.this.setProgress(newProgress * 100);
				// The views are swapped only at exactly 100, so the progress bar stays up for the
				// whole load.
				if(newProgress==100)
                {
					progressBar.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// Returning false leaves the alert to the WebView's default handling.
				return false;
			}

			});

        webView.setWebViewClient(new PageLoadClient());
        webView.loadUrl(pageURL);
    }

}
