/*
 * Acts as the launch gate in front of sign-in. Without a network it shows a toast and waits.
 * ConnectivityReceiver calls onNetworkConnectionChanged once this activity has registered itself
 * on resume. With a network, it goes straight to SignInfragment if the permissions checked by
 * hasAllPermissions are granted or the device is below Android M. Otherwise it shows a disclaimer
 * in onCreate, or asks for permissions when the network comes back. Request code 200 leads to
 * onRequestPermissionsResult, which moves on, shows the rationale sheet or stays.
 */
package com.ixdenia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.fragment.SignInfragment;

import app.listeners.SplashDialogClickListener;
import app.prefs.PrefsStore;

public class Splash extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener {


    public static final int NO_FLAG = 0;
    public PrefsStore prefs;
    /**
     * Built hidden in onCreate and shown only from the permission result; its confirm button asks
     * again under code 200.
     */
    public BottomSheetDialog rationaleDialog;
    public View permissionView;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {
                    // Results follow the order of the array that was requested. Index 0 is fine
                    // location in both request arrays. Index 1 is CAMERA from the confirm button
                    // or GET_ACCOUNTS from requestAppPermissions. Index 3 is READ_PHONE_STATE in
                    // both.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean CALL_PHONE = grantResults[3] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted && cameraAccepted && CALL_PHONE) {

                        startActivity(new Intent(this, SignInfragment.class));
                        finish();
                    } else {

                        // On M and above, a rationale for fine location or phone state shows the
                        // sheet and stays. With neither rationale it falls through and goes on to
                        // sign-in. Below M it stays on this screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                if (rationaleDialog != null) {
                                    rationaleDialog.show();
                                }

                                return;
                            }
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                if (rationaleDialog != null) {
                                    rationaleDialog.show();
                                }
                                return;
                            }

                        } else {
                            return;
                        }
                        startActivity(new Intent(this, SignInfragment.class));
                        finish();
                    }
                }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splachscreen);

        rationaleDialog = new BottomSheetDialog(this);

        permissionView = getLayoutInflater().inflate(R.layout.permissionfile, null);

        rationaleDialog.setContentView(permissionView);
        rationaleDialog.setCanceledOnTouchOutside(true);
        // The sheet starts hidden; only onRequestPermissionsResult shows it.
        rationaleDialog.hide();

        prefs = new PrefsStore(this);
        Button_ipay btn_confirm = (Button_ipay) permissionView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rationaleDialog.dismiss();
                // Asks for five permissions under code 200, in this order, so the indexes read in
                // onRequestPermissionsResult line up with this array.
                Splash.this.requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.POST_NOTIFICATIONS}, 200);
            }
        });

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, which counts as offline
        // here.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!hasAllPermissions()) {
                    // The dialog cannot be cancelled, so the user can leave it only through OK,
                    // which SplashDialogClickListener handles; the dialog text comes from the
                    // "starec" pref.
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(Splash.this, R.style.MyDialogTheme);
                    builder.setTitle("DisClaimer");
                    builder.setMessage(prefs.getText("starec"));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(android.R.string.ok),
                            new SplashDialogClickListener(this));
                    builder.create().show();
                } else {
                    intent = new Intent(this, SignInfragment.class);
                }
            } else {
                intent = new Intent(this, SignInfragment.class);
            }
            // intent stays null while the disclaimer is up, so the splash stays open behind it.
            if (intent != null) {
                startActivity(intent);
                finish();
            }
        } else {
            Toast.makeText(Splash.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean hasAllPermissions() {

        int val = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int val1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS);
        int val7 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.GET_ACCOUNTS);
        int val5 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);
        int val6 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);

        // Returns true only when fine location, GET_ACCOUNTS, CALL_PHONE and READ_PHONE_STATE are
        // all granted.
        if (val == PackageManager.PERMISSION_GRANTED &&
                val7 == PackageManager.PERMISSION_GRANTED &&
                val5 == PackageManager.PERMISSION_GRANTED &&
                val6 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void requestAppPermissions() {

        // ActivityCompat sends the result to onRequestPermissionsResult with request code 200, the
        // same code the confirm button uses.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS}, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance();
        // The listener is a static field, so it is set again on each resume so that the screen in
        // front gets network changes.
        ConnectivityReceiver.connectivityListener = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared only if it still points here, so a screen that registered later
        // is left in place.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean connected) {
        if (connected) {
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasAllPermissions()) {
                    intent = new Intent(this, SignInfragment.class);
                } else {
                    // Here the permissions are asked for directly instead of through the
                    // disclaimer used in onCreate.
                    requestAppPermissions();
                }
            } else {
                intent = new Intent(this, SignInfragment.class);
            }
            if (intent != null) {
                startActivity(intent);
                finish();
            }
        } else {
            Toast.makeText(Splash.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
