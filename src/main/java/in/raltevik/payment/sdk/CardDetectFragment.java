/*
 * Drives the on-screen side of one card payment: a processing view while the card is read, a list
 * view for picking a transaction to return, and a summary view with the result. The host
 * PaymentActivity pushes events in through onCardDetected, showTransactionList,
 * onTransactionSuccess and onTransactionFailed, or through setResult before the view exists, which
 * onViewCreated then replays. Each result path fills the summary and starts countDownTimer. When
 * the timer finishes, or the user taps done or close, finish() hands control back to the activity
 * as a completion or a cancellation, depending on isSuccess. Sharing and printing reuse
 * transaction_id and stop the countdown, so the screen stays open while the user works.
 */
package in.raltevik.payment.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import logging.AppLogger;

public class CardDetectFragment extends Fragment {
    LinearLayout container_card_processing;
    LinearLayout container_text_processing;
    LinearLayout container_summary_view;
    LinearLayout container_void_view;
    LottieAnimationView lottie_view;
    /**
     * Host activity passed to the constructor; finish() reports the outcome to it and
     * showTransactionList forwards the chosen item to it.
     */
    PaymentActivity paymentActivity;
    /**
     * Set by countDownTimer ticks and cleared by every path that stops the timer; finish(), retry
     * and the print handler read it to decide whether a countdown is live.
     */
    boolean isTimerRunning = false;
    TextView timer;
    TextView title;
    TextView rrnname;
    Button button_done;
    TextView transaction_time;
    TextView textViewTransactionDescription;
    TextView summary_amount;
    TextView masked_pan;
    TextView status_text;
    TextView rupee;
    Button button_retry;
    Button button_print;
    LottieAnimationView transaction_lottie;
    TextView subheading;
    ListView listView;
    byte[] logo;
    TextView merchant_name;
    TextView amount_view;
    LinearLayout amount_layout;
    LinearLayout group_merchant_name;
    LinearLayout group_masked_pan;
    LinearLayout group_rrn;
    LinearLayout group_transaction_processing_time;
    ImageView sms_intent;
    ImageView whatsapp_intent;
    ImageView email_intent;
    ImageView imgview_close;
    ImageView toolbar_icon;
    TextView txt_app_version;
    ProgressDialog progressDialog;
    TextView rrn_title_text;
    /**
     * Guards against starting a second print job; printer callbacks set it when a job starts and
     * clear it on end, error, overheating or lack of paper.
     */
    boolean isPrinting = false;
    /**
     * While true, the close icon does nothing; onCreateView and onCardDetected set it, and the
     * result handlers clear it.
     */
    boolean isProcessingStarted = false;
    double amount_val;
    String mobileNumber;
    /**
     * Id used to build charge slip links and to print; filled from result data or from the failure
     * callback's id.
     */
    String transaction_id;
    /**
     * Outcome text that finish() passes to cancelTransaction on failure; it stays null until a
     * result handler sets it.
     */
    String txt_message = null;
    /**
     * Chooses between completeTransaction and cancelTransaction in finish().
     */
    boolean isSuccess = false;
    /**
     * Result held by setResult until the view exists; onViewCreated replays it only when both this
     * and resultData are non-null.
     */
    private String resultStatus;
    private HashMap<String, String> resultData;
    TextView share_text;
    LinearLayout grid_share_events;
    TextView transaction_time_heading;
    /**
     * Flow kind from the constructor; onCreateView compares it with "card" ignoring case, so it
     * must be non-null.
     */
    String type;

    String transactiontype;
    public static final int defaultCode = 0;


    /**
     * Posts to the UI thread, so printer callbacks can call it whichever thread they run on. The
     * isShowing check makes repeated calls harmless, for example when an error and an end callback
     * both arrive.
     */
    public static void dismissProgressDialog(CardDetectFragment dialogFragment) {

        dialogFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogFragment.progressDialog != null && dialogFragment.progressDialog.isShowing()) {
                    dialogFragment.progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Formats whole seconds between the start and end times held in RaltevikPaymentConstants. For
     * example, a start at 10:00:00.000 and an end at 10:00:12.700 differ by 12700 ms, which
     * truncates to 12 and gives "12 S". If either time is null, it returns "1 S".
     */
    public static String getTransactionDuration(CardDetectFragment cardDetectFragment) {
        String diffValue = "1 S";
        Date startDate = RaltevikPaymentConstants.getInstance().getStartTransactionTime();
        Date endDate = RaltevikPaymentConstants.getInstance().getEndTransactionTime();
        if (startDate != null && endDate != null) {
            long transactiondDiff = endDate.getTime() - startDate.getTime();
            long secondsDiff = TimeUnit.MILLISECONDS.toSeconds(transactiondDiff);
            diffValue = secondsDiff + " S";
        }
        return diffValue;
    }

    /**
     * Marks processing as started so the close icon stops working, and shows the processing
     * container. Setting max frame 100 and repeat count 0 on a running animation lets the current
     * pass play to frame 100 and stop instead of looping. It touches views directly, so callers
     * must be on the UI thread.
     */
    public void onCardDetected(String status) {
        isProcessingStarted = true;
        container_card_processing.setVisibility(View.VISIBLE);
        if (lottie_view.isAnimating()) {
            lottie_view.setMaxFrame(100);
            lottie_view.setRepeatCount(0);
        }
        status_text.setText(status);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view, applies the constructor values and wires all click handlers. The
        // handlers share this fragment's fields (transaction_id, isPrinting, the timer flags),
        // which the result handlers fill in later.
        View root = inflater.inflate(R.layout.raltevik_fragment_card_detect, container, false);
        toolbar_icon = root.findViewById(R.id.toolbar_icon);
        container_void_view = root.findViewById(R.id.container_void_view);
        timer = root.findViewById(R.id.timer);
        textViewTransactionDescription = root.findViewById(R.id.transaction_description);
        transaction_time = root.findViewById(R.id.transaction_time);
        share_text = root.findViewById(R.id.share_text);
        txt_app_version = root.findViewById(R.id.txt_app_version);
        grid_share_events = root.findViewById(R.id.grid_share_events);
        transaction_time_heading = root.findViewById(R.id.transaction_time_heading);
        lottie_view = root.findViewById(R.id.lottie_view);
        container_card_processing = root.findViewById(R.id.container_card_processing);
        container_text_processing = root.findViewById(R.id.container_text_processing);
        container_summary_view = root.findViewById(R.id.container_summary_view);
        rrnname = root.findViewById(R.id.rrnname);
        button_done = root.findViewById(R.id.button_done);
        summary_amount = root.findViewById(R.id.summary_amount);
        button_retry = root.findViewById(R.id.button_retry);
        transaction_lottie = root.findViewById(R.id.checker_img);
        amount_view = root.findViewById(R.id.amount);
        subheading = root.findViewById(R.id.subheading);
        merchant_name = root.findViewById(R.id.merchant_name);
        imgview_close = root.findViewById(R.id.imgview_close);
        listView = root.findViewById(R.id.transaction_list);
        subheading.setText(transactiontype);
        // Shows the raw double, so an amount of 250 displays as "250.0".
        amount_view.setText(String.valueOf(amount_val));
        rupee = root.findViewById(R.id.rupee);
        title = root.findViewById(R.id.title);
        sms_intent = root.findViewById(R.id.sms_intent);
        whatsapp_intent = root.findViewById(R.id.whatsapp_intent);
        email_intent = root.findViewById(R.id.email_intent);
        amount_layout = root.findViewById(R.id.amount_layout);
        status_text = root.findViewById(R.id.message);
        rrn_title_text = root.findViewById(R.id.rrn_title_text);
        masked_pan = root.findViewById(R.id.masked_pan);
        button_print = root.findViewById(R.id.button_print);
        title.setText(Utils.getTransactionTypeForHeading(PaymentManager.getInstance().getTransactionType()));
        group_merchant_name = root.findViewById(R.id.group_merchant_name);
        group_masked_pan = root.findViewById(R.id.group_masked_pan);
        group_rrn = root.findViewById(R.id.group_rrn);
        group_transaction_processing_time = root.findViewById(R.id.group_transaction_processing_time);
        // Created here but shown only from onPrinterInitiated; dismissProgressDialog closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setMessage("Please wait");
        progressDialog.setTitle("Printing in progress..");
        // Type 8 is balance enquiry and type 3 is void; neither shows an amount
        if (amount_val > 0 && PaymentManager.getInstance().getTransactionType() != 8 && PaymentManager.getInstance().getTransactionType() != 3) {
            amount_view.setVisibility(View.VISIBLE);
        } else {
            amount_view.setVisibility(View.GONE);
        }

        try {
            System.out.println("APP_VERSION : 3.0.22");
            txt_app_version.setText(String.format("APP VERSION %s", "3.0.22"));
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(ex.getMessage());
        }
        // Each share handler first stops the countdown so the screen cannot close while the user
        // fills the dialog. It then appends "/" and transaction_id to the charge slip base URL, so
        // a base of ".../slip" and an id of "T1" give ".../slip/T1".
        sms_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimerText();
                String chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl();
                chargeSlipUrl = chargeSlipUrl + "/" + transaction_id;
                showSmsDialog(chargeSlipUrl);
            }
        });
        email_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimerText();
                String chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl();
                chargeSlipUrl = chargeSlipUrl + "/" + transaction_id;
                showEmailDialog(chargeSlipUrl);
            }
        });
        // This share icon is hidden, so its listener runs only if the visibility is changed
        // elsewhere.
        whatsapp_intent.setVisibility(View.GONE);
        whatsapp_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimerText();
                String chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl();
                chargeSlipUrl = chargeSlipUrl + "/" + transaction_id;
                String message = "Download Charge slip from " + chargeSlipUrl;
                Intent whatsappIntent = new Intent();
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(whatsappIntent, ""));
                startActivity(whatsappIntent);
            }
        });

        merchant_name.setText(TerminalParameters.getInstance().getMerchantName());
        // For card flows the text processing container is hidden; the test ignores case, so "CARD"
        // also matches.
        if (type.equalsIgnoreCase("card")) {
            container_text_processing.setVisibility(View.GONE);
        }

        // Because isProcessingStarted is set true at the end of this method, close has no effect
        // until a result handler clears the flag.
        imgview_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isProcessingStarted) {
                    finish();
                }
            }
        });
        // Retry works only while the countdown is live; once it has finished, or a share or print
        // has stopped it, taps are ignored. The countdown is cancelled before the activity
        // retries, so the old timer cannot call finish() during the new attempt.
        button_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTimerRunning) {
                    timer.setVisibility(View.GONE);
                    countDownTimer.cancel();
                    isTimerRunning = false;
                    ((PaymentActivity) getActivity()).retryTransaction(false);
                }
            }
        });

        // Stops the countdown before printing so the screen does not close mid-job. The isPrinting
        // check turns a second tap into a toast instead of a second job.
        button_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_print.setText("Print");
                countDownTimer.cancel();
                isTimerRunning = false;
                timer.setVisibility(View.GONE);
                if (!isPrinting) {
                    hideTimerText();
                    PaymentManager.getInstance().printChargeSlip(transaction_id, new PrinterInterface() {
                        @Override
                        public void onPrinterInitiated() {
                            // Shows the progress dialog. Every failure and end callback below
                            // clears isPrinting and dismisses the dialog, so a later tap can print
                            // again.
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            System.out.println("onPrinterInitiated");
                            isPrinting = true;
                        }

                        @Override
                        public void onPrinterStarted() {
                            isPrinting = true;
                            System.out.println("onPrinterStarted");
                        }

                        @Override
                        public void onBitmapGenerated() {
                            isPrinting = true;
                            System.out.println("onBitmapGenerated");
                        }

                        @Override
                        public void onPrinterHot() {
                            System.out.println("onPrinterHot");
                            // Toasts are posted to the UI thread because the printer callbacks
                            // give no thread guarantee in this code.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "Printer too hot", Toast.LENGTH_LONG).show();
                                }
                            });
                            isPrinting = false;
                            dismissProgressDialog(CardDetectFragment.this);
                        }

                        @Override
                        public void onPaperNotEnough() {
                            System.out.println("onPaperNotEnough");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "Paper Not Enough", Toast.LENGTH_LONG).show();
                                }
                            });
                            isPrinting = false;
                            dismissProgressDialog(CardDetectFragment.this);
                        }

                        @Override
                        public void onPrinterEnded() {
                            System.out.println("onPrinterEnded");
                            isPrinting = false;
                            dismissProgressDialog(CardDetectFragment.this);
                        }

                        @Override
                        public void onPrinterError() {
                            System.out.println("onPrinterError");
                            isPrinting = false;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "Printer Error", Toast.LENGTH_LONG).show();
                                }
                            });
                            dismissProgressDialog(CardDetectFragment.this);
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "Previous Printing is in progress", Toast.LENGTH_LONG).show();
                            dismissProgressDialog(CardDetectFragment.this);
                        }
                    });
                }
            }
        });
        // Leaves immediately; finish() cancels any live countdown first.
        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts with close disabled; only a result (success, failure or replayed) enables it.
        isProcessingStarted = true;
        // Uses the shared bitmap from RaltevikPaymentConstants as the toolbar icon when one is
        // set; otherwise the layout's default image stays.
        if (RaltevikPaymentConstants.getInstance().getBitmap() != null) {
            Bitmap bitmap = RaltevikPaymentConstants.getInstance().getBitmap();
            toolbar_icon.setImageBitmap(bitmap);
        }

        System.out.println("startCardDetection-view-CREATED");
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swallows back presses while this screen is shown
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Stores the flow values that onCreateView and the result handlers read later. No view work
     * can happen here because the view does not exist yet.
     */
    public CardDetectFragment(String transactiontype, double amount_val, String mobileNumber,
                              byte[] bitmap, PaymentActivity paymentActivity, String type) {
        this.amount_val = amount_val;
        this.mobileNumber = mobileNumber;
        this.logo = bitmap;
        this.transactiontype = transactiontype;
        this.paymentActivity = paymentActivity;
        this.type = type;
        System.out.println("startCardDetection-111");
    }

    /**
     * If a countdown is live, it cancels it, clears the flag and re-enters. Otherwise it reports
     * success to the activity through completeTransaction, or failure through cancelTransaction
     * with txt_message, which is null if no result handler ran.
     */
    public void finish() {
        if (isTimerRunning) {
            countDownTimer.cancel();
            // Clearing isTimerRunning makes the nested call take the completion branch
            // instead of recursing again.
            isTimerRunning = false;
            finish();
        } else {
            if (isSuccess) {
                paymentActivity.completeTransaction(500, true);
            } else {
                paymentActivity.cancelTransaction(txt_message);
            }
        }
    }

    /**
     * Built when the fragment is constructed, so the timeout is read from RaltevikPaymentConstants
     * at that moment. It ticks every 1000 ms.
     */
    CountDownTimer countDownTimer = new CountDownTimer(RaltevikPaymentConstants.getInstance().SUCCESS_DISMISS_TIMEOUT, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 9500 ms remaining shows "Exiting in 9 seconds".
            String text = "Exiting in " + (int) (millisUntilFinished / 1000) + " seconds";
            timer.setText(text);
            AppLogger.log(text);
            // The flag becomes true only once a tick has run, not at start(), so the checks that
            // read it see a live countdown only after the first tick.
            isTimerRunning = true;
        }

        @Override
        public void onFinish() {
            isTimerRunning = false;
            // If a print job is still running when time runs out, the screen stays open until the
            // user taps done or close.
            if (!isPrinting) {
                finish();
            }
        }

    };

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Replays a result that setResult stored before the view existed. Like the success path,
        // it marks success, but it also shows the close icon, hides the masked PAN group and shows
        // the RRN group.
        if (resultData != null && resultStatus != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    txt_message = resultStatus;
                    isProcessingStarted = false;
                    isSuccess = true;
                    imgview_close.setVisibility(View.VISIBLE);
                    container_text_processing.setVisibility(View.GONE);
                    container_card_processing.setVisibility(View.GONE);
                    container_summary_view.setVisibility(View.VISIBLE);
                    container_void_view.setVisibility(View.GONE);
                    group_masked_pan.setVisibility(View.GONE);
                    group_rrn.setVisibility(View.VISIBLE);
                    transaction_lottie.setAnimation(R.raw.success_animation);
                    transaction_lottie.playAnimation();
                    textViewTransactionDescription.setText(resultStatus);
                    // If both "transaction_id" and "rrn" are present, the RRN set below overwrites
                    // the reference number shown here. For example, id "T1" with rrn "R9" ends up
                    // showing "R9".
                    if (resultData.containsKey("transaction_id")) {
                        transaction_id = resultData.get("transaction_id");
                        rrn_title_text.setText("Reference Number");
                        rrnname.setText(transaction_id);
                        button_print.setVisibility(View.VISIBLE);
                    }
                    // Falls back to the constructor amount when the map has no "amount" key.
                    if (resultData.containsKey("amount")) {
                        summary_amount.setText(resultData.get("amount"));
                    } else {
                        summary_amount.setText(String.valueOf(amount_val));
                    }
                    if (resultData.containsKey("rrn")) {
                        rrnname.setText(resultData.get("rrn"));
                    }

                    String totalDuration = CardDetectFragment.getTransactionDuration(CardDetectFragment.this);
                    transaction_time.setText(totalDuration);
                    // Runs after the print button was shown above and hides it again, so on this
                    // path the print button ends up hidden.
                    loadDeviceConfig();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timer.setVisibility(View.VISIBLE);
                            // Cancelling before start() restarts the countdown from its full
                            // length, even if it was already running.
                            countDownTimer.cancel();
                            countDownTimer.start();
                        }
                    });
                }
            });

        }
    }

    /**
     * Only takes effect if called before onViewCreated, which reads the two values once.
     */
    public void setResult(HashMap<String, String> map, String txnStatus) {
        resultData = map;
        resultStatus = txnStatus;
    }

    /**
     * Hides the print button; each result path calls it after deciding that button's visibility,
     * so its choice wins.
     */
    public void loadDeviceConfig() {
        try {
            button_print.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts its work to the UI thread, so the activity may call it from a background thread. It
     * shows the success summary and starts the countdown, after which finish() completes the
     * transaction. Unlike the failure and replay paths, it leaves the close icon's visibility
     * unchanged.
     */
    public void onTransactionSuccess(HashMap<String, String> result, String string) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txt_message = string;
                isProcessingStarted = false;
                isSuccess = true;
                container_card_processing.setVisibility(View.GONE);
                container_summary_view.setVisibility(View.VISIBLE);
                container_void_view.setVisibility(View.GONE);
                transaction_lottie.setAnimation(R.raw.success_animation);
                transaction_lottie.playAnimation();
                summary_amount.setVisibility(View.VISIBLE);
                textViewTransactionDescription.setText(string);
                // Type 8 replaces the description and shows "account_balance". Type 3 shows
                // "void_amount" only when present, otherwise it leaves the summary text unchanged.
                // Other types show "amount", falling back to amount_val.
                if (PaymentManager.getInstance().getTransactionType() == 8) {
                    textViewTransactionDescription.setText("Balance Enquiry Success");
                    summary_amount.setText(result.get("account_balance"));
                } else if (PaymentManager.getInstance().getTransactionType() == 3) {
                    if (result.containsKey("void_amount")) {
                        summary_amount.setText(result.get("void_amount"));
                    }
                } else {
                    if (result.containsKey("amount")) {
                        System.out.println("transactionSuccessResultData : " + result.containsKey("amount"));
                        summary_amount.setText(result.get("amount"));
                    } else {
                        summary_amount.setText(String.valueOf(amount_val));
                    }
                }
                if (result.containsKey("rrn")) {
                    rrnname.setText(result.get("rrn"));
                }
                if (result.containsKey("masked_pan")) {
                    masked_pan.setText(result.get("masked_pan"));
                }
                String totalDuration = CardDetectFragment.getTransactionDuration(CardDetectFragment.this);
                transaction_time.setText(totalDuration);
                // The id is kept for the share links and printing; without it, the print button is
                // hidden here as well as by loadDeviceConfig below.
                if (result.containsKey("transaction_id")) {
                    transaction_id = result.get("transaction_id");
                } else {
                    button_print.setVisibility(View.GONE);
                }
                loadDeviceConfig();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timer.setVisibility(View.VISIBLE);
                        countDownTimer.cancel();
                        countDownTimer.start();
                    }
                });

            }
        });
    }

    /**
     * Posts to the UI thread. message must be non-null; an empty message becomes "Transaction
     * Failed", which finish() later passes to cancelTransaction.
     */
    public void onTransactionFailed(String message, String txnId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txt_message = !message.isEmpty() ? message : "Transaction Failed";
                isProcessingStarted = false;
                isSuccess = false;
                imgview_close.setVisibility(View.VISIBLE);
                summary_amount.setText(String.valueOf(amount_val));
                container_card_processing.setVisibility(View.GONE);
                container_summary_view.setVisibility(View.VISIBLE);
                container_void_view.setVisibility(View.GONE);
                transaction_lottie.setAnimation(R.raw.failure_animation);
                transaction_lottie.playAnimation();
                textViewTransactionDescription.setText(txt_message);
                // The processing time row is hidden, although its text is still set below.
                group_transaction_processing_time.setVisibility(View.GONE);

                button_print.setVisibility(View.GONE);
                System.out.println("TransactionFailed-Retry-Status : " + RaltevikPaymentConstants.getInstance().RETRY_TXN);
                // The retry button is shown only when RETRY_TXN is set; even then it works only
                // while the countdown runs.
                if (RaltevikPaymentConstants.getInstance().RETRY_TXN) {
                    button_retry.setVisibility(View.VISIBLE);
                } else {
                    button_retry.setVisibility(View.GONE);
                }
                String totalDuration = CardDetectFragment.getTransactionDuration(CardDetectFragment.this);
                transaction_time.setText(totalDuration);
                // A non-empty id is kept for share links and shown as the reference number. The
                // print button shown here is hidden again by loadDeviceConfig below.
                if (txnId != null && !txnId.isEmpty()) {
                    transaction_id = txnId;
                    rrn_title_text.setText("Reference Number");
                    rrnname.setText(transaction_id);
                    button_print.setVisibility(View.VISIBLE);
                }
                loadDeviceConfig();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timer.setVisibility(View.VISIBLE);
                        countDownTimer.cancel();
                        countDownTimer.start();
                    }
                });
            }
        });
    }

    /**
     * Opens a form that can't be dismissed by tapping outside, so only cancel or a valid submit
     * closes it. An invalid address keeps the dialog open and shows an error on the field.
     */
    public void showEmailDialog(String str) {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = li.inflate(R.layout.raltevik_layout_email_mobile_form, null);
        final EditText email = alertLayout.findViewById(R.id.emailField);
        final Button cancel = alertLayout.findViewById(R.id.cancel_sms_mobile);
        final Button submit = alertLayout.findViewById(R.id.submit_sms_mobile);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(alertLayout);
        AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isValidEmail(email.getText().toString())) {
                    String message = "Download Charge slip from " + str;
                    String emailAddress = email.getText().toString();
                    dialog.dismiss();
                    System.out.println("emailChargeSlip : " + message + " : " + emailAddress);
                    // The mailto selector limits the chooser to email apps, while the ACTION_SEND
                    // intent carries the recipient, subject and link.
                    Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                    selectorIntent.setData(Uri.parse("mailto:"));
                    final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Charge slip");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, message);
                    emailIntent.setSelector(selectorIntent);
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send email..."));
                    } catch (ActivityNotFoundException ex) {
                        System.out.println("MailError : " + ex.getMessage());
                        Toast.makeText(paymentActivity, "Email not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    email.setError("Please enter a valid email");
                }
            }
        });
    }

    /**
     * Posts to the UI thread to stop the countdown and hide its text. After this the screen stays
     * open until done or close, and retry no longer responds.
     */
    public void hideTimerText() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                countDownTimer.cancel();
                isTimerRunning = false;
                timer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the messaging app addressed to mobileNumber through an sms: URI. The body extra is
     * added only when the text is non-empty; if no app can handle the intent, a toast appears
     * instead.
     */
    public void smsChargeSlip(String text, String mobileNumber) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("sms:" + mobileNumber));
        if (!TextUtils.isEmpty(text))
            smsIntent.putExtra("sms_body", text);
        try {
            startActivity(smsIntent);
        } catch (ActivityNotFoundException ex) {
            System.out.println("SMSError : " + ex.getMessage());
            Toast.makeText(paymentActivity, "SMS not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as the email form. The number is checked with Utils.isValidPhone, and on
     * success the message with the link goes to smsChargeSlip.
     */
    public void showSmsDialog(String str) {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = li.inflate(R.layout.raltevik_layout_sms_mobile_form, null);
        final EditText mob = alertLayout.findViewById(R.id.smsMobile);
        final Button cancel = alertLayout.findViewById(R.id.cancel_sms_mobile);
        final Button submit = alertLayout.findViewById(R.id.submit_sms_mobile);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(alertLayout);
        AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isValidPhone(mob.getText().toString())) {
                    String message = "Download Charge slip from " + str;
                    String mobile = mob.getText().toString();
                    dialog.dismiss();
                    smsChargeSlip(message, mobile);
                } else {
                    mob.setError("Please enter a valid mobile number");
                }
            }
        });
    }

    /**
     * Returns the shared empty CreationExtras, so view models created through this fragment's
     * default factory get no extras from it.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public void showProcessing(String message) {

    }

    /**
     * Swaps the processing view for the transaction list. It touches views directly, so it must
     * run on the UI thread.
     */
    public void showTransactionList(ArrayList<TransactionModel> list) {
        container_card_processing.setVisibility(View.GONE);
        container_void_view.setVisibility(View.VISIBLE);
        TransactionListAdapter transactionListAdapter = new TransactionListAdapter(list, paymentActivity);
        listView.setAdapter(transactionListAdapter);
        // The adapter is built from the same list, so pos indexes the tapped item. The tap
        // switches back to the processing view before the activity returns that transaction.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                container_void_view.setVisibility(View.GONE);
                container_card_processing.setVisibility(View.VISIBLE);
                paymentActivity.returnTransaction(list.get(pos));
            }
        });
    }

    public void startProgress() {

    }

    public void showDoubleTapWarning(String message) {

    }
}
