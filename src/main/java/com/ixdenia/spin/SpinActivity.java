/*
 * Runs the spin screen. onCreate binds the views, shows the stored balance and title, and sends a
 * "spin" request whose SpinOptionsCallback receives this activity. A play-button tap rotates the
 * first wheel to a random item and sends a "spin_now" request handled by SpinNowCallback. The
 * second wheel's round-selected listener posts SpinPopupTask one second later, and that task reads
 * popupLayout, popupText1, popupText2 and localeStrings. errorMessage must be set before either
 * error-dialog method is called, and the options menu opens SpinReportActivity with a mode string.
 */
package com.ixdenia.spin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.luckyview.LuckyWheelView;
import com.ixdenia.luckyview.PielView;

import util.PrefsHelper;
import util.TitleHelper;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import common.LoadingDialog;
import common.SessionStore;
import app.spin.listeners.SpinNowCallback;
import app.spin.listeners.SpinOptionsCallback;

import listeners.DismissCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class SpinActivity extends AppCompatActivity {
    public ImageView backButton;
    public Button playButton;
    public TextView spinView;
    public ErrorDialog dialog;

    /**
     * Read by both error-dialog methods at the moment they build the dialog, so it has to be
     * assigned before they are called.
     */
    public String errorMessage;


    public RelativeLayout contentLayout;

    /**
     * The play button spins only this wheel; secondLuckyWheel carries the round-selected listener
     * that posts the popup.
     */
    public LuckyWheelView luckyWheel;

    public LuckyWheelView secondLuckyWheel;

    public FontTextView balanceTitle;
    public TextView popupText1, popupText2;
    public ArrayList rewardList =  new ArrayList();

    public LinearLayout popupLayout;
    /**
     * Assigned first in onCreate because the title helper, both request builders, the menu check
     * and SpinPopupTask all read it.
     */
    public SessionStore localeStrings;

    public LinearLayout whatNewLayout;
    public StringBuilder balanceText;
    public Toolbar toolbar;
    public DashboardHelper popupHelper;
    public String pendingTitle;
    public final int[] wheelColors = new int[] {
            -3104, -8014
    }; // LuckyWheel Colors
    public FontTextView toolbarTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinnew);
        this.localeStrings = new SessionStore(this);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();


        this.popupLayout = (LinearLayout) findViewById(R.id.popuplayout);
        this.popupText1 = (TextView) findViewById(R.id.popup1);
        this.popupText2 = (TextView) findViewById(R.id.popup2);
        this.toolbar = findViewById(R.id.toolbar1);
        this.balanceTitle = (FontTextView) findViewById(R.id.bal_title);

        popupHelper= new DashboardHelper(this);

        luckyWheel = findViewById(R.id.luckyWheel);

        // get Second lucky wheel view
        secondLuckyWheel = findViewById(R.id.luckyWheel1);

        // The text input at this id is hidden and not used further here.
        TextInputLayout textfield = findViewById(R.id.parentmarginlayout);
        textfield.setVisibility(View.GONE);

        this.playButton = (Button) findViewById(R.id.play);
        this.contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        this.spinView = (TextView) findViewById(R.id.spinview);
        // The content area starts hidden, and nothing in this class shows it again.
        this.contentLayout.setVisibility(View.GONE);
        this.whatNewLayout = (LinearLayout) findViewById(R.id.ll_what_new);

        // Builds the balance label as the rupee sign followed by the stored "balance" text, e.g.
        // "₹250" for a stored 250. Any exception is printed and onCreate carries on with the label
        // unchanged.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            this.balanceText = stringBuilder;
            stringBuilder.append("₹");
            StringBuilder stringBuilder2 = this.balanceText;
            stringBuilder2.append(SessionStore.getText("balance"));

            this.balanceTitle.setText(this.balanceText);
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        this.backButton = (ImageView) findViewById(R.id.back_btn);

        toolbarTitle = findViewById(R.id.toolbar_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        FontTextView toolbarTitle2 = toolbarTitle;
        TitleHelper.applyTitle(this.localeStrings, "titledashboard", toolbarTitle2);

        setSupportActionBar(toolbar);
        // Touch is disabled on both wheels, which leaves the play button as this screen's way to
        // start a spin.
        luckyWheel.setTouchEnabled(false);
        secondLuckyWheel.setTouchEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The target index comes from nextInt(size), and Random.nextInt throws
                // IllegalArgumentException for a bound of 0, so on an empty wheel the tap does
                // nothing.
                if (luckyWheel.pielView.getLuckyItemListSize() < 1) {
                    return;
                }
                spinView.setVisibility(TextView.VISIBLE);
                luckyWheel.setRound(25);
                Random random = new Random();
                PielView pielView = luckyWheel.pielView;
                // random target item and number of extra rounds
                int index = random.nextInt(pielView.getLuckyItemListSize());
                int id1 = new Random().nextInt() * 3 % 2;
                pielView.rotateTo(index, id1, true);
                // The button is hidden once the spin starts, so no second spin can begin from it
                // while it stays gone.
                playButton.setVisibility(Button.GONE);
                // Builds the request for the spin result from the literal "type" and "admin_id"
                // entries plus the keys passed to the helper calls with localeStrings. The last
                // helper returns the ApiService whose getResponse(hashMap) call is enqueued, and
                // SpinNowCallback gets this activity when the call finishes.
                HashMap hashMap = new HashMap();
                hashMap.put("type", "spin_now");
                RequestParamSteps.putPrefAndValue(localeStrings, "userid", hashMap, "userid", "eDevice", "ANDROID");
                hashMap.put("admin_id", "10001");
                FormSteps.putPref(localeStrings, "roleid", hashMap, "roleid");
                FormSteps.putPref(localeStrings, "token", hashMap, "token");
                FormSteps.putPref(localeStrings, "network1", hashMap, "network1");
                FormSteps.putPref(localeStrings, "network2", hashMap, "network2");
                FormSteps.putPref(localeStrings, "networktype", hashMap, "networktype");
                FormSteps.putPref(localeStrings, "latitude", hashMap, "latitude");
                RequestSteps.putPrefAndCreate(localeStrings, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new SpinNowCallback(SpinActivity.this));
            }
        });
        // The loading dialog opens before the options request, and nothing in this class dismisses
        // it.
        LoadingDialog.getInstance().show(this, "Please Wait", "While Processing");
        // Same request shape as the play button's, except that "type" is "spin" and the answer
        // goes to SpinOptionsCallback.
        HashMap hashMap = new HashMap();
        hashMap.put("type", "spin");
        RequestParamSteps.putPrefAndValue(localeStrings, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        FormSteps.putPref(localeStrings, "roleid", hashMap, "roleid");
        FormSteps.putPref(localeStrings, "token", hashMap, "token");
        FormSteps.putPref(localeStrings, "network1", hashMap, "network1");
        FormSteps.putPref(localeStrings, "network2", hashMap, "network2");
        FormSteps.putPref(localeStrings, "networktype", hashMap, "networktype");
        FormSteps.putPref(localeStrings, "latitude", hashMap, "latitude");

        RequestSteps.putPrefAndCreate(localeStrings, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new SpinOptionsCallback(this));
        // A popup from the launching intent shows only when "popup" is present and equal to "" or
        // "Yes". "body" is preferred over "message", so popup="Yes", body="Hi", message="Sale"
        // shows "Hi", and with neither key nothing shows.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("popup") && (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes"))) {
            if (getIntent().getExtras().containsKey("body")) {
                popupHelper.showPrettyDialog(getIntent().getStringExtra("body"));
            } else if (getIntent().getExtras().containsKey("message")) {
                popupHelper.showPrettyDialog(getIntent().getStringExtra("message"));
            }
        }

        // Only the second wheel reports a finished round here. The popup task is posted to the
        // main looper one second later, so it runs on the UI thread, where it may touch views.
        secondLuckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.OnRoundItemSelectedListener() {
            @Override
            public final void onRoundItemSelected() {

                new Handler(Looper.getMainLooper()).postDelayed(new SpinPopupTask(SpinActivity.this), 1000);
            }
        });

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // A stored roleid of "6" gets the retailer report menu; any other value gets the other
        // menu.
        if (PrefsHelper.prefEquals(localeStrings, "roleid", "6")) {
            getMenuInflater().inflate(R.menu.spinreportsforretailer, menu);
        } else {
            getMenuInflater().inflate(R.menu.spinreportfordis, menu);
        }
        return true;
    }

    /**
     * Keeps the screen open, since OK only dismisses the dialog. Each call replaces the dialog
     * field, so the OK handler dismisses whatever dialog the field holds at click time.
     */
    public final void showErrorDialog() {
        this.dialog = new ErrorDialog(this);


        this.dialog.setTitle("Oops");
        this.dialog.setMessage(this.errorMessage);
        this.dialog.showOkButton();
        this.dialog.setDismissable(false);
        this.dialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOkClicked() {
                SpinActivity.this.dialog.dismiss();
            }
        });
        this.dialog.show();
    }

    /**
     * Same dialog as showErrorDialog, except that OK dismisses it and then finishes the activity.
     */
    public final void showErrorDialogAndExit() {
        this.dialog = new ErrorDialog(this);
        this.dialog.setTitle("Oops");
        this.dialog.setMessage(this.errorMessage);
        this.dialog.showOkButton();
        this.dialog.setDismissable(false);
        this.dialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOkClicked() {
                SpinActivity.this.dialog.dismiss();
                SpinActivity.this.finish();
            }
        });
        this.dialog.show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        String str;
        // Both report items open SpinReportActivity and differ only in the "subclickaction" extra:
        // option1 sends "Pending/Approval" and option4 sends "Spin Reports". Any other id goes to
        // the superclass, and this method adds nothing.
        int itemId = item.getItemId();
        if (itemId == R.id.option1) {
            intent = new Intent(this, SpinReportActivity.class);
            str = "Pending/Approval";
        } else if (itemId != R.id.option4) {
            return super.onOptionsItemSelected(item);
        } else {
            intent = new Intent(this, SpinReportActivity.class);
            str = "Spin Reports";
        }
        intent.putExtra("subclickaction", str);
        startActivity(intent);
        return true;
    }
}
