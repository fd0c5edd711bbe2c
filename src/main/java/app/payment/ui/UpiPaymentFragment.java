/*
 * Shows a UPI payment screen built around a QR image, with every value it shows kept in a
 * PrefsStore session. onCreateView binds the views, creates that store and draws the QR, the
 * countdown, the note, the scrolling banner and the download button from stored keys. Each
 * "upi_txn_new" request (refreshQr and the amount sheet's buttons) writes fresh keys back into the
 * store, and updateButtons and startCountdown then read them. Paying opens a chooser for the
 * stored qr_psp_url with request code 0; onActivityResult refreshes the QR and parses the returned
 * text in handleUpiResult. A status sheet sends "upi_status" through checkUpiStatus, and downloads
 * go through DownloadManager after a runtime permission check, with a completion receiver that
 * lives between onCreateView and onDestroyView.
 */
package app.payment.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.listeners.AppUtils;
import app.listeners.SessionStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import app.api.ApiService;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import app.resources.DrawableUtils;

import permissioncheck.PermissionChecker;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import libs.mjn.prettydialog.PrettyDialog;

import org.json.JSONException;

import libs.mjn.prettydialog.PrettyDialogCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are public, and the helper listeners and callbacks created here (field click and error
 * watchers, submit and dismiss listeners, the two response callbacks and the download receiver)
 * are all given this fragment as their argument.
 */
public class UpiPaymentFragment extends Fragment {

    /**
     * Starting value for the two permission results, overwritten by the real checks before it is
     * read.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Appended in the same loop as inputFields, one pair for each field the status sheet builds,
     * with the loop index passed to that field's listeners.
     */
    public final ArrayList<TextInputLayout> inputLayouts = new ArrayList();
    public final ArrayList<EditText> inputFields = new ArrayList();
    public LinearLayout setAmountLayout;
    /**
     * Last server reply, turned back into a JSON string with Gson; both refreshQr and
     * checkUpiStatus overwrite it before they parse it.
     */
    public String responseString;
    public TextView noteText;
    public View view;
    public TextView scrollingText;
    /**
     * Holds whichever bottom sheet was opened last, so checkUpiStatus and its failure path dismiss
     * that sheet.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Points at the amount field of the most recently inflated sheet, because openAmountSheet and
     * the status sheet both assign it.
     */
    public com.ixdenia.Views.Edittext_ipay sheetAmountInput;
    public EditText amountInput;
    public com.ixdenia.Views.Button_ipay proceedButton, regenerateButton, downloadButton, changeAmountButton, statusCheckButton;
    public PrefsStore sessionStore;
    public LinearLayout timingParent;
    public ArrayList<String> pendinglist;
    public FontBoldTextView addAmountText, timingText, statusText, qrCodeText, titleText, payeeNameText;
    public ProgressDialog2 progressDialog;
    public ErrorDialog errorDialog;
    public Toolbar toolbar;
    /**
     * Null until startCountdown first runs; onCreateView starts a timer only while this is null,
     * and refreshQr cancels it before starting another.
     */
    public CountDownTimer countDownTimer;
    /**
     * Counter shown by the timer, decremented once per tick and independent of
     * millisUntilFinished.
     */
    public int remainingSeconds;
    /**
     * When not null, each element is expected to be an object whose first key and value are copied
     * into the status request.
     */
    public JsonArrayWrapper jsonArray;
    /**
     * Text that showSuccess displays, so it must be set before showSuccess is called.
     */
    public String statusMessage, pendingMessage;
    public FontBoldTextView upiMessageText;
    public TextView errorText;
    public RelativeLayout scrollingLayout;
    public android.view.LayoutInflater layoutInflater;
    public LinearLayout fieldsContainer;
    public android.view.View sheetView;
    public ImageView qrImageView;
    public CardView qrCardView;
    /**
     * Registered in onCreateView and unregistered and cleared in onDestroyView.
     */
    public DownloadCompleteReceiver downloadReceiver;
    public DownloadManager downloadManager;
    public CardView scrollingCard;
    public DashboardHelper storageHelper;
    public ImageView gpayImageView, paytmImageView, amazonPayImageView, phonePeImageView, upiImageView;

    /**
     * Left-pads to two digits: 0 gives "00", 7 gives "07" (7 / 10 is 0), and 42 gives "42".
     */
    public static String formatTwoDigits(int value) {
        if (value == 0) {
            return "00";
        }
        if (value / 10 == 0) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Requests a new QR with no amount. The reply is stored key by key and drives the buttons, the
     * image and the countdown.
     */
    public final void refreshQr() {

        String content = DashboardHelper.baseUrl;
        SessionStore.getInstance().postRequest = null;
        // The dialog is dismissed in both onResponse and onFailure, so every outcome closes it.
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Refreshing");


        // Raw map passed to getResponse; its keys are the request fields the server receives.
        HashMap paramsWrapper = new HashMap<>();

        paramsWrapper.put("type", "upi_txn_new");
        paramsWrapper.put("admin_id", "10001");
        paramsWrapper.put("token", sessionStore.getText("token"));
        paramsWrapper.put("userid", sessionStore.getText("userid"));
        paramsWrapper.put("appversion", "2.8.9");
        // Always empty here, while the amount sheet's update button sends the typed amount in the
        // same request type.
        paramsWrapper.put("amount", "");
        paramsWrapper.put("roleid", sessionStore.getText("roleid"));
        paramsWrapper.put("appversioncode", DashboardHelper.requestCode);
        paramsWrapper.put("network1", sessionStore.getText("network1"));
        paramsWrapper.put("network2", sessionStore.getText("network2"));
        paramsWrapper.put("networktype", sessionStore.getText("networktype"));

        ApiService api = RestClient.getClient().create(ApiService.class);
        Call<Object> call = api.getResponse(paramsWrapper);
        // The call runs asynchronously and Retrofit delivers these callbacks on the Android main
        // thread, which lets them change views directly.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                responseString = "";
                // The body arrives as a generic Object, so it is serialized back to JSON text for
                // JsonObjectWrapper to parse.
                responseString = RestClient.createGson().toJson(response.body());

                // A fresh QR undoes what the timer's onFinish sets: the regenerate button is
                // hidden and the card goes back to white.
                regenerateButton.setVisibility(View.GONE);
                qrCardView.setBackgroundColor(getActivity().getResources().getColor(com.lib.sps.R.color.white));

                Log.d("responsestring", "" + responseString);

                // Counterpart of the "Static QR" label set when the countdown finishes.
                statusText.setText("Dynamic QR");
                statusText.setTextColor(getActivity().getResources().getColor(R.color.red));

                DialogManager.getInstance().dismissInfo();

                // Any exception thrown while parsing or applying the reply is only printed, and
                // the remaining updates in this block are skipped.
                try {

                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseString);
                    // A missing time_sec is stored as an empty string, not left at its old value,
                    // so the check below hides the timer row instead of restarting a stale
                    // countdown.
                    if (jsonObject.has("time_sec")) {

                        sessionStore.putText("time_sec", jsonObject.getString("time_sec"));
                    } else {
                        sessionStore.putText("time_sec", "");
                    }

                    // An empty sec_color makes the timer's onFinish leave the card background
                    // unchanged.
                    if (jsonObject.has("sec_color")) {

                        sessionStore.putText("sec_color", jsonObject.getString("sec_color"));
                    } else {
                        sessionStore.putText("sec_color", "");
                    }


                    // For Action "1" the logo, URL, download and name keys are read without has()
                    // checks, while the Action "0" branch falls back to an empty string for each
                    // missing key.
                    if (jsonObject.has("Action")) {

                        if (jsonObject.getString("Action").equals("1")) {
                            sessionStore.putText("UPIAction", "1");
                            sessionStore.putText("logo", jsonObject.getString("logo"));
                            sessionStore.putText("qr_psp_url", jsonObject.getString("qr_psp_url"));
                            sessionStore.putText("qr_img_url", jsonObject.getString("qr_img_url"));
                            // "downlaod" is the key every part of this class uses for the download
                            // URL, so any rename must change all of them.
                            sessionStore.putText("downlaod", jsonObject.getString("download"));
                            sessionStore.putText("nameupi", jsonObject.getString("name"));
                            // The download button appears only when the reply carried a non-empty
                            // download URL.
                            if (sessionStore.getText("downlaod").equals("")) {
                                downloadButton.setVisibility(View.GONE);
                            } else {
                                downloadButton.setVisibility(View.VISIBLE);
                            }

                            // The stored upiamnt decides what updateButtons shows and whether
                            // proceedButton pays or asks for an amount.
                            if (jsonObject.has("amount")) {

                                sessionStore.putText("upiamnt", jsonObject.getString("amount"));
                            } else {
                                sessionStore.putText("upiamnt", "");
                            }


                            // Must run after upiamnt is stored, because that key is all it reads.
                            updateButtons();

                            // The new QR image goes into qrImageView, with Glide caching both the
                            // source and the decoded result on disk.
                            com.bumptech.glide.Glide.with(getActivity()).load(sessionStore.getText("qr_img_url")).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(qrImageView);

                            DialogManager.getInstance().dismissInfo();


                        } else if (jsonObject.getString("Action").equals("0")) {

                            // The Action "0" branch also keeps upi_option and the message that
                            // onCreateView shows in its error state.
                            sessionStore.putText("UPIAction", "0");
                            if (jsonObject.has("upi_option")) {
                                sessionStore.putText("upi_option", jsonObject.getString("upi_option"));
                            } else {
                                sessionStore.putText("upi_option", "");
                            }


                            if (jsonObject.has("logo")) {
                                sessionStore.putText("logo", jsonObject.getString("logo"));
                            } else {
                                sessionStore.putText("logo", "");
                            }

                            if (jsonObject.has("qr_psp_url")) {
                                sessionStore.putText("qr_psp_url", jsonObject.getString("qr_psp_url"));
                            } else {
                                sessionStore.putText("qr_psp_url", "");
                            }
                            if (jsonObject.has("qr_img_url")) {

                                sessionStore.putText("qr_img_url", jsonObject.getString("qr_img_url"));
                            } else {
                                sessionStore.putText("qr_img_url", "");
                            }
                            if (jsonObject.has("Message")) {

                                sessionStore.putText("üpiMessage", jsonObject.getString("Message"));
                            } else {
                                sessionStore.putText("üpiMessage", "");
                            }

                            if (jsonObject.has("amount")) {

                                sessionStore.putText("upiamnt", jsonObject.getString("amount"));
                            } else {
                                sessionStore.putText("upiamnt", "");
                            }


                            // Called before download and name are stored, which does not matter
                            // because updateButtons reads only upiamnt.
                            updateButtons();
                            if (jsonObject.has("download")) {
                                sessionStore.putText("downlaod", jsonObject.getString("download"));
                            } else {
                                sessionStore.putText("downlaod", "");
                            }
                            if (jsonObject.has("name")) {
                                sessionStore.putText("nameupi", jsonObject.getString("name"));
                            } else {
                                sessionStore.putText("nameupi", "");
                            }


                            // Same rule as in the Action "1" branch: a download URL decides
                            // whether the button is visible.
                            if (sessionStore.getText("downlaod").equals("")) {
                                downloadButton.setVisibility(View.GONE);
                            } else {
                                downloadButton.setVisibility(View.VISIBLE);
                            }
                            com.bumptech.glide.Glide.with(getActivity()).load(sessionStore.getText("qr_img_url")).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(qrImageView);
                            // Action "0" leaves the countdown untouched
                            return;
                        }

                    }


                    // Reached for Action "1" and for any reply whose Action is missing or has
                    // another value. A non-numeric time_sec makes startCountdown throw, and the
                    // catch below takes it.
                    if (!sessionStore.getText("time_sec").equals("")) {
                        timingParent.setVisibility(View.VISIBLE);
                        // Cancelling first keeps two timers from decrementing remainingSeconds at
                        // the same time.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        startCountdown();
                    } else {
                        timingParent.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network or conversion failures only close the wait dialog and show the error
                // dialog, with an empty message.
                DialogManager.getInstance().dismissInfo();


                showError("");


            }
        });
    }


    /**
     * Makes proceed, the QR text and the status check visible in both cases; change amount appears
     * only when upiamnt is set. For example, "250" shows it, while "" or "0" hides it.
     */
    public final void updateButtons() {

        if (sessionStore.getText("upiamnt").equals("") || sessionStore.getText("upiamnt").equals("0")) {
            proceedButton.setVisibility(View.VISIBLE);


            qrCodeText.setVisibility(View.VISIBLE);
            statusCheckButton.setVisibility(View.VISIBLE);
            changeAmountButton.setVisibility(View.GONE);
        } else {
            proceedButton.setVisibility(View.VISIBLE);

            qrCodeText.setVisibility(View.VISIBLE);

            statusCheckButton.setVisibility(View.VISIBLE);

            changeAmountButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts the countdown from the stored time_sec, which must hold an integer or parseInt
     * throws.
     */
    public final void startCountdown() {
        timingText.setVisibility(View.VISIBLE);


        int totalSec = Integer.parseInt(sessionStore.getText("time_sec"));
        // For time_sec 125 this gives minutes 125 % 3600 / 60 = 2 and seconds 125 % 60 = 5,
        // formatted as "02" and "05".
        int minutes = totalSec % 3600 / 60;
        int seconds = totalSec % 60;
        String minutesDisplay = formatTwoDigits(minutes);
        String secondsDisplay = formatTwoDigits(seconds);
        remainingSeconds = Integer.parseInt(sessionStore.getText("time_sec"));
        // Seconds times 1000 gives the timer length in milliseconds; for example, 90 seconds
        // become 90000 ms.
        long timeMs = Long.parseLong(String.valueOf(remainingSeconds * 1000));
        // Ticks every second and shows remainingSeconds after decrementing it, so for time_sec 60
        // the first tick shows 59.
        countDownTimer = new CountDownTimer(timeMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds--;
                timingText.setText(String.valueOf(remainingSeconds));
            }

            @Override
            public void onFinish() {

                // On expiry the label becomes "Static QR", the timer is hidden and regenerate is
                // offered, which leads back to refreshQr.
                statusText.setText("Static QR");
                statusText.setTextColor(getActivity().getResources().getColor(com.lib.sps.R.color.black));
                timingText.setVisibility(View.GONE);
                regenerateButton.setVisibility(View.VISIBLE);

                // sec_color is applied only when it is present, and it must be a string
                // Color.parseColor accepts, such as "#RRGGBB".
                if (!sessionStore.getText("sec_color").equals("")) {
                    qrCardView.setBackgroundColor(Color.parseColor(sessionStore.getText("sec_color")));
                }


            }
        }.start();
    }

    /**
     * Only the first list element is read. A network check comes first, and then the text is split
     * into "&"-separated name=value pairs.
     */
    public final void handleUpiResult(ArrayList<String> upiList) {
        Log.d("dataarra", "" + upiList.toString());
        boolean isNetConnected = false;

        boolean isSuccessful = false;
        String error = "";

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // Counts as connected only when the active network reports connected,
            // connecting-or-connected and available at once.
            isNetConnected = info != null && (info.isConnected() && info.isConnectedOrConnecting() && info.isAvailable());
        }
        if (isNetConnected) {
            String response = upiList.get(0);
            Log.e("UPIPAY", "upiPaymentDataOperation: " + response);
            // Null becomes "discard", which has no "=", so it follows the cancelled path just like
            // the "nothing" marker from onActivityResult.
            if (response == null) response = "discard";
            // For example, "txnId=1&Status=SUCCESS" splits into two pairs, and the Status pair
            // sets isSuccessful because names and values are compared in lower case.
            String[] split = response.split("&");
            for (int i = 0; i < split.length; i++) {
                String nameValuePair[] = split[i].split("=");
                // Any part without an "=" records the cancel message, even if a later part carries
                // a Status.
                if (nameValuePair.length < 2) {
                    error = "Payment cancelled by user.";
                } else {
                    if (nameValuePair[0].toLowerCase().equals("Status".toLowerCase())) {
                        isSuccessful = nameValuePair[1].toLowerCase().equals("success");
                    } else if ((nameValuePair[0].toLowerCase().equals("ApprovalRefNo".toLowerCase())) || (nameValuePair[0].toLowerCase().equals("txnRef".toLowerCase()))) {
                        String approvalRef = nameValuePair[1];
                    }
                }
            }


            // Success is checked first, so a success Status wins over a recorded cancel message;
            // any other result shows the generic failure text.
            if (isSuccessful) {
                statusMessage = "Transaction Successful";
                showSuccess();
            } else if ("Payment cancelled by user.".equals(error)) {
                showError(error);
            } else {
                showError("Transaction failed.Please try again");
            }

        } else {
            showError("Internet connection is not available. Please check and try again");
        }

    }


    /**
     * For every request code the amount UI is reset and refreshQr is called before the result is
     * handled, so a new QR is requested after each return from a payment app.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        Log.e("main ", "response " + resultCode);
        // The add-amount prompt appears only when a QR image URL is stored.
        if (!sessionStore.getText("qr_img_url").equals("")) {
            addAmountText.setVisibility(View.VISIBLE);
        } else {
            addAmountText.setVisibility(View.GONE);
        }


        setAmountLayout.setVisibility(View.GONE);


        // Clearing the field also fires its watcher, which hides the set-amount layout and
        // restores the plain title.
        amountInput.setText("");
        titleText.setText("Scan this code to Pay");

        refreshQr();


        // Code 0 matches the chooser started by proceedButton.
        switch (requestCode) {
            case 0:
                // Result code 11 is handled the same way as RESULT_OK; the "response" extra holds
                // the name=value text that handleUpiResult parses.
                if (Activity.RESULT_OK == resultCode || resultCode == 11) {
                    if (data != null) {
                        String trxt = data.getStringExtra("response");
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(trxt);
                        handleUpiResult(dataList);

                    } else {
                        // With no data the "nothing" marker is passed, and handleUpiResult reports
                        // it as a cancellation.
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add("nothing");
                        handleUpiResult(dataList);

                    }
                } else {
                    //when user simply back without payment
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    handleUpiResult(dataList);
                }
                break;

        }
    }


    /**
     * Binds the views and creates sessionStore before the first stored value is read. Then it
     * applies stored values, wires the listeners, registers the download receiver and starts the
     * countdown when time_sec is set.
     */
    @Override
    public final View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.upipaymentlayotu, container, false);

        FontTextView txt_header = view.findViewById(R.id.toolbar_title);
        // The header text comes from the shared SessionStore instance's screenTitle, which also
        // names the downloaded file.
        txt_header.setText(SessionStore.getInstance().screenTitle);

        qrImageView = view.findViewById(R.id.qrcodelayout);

        setAmountLayout = view.findViewById(R.id.setamount);
        amountInput = view.findViewById(R.id.inputamount);
        proceedButton = view.findViewById(R.id.qrproceed);
        timingText = view.findViewById(R.id.timinglayout);

        timingParent = view.findViewById(R.id.timingparent);
        qrCardView = view.findViewById(R.id.qrcardviewlayout);
        statusText = view.findViewById(R.id.statustext);
        qrCodeText = view.findViewById(R.id.qrcodetexxt);
        RelativeLayout qrcodeLayotu = view.findViewById(R.id.qrparentlayout);
        changeAmountButton = view.findViewById(R.id.changeamnt);
        regenerateButton = view.findViewById(R.id.regen);
        storageHelper = new DashboardHelper(getActivity());
        gpayImageView = view.findViewById(R.id.qrcodelayout1);
        titleText = view.findViewById(R.id.titlescan);
        addAmountText = view.findViewById(R.id.addamount);
        statusCheckButton = view.findViewById(R.id.statuscheck);
        RelativeLayout upiLayout = view.findViewById(R.id.upivisible);
        upiMessageText = view.findViewById(R.id.upitrue);
        ScrollView upiLayotu = view.findViewById(R.id.upiscrollview);
        errorText = view.findViewById(R.id.errormessage);
        noteText = view.findViewById(R.id.noteupi);
        scrollingText = (TextView) view.findViewById(R.id.scrollingText);
        scrollingCard = (CardView) view.findViewById(R.id.scrollingCard);
        scrollingLayout = (RelativeLayout) view.findViewById(R.id.scrollingLayout);
        layoutInflater = getLayoutInflater();


        layoutInflater = getLayoutInflater();


        // This replaces the titlescan view bound above, so every later use of titleText, including
        // both amount watchers, updates titlescan1.
        titleText = view.findViewById(R.id.titlescan1);
        payeeNameText = view.findViewById(R.id.titlescan2);
        downloadButton = view.findViewById(R.id.qrdownload);
        paytmImageView = view.findViewById(R.id.qrcodelayout2);
        amazonPayImageView = view.findViewById(R.id.qrcodelayout3);
        phonePeImageView = view.findViewById(R.id.qrcodelayout4);
        upiImageView = view.findViewById(R.id.qrcodelayout5);
        // Created here, after the views are bound and before any getText call, which all code
        // below depends on.
        sessionStore = new PrefsStore(getActivity());

        toolbar = view.findViewById(R.id.toolbar1);



        // When Text is set, Fontcolor and Color must parse as colours and FontSize as a float.
        if (!sessionStore.getText("Text").equals("")) {
            scrollingCard.setVisibility(View.VISIBLE);
            scrollingText.setText(sessionStore.getText("Text"));


            scrollingText.setTextColor(Color.parseColor(sessionStore.getText("Fontcolor")));
            scrollingText.setTextSize(Float.parseFloat(sessionStore.getText("FontSize")));
            scrollingLayout.setBackgroundColor(Color.parseColor(sessionStore.getText("Color")));
            // A TextView has to be selected for a marquee-ellipsized line to scroll.
            scrollingText.setSelected(true);


        } else {
            scrollingCard.setVisibility(View.GONE);
        }


        // Regenerate requests a new QR, and change amount reopens the amount sheet.
        regenerateButton.setOnClickListener(view -> refreshQr());
        changeAmountButton.setOnClickListener(view -> openAmountSheet());


        // METHOD CALLED WHEN CLICKED ON SCROLLING CARD
        scrollingCard.setOnClickListener(v -> {

            // Tapping the banner does nothing when Text is empty; otherwise a PrettyDialog is
            // shown, and the callback passed with the "OK" label dismisses it.
            if (!sessionStore.getText("Text").equals("")) {
                String text = sessionStore.getText("Text");
                PrettyDialog prettyDialog = new PrettyDialog(getActivity());
                prettyDialog.g(text);
                prettyDialog.f(R.drawable.ic_notification_blue);
                prettyDialog.e();
                prettyDialog.d(
                                "OK",
                                R.color.pdlg_color_white,
                                R.color.colorPrimary,
                                new PrettyDialogCallback() {
                                    @Override
                                    public void onClick() {
                                        prettyDialog.dismiss();

                                    }
                                }
                        );


                prettyDialog.show();

            }


        });


        // Tapping the toolbar closes the host activity, not just this fragment.
        toolbar.setOnClickListener(v -> getActivity().finish());


        // The registerReceiver overload that takes a flag exists from Android 8.0, so older
        // versions use the two-argument form.
        downloadReceiver = new DownloadCompleteReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(
                    downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    android.content.Context.RECEIVER_EXPORTED
            );
        } else {
            getActivity().registerReceiver(
                    downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            );
        }
        // The add-amount text, the set-amount layout and the amount field all open the amount
        // sheet, and the sheet writes the amount back into amountInput.
        addAmountText.setOnClickListener(view -> {

            openAmountSheet();
        });


        setAmountLayout.setOnClickListener(view -> {
            openAmountSheet();
        });

        // Builds the status sheet with one input for each entry in the stored "upifields" list;
        // each entry carries a type, a label and maxDigits.
        statusCheckButton.setOnClickListener(view -> {
            bottomSheet = new BottomSheetDialog(getActivity());


            //Inflate the bottom sheet view
            sheetView = getLayoutInflater().inflate(R.layout.upireference, null);
            sheetAmountInput = sheetView.findViewById(R.id.purchasecreditedittext);
            Button update = sheetView.findViewById(R.id.btn_update);
            Button later = sheetView.findViewById(R.id.btn_later);

            fieldsContainer = sheetView.findViewById(R.id.ll_add_user);
            if (fieldsContainer != null) {
                fieldsContainer.removeAllViews();
                fieldsContainer.removeAllViewsInLayout();
            }

            fieldsContainer.setWeightSum(DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").size());

            if (DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields") != null && DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").size() > 0) {


                for (int i = 0; i < DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").size(); i++) {
                    View fieldView = layoutInflater.inflate(R.layout.signupmobnum, fieldsContainer, false);


                    com.ixdenia.Views.Edittext_ipay inputField = fieldView.findViewById(R.id.signupmobnumedit_text);
                    // Every type except "dropdown" gets a length cap from maxDigits, which must
                    // parse as an integer; for example, "12" limits input to 12 characters.
                    if (!(DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").get(i).type).equals("dropdown")) {
                        inputField.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(Integer.parseInt(DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").get(i).maxDigits))
                        });
                    }

                    TextInputLayout inputLayout = fieldView.findViewById(R.id.signupmobnum);

                    inputLayout.setHint(DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").get(i).label);

                    // Only a single-field form gets Done; with two or more fields every input, the
                    // last included, shows Next.
                    inputField.setImeOptions(1 == (DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").size()) ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);

                    // Types are matched exactly as spelled: "numberic" gets a number keyboard,
                    // "upload" becomes non-focusable with a drop-down arrow, "alphanumberic" gets
                    // a text keyboard, and "dropdown" and "date" become tap-only with the arrow.
                    if (DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").get(i).type.equals("numberic")) {
                        inputField.setFocusableInTouchMode(true);
                        inputField.setFocusable(true);
                        inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    if (DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").get(i).type.equals("upload")) {
                        inputField.setFocusableInTouchMode(false);
                        inputField.setFocusable(false);
                        inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                        inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down_black), null);
                    } else if (DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").get(i).type.equals("alphanumberic")) {
                        inputField.setFocusableInTouchMode(true);
                        inputField.setFocusable(true);
                        inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        inputField.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    } else if (DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").get(i).type.equals("dropdown") || DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").get(i).type.equals("date")) {

                        inputField.setFocusableInTouchMode(false);
                        inputField.setFocusable(false);
                        inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down_black), null);
                    } else if (DashboardHelper.loadStringListFromPrefs(getActivity(), "upifields").get(i).type.equals("upload")) {
                        inputField.setFocusableInTouchMode(false);
                        inputField.setFocusable(false);
                    }
                    // The field and its layout are stored in the shared lists, and the listeners
                    // receive index i to refer back to this entry.
                    inputFields.add(inputField);


                    inputField.setOnClickListener(new UpiFieldClickListener(this, i, inputField));
                    inputField.addTextChangedListener(new FieldErrorWatcher(this, i));
                    inputLayouts.add(inputLayout);
                    fieldsContainer.addView(fieldView);
                }
            }

            // The sheet can't be cancelled by a back press or an outside tap, so only its two
            // buttons lead away from it.
            bottomSheet.setContentView(sheetView);
            bottomSheet.setCanceledOnTouchOutside(false);
            bottomSheet.setCancelable(false);

            //When the update button is clicked
            update.setOnClickListener(new SubmitClickListener(this));
            later.setOnClickListener(new DismissClickListener(this));


            bottomSheet.show();


        });
        // Taps on the amount field open the sheet rather than editing the field in place.
        amountInput.setOnClickListener(view -> {

            openAmountSheet();
        });


        // Keeps the title in step with the amount; for "500" it becomes "Scan this code to Pay", a
        // tab, "₹500", a tab and "to".
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
// Nothing to do before text changed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moving the selection to the text length keeps the cursor after the last
                // character whenever text is set from code.
                amountInput.setSelection(amountInput.getText().toString().length());
                if (s.toString().equals("")) {
                    setAmountLayout.setVisibility(View.GONE);
                    addAmountText.setVisibility(View.VISIBLE);

                    titleText.setText("Scan this code to Pay");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    titleText.setText("Scan this code to Pay");
                } else {
                    String title = "Scan this code to Pay" + "\t₹" + amountInput.getText().toString() + "\tto";
                    titleText.setText(title);
                }
            }
        });

        // With a set amount (neither "" nor "0") this opens a chooser for qr_psp_url under request
        // code 0, which onActivityResult handles. Without one, the amount sheet opens so a priced
        // QR can be requested first.
        proceedButton.setOnClickListener(view -> {

            if (!sessionStore.getText("upiamnt").equals("")
                    && !sessionStore.getText("upiamnt").equals("0")) {

                Log.d("pspurl", "" + sessionStore.getText("qr_psp_url"));
                Uri uri = Uri.parse(sessionStore.getText("qr_psp_url"));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                Intent chooser = Intent.createChooser(intent, "Pay with");

                // When no app can handle the URI, a toast is shown and nothing is started.
                if (chooser.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(chooser, 0);
                } else {
                    Toast.makeText(getActivity(), "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
                }
            } else {


                openAmountSheet();


            }
        });


        // A timer starts here only if none exists yet; refreshQr is where a running timer is
        // cancelled and replaced.
        if (!sessionStore.getText("time_sec").equals("")) {
            timingParent.setVisibility(View.VISIBLE);
            if (countDownTimer == null) {
                startCountdown();
            }
        } else {
            timingParent.setVisibility(View.GONE);
        }


        // The colour and size of the note are optional and applied only when stored.
        if (!sessionStore.getText("note").equals("")) {
            noteText.setVisibility(View.VISIBLE);
            noteText.setText(sessionStore.getText("note"));
            if (!sessionStore.getText("note_color").equals("")) {
                noteText.setTextColor(Color.parseColor(sessionStore.getText("note_color")));
            }

            if (!sessionStore.getText("note_font_size").equals("")) {
                noteText.setTextSize(Float.parseFloat(sessionStore.getText("note_font_size")));
            }
        } else {
            noteText.setVisibility(View.GONE);
        }


        // The stored UPI message is shown only when a download URL exists.
        if (sessionStore.getText("downlaod").equals("")) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);


            upiMessageText.setText(sessionStore.getText("üpiMessage"));

        }

        // Picks a permission path by Android version: media permissions with code 200 on 13 and
        // later, external storage with code 202 on 6 to 12, and none below 6. Every path saves the
        // PDF in the public Downloads folder under the screen title.
        downloadButton.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!storageHelper.hasMediaPermissions()) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                        }, 200);
                    } else {
                        // The processing dialog goes up before the request is queued with
                        // DownloadManager.
                        showProcessing();

                        String url = sessionStore.getText("downlaod");
                        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(url);

                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setTitle(SessionStore.getInstance().screenTitle);
                        request.setMimeType("application/pdf");
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, SessionStore.getInstance().screenTitle);

                        downloadManager.enqueue(request);
                    }

                } else {
                    int writeStorage = DEFAULT_FLAG;
                    int readStorage = DEFAULT_FLAG;
                    writeStorage = PermissionChecker.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    readStorage = PermissionChecker.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    // True only when both checks return 0; otherwise both storage permissions are
                    // requested with code 202.
                    boolean atleastOneDeny = (writeStorage == 0 && readStorage == 0);
                    if (!atleastOneDeny) {
                        this.requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
                    } else {
                        showProcessing();
                        String url = sessionStore.getText("downlaod");
                        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(url);

                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setTitle(SessionStore.getInstance().screenTitle);
                        request.setMimeType("application/pdf");
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, SessionStore.getInstance().screenTitle);

                        downloadManager.enqueue(request);
                    }
                }
            } else {
                showProcessing();
                String url = sessionStore.getText("downlaod");
                downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);

                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle(SessionStore.getInstance().screenTitle);
                request.setMimeType("application/pdf");
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, SessionStore.getInstance().screenTitle);

                downloadManager.enqueue(request);
            }

        });


        // Error state: without an "Active" upi_option and without a QR URL, the stored message is
        // shown in red in place of the title and the add-amount prompt.
        if (!sessionStore.getText("upi_option").equals("Active") && sessionStore.getText("qr_img_url").equals("")) {

            errorText.setVisibility(View.VISIBLE);

            qrImageView.setVisibility(View.VISIBLE);

            addAmountText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            addAmountText.setVisibility(View.GONE);
            errorText.setText(sessionStore.getText("üpiMessage"));
            errorText.setTextColor(Color.parseColor("#ffd50710"));


        } else {
            // Otherwise the stored QR loads and the title, the prompt and the image are shown.
            com.bumptech.glide.Glide.with(getActivity()).load(sessionStore.getText("qr_img_url")).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(qrImageView);
            qrImageView.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            addAmountText.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
            addAmountText.setVisibility(View.VISIBLE);


        }

        // Shows the name stored by the last QR reply.
        payeeNameText.setText(sessionStore.getText("nameupi"));


        // Each of the five payment-app icon views loads a fixed remote image through Glide, cached
        // on disk without an animation.
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getActivity())
                .load("https://cdn.payassets.example/images/care/GPay.png")
                .dontAnimate();
        requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(gpayImageView);


        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder1 = com.bumptech.glide.Glide.with(getActivity())
                .load("https://cdn.payassets.example/images/care/Paytm.png")
                .dontAnimate();
        requestBuilder1.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(paytmImageView);


        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder2 = com.bumptech.glide.Glide.with(getActivity())
                .load("https://cdn.payassets.example/images/care/amazonpay.png")
                .dontAnimate();
        requestBuilder2.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(amazonPayImageView);

        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder3 = com.bumptech.glide.Glide.with(getActivity())
                .load("https://cdn.payassets.example/images/care/PhonePay.png")
                .dontAnimate();
        requestBuilder3.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(phonePeImageView);


        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder4 = com.bumptech.glide.Glide.with(getActivity())
                .load("https://cdn.payassets.example/images/care/UPI.png")
                .dontAnimate();
        requestBuilder4.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(upiImageView);
        return view;
    }

    /**
     * Request codes 200 and 202 are handled the same way: a download starts only when the first
     * two results both equal 0, PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public final
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            switch (requestCode) {
                case 202:
                case 200:
                    boolean writeStorage = false;
                    boolean readStorage = false;

                    if (grantResults.length > 0) {
                        writeStorage = grantResults[0] == 0;
                        readStorage = grantResults[1] == 0;
                        if (!writeStorage || !readStorage) {
                            // A denial is asked again only for code 200 on Android 6 to 12, while
                            // 202 denials and 13+ denials stop here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && requestCode == 200) {
                                requestPermissions(new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        , Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                            }
                        } else {
                            showProcessing();
                            // Queues the same PDF request the download button builds, using the
                            // stored download URL and the screen title.
                            downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                            String url = sessionStore.getText("downlaod");
                            downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse(url);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setTitle(SessionStore.getInstance().screenTitle);
                            request.setMimeType("application/pdf");
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, SessionStore.getInstance().screenTitle);

                            downloadManager.enqueue(request);

                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a "upi_status" request built from user, role and token values plus the entries
     * collected in jsonArray. It closes the sheet and shows a success or error dialog based on the
     * reply.
     */
    public final void checkUpiStatus() throws JSONException {


        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        HashMap paramsWrapper = new HashMap<>();
        paramsWrapper.put("type", "upi_status");
        paramsWrapper.put("userid", sessionStore.getText("userid"));
        paramsWrapper.put("eDevice", "ANDROID");
        paramsWrapper.put("admin_id", "10001");
        paramsWrapper.put("roleid", sessionStore.getText("roleid"));

        // A null or empty jsonArray just leaves out the extra entries.
        if (jsonArray != null) {
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonArray.get(i);
                    JsonObjectWrapper jsonObject = (JsonObjectWrapper) jsonArray.get(i);

                    // Only the first key of each element is used; for example, an element
                    // {"utr":"123"} adds utr=123 to the request.
                    String key = jsonObject.names().getString(0);
                    paramsWrapper.put(key, jsonObject.getString(key));
                }
            }
        }

        // Writing roleid again keeps its stored value, since a HashMap holds one value per key.
        paramsWrapper.put("roleid", sessionStore.getText("roleid"));

        paramsWrapper.put("token", sessionStore.getText("token"));
        paramsWrapper.put("appversion", "2.8.9");
        paramsWrapper.put("appversioncode", DashboardHelper.requestCode);

        ApiService api = RestClient.getClient().create(ApiService.class);

        Call<Object> call = api.getResponse(paramsWrapper);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {


                try {
                    // The wait dialog closes before parsing, so even a parse exception leaves no
                    // dialog behind.
                    DialogManager.getInstance().dismissInfo();
                    responseString = "";
                    responseString = RestClient.createGson().toJson(response.body());

                    Log.d("upirefence", "" + responseString);
                    // Action "1" is success: Stock_Msg is preferred over Message, and when both
                    // are empty the sheet closes without any dialog.
                    if (DashboardHelper.getJsonString("Action", responseString).equals("1") ) {
                        bottomSheet.dismiss();
                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseString);
                        if (!jsonObject.getString("Stock_Msg").equals("")) {
                            statusMessage = DashboardHelper.getJsonString("Stock_Msg", responseString);
                        }
                        else if (!jsonObject.getString("Message").equals("")) {
                            statusMessage = DashboardHelper.getJsonString("Message", responseString);
                        }
                        else {
                            return;
                        }


                        showSuccess();


                    } else {
                        // On any other Action, Message is shown, with Stock_Msg as the fallback
                        // when Message is null or empty.
                        statusMessage = DashboardHelper.getJsonString("Message", responseString);
                        if (statusMessage != null && !statusMessage.equals("")) {
                            bottomSheet.dismiss();
                            showError(statusMessage);
                        } else {
                            statusMessage = DashboardHelper.getJsonString("Stock_Msg", responseString);
                            bottomSheet.dismiss();
                            showError(statusMessage);
                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                // On failure the sheet is closed through AppUtils before the generic error
                // appears.
                AppUtils.dismissSheet(bottomSheet);
                showError("Something went wrong. Please try again");


            }
        });

    }


    /**
     * Opens a new amount sheet each time. Typing mirrors the amount into amountInput and the
     * title; update requests a QR for the typed amount, and later clears the amount and requests
     * one without it.
     */
    public final void openAmountSheet() {
        bottomSheet = new BottomSheetDialog(getActivity());


        //Inflate the bottom sheet view
        sheetView = getLayoutInflater().inflate(R.layout.amountenter, null);
        sheetAmountInput = sheetView.findViewById(R.id.purchasecreditedittext);
        Button update = sheetView.findViewById(R.id.btn_update);
        Button later = sheetView.findViewById(R.id.btn_later);

        bottomSheet.setContentView(sheetView);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.setCancelable(false);
        sheetAmountInput.setText("");
        // Prefills the sheet with the current amount only while the set-amount layout is visible,
        // that is, while an amount is already applied.
        sheetAmountInput.setText(setAmountLayout.getVisibility() == View.VISIBLE ? amountInput.getText().toString() : "");
        sheetAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
// Nothing to do before text changed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    setAmountLayout.setVisibility(View.GONE);
                    addAmountText.setVisibility(View.VISIBLE);

                    titleText.setText("Scan this code to Pay");
                    setAmountLayout.setVisibility(View.GONE);
                    addAmountText.setVisibility(View.VISIBLE);
                    // Only reached when the sheet text is empty, so this moves amountInput's
                    // cursor to position 0.
                    amountInput.setSelection(sheetAmountInput.getText().toString().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    titleText.setText("Scan this code to Pay");
                    setAmountLayout.setVisibility(View.GONE);
                    addAmountText.setVisibility(View.VISIBLE);
                } else {
                    String title = "Scan this code to Pay" + "\t₹" + sheetAmountInput.getText().toString() + "\tto";
                    titleText.setText(title);
                    setAmountLayout.setVisibility(View.VISIBLE);
                    addAmountText.setVisibility(View.GONE);
                    // Writing into amountInput also fires its own watcher from onCreateView, which
                    // sets the same title and moves its cursor to the end.
                    amountInput.setText(sheetAmountInput.getText().toString());
                }
            }
        });

        //When the update button is clicked
        update.setOnClickListener(view -> {
            // An empty amount only shows a toast and sends nothing.
            if (sheetAmountInput.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
            } else {

                String content = DashboardHelper.baseUrl;
                SessionStore.getInstance().postRequest = null;
                DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Refreshing");


                HashMap paramsWrapper = new HashMap<>();

                paramsWrapper.put("type", "upi_txn_new");
                paramsWrapper.put("admin_id", "10001");
                paramsWrapper.put("token", sessionStore.getText("token"));
                paramsWrapper.put("userid", sessionStore.getText("userid"));
                paramsWrapper.put("appversion", "2.8.9");
                paramsWrapper.put("roleid", sessionStore.getText("roleid"));
                paramsWrapper.put("amount", sheetAmountInput.getText().toString());
                paramsWrapper.put("appversioncode", DashboardHelper.requestCode);
                paramsWrapper.put("network1", sessionStore.getText("network1"));
                paramsWrapper.put("network2", sessionStore.getText("network2"));
                paramsWrapper.put("networktype", sessionStore.getText("networktype"));

                ApiService api = RestClient.getClient().create(ApiService.class);
                Call<Object> call = api.getResponse(paramsWrapper);
                // The reply to a request with an amount goes to UpiTimerResponseCallback, built
                // with this fragment.
                call.enqueue(new UpiTimerResponseCallback(this));
            }
        });

        //When the later button is clicked
        later.setOnClickListener(view -> {
            // Clearing the sheet field fires its watcher, which hides the set-amount layout, and
            // makes the request below send an empty amount.
            amountInput.setText("");
            sheetAmountInput.setText("");


            bottomSheet.dismiss();


            String content = DashboardHelper.baseUrl;
            SessionStore.getInstance().postRequest = null;
            DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Refreshing");


            HashMap paramsWrapper = new HashMap<>();

            paramsWrapper.put("type", "upi_txn_new");
            paramsWrapper.put("admin_id", "10001");
            paramsWrapper.put("token", sessionStore.getText("token"));
            paramsWrapper.put("userid", sessionStore.getText("userid"));
            paramsWrapper.put("appversion", "2.8.9");
            paramsWrapper.put("roleid", sessionStore.getText("roleid"));
            paramsWrapper.put("amount", sheetAmountInput.getText().toString());
            paramsWrapper.put("appversioncode", DashboardHelper.requestCode);
            paramsWrapper.put("network1", sessionStore.getText("network1"));
            paramsWrapper.put("network2", sessionStore.getText("network2"));
            paramsWrapper.put("networktype", sessionStore.getText("networktype"));

            ApiService api = RestClient.getClient().create(ApiService.class);
            Call<Object> call = api.getResponse(paramsWrapper);
            // The reply to this no-amount request goes to UpiResponseCallback, not to the callback
            // the update button uses.
            call.enqueue(new UpiResponseCallback(this));

        });


        bottomSheet.show();


    }


    /**
     * Creates and shows a new progress dialog each call and keeps the newest one in
     * progressDialog.
     */
    public final void showProcessing() {

        progressDialog = new ProgressDialog2(getActivity());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }


    /**
     * Builds a new error dialog each call; its OK action is a CallbackRunner given that same
     * dialog.
     */
    public final void showError(String message) {

        errorDialog = new ErrorDialog(getActivity());
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(message);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new app.ui.CallbackRunner(errorDialog));
        errorDialog.show();
    }


    /**
     * Shows statusMessage in the shared success dialog, and its Ok action calls dismissWarning.
     */
    public final void showSuccess() {


        DialogManager.getInstance().showSuccess(getActivity(), statusMessage, "", "Ok", () -> {
            DialogManager.getInstance().dismissWarning();
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after unregistering lets a second call skip the unregister.
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only here, so it keeps running until the fragment itself is
        // destroyed, not just its view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
