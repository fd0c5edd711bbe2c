/*
 * Runs a multi-step payment screen inside one fragment by switching which panel is visible: bank
 * search, Aadhaar entry, amount entry, processing and a result summary. Entered data goes into the
 * TransactionAmountParameters singleton, and the host CommonPaymentActivity then starts the
 * fingerprint scanner. The host reports back through transactionSuccess, transactionFailed and the
 * two authentication callbacks, which post to the UI thread and show the processing or summary
 * panel. Each summary starts a countdown that ends in finishTransaction, and that method completes
 * or cancels through the host depending on isSuccess. Print and share actions stop the countdown,
 * and isPrinting keeps an expiring countdown from closing the screen mid-print.
 */
package in.raltevik.payment.sdk.aeps;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import in.raltevik.payment.sdk.ApiResponse;
import in.raltevik.payment.sdk.CommonPaymentActivity;
import in.raltevik.payment.sdk.RaltevikPaymentConstants;
import in.raltevik.payment.sdk.PaymentActivity;
import in.raltevik.payment.sdk.PaymentManager;
import in.raltevik.payment.sdk.PrinterInterface;
import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.TerminalParameters;
import in.raltevik.payment.sdk.Ui.ZigzagView;
import in.raltevik.payment.sdk.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.AppLogger;

/**
 * Most fields have no access modifier, so the listener and runnable classes in this package that
 * are built with this fragment can read and change them.
 */
public class AepsDetectFragment extends Fragment {

    /**
     * These two strings mark which kind of Aadhaar identifier was entered; validateInputAndScan
     * stores one of them with setAadhaarIdType.
     */
    public static final String typeUID = "UID";
    public static final String typeVID = "VID";
    AdapterSelectBank adapterSelectBank;
    View view;
    View viewSelectBank;
    View viewSelectAadhaar;
    View viewSelectBeneficiaryAadhaar;
    View viewSelectedBankCard;
    View viewSelectAmount;
    View viewProcessing;
    View viewSummaryScreen;
    TextView merchant_name;
    View viewEditSelectedBank;
    LinearLayout viewAepsDirectIINSubmit;
    LinearLayout viewNoAadhaar;
    View gridShareEvents;
    ImageView imageViewClose;
    ImageView imgSelectedBankLogo;
    TextView textViewSelectedBankName;
    TextView textViewTitle;
    TextView timer;
    EditText editTextAmount;
    EditText editTextSearchBank;
    EditText editAadhaarNumber;
    EditText editTextBeneficiaryName;
    EditText editTextBeneficiaryAadhaar;
    TextView textViewRRN;
    TextView summary_amount;
    TextView transaction_time;
    Spinner spinnerSelectBeneficiaryBank;
    RadioGroup radioGroup;
    RadioGroup radioGroupBeneficiary;
    Button buttonSubmitAadhaar;
    Button buttonSubmitAmount;
    Button button_print;
    Button button_retry;
    Button buttonDirectSubmitIIN;
    Button buttonDone;
    LottieAnimationView lottie_view;
    LottieAnimationView transaction_lottie;
    LottieAnimationView mini_checker_img;
    RadioButton radioButton;
    RadioButton radioButtonBeneficiary;
    TextView txt_app_version;
    TextView textViewTransactionDescription;
    TextView miniTransactionDescription;
    RecyclerView recyclerViewAllBanks;
    TextView rrn_title_text;
    TextView bankText;
    TextView bankAadhaar;
    ImageView bankLogoAadhaar;
    LinearLayout amountLayout;
    TextView shareTextLbl;
    ImageView sms_intent;
    ImageView whatsapp_intent;
    ImageView email_intent;
    /**
     * Decides what the close button does. While true, closing asks the host for confirmation; the
     * success and failure screens set it back to false so closing finishes at once.
     */
    boolean isProcessingStarted = false;
    String selectedAadhaarType = typeUID;
    String selectedBeneficiaryAadhaarType = typeUID;
    /**
     * Set by the beneficiary spinner; an empty string means the placeholder row or nothing is
     * selected.
     */
    String selectedBankName = "";
    String selectedBankIIN = "";
    ArrayList<String> bankNameList;
    ArrayList<String> bankLogoList;
    ArrayList<String> bankIINList;
    ArrayList<String> beneficiaryBankNameList;
    ArrayList<String> beneficiaryBankLogoList;
    ArrayList<String> beneficiaryBankIINList;
    /**
     * The full bank list built by loadBankList; searchBankName filters it and never changes it.
     */
    List<AepsBankData> listBankData = new ArrayList<>();
    AdapterCustomSpinner adapterCustomSpinner;
    String mTransactionType;
    String txt_message = null;
    /**
     * Read by finishTransaction to choose between completing and cancelling; set only by the
     * success and failure screens.
     */
    boolean isSuccess = false;
    /**
     * Taken from the bank response on success and used both for the charge-slip share URL and for
     * printChargeSlip.
     */
    String transaction_id;
    ZigzagView mini_zigzag_1;
    ZigzagView zigzag_1;
    ZigzagView mini_zigzag_authentication;
    ProgressDialog progressDialog;
    /**
     * True once the countdown has ticked; skipTimerAndScan acts only when it is set, and
     * finishTransaction uses it to decide whether to cancel first.
     */
    boolean isTimerRunning = false;
    /**
     * Set by the printer callbacks while a print runs; it blocks a second print and stops the
     * countdown's finish from closing the screen.
     */
    boolean isPrinting = false;
    CommonPaymentActivity commonPaymentActivity;
    /**
     * Counts down SUCCESS_DISMISS_TIMEOUT milliseconds in one-second ticks once a result screen
     * calls restartTimer; when it finishes the transaction ends on its own unless a print is in
     * progress.
     */
    CountDownTimer countDownTimer = new CountDownTimer(RaltevikPaymentConstants.getInstance().SUCCESS_DISMISS_TIMEOUT, 1000) {
        public void onTick(long j) {
            // Integer division truncates the remaining time, so 9,999 ms left shows as "Exiting in
            // 9 seconds".
            long j2 = j / 1000;
            String sb = "Exiting in " +
                    ((int) j2) +
                    " seconds";
            timer.setText(sb);
            printLogString(sb);

            // Only onTick sets this flag, and cancel() alone leaves it true.
            isTimerRunning = true;
        }

        public void onFinish() {
            isTimerRunning = false;
            // A finish that arrives while printing is dropped, so the screen then stays open until
            // the user presses Done or the close button.
            if (!isPrinting) {
                finishTransaction();
            }
        }
    };


    /**
     * Keeps the host activity for callbacks and uses the title both as the heading text and to
     * detect the "Fund Transfer" flow.
     */
    public AepsDetectFragment(CommonPaymentActivity commonPaymentActivity, String title) {
        this.commonPaymentActivity = commonPaymentActivity;
        mTransactionType = title;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.raltevik_fragment_aeps_detect, container, false);
        mini_zigzag_1 = view.findViewById(R.id.mini_zigzag_1);
        zigzag_1 = view.findViewById(R.id.zigzag_1);
        mini_zigzag_authentication = view.findViewById(R.id.zigzag_authentication);
        buttonDirectSubmitIIN = view.findViewById(R.id.aadhaarSubmit);
        bankLogoAadhaar = view.findViewById(R.id.image_bank_logo_adhar);
        bankText = view.findViewById(R.id.text_bank_name_adhar);
        bankAadhaar = view.findViewById(R.id.edit_aadhaar_number_adhar);
        imageViewClose = view.findViewById(R.id.imgview_close);
        viewSelectBank = view.findViewById(R.id.view_aeps_select_bank);
        viewSelectAadhaar = view.findViewById(R.id.view_aeps_select_aadhaar);
        viewSelectBeneficiaryAadhaar = view.findViewById(R.id.view_beneficiary_layout);
        viewSelectedBankCard = view.findViewById(R.id.bank_card);
        viewSelectAmount = view.findViewById(R.id.view_aeps_select_amount);
        viewProcessing = view.findViewById(R.id.container_text_processing);
        viewSummaryScreen = view.findViewById(R.id.container_aeps_summary_view);
        viewEditSelectedBank = view.findViewById(R.id.view_edit_bank);
        viewAepsDirectIINSubmit = view.findViewById(R.id.view_aeps_confirmation);
        viewNoAadhaar = view.findViewById(R.id.view_aeps_confirmation_nr);
        merchant_name = view.findViewById(R.id.merchant_name);
        imgSelectedBankLogo = view.findViewById(R.id.image_bank_logo);
        textViewSelectedBankName = view.findViewById(R.id.text_bank_name);
        textViewTitle = view.findViewById(R.id.title);
        timer = view.findViewById(R.id.timer);
        editTextAmount = view.findViewById(R.id.edit_text_amount);
        //Custom Edit Text Builder for Entering Amount
        Utils.AmountEditTextWatch(editTextAmount);
        editTextSearchBank = view.findViewById(R.id.search_bank);
        editAadhaarNumber = view.findViewById(R.id.edit_aadhaar_number);
        editTextBeneficiaryName = view.findViewById(R.id.edit_beneficiary_number);
        editTextBeneficiaryAadhaar = view.findViewById(R.id.edit_beneficiary_aadhaar_number);
        spinnerSelectBeneficiaryBank = view.findViewById(R.id.spinner_beneficiary_bank);
        radioGroup = view.findViewById(R.id.radioGroup);
        radioGroupBeneficiary = view.findViewById(R.id.rg_beneficiary);
        buttonSubmitAadhaar = view.findViewById(R.id.button_submit_aadhaar);
        buttonSubmitAmount = view.findViewById(R.id.button_submit_amount);
        buttonDone = view.findViewById(R.id.button_done);
        textViewRRN = view.findViewById(R.id.rrnname);
        txt_app_version = view.findViewById(R.id.txt_app_version);
        rrn_title_text = view.findViewById(R.id.rrn_title_text);
        shareTextLbl = view.findViewById(R.id.share_text);
        amountLayout = view.findViewById(R.id.amount_layout);
        summary_amount = view.findViewById(R.id.summary_amount);
        lottie_view = view.findViewById(R.id.lottie_view);
        transaction_lottie = view.findViewById(R.id.checker_img);
        mini_checker_img = view.findViewById(R.id.mini_checker_img);
        textViewTransactionDescription = view.findViewById(R.id.transaction_description);
        miniTransactionDescription = view.findViewById(R.id.mini_transaction_description);
        transaction_time = view.findViewById(R.id.transaction_time);
        gridShareEvents = view.findViewById(R.id.grid_share_events);
        button_print = view.findViewById(R.id.button_print);
        button_retry = view.findViewById(R.id.button_retry);

        recyclerViewAllBanks = view.findViewById(R.id.recycler_all_banks);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewAllBanks.setLayoutManager(linearLayoutManager);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setMessage("Please wait");
        progressDialog.setTitle("Printing in progress..");

        // Asks for the soft keyboard on the bank search field so the user can type a bank name
        // straight away.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextSearchBank, InputMethodManager.SHOW_IMPLICIT);
        textViewTitle.setText(mTransactionType);

        // Set at creation, so the close button asks for confirmation until a result screen clears
        // the flag.
        isProcessingStarted = true;
        sms_intent = view.findViewById(R.id.sms_intent);
        whatsapp_intent = view.findViewById(R.id.whatsapp_intent);
        whatsapp_intent.setVisibility(View.GONE);
        email_intent = view.findViewById(R.id.email_intent);

        try {
            AppLogger.debug("APP_VERSION : %s", "3.0.22");
            txt_app_version.setText(String.format("APP VERSION %s", "3.0.22"));
        } catch (Exception ex) {
            AppLogger.tag("Error").error(ex);
        }

        // Before any result is shown the flag is true, so a tap opens the host's confirmation
        // dialog; on the result screens it finishes directly.
        imageViewClose.setOnClickListener(view -> {
            hideKeyboard(view);
            if (!isProcessingStarted) {
                finishTransaction();
            } else {
                commonPaymentActivity.confirmTransactionDialog();
            }
        });
        sms_intent.setOnClickListener(v -> {
            // The countdown is stopped first so the screen does not exit while the user fills in
            // the share dialog.
            hideTimerText();
            // The slip link is the configured charge-slip URL followed by "/" and the transaction
            // id taken from the success response.
            String url = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transaction_id;
            showSmsDialog(url);
        });
        email_intent.setOnClickListener(v -> {
            hideTimerText();
            String url = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transaction_id;
            showEmailDialog(url);
        });


        Tools.disableCopyPasteOperations(editAadhaarNumber);
        Tools.disableCopyPasteOperations(editTextBeneficiaryAadhaar);
        // Handed the fragment and the root view so it can reset the bank search panel.
        viewEditSelectedBank.setOnClickListener(new ResetBankSearchClickListener(this, view));

        spinnerSelectBeneficiaryBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select Bank" placeholder, and the beneficiary name, logo and
                // IIN lists all share that offset, so position i reads the matching IIN directly.
                if (i != 0) {
                    selectedBankName = adapterCustomSpinner.getItem(i);
                    selectedBankIIN = beneficiaryBankIINList.get(i);
                } else {
                    selectedBankName = "";
                    selectedBankIIN = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedBankName = "";
                selectedBankIIN = "";
            }
        });
        editTextSearchBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single character is not enough to filter, so typing "s" shows the full list
                // again, while "sb" shows only banks whose names contain "sb" in any case.
                if (s.length() > 1) {
                    searchBankName(s.toString(), typeUID);
                } else {
                    loadBankList();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        radioGroup.setOnCheckedChangeListener(new AadhaarTypeCheckListener(this, view));
        radioGroupBeneficiary.setOnCheckedChangeListener(new BeneficiaryAadhaarTypeCheckListener(this, view));
        buttonDirectSubmitIIN.setOnClickListener(v -> validateInputAndScan());
        buttonSubmitAadhaar.setOnClickListener(new AepsProceedClickListener(this, view));
        buttonSubmitAmount.setOnClickListener(new AmountSubmitClickListener(this, view));
        button_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printLogString("print-initiated");
                // Printing always stops the auto-exit countdown, even when the print itself is
                // refused below.
                countDownTimer.cancel();
                timer.setVisibility(View.GONE);
                button_print.setText(R.string.print_receipt_button_lbl);

                // Only one print may run at a time; while one is running, a tap shows the
                // previous-print message instead.
                if (!isPrinting) {
                    hideTimerText();
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    // The callbacks set isPrinting to true when the print is initiated or started
                    // or its bitmap is built, and to false on end, error, low paper or
                    // overheating.
                    PaymentManager.getInstance().printChargeSlip(transaction_id, new PrinterInterface() {
                        @Override
                        public void onPaperNotEnough() {
                            // UI work is posted only while the host is alive, because these
                            // callbacks can arrive after the activity begins to finish.
                            if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
                                commonPaymentActivity.runOnUiThread(new PaperNotEnoughRunnable(AepsDetectFragment.this));
                            }
                            isPrinting = false;
                            dismissProgressDialog(AepsDetectFragment.this);
                        }

                        @Override
                        public void onPrinterEnded() {
                            printLogString("onPrinterEnded");
                            isPrinting = false;
                            dismissProgressDialog(AepsDetectFragment.this);
                        }

                        @Override
                        public void onPrinterError() {
                            printLogString("onPrinterError");
                            isPrinting = false;
                            if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
                                commonPaymentActivity.runOnUiThread(new PrinterErrorRunnable(AepsDetectFragment.this));
                            }
                            dismissProgressDialog(AepsDetectFragment.this);
                        }

                        @Override
                        public void onPrinterHot() {
                            if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
                                commonPaymentActivity.runOnUiThread(new PrinterTooHotRunnable(AepsDetectFragment.this));
                            }
                            isPrinting = false;
                        }

                        @Override
                        public void onPrinterInitiated() {
                            printLogString("onPrinterInitiated");
                            isPrinting = true;
                        }

                        @Override
                        public void onPrinterStarted() {
                            isPrinting = true;
                            printLogString("onPrinterStarted");
                        }

                        @Override
                        public void onBitmapGenerated() {
                            isPrinting = true;
                            printLogString("onBitmapGenerated");
                        }
                    });
                    // The progress dialog is closed after five seconds whatever the printer
                    // reports, so a callback that never arrives cannot leave it on screen.
                    int delay = 5000; // 5000 milliseconds (5 seconds)

                    // Create a Handler with the main looper
                    Handler handler = new Handler(Looper.getMainLooper());

                    // Post a Runnable to the handler with a delay
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Code to be executed after the delay
                            dismissProgressDialog(AepsDetectFragment.this);
                        }
                    }, delay);
                } else {
                    if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
                        commonPaymentActivity.runOnUiThread(new PreviousPrintRunnable(AepsDetectFragment.this));
                    }
                }
            }
        });

        // The bank list is built before the panels are shown, so search and selection work from
        // the first frame.
        loadBankList();
        // Only the "Fund Transfer" title builds the beneficiary spinner; for other titles
        // adapterCustomSpinner stays null.
        if (mTransactionType.equalsIgnoreCase("Fund Transfer")) {
            printLogString("getBeneficiaryBankDetails - Init");
            // Three parallel lists get a placeholder at index 0 so that spinner positions line up
            // with IIN indices.
            beneficiaryBankNameList = new ArrayList<>();
            beneficiaryBankLogoList = new ArrayList<>();
            beneficiaryBankIINList = new ArrayList<>();
            beneficiaryBankNameList.add("Select Bank");
            beneficiaryBankLogoList.add("");
            beneficiaryBankIINList.add("");

            @NonNull List<ApiResponse.IINFile> iinFiles = TerminalParameters.getInstance().getIINSets();

            for (int i = 0; i < iinFiles.size(); i++) {
                beneficiaryBankNameList.add(iinFiles.get(i).BankName);
                beneficiaryBankLogoList.add(iinFiles.get(i).logo);
                beneficiaryBankIINList.add(iinFiles.get(i).IIN);
            }
            adapterCustomSpinner = new AdapterCustomSpinner(commonPaymentActivity, beneficiaryBankLogoList, beneficiaryBankNameList);
            spinnerSelectBeneficiaryBank.setAdapter(adapterCustomSpinner);

        }
        // Done goes through finishTransaction, which stops any running countdown before completing
        // or cancelling.
        buttonDone.setOnClickListener(view1 -> {
            finishTransaction();
        });
        // Retry does something only while the countdown is running; otherwise the tap has no
        // effect.
        button_retry.setOnClickListener(view1 -> skipTimerAndScan());

        // For transaction type 28 the bank search and edit-bank views are hidden.
        if (PaymentManager.getInstance().getTransactionType() == 28) {
            viewSelectBank.setVisibility(View.GONE);
            viewEditSelectedBank.setVisibility(View.GONE);
            // When the merchant setting says no Aadhaar number is needed, the scanner starts at
            // once with no input panel; otherwise the Aadhaar entry is shown without the
            // selected-bank card.
            if (!RaltevikPaymentConstants.getInstance().getMerchantAadharRequiredStatus()) {
                viewNoAadhaar.setVisibility(View.GONE);
                printLogString("onCreate : Aadhaar Number  Not Required for Authentication");
                commonPaymentActivity.startFingerPrintScanner();
            } else {
                viewSelectAadhaar.setVisibility(View.VISIBLE);
                viewSelectedBankCard.setVisibility(View.GONE);
                editAadhaarNumber.setEnabled(true);
                editAadhaarNumber.setClickable(true);
            }
        } else {
            viewSelectBank.setVisibility(View.VISIBLE);
            viewEditSelectedBank.setVisibility(View.VISIBLE);
            editAadhaarNumber.setEnabled(true);
            editAadhaarNumber.setClickable(true);
        }

        // When the SDK already supplies an IIN plus a UID or VID, the bank search is hidden
        // because no bank has to be chosen.
        if (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarIIN()) && (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarUID()) || Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarVID()))) {
            printLogString("SelectedIIN " + RaltevikPaymentConstants.getInstance().getAadhaarIIN());
            viewSelectBank.setVisibility(View.GONE);
        }

        // Makes sure the processing panel starts hidden, whatever the layout's default visibility.
        if (viewProcessing.getVisibility() == View.VISIBLE) {
            viewProcessing.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Uses the start and end times kept by RaltevikPaymentConstants; for example, 7,900 ms between
     * them truncates to "7 S".
     */
    public final String getTransactionDuration() {
        Date start = RaltevikPaymentConstants.getInstance().getStartTransactionTime();
        Date end = RaltevikPaymentConstants.getInstance().getEndTransactionTime();

        if (start != null && end != null) {

            long diff = end.getTime() - start.getTime();

            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

            StringBuilder val = new StringBuilder();
            val.append(seconds).append(" S");
            return val.toString();
        }
        // If either time is missing, "1 S" is shown.
        return "1 S";
    }

    /**
     * Restarts the auto-exit countdown on the UI thread, but only while the host is still alive.
     */
    public final void refreshSummaryView() {
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> restartTimer());
        }
    }

    /**
     * Gives view-model factories an empty extras set instead of the default one built from the
     * host.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is enabled from the start and tied to this fragment's lifecycle, so every
        // back press asks for confirmation instead of popping the screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                commonPaymentActivity.confirmTransactionDialog();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Used when the IIN is already known: it sets the identifier type, stores the amount and the
     * Aadhaar details, then starts the scanner; any failed check shows a toast and returns before
     * scanning.
     */
    public void validateInputAndScan() {

        printLogString("validateIINDataFromSDK-init");
        String aadhaarUID = RaltevikPaymentConstants.getInstance().getAadhaarUID();
        String aadhaarVID = RaltevikPaymentConstants.getInstance().getAadhaarVID();

        // A UID takes priority over a VID; if neither is supplied, the type keeps its previous
        // value, which starts as UID.
        if (aadhaarUID != null && !aadhaarUID.isEmpty()) {
            selectedAadhaarType = typeUID;
        } else if (aadhaarVID != null && !aadhaarVID.isEmpty()) {
            selectedAadhaarType = typeVID;

        }
        final int transactionType = RaltevikPaymentConstants.getInstance().TRANSACTION_TYPE;
        printLogString("validateIINDataFromSDK-TxnType : " + transactionType);
        double trasactionamount = 0.0;
        // Types 22, 25 and 28 skip the amount lookup, so their amount stays 0.0.
        if (transactionType == 22 || transactionType == 25 || transactionType == 28) {
            // These transaction types carry no amount
        } else {
            trasactionamount = commonPaymentActivity.getTrasactionamount();
            printLogString("validateIINDataFromSDK-Amt :" + trasactionamount);
        }

        // Only a positive amount overwrites the stored global amount, so zero or a negative value
        // leaves the earlier value in place.
        if (trasactionamount > 0.0) {
            AppLogger.info("TransAmount : %s", trasactionamount);
            TransactionAmountParameters.getInstance().setTransactionGlobalAmount(trasactionamount);
        }
        if (selectedAadhaarType.equals(typeUID)) {
            // A UID must be non-blank and must pass Tools.validateAadharNumber once spaces are
            // removed; a VID is only checked for blankness.
            if (bankAadhaar.getText().toString().trim().equalsIgnoreCase("")) {
                printLogToast("Please enter UID");
                return;
            } else if (!Tools.validateAadharNumber(bankAadhaar.getText().toString().replace(" ", ""))) {
                printLogToast("Invalid UID");
                return;
            }
            TransactionAmountParameters.getInstance().setAadhaarIdType(typeUID);
        } else {
            if (bankAadhaar.getText().toString().trim().equalsIgnoreCase("")) {
                printLogToast("Please enter VID");
                return;
            }
            TransactionAmountParameters.getInstance().setAadhaarIdType(typeVID);
        }
        // Spaces are removed from the stored number, matching the value that was validated.
        TransactionAmountParameters.getInstance().setAadhaarNumber(bankAadhaar.getText().toString().replace(" ", "").trim());
        // Name and mobile are cleared so values from an earlier transaction are not sent with this
        // one.
        TransactionAmountParameters.getInstance().setCardHolderName("");
        TransactionAmountParameters.getInstance().setMobileNumber("");
        commonPaymentActivity.startFingerPrintScanner();
    }

    /**
     * Copies each bank whose name contains the search text, ignoring case, into a new list and
     * shows it. An empty query or an empty source list returns without touching the adapter; a
     * query with no matches shows an empty list.
     */
    void searchBankName(@NonNull String searchName, String type) {

        List<AepsBankData> listSearched = new ArrayList<>();

        if (searchName.isEmpty() || listBankData.isEmpty()) {
            return;
        }

        for (int i = 0; i < listBankData.size(); i++) {
            if (listBankData.get(i).getBankName().toLowerCase().contains(searchName.toLowerCase())) {
                AepsBankData aepsBankData = new AepsBankData();
                aepsBankData.bankName = listBankData.get(i).getBankName();
                aepsBankData.bankIIN = listBankData.get(i).getBankIIN();
                aepsBankData.bankLogo = listBankData.get(i).getBankLogo();
                listSearched.add(aepsBankData);
            }

        }
        updateBankAdapter(listSearched);

    }

    /**
     * Builds a fresh adapter for each list instead of updating the old one, and every row click
     * goes to BankSelectItemClickListener with this fragment.
     */
    public void updateBankAdapter(List<AepsBankData> listBankData) {
        adapterSelectBank = new AdapterSelectBank(listBankData, new BankSelectItemClickListener(this));
        recyclerViewAllBanks.setAdapter(adapterSelectBank);
    }

    /**
     * The host activity must be a PaymentActivity here, because the cast throws otherwise.
     */
    public void skipTimerAndScan() {
        if (isTimerRunning) {

            timer.setVisibility(View.GONE);
            countDownTimer.cancel();
            ((PaymentActivity) getActivity()).startFingerPrintScanner();
        }
    }

    public void stopTimer() {
        countDownTimer.cancel();
        timer.setVisibility(View.GONE);
    }

    /**
     * Cancelling first means at most one countdown runs, and it always starts again from the full
     * timeout.
     */
    public void restartTimer() {
        countDownTimer.cancel();
        timer.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    /**
     * The dismissal runs on the UI thread so printer callbacks and the delayed handler can both
     * call it; the isShowing check makes repeated calls do nothing.
     */
    public static void dismissProgressDialog(AepsDetectFragment fragment) {
        fragment.getActivity().runOnUiThread(() -> {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        });
    }

    /**
     * Any failure while looking up the input service or hiding the keyboard is swallowed, and the
     * keyboard stays as it was.
     */
    public void hideKeyboard(View v) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Hides the close button along with every input and result panel and shows the processing
     * panel; the flag keeps close taps asking for confirmation.
     */
    public void showProgressScreen(String txt_message) {

        isProcessingStarted = true;

        if (imageViewClose.getVisibility() == View.VISIBLE) {
            imageViewClose.setVisibility(View.GONE);
        }

        if (viewSelectBank.getVisibility() == View.VISIBLE) {
            viewSelectBank.setVisibility(View.GONE);
        }

        if (viewSelectAadhaar.getVisibility() == View.VISIBLE) {
            viewSelectAadhaar.setVisibility(View.GONE);
        }

        if (viewSelectAmount.getVisibility() == View.VISIBLE) {
            viewSelectAmount.setVisibility(View.GONE);
        }

        if (viewSummaryScreen.getVisibility() == View.VISIBLE) {
            viewSummaryScreen.setVisibility(View.GONE);
        }

        if (viewAepsDirectIINSubmit.getVisibility() == View.VISIBLE) {
            viewAepsDirectIINSubmit.setVisibility(View.GONE);
        }

        if (viewNoAadhaar.getVisibility() == View.VISIBLE) {
            viewNoAadhaar.setVisibility(View.GONE);
        }

        if (viewProcessing.getVisibility() == View.GONE) {
            viewProcessing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Can be called from any thread; the summary is drawn on the UI thread and is skipped if the
     * host is already finishing or destroyed.
     */
    public void transactionSuccess(@NonNull HashMap<String, String> bankResponse, String txt_message) {
        AppLogger.info("AePS-transactionSuccess");
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> showTransactionSuccess(txt_message, bankResponse));
        }

    }

    /**
     * The summary text depends on the transaction type: 22 shows the message in the amount field,
     * 25 swaps to the mini-statement layout, and any other type shows the stored global amount.
     */
    public void showTransactionSuccess(String txt_message, @NonNull HashMap<String, String> bankResponse) {

        this.txt_message = txt_message;

        viewSelectBank.setVisibility(View.GONE);

        // Cleared so the close button, if shown again, finishes directly instead of asking.
        isProcessingStarted = false;

        viewSelectAadhaar.setVisibility(View.GONE);

        viewSelectAmount.setVisibility(View.GONE);

        viewProcessing.setVisibility(View.GONE);

        viewSummaryScreen.setVisibility(View.VISIBLE);

        mini_zigzag_authentication.setVisibility(View.VISIBLE);

        mini_zigzag_1.setVisibility(View.GONE);

        button_retry.setVisibility(View.GONE);

        merchant_name.setText(TerminalParameters.getInstance().getMerchantName());

        imageViewClose.setVisibility(View.GONE);

        if (PaymentManager.getInstance().getTransactionType() == 22) {
            textViewTransactionDescription.setText("Balance Enquiry Success");
            summary_amount.setText(txt_message);

        } else if (PaymentManager.getInstance().getTransactionType() == 25) {
            miniTransactionDescription.setText("Mini Statement Success");
            zigzag_1.setVisibility(View.GONE);
            mini_checker_img.setAnimation(R.raw.success_animation);
            mini_checker_img.playAnimation();
            mini_zigzag_1.setVisibility(View.VISIBLE);

        } else {
            // String.valueOf on the double amount keeps the decimal part, so 500 appears as
            // "500.0".
            summary_amount.setText(String.valueOf(TransactionAmountParameters.getInstance().getTransactionGlobalAmount()));
            textViewTransactionDescription.setText("Payment Success");
        }

        // RRN and transaction id are copied only when present; a missing transaction_id keeps any
        // earlier value.
        if (bankResponse.containsKey("rrn")) {
            textViewRRN.setText(bankResponse.get("rrn"));
        }

        if (bankResponse.containsKey("transaction_id")) {
            transaction_id = bankResponse.get("transaction_id");
        }

        button_print.setVisibility(View.GONE);
        // Marks the outcome so finishTransaction completes the transaction instead of cancelling
        // it.
        isSuccess = true;
        transaction_lottie.setAnimation(R.raw.success_animation);
        transaction_lottie.playAnimation();
        String duration = getTransactionDuration();
        transaction_time.setText(duration);
        loadDeviceConfig();
        // Starts the countdown last, once the summary is fully filled in.
        refreshSummaryView();
    }

    /**
     * Hides the print button; any exception is printed and logged so the summary can still be
     * drawn.
     */
    public void loadDeviceConfig() {
        try {
            button_print.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.debug(ex.getMessage());
        }
    }

    /**
     * The dialog cannot be cancelled by outside taps or back, so only Cancel or a valid number
     * closes it; an invalid number shows an error and keeps it open.
     */
    public void showSmsDialog(final String url) {
        final LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = li.inflate(R.layout.raltevik_layout_sms_mobile_form, null);
        final EditText mobile_num = layout.findViewById(R.id.smsMobile);
        final Button cancel = layout.findViewById(R.id.cancel_sms_mobile);
        final Button smsBtn = layout.findViewById(R.id.submit_sms_mobile);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(layout);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        smsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isValidPhone(mobile_num.getText().toString())) {
                    String smsContent = "Download Charge slip from " + url;
                    String mobile = mobile_num.getText().toString();
                    dialog.dismiss();
                    smsChargeSlip(smsContent, mobile);

                } else {
                    mobile_num.setError("Please enter a valid mobile number");
                }
            }
        });

    }

    /**
     * Opens an SMS app through an sms: URI with the number filled in; the body extra is set only
     * when the text is non-empty, and a missing SMS app gives a toast.
     */
    public void smsChargeSlip(String chargeslip, String mobNumber) {
        Uri smsUri = Uri.parse("sms:" + mobNumber);
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, smsUri);
        if (!TextUtils.isEmpty(chargeslip)) {
            smsIntent.putExtra("sms_body", chargeslip);
        }
        try {
            startActivity(smsIntent);
        } catch (ActivityNotFoundException ex) {
            System.out.println("SMSError : " + ex.getMessage());
            Toast.makeText(getContext(), "SMS not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like showSmsDialog but checks the field with Utils.isValidEmail and sends the link by
     * email.
     */
    public void showEmailDialog(final String url) {
        final LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.raltevik_layout_email_mobile_form, null);
        final EditText mobile_num = layout.findViewById(R.id.emailField);
        final Button cancel = layout.findViewById(R.id.cancel_sms_mobile);
        final Button smsBtn = layout.findViewById(R.id.submit_sms_mobile);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(layout);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        smsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isValidEmail(mobile_num.getText().toString())) {
                    String smsContent = "Download Charge slip from " + url;
                    String mobile = mobile_num.getText().toString();
                    dialog.dismiss();
                    emailChargeSlip(smsContent, mobile);
                } else {
                    mobile_num.setError("Please enter a valid email address");
                }
            }
        });
    }

    private void emailChargeSlip(String chargeslip, String email) {
        System.out.println("emailChargeSlip : " + chargeslip + " : " + email);
        // The mailto selector limits the chooser to email apps
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
        // one-element array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Charge slip");
        emailIntent.putExtra(Intent.EXTRA_TEXT, chargeslip);
        emailIntent.setSelector(selectorIntent);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } catch (ActivityNotFoundException ex) {
            System.out.println("MailError : " + ex.getMessage());
            Toast.makeText(getActivity(), "Email not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the summary panel in its failure form, hiding the amount and the share controls, and
     * keeps the message so finishTransaction can pass it to cancelTransaction.
     */
    public void showTransactionFailure(String txt_message) {
        this.txt_message = txt_message;
        // Cleared so that the countdown, Done and close all cancel instead of complete.
        isSuccess = false;
        isProcessingStarted = false;
        mini_zigzag_authentication.setVisibility(View.INVISIBLE);
        viewSelectBank.setVisibility(View.GONE);
        viewSelectAadhaar.setVisibility(View.GONE);
        viewSelectAmount.setVisibility(View.GONE);
        viewProcessing.setVisibility(View.GONE);
        amountLayout.setVisibility(View.GONE);
        shareTextLbl.setVisibility(View.GONE);
        gridShareEvents.setVisibility(View.GONE);
        viewSummaryScreen.setVisibility(View.VISIBLE);
        imageViewClose.setVisibility(View.GONE);
        viewProcessing.setVisibility(View.GONE);
        transaction_lottie.setAnimation(R.raw.failure_animation);
        transaction_lottie.playAnimation();
        textViewTransactionDescription.setText(txt_message);
        merchant_name.setText(TerminalParameters.getInstance().getMerchantName());
        printLogString("TransactionFailed-AePs-Retry-Status : " + RaltevikPaymentConstants.getInstance().RETRY_TXN);
        button_retry.setVisibility(View.GONE);
        String duration = getTransactionDuration();
        transaction_time.setText(duration);
        button_print.setVisibility(View.GONE);
        // Starts the auto-exit countdown, just as the success screen does.
        refreshSummaryView();
    }

    /**
     * Stops the countdown on the UI thread, but only while the host is alive.
     */
    public void hideTimerText() {
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> stopTimer());
        }
    }

    /**
     * The flag can still be true after cancel(), so this path clears isTimerRunning itself, and
     * the recursive call then takes the completion branch.
     */
    public void finishTransaction() {
        if (isTimerRunning) {
            countDownTimer.cancel();
            isTimerRunning = false;
            finishTransaction();
        } else {
            // Success reports completion; otherwise the last failure message is passed, which
            // stays null if no failure screen was ever shown.
            if (isSuccess) {
                commonPaymentActivity.completeTransaction(500, true);
            } else {
                commonPaymentActivity.cancelTransaction(txt_message);
            }
        }
    }

    /**
     * Empty strings are not logged.
     */
    public void printLogString(String log) {
        if (!log.isEmpty()) {
            AppLogger.debug("%s", log);
        }
    }

    /**
     * The toast is skipped when there is no host activity to show it from.
     */
    public void printLogToast(String log) {
        if (commonPaymentActivity != null) {
            Toast.makeText(commonPaymentActivity, log, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves forward from the bank or Aadhaar panel to amount entry, changing only the panels that
     * are not already in the target state.
     */
    public void loadAmountDetailsView() {
        if (viewSelectBank.getVisibility() == View.VISIBLE) {
            viewSelectBank.setVisibility(View.GONE);
        }

        if (viewSelectAadhaar.getVisibility() == View.VISIBLE) {
            viewSelectAadhaar.setVisibility(View.GONE);
        }

        if (viewSelectAmount.getVisibility() == View.GONE) {
            viewSelectAmount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A successful authentication only moves the screen to the processing panel; the final result
     * comes later through transactionSuccess or transactionFailed.
     */
    public void transactionAuthenticationSuccess(HashMap<String, String> map, String string) {
        AppLogger.info("AePS-Auth-TransactionSuccess");
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> showProgressScreen(string));
        }
    }

    /**
     * A failed authentication goes straight to the failure summary, just as a failed transaction
     * does.
     */
    public void transactionAuthenticationFailed(String txt_message) {
        AppLogger.info("AePS-Auth-TransactionFailed");
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> showTransactionFailure(txt_message));
        }
    }

    /**
     * Shows the same failure summary as an authentication failure, on the UI thread.
     */
    public void transactionFailed(String txt_message, String transaction_id) {
        AppLogger.info("AePS-transactionFailed");
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> showTransactionFailure(txt_message));
        }
    }

    /**
     * Rebuilds the bank list from the terminal's IIN sets and shows all of it; null or empty IIN
     * sets give an empty list.
     */
    public final void loadBankList() {
        // The list object is cleared and refilled in place, so searchBankName always filters the
        // most recent full list.
        listBankData.clear();
        // The name, logo and IIN lists are rebuilt with a placeholder at index 0, matching the
        // beneficiary lists' layout.
        bankNameList = new ArrayList<>();
        bankNameList.add("Select Bank");
        bankLogoList = new ArrayList<>();
        bankLogoList.add("");
        bankIINList = new ArrayList<>();
        bankIINList.add("");
        List<ApiResponse.IINFile> bankKeysList = TerminalParameters.getInstance().getIINSets();
        if (bankKeysList != null && !bankKeysList.isEmpty()) {
            for (int i = 0; i < bankKeysList.size(); i++) {
                AepsBankData bankData = new AepsBankData();
                bankData.bankName = bankKeysList.get(i).BankName;
                bankData.bankIIN = bankKeysList.get(i).IIN;
                bankData.bankLogo = bankKeysList.get(i).logo;
                listBankData.add(bankData);
            }

        }

        updateBankAdapter(listBankData);
    }
}
