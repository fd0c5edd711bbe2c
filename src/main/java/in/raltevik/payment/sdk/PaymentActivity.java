/*
 * Runs one SDK payment session on an activity. onCreate starts a worker thread that initializes
 * PaymentManager and fetches location when the transaction type needs it. It then routes the
 * launching intent to the home screen, the payment screen, a login activity or a terminal login,
 * depending on login state and extras. startCardDetection connects the device, runs a key exchange
 * if the terminal parameters show none completed, then shows the card detection fragment and
 * starts a transaction whose listener updates that fragment on the UI thread. displayText drives
 * the attached device's text, beep setting and optional cancel frame.
 */
package in.raltevik.payment.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import in.raltevik.payment.sdk.app.SdkLocation;

import com.google.android.gms.internal.cast.TerminalFrameBytes;

import app.listeners.CommonUtils;
import logging.AppLogger;
import security.InstallProviderTask;
import security.SecurityProviderInstaller;
import app.util2.AppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class PaymentActivity extends CommonPaymentActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Prefixed to log messages; it is taken from the runtime class, so a subclass logs under its
     * own name.
     */
    public String TAG = this.getClass().getSimpleName();
    /**
     * A latch with a count of zero, so await on it returns immediately.
     */
    CountDownLatch bluetoothLatch = new CountDownLatch(0);

    /**
     * Single-step continuation used inside startCardDetection to chain the key exchange stage to
     * the transaction stage.
     */
    public interface ActionSdkInit {
        void start();
    }

    public interface Action {
        void onInitiated(Boolean success);
    }

    /**
     * Routes the stored intent. It is called from initPaymentSdk's worker thread, so only the
     * logged-in branch switches to the UI thread before navigating. Without a session, or in
     * external-app mode, the stored credentials are used for terminalLogin, or LoginActivity is
     * opened. When a LOGIN_ID extra is present, transaction-type and amount checks run first.
     */
    public final void processIntent(final Intent data) {


        if (PaymentManager.getInstance().isLoggedIn() && !RaltevikPaymentConstants.getInstance().EXT_APP) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A missing SOURCE reads as -1, so only an explicit non-negative source opens
                    // the payment screen; e.g. SOURCE 0 goes to payment, while no extra goes to
                    // HomeActivity.
                    if (data.getIntExtra("SOURCE", -1) > -1) {
                        try {
                            navigatePaymentScreen(new SdkLocation());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        goActivity(HomeActivity.class, null);
                    }
                }
            });


        } else {
            AppLogger.info(TAG + "no login data found");

            // Reads 0 when absent; 0 is not among the listed no-amount types, so such an intent
            // needs a positive AMOUNT.
            int TransactionType = data.getIntExtra("TRANSACTION_TYPE", 0);
            AppLogger.info("TransactionType : " + TransactionType);

            if (data.getStringExtra("LOGIN_ID") != null) {
                switch (TransactionType) {
                    // No-amount transaction types: an AMOUNT extra of any value ends the activity,
                    // while its absence gets an explicit AMOUNT of 0 put on the intent before
                    // login.
                    case 8:
                    case 22:
                    case 3:
                    case 4:
                    case 28:
                    case 25:
                        String no_amount_message = "Transaction doesn't require amount";

                        if (data.hasExtra("AMOUNT")) {
                            exitActivity(no_amount_message);
                        } else {
                            data.putExtra("AMOUNT", 0);
                            String loginId = RaltevikPaymentConstants.getInstance().getLoginId();
                            String loginPass = RaltevikPaymentConstants.getInstance().getLoginPassword();

                            // Missing or empty stored credentials: a nonzero APP_TOKEN sends the
                            // intent on to LoginActivity with the LOGIN_SUCCESS code, and a zero
                            // token ends the activity as an invalid login.
                            if (loginId == null || loginPass == null || loginId.isEmpty() || loginPass.isEmpty()) {

                                if (RaltevikPaymentConstants.APP_TOKEN != 0) {
                                    goActivity(LoginActivity.class, RaltevikPaymentConstants.LOGIN_SUCCESS, data);
                                } else {
                                    exitActivity("Invalid Login");
                                }
                            } else {

                                try {
                                    AppLogger.error("terminalLogin-init");
                                    // A JSONException here ends the activity as an invalid login.
                                    terminalLogin(loginId, loginPass, new SdkLocation());

                                    AppLogger.error("terminalLogin-end");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    exitActivity("Invalid Login");
                                }

                            }


                        }


                        break;

                    default:
                        // An absent AMOUNT reads as 0 and is rejected like zero or a negative
                        // value; e.g. TRANSACTION_TYPE 1 with AMOUNT 500 proceeds to the
                        // credential check.
                        int amount = data.getIntExtra("AMOUNT", 0);
                        if (amount > 0) {


                            String loginId = RaltevikPaymentConstants.getInstance().getLoginId();
                            String loginPass = RaltevikPaymentConstants.getInstance().getLoginPassword();

                            if (loginId == null || loginPass == null || loginId.isEmpty() || loginPass.isEmpty()) {

                                if (RaltevikPaymentConstants.APP_TOKEN != 0) {
                                    goActivity(LoginActivity.class, RaltevikPaymentConstants.LOGIN_SUCCESS, data);
                                } else {
                                    exitActivity("Invalid Login");
                                }
                            } else {

                                try {
                                    terminalLogin(loginId, loginPass, new SdkLocation());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    exitActivity("Invalid Login");
                                }


                            }


                        } else {
                            exitActivity("Amount Should be greater than 0");
                        }
                }


            } else {


                // Without LOGIN_ID, no transaction-type or amount check runs; the stored
                // credentials alone decide between terminalLogin, LoginActivity and exit.
                String loginId = RaltevikPaymentConstants.getInstance().getLoginId();
                String loginPass = RaltevikPaymentConstants.getInstance().getLoginPassword();

                if (loginId == null || loginPass == null || loginId.isEmpty() || loginPass.isEmpty()) {

                    if (RaltevikPaymentConstants.APP_TOKEN != 0) {
                        goActivity(LoginActivity.class, RaltevikPaymentConstants.LOGIN_SUCCESS, data);
                    } else {
                        exitActivity("Invalid Login");
                    }
                } else {

                    try {
                        terminalLogin(loginId, loginPass, new SdkLocation());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        exitActivity("Invalid Login");
                    }


                }


            }


        }
    }

    /**
     * Sends the beep setting, a reset and the text as message 1 to the attached device, in that
     * order, then calls TerminalFrameBytes.b. beepSound is passed through unchanged; the callers
     * here use 4 on success, 8 on failure and 2 for waiting and key-exchange prompts. With
     * isCancelTransaction, the cancel frame and then a status request follow.
     */
    public void displayText(String text, int beepSound, boolean isCancelTransaction) {

        int BeepCounter = beepSound;
        AppHelper.sendSetting(BeepCounter);

        AppHelper.sendReset();
        AppHelper.sendMessage(1, text);
        TerminalFrameBytes.b();
        if (isCancelTransaction) {
            cancelTransaction();
            AppHelper.sendStatusRequest();
        }

    }

    // Builds the 7-byte cancel frame and sends it to the device.
    private void cancelTransaction() {
        try {
            // Both buffers are 2048 bytes, yet only the first 7 command bytes are exchanged.
            int responseBufferSize = 2048;
            byte[] response = new byte[responseBufferSize];
            byte[] command = new byte[responseBufferSize];
            // Byte 0 is STX (0x02) and byte 6 is ETX (0x03); putCommand and putShort write command
            // 0xBE and the value 3 into the frame.
            command[0] = 0x02;
            TerminalFrameBytes.putCommand(0xBE, command);
            TerminalFrameBytes.putShort(1, 3, command);
            int BufferSize = 7;
            command[BufferSize - 1] = (byte) 0x03;
            // The response buffer is not read afterwards, and any exception is logged and
            // swallowed, so a failed cancel does not interrupt displayText.
            CommonUtils.exchangeFrame(BufferSize, command, response);
        } catch (Exception e) {
            AppHelper.logException(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // paymentActivity is set before initPaymentSdk so code that reaches this activity through
        // that field finds it once the worker thread runs. initPaymentSdk returns at once, so the
        // provider install below starts alongside SDK init.
        super.onCreate(savedInstanceState);
        paymentActivity = this;

        initPaymentSdk();
        // Both outcomes are only logged; a failed provider install does not stop the payment flow.
        SecurityProviderInstaller.InstallListener callback = new SecurityProviderInstaller.InstallListener() {

            @Override
            public void onProviderInstalled() {
                AppLogger.info("ProviderInstaller %s", "Security Updated Successfully");
            }

            @Override
            public void onProviderInstallFailed(int i, Intent intent) {
                AppLogger.info("ProviderInstaller %S", "errorCode: " + i);
            }


        };
        // Installs the security provider in the background; must start on the UI thread.
        GoogleApiAvailabilityLight availability = SecurityProviderInstaller.availability;
        Preconditions.checkMainThread("Must be called on the UI thread");
        new InstallProviderTask(this, callback).execute(new Void[0]);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Works in stages. A posted runnable shows the splash, and initDevice connects using the
     * Bluetooth-enabled state. A nonzero result opens BluetoothActivity with request code 1200,
     * and zero runs checkKeyInjection. That stage, on the main looper, runs a key exchange if
     * needed and then inject, which shows the card detection fragment and starts the transaction.
     * An exception thrown by initDevice ends the activity.
     */
    @Override
    public void startCardDetection(boolean isFallback, long postAmount) {
        AppLogger.info("startCardDetection");


        final ActionSdkInit checkKeyInjection = new ActionSdkInit() {
            @Override
            public void start() {

                final ActionSdkInit inject = new ActionSdkInit() {
                    @Override
                    public void start() {


                        AppHelper.sendStatusRequest();

                        // The fragment is given amount / 100, e.g. 1250 becomes 12.5, while
                        // startTransaction gets the unscaled value cast to int.
                        double amount = transactionAmount;
                        disableForm();
                        splashScreen.setVisibility(View.GONE);
                        String subheading = Utils.getTransactionTypeForSubHeading(PaymentManager.getInstance().getTransactionType());
                        // cardDetectionFragment is replaced on each call and is the fragment that
                        // all later listener callbacks update.
                        cardDetectionFragment = new CardDetectFragment(subheading, amount / 100, "", logo, PaymentActivity.this, "card");
                        loadFragment(cardDetectionFragment);

                        Date startDate = new Date();
                        // The start time is recorded just before startTransaction; the success and
                        // failure callbacks record the end time.
                        RaltevikPaymentConstants.getInstance().setStartTransactionTime(startDate);
                        // Callbacks that touch cardDetectionFragment post to the UI thread;
                        // displayText calls and time stamps run on whichever thread the
                        // transaction calls back on.
                        PaymentManager.getInstance().startTransaction((int) amount, postAmount, mobileNumber, PaymentActivity.this, new TransactionListener() {
                            @Override
                            public void onRequestAmount() {

                            }

                            @Override
                            public void onTransactionSuccess(HashMap<String, String> data, String statusMessage) {

                                // The device text, cancel frame and status request are sent before
                                // the fragment is updated on the UI thread.
                                displayText(statusMessage, 4, true);

                                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String txnDateTime = dateformat.format(new Date());
                                Date endDate = new Date();
                                RaltevikPaymentConstants.getInstance().setEndTransactionTime(endDate);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The result map is kept in transactionSuccessResultData
                                        // before the fragment is told of success.
                                        transactionSuccessResultData = data;
                                        cardDetectionFragment.onTransactionSuccess(data, statusMessage);

                                        data.containsKey("account_balance");

                                    }
                                });

                            }

                            @Override
                            public void onTransactionFailure(String failureReason, String failureCode) {

                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                Date endDate = new Date();
                                RaltevikPaymentConstants.getInstance().setEndTransactionTime(endDate);
                                // Failure uses beep value 8 and also sends the cancel frame.
                                displayText(failureReason, 8, true);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        cardDetectionFragment.onTransactionFailed(failureReason, failureCode);

                                    }
                                });

                            }

                            @Override
                            public void onCardDetected(int cardReadType, String maskCard, String expiryDate, String cardHolderName) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Card details from the callback are not shown; the
                                        // fragment only gets a processing message.
                                        cardDetectionFragment.onCardDetected("Processing...");

                                    }
                                });
                            }

                            @Override
                            public void keyExchangeRequired() {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On the UI thread the device shows Failed and receives
                                        // the cancel frame, then confirmKeyExchangeLogout is
                                        // called.
                                        displayText("Failed", 2, true);
                                        confirmKeyExchangeLogout();
                                    }
                                });


                            }

                            @Override
                            public void onTransactionStarted() {
                                // Device text only, without the cancel frame, so the transaction
                                // keeps running.
                                displayText("Please Wait...", 2, false);
                            }

                            @Override
                            public void onSecondTapRequest() {

                                PaymentActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Asks for a second tap through the fragment;
                                        // onSecondTapDetected below posts an empty runnable.
                                        cardDetectionFragment.showDoubleTapWarning("Please Tap your Card Again");


                                    }
                                });

                            }

                            @Override
                            public void onSecondTapDetected() {
                                PaymentActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });

                            }

                            @Override
                            public void showTransactionList(ArrayList<TransactionModel> list) {
                                PaymentActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cardDetectionFragment.showTransactionList(list);
                                    }
                                });
                            }

                            @Override
                            public int processMultiAID(String[] aids) {
                                // Returns 0 for any AID list; the other multi-AID and PIN pad
                                // hooks below do nothing.
                                return 0;
                            }

                            @Override
                            public void processMultiAID(String[] aids, int first, int second) {

                            }

                            @Override
                            public void refreshPinpadLayout(int layoutIndex, int amountLayoutIndex, int maxPinDigits, String PAN) {

                            }

                            @Override
                            public void updatePinpad(int numberOfDigits) {

                            }

                            @Override
                            public void onRequestInputPIN() {


                            }

                            @Override
                            public void dismissPinpad() {

                            }

                            @Override
                            public void onMobilePaymentRequest() {
                                PaymentActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Mobile payment requests only change the fragment's
                                        // processing text.
                                        cardDetectionFragment.showProcessing("Please refer to your mobile device.");
                                    }
                                });
                            }

                        }, isFallback);
                    }

                };

                int permissionCheck = DEFAULT_FLAG;

                // Posted to the main looper because it updates views before deciding whether a key
                // exchange is needed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        splashScreen.setVisibility(View.VISIBLE);
                        round_progress_bar.setVisibility(View.VISIBLE);
                        progressBarText.setText("Connecting Device ...");
                        progressBarText.setTextColor(Color.parseColor("#3E6698"));


                        // The key exchange runs only when the completed flag is false; success
                        // sets it true so later calls go straight to inject, and failure clears it
                        // and shows the retry control.
                        if (!TerminalParameters.getInstance().getkeyExchangeCompleted()) {
                            progressBarText.setText("Fetching Keys...");
                            PaymentManager.getInstance().startKeyExchange(new KeyExchangeListener() {
                                @Override
                                public void onSuccess() {

                                    // AIDs and CAPKs are reloaded from file after each successful
                                    // exchange, before the transaction stage starts.
                                    KeyManager.getInstance().loadAidsFromFile();
                                    KeyManager.getInstance().loadCapksFromFile();
                                    TerminalParameters.getInstance().setKeyExchangeCompleted(true);
                                    AppLogger.info("onSuccess: keyInjection Done");

                                    round_progress_bar.setVisibility(View.INVISIBLE);
                                    progressBarText.setText("Fetching Keys");
                                    keyInjectionRetry.setVisibility(View.GONE);
                                    splashScreen.setVisibility(View.GONE);
                                    inject.start();
                                }

                                @Override
                                public void onFailure(String s) {
                                    TerminalParameters.getInstance().setKeyExchangeCompleted(false);
                                    progressBarText.setText(s + " on key Injection");
                                    progressBarText.setTextColor(Color.parseColor("#FF0000"));
                                    keyInjectionRetry.setVisibility(View.VISIBLE);
                                    round_progress_bar.setVisibility(View.INVISIBLE);
                                    AppLogger.error(TAG + "onFailure: keyInjection failed ");
                                }
                            }, TerminalParameters.getInstance().getLoginToken());
                        } else {
                            inject.start();
                        }

                    }
                });


            }
        };

        // Prepares the splash for a new connection attempt, hiding any retry control left from a
        // failed key exchange.
        Runnable checkDeviceStatus = new Runnable() {
            @Override
            public void run() {
                System.out.println("checkDeviceInit-run");
                splashScreen.setVisibility(View.VISIBLE);
                keyInjectionRetry.setVisibility(View.GONE);
                progressBarText.setText("Connecting Device ...");
                System.out.println("checkDevice-end");
            }
        };
        System.out.println("checkDeviceInit");
        new Handler(Looper.getMainLooper()).post(checkDeviceStatus);


        try {
            PaymentManager.getInstance().initDevice(BluetoothActivity.isBluetoothEnabled(), new PaymentManager.InitDevice() {
                @Override
                public void onInit(int result) {
                    System.out.println("Init Device: " + result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any nonzero init result is treated as a connection failure and sends
                            // the user to BluetoothActivity with an error extra.
                            if (result != 0) {
                                System.out.println("Bluetooth Activity Start");
                                Intent btintent = new Intent(PaymentActivity.this, BluetoothActivity.class);
                                btintent.putExtra("connectivity_error", "Failed to connect to the device");
                                // onActivityResult here only defers to the superclass.
                                startActivityForResult(btintent, 1200);
                            } else {
                                checkKeyInjection.start();
                            }
                        }
                    });


                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            exitActivity("Device connection Failed");

        }

    }


    /**
     * Only shows the confirmation dialog; it sends no cancel frame to the device itself.
     */
    public void cancelTransactionDialog() {
        confirmTransactionDialog();

    }

    /**
     * Captures intent data on the calling thread, then does the slow work on a new thread so
     * onCreate is not blocked: progress text on the UI thread, PaymentManager.init, an optional
     * location fetch, then processIntent.
     */
    public void initPaymentSdk() {
        final Intent data = storeIntentData();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                PaymentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarText.setText("Please Wait ...");
                    }
                });

                int result = PaymentManager.getInstance().init(getApplicationContext());

                // On init failure, a fatal_error extra is set on the intent and the activity exits.
                // processIntent is not called.
                if (result != 0) {
                    data.putExtra("fatal_error", "Failed to initialize sdk");
                    PaymentActivity.this.exitActivity("Failed to initialize sdk");
                    return;
                }

                int transactionType = data.getIntExtra("TRANSACTION_TYPE", -1);
                // An absent TRANSACTION_TYPE (-1) falls back to the configured
                // RaltevikPaymentConstants TRANSACTION_TYPE for this location check.
                if (isLocationRequiredType(transactionType == -1
                        ? RaltevikPaymentConstants.getInstance().TRANSACTION_TYPE : transactionType)) {
                    // processIntent runs only after a location is obtained; otherwise the activity
                    // exits with a location error.
                    PaymentActivity.this.fetchLocationWithPermission(new SdkLocation(), new LocationCallback() {
                        @Override
                        public void onResult(boolean hasLocation) {
                            if (hasLocation) {
                                processIntent(data);
                            } else {
                                PaymentActivity.this.exitActivity("Unable to get Location");
                            }
                        }
                    });
                } else {
                    processIntent(data);
                }
            }
        });
        t.start();

    }


}
