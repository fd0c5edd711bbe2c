package in.raltevik.payment.sdk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import in.raltevik.payment.sdk.aeps.AepsDetectFragment;
import in.raltevik.payment.sdk.app.BaseLocation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Base screen of the card payment SDK (PaymentActivity, LoginActivity). It holds the splash with
 * its progress text, the fragment area, the launch intent's settings, terminal login, the screen
 * that follows it (amount entry, card detection or AEPS), and hands the outcome back to the
 * calling app: result 1 (completed, with the transaction data as extras), 99 (cancelled, with
 * "message") or LOGIN_FAILED.
 */
public class CommonPaymentActivity extends AppCompatActivity {

    public static final String LOG_TAG = "CommonPaymentActivity";

    // Request code of the login screen; BluetoothActivity answers 1200.
    public static final int REQUEST_BLUETOOTH = 1200;

    public static final String[] SCANNER_TYPES = {"MANTRA MFS-100", "MORPHO MSO-1300", "ARATEK-600", "ARATEK-400"};

    /**
     * Answer of CommonPaymentManager.doCheckMerchantAuthStatus: whether the merchant's daily AEPS
     * authentication is done.
     */
    public interface MerchantAuthStatusInterface {
        void authStatus(boolean authenticated);
    }

    /**
     * Answer of fetchLocationWithPermission: whether a location is known.
     */
    public interface LocationCallback {
        void onResult(boolean hasLocation);
    }

    public CommonPaymentActivity paymentActivity;
    public View splashScreen;
    public ProgressBar round_progress_bar;
    public TextView progressBarText;
    public View keyInjectionRetry;
    public CardDetectFragment cardDetectionFragment;
    public Fragment currentFragment;
    public HashMap<String, String> transactionSuccessResultData;
    // In minor units (paise), as the AMOUNT extra.
    public double transactionAmount;
    public String mobileNumber = "";
    public byte[] logo;
    public String pidData;
    public ActivityResultLauncher<Intent> scannerResultLauncher;
    public AlertDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentActivity = this;
        setContentView(R.layout.raltevik_activity_payment);
        splashScreen = findViewById(R.id.splash_screen);
        round_progress_bar = findViewById(R.id.round_progress_bar);
        progressBarText = findViewById(R.id.progress_bar_text);
        keyInjectionRetry = findViewById(R.id.key_injection_retry);
        keyInjectionRetry.setVisibility(View.GONE);
        keyInjectionRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyInjectionRetry.setVisibility(View.GONE);
                startCardDetection(false);
            }
        });
        // The fingerprint device app answers with its PID block in "PID_DATA".
        scannerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        if (data == null || data.getStringExtra("PID_DATA") == null) {
                            pidData = null;
                            new AlertDialog.Builder(CommonPaymentActivity.this)
                                    .setMessage("Fingerprint capture failed")
                                    .setPositiveButton("Ok", new DismissAlertListener())
                                    .show();
                            return;
                        }
                        pidData = data.getStringExtra("PID_DATA");
                    }
                });
    }

    /**
     * Keeps the launch intent's settings in RaltevikPaymentConstants and returns the intent.
     */
    public Intent storeIntentData() {
        Intent data = getIntent();
        RaltevikPaymentConstants constants = RaltevikPaymentConstants.getInstance();
        if (data.hasExtra("TRANSACTION_TYPE")) {
            constants.TRANSACTION_TYPE = data.getIntExtra("TRANSACTION_TYPE", constants.TRANSACTION_TYPE);
        }
        if (data.getStringExtra("LOGIN_ID") != null) {
            constants.setLoginId(data.getStringExtra("LOGIN_ID"));
            constants.setLoginPassword(data.getStringExtra("LOGIN_PASSWORD"));
            // Credentials from the calling app mean an outside app drives the SDK.
            constants.EXT_APP = true;
        }
        constants.IS_DEBUG = data.getBooleanExtra("DEBUG_MODE", constants.IS_DEBUG);
        constants.IS_PRODUCTION = data.getBooleanExtra("PRODUCTION", constants.IS_PRODUCTION);
        constants.RETRY_TXN = data.getBooleanExtra("RETRY_TXN", constants.RETRY_TXN);
        constants.PRINT_RECEIPT = data.getBooleanExtra("PRINT_RECEIPT", constants.PRINT_RECEIPT);
        constants.SUCCESS_DISMISS_TIMEOUT = data.getLongExtra("SUCCESS_DISMISS_TIMEOUT", constants.SUCCESS_DISMISS_TIMEOUT);
        if (data.getStringExtra("MOBILE_NUMBER") != null) {
            constants.MOBILE_NUMBER = data.getStringExtra("MOBILE_NUMBER");
            mobileNumber = constants.MOBILE_NUMBER;
        }
        if (data.getStringExtra("CRN_U") != null) {
            constants.CRN_U = data.getStringExtra("CRN_U");
        }
        if (data.getStringExtra("CUSTOM_FIELD1") != null) {
            constants.CUSTOM_FIELD1 = data.getStringExtra("CUSTOM_FIELD1");
        }
        if (data.getStringExtra("CUSTOM_FIELD2") != null) {
            constants.CUSTOM_FIELD2 = data.getStringExtra("CUSTOM_FIELD2");
        }
        if (data.getStringExtra("CUSTOM_FIELD3") != null) {
            constants.CUSTOM_FIELD3 = data.getStringExtra("CUSTOM_FIELD3");
        }
        if (data.getByteArrayExtra("LOGO") != null) {
            logo = data.getByteArrayExtra("LOGO");
        }
        transactionAmount = data.getIntExtra("AMOUNT", 0);
        return data;
    }

    /**
     * AEPS transactions carry the merchant's location; the other types do not need one.
     */
    public boolean isLocationRequiredType(int transactionType) {
        return transactionType >= RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY
                && transactionType <= RaltevikPaymentConstants.AEPS_AUTHENTICATION;
    }

    /**
     * Uses the location the calling app gave, else the last known one of the device when the
     * location permission is granted.
     */
    public void fetchLocationWithPermission(BaseLocation baseLocation, final LocationCallback callback) {
        RaltevikPaymentConstants constants = RaltevikPaymentConstants.getInstance();
        boolean known = constants.getLatitude() != null && constants.getLongitude() != null;
        if (!known && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location location = null;
            if (manager != null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
            if (location != null) {
                constants.setLocation(location);
                constants.setLatitude(String.valueOf(location.getLatitude()));
                constants.setLongitude(String.valueOf(location.getLongitude()));
                known = true;
            }
        }
        final boolean hasLocation = known;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(hasLocation);
            }
        });
    }

    /**
     * Logs the terminal in with the calling app's credentials, then opens the payment screen;
     * a failed login ends the screen with LOGIN_FAILED.
     */
    public void terminalLogin(final String loginId, final String loginPass, final BaseLocation baseLocation) throws JSONException {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splashScreen.setVisibility(View.VISIBLE);
                progressBarText.setText("Logging in ...");
            }
        });
        PaymentManager.getInstance().setCurrentActivity(this);
        PaymentManager.getInstance().login(loginId, loginPass, new LoginListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            navigatePaymentScreen(baseLocation);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            exitActivity("Invalid Login");
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent result = new Intent();
                        result.putExtra("message", error);
                        setResult(RaltevikPaymentConstants.LOGIN_FAILED, result);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * The screen for the transaction type: AEPS types open the AEPS form, a given amount (or a
     * type without one) goes to card detection, otherwise the amount is asked.
     */
    public void navigatePaymentScreen(BaseLocation baseLocation) throws JSONException {
        Intent data = getIntent();
        int transactionType = data.getIntExtra("TRANSACTION_TYPE", RaltevikPaymentConstants.getInstance().TRANSACTION_TYPE);
        if (transactionType < 0) {
            transactionType = RaltevikPaymentConstants.PURCHASE;
        }
        PaymentManager.getInstance().setTransactionType(transactionType);
        splashScreen.setVisibility(View.GONE);
        if (isLocationRequiredType(transactionType)) {
            loadFragment(new AepsDetectFragment(this, Utils.getTransactionTypeForSubHeading(transactionType)));
        } else if (data.getIntExtra("AMOUNT", 0) > 0 || transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY
                || transactionType == RaltevikPaymentConstants.VOID || transactionType == RaltevikPaymentConstants.REFUND) {
            transactionAmount = data.getIntExtra("AMOUNT", 0);
            startCardDetection(false);
        } else {
            loadFragment(new AmountFragment());
        }
    }

    public void loadFragment(Fragment fragment) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commitAllowingStateLoss();
    }

    public void startCardDetection(boolean isFallback) {
        startCardDetection(isFallback, 0L);
    }

    /**
     * Connects the card terminal and reads the card; PaymentActivity does it.
     */
    public void startCardDetection(boolean isFallback, long postAmount) {
    }

    /**
     * Runs the card transaction again after a failure (isFallback: read the magnetic stripe).
     */
    public void retryTransaction(boolean isFallback) {
        startCardDetection(isFallback);
    }

    public double getTrasactionamount() {
        return transactionAmount;
    }

    public void setTransactionamount(double amount) {
        transactionAmount = amount;
    }

    /**
     * Opens the calling screen's next step: cls with the launch intent's extras.
     */
    public void goActivity(Class<?> cls, Intent data) {
        Intent intent = new Intent(this, cls);
        if (data != null && data.getExtras() != null) {
            intent.putExtras(data.getExtras());
        }
        startActivity(intent);
        finish();
    }

    public void goActivity(Class<?> cls, int requestCode, Intent data) {
        Intent intent = new Intent(this, cls);
        if (data != null && data.getExtras() != null) {
            intent.putExtras(data.getExtras());
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RaltevikPaymentConstants.LOGIN_SUCCESS) {
            if (resultCode == RaltevikPaymentConstants.LOGIN_SUCCESS) {
                try {
                    navigatePaymentScreen(RaltevikPaymentConstants.getInstance().getBaseLocation());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                setResult(RaltevikPaymentConstants.LOGIN_FAILED);
                finish();
            }
        } else if (requestCode == REQUEST_BLUETOOTH) {
            if (resultCode == REQUEST_BLUETOOTH) {
                startCardDetection(false);
            } else {
                exitActivity("Device connection Failed");
            }
        }
    }

    /**
     * Ends the screen as cancelled, with the reason in "message".
     */
    public void exitActivity(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                result.putExtra("message", message);
                setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, result);
                finish();
            }
        });
    }

    public void cancelTransaction(String message) {
        exitActivity(message);
    }

    /**
     * Ends the screen as completed after delayMillis, with the transaction data as extras.
     */
    public void completeTransaction(int delayMillis, final boolean success) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                if (transactionSuccessResultData != null) {
                    for (Map.Entry<String, String> entry : transactionSuccessResultData.entrySet()) {
                        result.putExtra(entry.getKey(), entry.getValue());
                    }
                }
                setResult(success ? RaltevikPaymentConstants.TRANSACTION_COMPLETED
                        : RaltevikPaymentConstants.TRANSACTION_CANCELLED, result);
                finish();
            }
        }, delayMillis);
    }

    /**
     * A transaction picked from the list (void or refund) is sent on.
     */
    public void returnTransaction(final TransactionModel transactionModel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PaymentManager.getInstance().doVoid(transactionModel);
            }
        }).start();
    }

    public void confirmTransactionDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        confirmDialog = new AlertDialog.Builder(this)
                .setTitle("Cancel Transaction")
                .setMessage("Do you want to cancel this transaction?")
                .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelTransaction("Transaction Cancelled");
                    }
                })
                .setNegativeButton("No", new DismissDialogListener())
                .show();
    }

    /**
     * The terminal's keys must be exchanged again: logs out and ends the screen.
     */
    public void confirmKeyExchangeLogout() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Key Exchange Required")
                .setMessage("The device keys have to be loaded again. Please login again.")
                .setCancelable(false)
                .setPositiveButton("Ok", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TerminalParameters.getInstance().setKeyExchangeCompleted(false);
                        PaymentManager.getInstance().logout();
                        exitActivity("Key Exchange Required");
                    }
                })
                .show();
    }

    /**
     * Closes the keyboard before the card screen replaces the form.
     */
    public void disableForm() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Asks which fingerprint scanner is attached; ScannerSelectionListener starts its capture.
     */
    public void startFingerPrintScanner() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Scanner");
        builder.setSingleChoiceItems(SCANNER_TYPES, 0, null);
        builder.setPositiveButton("Ok", new ScannerSelectionListener(this, SCANNER_TYPES));
        builder.setNegativeButton("Cancel", new DismissAlertListener());
        builder.show();
    }

    /**
     * UPI is paid from the customer's phone: the card screen shows the prompt and the
     * transaction runs as usual.
     */
    public void showUpiScanToPayDialog() {
        PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.UPI);
        startCardDetection(false);
    }
}
