/*
 * Shows the payment request screen: a tab pager of bank details fragments, a back button, a button
 * that opens PaymentHistoryActivity, and a tappable notice card. onCreate builds the tabs from the
 * stored parent and admin ids and tints the toolbar and tabs from stored colours. It then enqueues
 * a scrolling_notification request, and MessageBannerCallback handles the reply with this
 * activity. Tapping the card shows message in a dialog only when message is non-empty.
 */
package com.ixdenia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.MessageBannerCallback;
import app.ui.BankDetailsFragment;
import app.ui.BankDetailsFragment2;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import androidx.recyclerview.widget.RequestSteps;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import libs.mjn.prettydialog.PrettyDialog;
import androidx.fragment.app.FragmentPagerAdapter;

public class PaymentRequest extends AppCompatActivity
{
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FontTextView titleView;
    public String pageTitle;
    public Toolbar toolbar;
    public PrefsStore session;
    /**
     * Both start as empty strings, and onCreate overwrites them from PrefsStore; comparing them
     * decides whether the Distributor tab appears.
     */
    public String parentId = "", adminId = "";
    public ImageView depositHistoryButton;
    public TextView scrollingText;
    public CardView scrollingCard;
    /**
     * Text for the card's dialog. An empty value makes taps on the card do nothing.
     */
    public String message;
    public RelativeLayout scrollingLayout;
    public String responseBody;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);
        // message is set before any listener is attached, so the card's equals check starts from
        // an empty, non-null value.
        message = "";
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleView = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);

        scrollingText = findViewById(R.id.scrollingText);
        scrollingCard = findViewById(R.id.scrollingCard);
        scrollingLayout = findViewById(R.id.scrollingLayout);

        this.titleView.setText("Payment Request");
        this.session = new PrefsStore(this);
         parentId = session.getText("parent");
         adminId = session.getText("admin_id");
        depositHistoryButton = findViewById(R.id.deposit_history);
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen with an empty servicetype extra.
                startActivity(new Intent(PaymentRequest.this, PaymentHistoryActivity.class).putExtra("servicetype", ""));
            }
        });
        // The TabLayout is bound before setAdapter; the tabs take their titles from getPageTitle
        // of the adapter set below.
        this.tabLayout.setupWithViewPager(this.viewPager);
        scrollingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a non-empty message, a dialog is built and shown, with
                // PaymentRequestDismissListener(pd) passed as the callback that dismisses pd.
                if (!message.equals("")) {
                    PrettyDialog pd = new PrettyDialog(PaymentRequest.this);
                    pd.g(message);
                    pd.f(R.drawable.ic_notification_blue);
                    pd.d("OK", R.color.pdlg_color_white, R.color.colorPrimary, new PaymentRequestDismissListener(pd));
                    pd.show();
                }
            }
        });
        // The Distributor tab is added only when parent and admin ids differ; Company is always last.
        PaymentPagerAdapter paymentPagerAdapter = new PaymentPagerAdapter(getSupportFragmentManager());
        // Example: parent "7" and admin_id "7" give a single Company tab at index 0. Parent "7"
        // and admin_id "3" give Distributor at index 0 and Company at index 1.
        if (!parentId.equals(adminId)) {
            paymentPagerAdapter.mFragmentList.add(new BankDetailsFragment2());
            paymentPagerAdapter.mFragmentTitleList.add("Distributor");
        }
        paymentPagerAdapter.mFragmentList.add(new BankDetailsFragment());
        paymentPagerAdapter.mFragmentTitleList.add("Company");
        // Both lists are filled before setAdapter, so getCount and the titles agree when the pager
        // first asks for them.
        viewPager.setAdapter(paymentPagerAdapter);
        // Null strings are skipped, but a malformed colour still makes parseColor throw; the catch
        // then leaves the default colours.
        try {
            String color = session.getText("color");
            String fontColor = session.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                this.titleView.setTextColor(Color.parseColor(fontColor));
            }
            if (color != null && color.length() > 0) {
                this.toolbar.setBackgroundColor(Color.parseColor(color));
                this.tabLayout.setBackgroundColor(Color.parseColor(color));
            }
           
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parameters for the notice request. page and pageTitle tell the server which screen is
        // asking, and the session supplies userid, token, roleid and the network fields.
        HashMap parms1 = new HashMap<>();
        parms1.put("type", "scrolling_notification");
        parms1.put("userid", this.session.getText("userid"));
        parms1.put("admin_id", "10001");
        parms1.put("token", this.session.getText("token"));
        String pendingMsges = DashboardHelper.pendingMessage;
        String deviceId = "";
        // deviceid falls back to an empty string when pendingMessage is null, so the map never
        // holds null for that key.
        if (pendingMsges != null) {
            deviceId = DashboardHelper.pendingMessage;
        }
        parms1.put("deviceid", deviceId);
        parms1.put("eDevice", "ANDROID");
        parms1.put("appversion", "2.8.9");
        parms1.put("appversioncode", DashboardHelper.requestCode);
        parms1.put("roleid", this.session.getText("roleid"));
        parms1.put("page", "Payment Request");
        parms1.put("pageTitle", "Accounts");
        parms1.put("network1", this.session.getText("network1"));
        parms1.put("network2", this.session.getText("network2"));
        // RequestSteps receives the session, the "networktype" key twice, the map and
        // ApiService.class, and returns the service whose call is enqueued. The reply reaches
        // MessageBannerCallback asynchronously.
        RequestSteps.putPrefAndCreate(this.session, "networktype", parms1, "networktype", ApiService.class).getResponse(parms1).enqueue(new MessageBannerCallback(PaymentRequest.this));
    }

    /**
     * Same parallel-list rule as above: each fragment's index must match its title's index, or
     * getPageTitle can throw.
     */
    public final class PaymentPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        public final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        public PaymentPagerAdapter(FragmentManager manager) {
            super(manager);
        }


        @Override
        public final Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        @Override
        public final int getCount() {
            return this.mFragmentList.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
