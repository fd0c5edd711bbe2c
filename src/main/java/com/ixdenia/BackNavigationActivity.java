/*
 * Hosts one fragment chosen by the "view_type" intent extra and provides the toolbar, back
 * handling and offline notice around it. "new_beneficiary" shows a BeneficiaryFragment with
 * arguments copied from the intent, and "security_setting" shows a PinFragment. A fragment that
 * calls registerFragment gets the first say on back presses through handleBackPress. While
 * resumed, the activity is the static ConnectivityReceiver listener and shows an indefinite
 * snackbar with a retry action whenever the connection is lost. onActivityResult reads replies
 * that carry PID_DATA, DEVICE_INFO or RD_SERVICE_INFO extras and stores the reported device name
 * in PrefsStore.
 */
package com.ixdenia;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import biometric.PidData;
import app.prefs.PrefsStore;
import app.ui.BeneficiaryFragment;
import app.ui.PinFragment;

import com.google.android.material.snackbar.Snackbar;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;

import json.JsonObjectWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BackNavigationActivity extends AppCompatActivity implements BaseBackFragment.BackHandlerHost, ConnectivityReceiver.ConnectivityListener {
    public TextView titleText;
    public FragmentManager fragmentManager;
    public Bundle fragmentArgs;
    public String viewType;
    public Fragment currentFragment;
    /**
     * Set through registerFragment and null until a fragment registers; until then, back presses
     * take the default path.
     */
    public BaseBackFragment backHandler;
    public RelativeLayout rootLayout;
    public View dividerView;
    public Toolbar toolbar;
    public PrefsStore prefs;

    /**
     * Rechecks the connection when RETRY is tapped. If it is still offline, it shows a fresh
     * snackbar with another RetryClickListener, so the prompt repeats until a connection exists.
     */
    public final class RetryClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            boolean connected;

            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");

            NetworkInfo info = connectivityManager.getActiveNetworkInfo();


            // A null NetworkInfo means there is no active network and is treated as disconnected.
            if (info != null && info.isConnected()) connected = true;
            else connected = false;

            if (connected) return;

            // -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until its action is tapped.
            Snackbar snackbar = Snackbar.make(rootLayout, "No internet connection!", -2);
            snackbar.setAction("RETRY", new RetryClickListener());
            snackbar.getView();
            snackbar.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Code 103 only reads PID_DATA and the DNC and DNR extras, with the last two
            // defaulting to empty strings; failures are printed and ignored.
            if (requestCode == 103 && resultCode == RESULT_OK) {
                try {
                    Bundle b = data.getExtras();

                    String strPID = b.getString("PID_DATA");
                    String DNC = b.getString("DNC", "");
                    String DNR = b.getString("DNR", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 103 && resultCode == RESULT_OK) {


                Bundle b = data.getExtras();
                String strPID = b.getString("PID_DATA");
                String DNC = b.getString("DNC", "");
                String DNR = b.getString("DNR", "");
            }

            // 10: RD service device info; 12 and 2: captured PID data
            if (requestCode == 10) {
                try {
                    // A null Intent, as when the capture app returns without data, skips all
                    // parsing.
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        String strPidData = bundle.getString("PID_DATA");
                        String deviceInfo = data.getStringExtra("DEVICE_INFO");
                        String rdServiceInfo = data.getStringExtra("RD_SERVICE_INFO");

                        // DEVICE_INFO is XML. The first DeviceInfo element's dpId, rdsId and
                        // rdsVer attributes are joined with hyphens and stored under "devicename",
                        // so "P1", "R1" and "1.0" become "P1-R1-1.0". A missing attribute gives an
                        // empty part, such as "P1--1.0", while a missing element or malformed XML
                        // ends in the catch below with nothing stored.
                        if (deviceInfo != null) {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            InputStream inputStream = new ByteArrayInputStream(deviceInfo.getBytes("UTF-8"));
                            Document document = builder.parse(inputStream);
                            NodeList nodes = document.getElementsByTagName("DeviceInfo");
                            Element element = (Element) nodes.item(0);
                            prefs.putText("devicename", element.getAttribute("dpId") + "-" + element.getAttribute("rdsId") + "-" + element.getAttribute("rdsVer"));
                        }

                        if (rdServiceInfo != null) {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            InputStream inputStream = new ByteArrayInputStream(rdServiceInfo.getBytes("UTF-8"));
                            Document document = builder.parse(inputStream);
                            NodeList nodes = document.getElementsByTagName("RDService");
                            Element element = (Element) nodes.item(0);
                            // Only the status attribute of the first RDService element is read,
                            // and an empty status re-reads PID_DATA from the extras.
                            if (!element.getAttribute("status").equalsIgnoreCase("")) {
                                if (element.getAttribute("status").equalsIgnoreCase("ready")) {
                                    // a ready device needs no further handling here
                                }
                            } else {
                                strPidData = bundle.getString("PID_DATA");
                            }

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 12) {
                // When PID_DATA is present, it is wrapped in a PidData built from it; otherwise a
                // "No data found" toast appears. A null Intent throws into the catch and is only
                // printed.
                try {
                    JsonObjectWrapper json = new JsonObjectWrapper();
                    Bundle b = data.getExtras();

                    String strPID = b.getString("PID_DATA");
                    if (strPID != null) {


                        PidData.Builder device = new PidData.Builder(strPID);
                        PidData pid = new PidData(device);


                    } else {
                        Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 2) {
                // PID_DATA is parsed only when its text contains "errInfo", and then errCode is
                // read from the first Resp element; parse errors are printed and ignored.
                String strPidData = data.getStringExtra("PID_DATA");

                try {
                    if (strPidData.contains("errInfo")) {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder builder = factory.newDocumentBuilder();
                        InputStream inputStream = new ByteArrayInputStream(strPidData.getBytes("UTF-8"));
                        Document document = builder.parse(inputStream);
                        NodeList nodes = document.getElementsByTagName("Resp");
                        Element element = (Element) nodes.item(0);
                        if (!element.getAttribute("errCode").equalsIgnoreCase("")) {
                            if (element.getAttribute("errCode").equalsIgnoreCase("0")) {
                                // a successful capture needs no further handling here
                            }

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            // The outer catch keeps any exception from the branches above inside this callback, so
            // a bad reply does not crash the activity.
            ex.printStackTrace();
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_navigation);

        toolbar = findViewById(R.id.toolbar1);
        titleText = toolbar.findViewById(R.id.toolbar_title);
        dividerView = findViewById(R.id.view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new Bundle();
        fragmentManager = getSupportFragmentManager();
        // view_type picks the content; a value that matches neither case leaves the fragment
        // container empty.
        viewType = getIntent().getStringExtra("view_type");
        rootLayout = findViewById(R.id.coordinatorLayout);

        toolbar.setVisibility(View.VISIBLE);
        prefs = new PrefsStore(this);


        if (viewType.equals("new_beneficiary")) {

            // The beneficiary fragment is added only when the intent carries extras.
            if (getIntent().getExtras() != null) {

                try {

                    // A missing "type" extra makes this comparison throw. The catch logs it, and
                    // the title keeps its layout text.
                    if (getIntent().getStringExtra("type").equals("transfer")) {
                        titleText.setText("Fund Transfer");
                    } else {
                        titleText.setText("Add New Beneficiary");
                    }
                } catch (Exception ex) {
                    Log.e("Error ", "Error    " + ex.toString());
                }

                // The fragment receives the intent's type, totalamount, remaininglimit, moneytype
                // and mobile values, and any absent one is stored as null.
                fragmentArgs = new Bundle();
                fragmentArgs.putString("type", getIntent().getStringExtra("type"));
                fragmentArgs.putString("totalamount", getIntent().getStringExtra("totalamount"));
                fragmentArgs.putString("remaininglimit", getIntent().getStringExtra("remaininglimit"));
                fragmentArgs.putString("moneytype", getIntent().getStringExtra("moneytype"));
                fragmentArgs.putString("mobile", getIntent().getStringExtra("mobile"));

                currentFragment = new BeneficiaryFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                currentFragment.setArguments(fragmentArgs);
                // replace rather than add, so any fragment already in the container is swapped
                // out.
                transaction.replace(R.id.fragment_container, currentFragment, null);
                transaction.commit();
            }

        } else if (viewType.equals("security_setting")) {
            titleText.setText("Security & Settings");
            currentFragment = new PinFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, currentFragment, null);
            transaction.commit();
        }


        // Theme colours are stored as strings for Color.parseColor, such as "#1E88E5". The title
        // colour is set first, so if it fails to parse the toolbar colour is skipped too, and any
        // error leaves the default colours.
        try {
            String fontColor = prefs.getText("color");
            String themeFontColor = prefs.getText("fontcolor");

            titleText.setTextColor(Color.parseColor(themeFontColor));

            // A stored value of exactly "color" means no custom toolbar colour.
            if (!fontColor.equals("color")) {
                toolbar.setBackgroundColor( Color.parseColor(fontColor));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        AppController.getInstance();
        // The listener is a single static slot, so whichever activity resumed last receives
        // network changes.
        ConnectivityReceiver.connectivityListener = this;

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The slot is cleared only while it still holds this activity, so a newer activity that
        // already took it keeps it.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }



    @Override
    public final void onNetworkConnectionChanged(boolean connected) {
        // Only a lost connection is reported; regaining it shows nothing and does not dismiss an
        // open snackbar.
        if (!connected) {
            Snackbar snackbar = Snackbar.make(rootLayout, "No internet connection!", -2);
            snackbar.setAction("RETRY", new RetryClickListener());
            snackbar.getView();
            snackbar.show();
        }
    }

    @Override
    public final void onBackPressed() {
        // A registered fragment that returns true from handleBackPress closes the whole activity.
        // A false result, or no registered fragment, leaves the default back behaviour to pop the
        // back stack or finish.
        if (backHandler != null && backHandler.handleBackPress()) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through the same back handling, and returning true marks the
        // event as handled.
        this.onBackPressed();
        return true;
    }

    @Override
    public final void registerFragment(BaseBackFragment backHandler) {
        // Keeps only the latest registration, so each call replaces the previous handler.
        this.backHandler = backHandler;
    }

}
