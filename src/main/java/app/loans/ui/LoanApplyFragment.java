/*
 * Builds a loan application form at runtime from field definitions, each a string map keyed by
 * type, itype, tittle, must, pattern, list, ctype and cvalue. The definitions come either from a
 * server request, when the launching intent carries click_action SLOANS, or from a JSON list
 * cached in shared preferences. addField inflates one row per definition and keeps its input,
 * TextInputLayout and row in three lists aligned by index with fieldDefinitions. Dropdown and date
 * rows open choosers that fill the input, toggle dependent rows and record employmentType and
 * salaryThreshold for the income watcher. The pay button validates the rows, gathers their values
 * into formValues and posts them.
 */
package app.loans.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.NotificationIntentHelper;
import debug.DebugLog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import network.ApiCallback;
import network.ApiResponse2;
import reflect.TypeToken;
import res.DrawableUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class LoanApplyFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * One single-entry map per collected row, from the definition's type to the entered text or,
     * for dropdowns, the chosen item's id; rebuilt on each pay press and flattened by
     * submitLoanApplication.
     */
    public ArrayList<HashMap<String, String>> formValues;
    public ErrorDialog messageDialog;
    public Button payButton;
    public LayoutInflater inflater;
    /**
     * Field definitions in display order; index i here matches index i in fieldInputs,
     * fieldInputLayouts and fieldLayouts because addField appends to all three in the same call.
     */
    public ArrayList<HashMap<String, String>> fieldDefinitions;
    /**
     * Server message text shown by the success or result dialog; showResultDialog falls back to a
     * connectivity text when it is null or empty.
     */
    public String message;
    public String responseText;
    public JsonObjectWrapper responseJson;
    public View rootView;
    /**
     * Income limit taken from the name of the matching entry in a dropdown's amt list; compared
     * with the monthlyIncome text once employmentType is Salaried.
     */
    public String salaryThreshold;
    /**
     * Name of the chosen option in a dropdown that has an amt list; the income watcher acts only
     * when it equals Salaried.
     */
    public String employmentType;
    /**
     * Set to ch while a dropdown choice matches a dependent row's cvalue, and reset to empty
     * before each row is checked.
     */
    public String conditionState;
    /**
     * Source of stored values such as userid, token and roleid that are copied into request
     * parameters.
     */
    public PrefsStore apiRequest;
    public RelativeLayout rootLayout;
    public LinearLayout fieldContainer;
    /**
     * Text inputs of the rows in the order they were added; the pay handler loops over this list,
     * so its size decides how many definitions are read.
     */
    public final ArrayList<EditText> fieldInputs = new ArrayList<>();

    public final ArrayList<TextInputLayout> fieldInputLayouts = new ArrayList<>();
    public final ArrayList<LinearLayout> fieldLayouts = new ArrayList<>();
    /**
     * Created and shown just before the SLOANS field request is sent.
     */
    public ProgressDialog2 loadingDialog;

    /**
     * Inflates the screen, wires the keyboard listener, builds the rows from the server or from
     * cached definitions, and installs the pay handler that validates and submits.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.loasnaddpopup, container, false);
        // Created before any row is built, since both the field request and submitLoanApplication
        // read stored values through it.
        apiRequest = new PrefsStore(getActivity());
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.sloansadd);
        new DashboardHelper(getActivity());
        payButton = (Button) rootView.findViewById(R.id.button_pay);
        fieldContainer = (LinearLayout) rootView.findViewById(R.id.loanfield);
        fieldDefinitions = new ArrayList<>();

        // Clears any rows left in the container before new rows are added.
        fieldContainer.removeAllViewsInLayout();
        fieldContainer.removeAllViews();
        this.inflater = getLayoutInflater();
        // Hides the pay button while the soft keyboard is up, judged by how much of the root view
        // the visible frame leaves uncovered.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();
                // Example: root height 2000 and visible bottom 1200 give 800, which exceeds 300,
                // so the button is hidden; a bottom of 1950 gives 50 and the button shows.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    payButton.setVisibility(View.GONE);
                } else {
                    payButton.setVisibility(View.VISIBLE);
                }

            }
        });
        // Only an intent whose click_action is SLOANS triggers a fresh field request; every other
        // case, including no extras at all, builds rows from the cached list.
        if (getActivity().getIntent().getExtras() != null) {

            if (getActivity().getIntent().getStringExtra("click_action") != null && getActivity().getIntent().getStringExtra("click_action").equals("SLOANS")) {

                loadingDialog = new ProgressDialog2(getActivity());
                loadingDialog.setTitle("Please wait");
                loadingDialog.setMessage("While Processing...");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog.show();
                }
                // Parameters for the field request: request type sLoan_Fields plus stored user
                // values, the device platform, a fixed admin_id and location; the last helper also
                // builds the ApiService.
                HashMap params = RequestSteps.mapOf("type", "sLoan_Fields");
                FormSteps.putPref(apiRequest, "userid", params, "userid");
                RequestParamSteps.putPrefAndValue(apiRequest, "parent", params, "parent", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                FormSteps.putPref(apiRequest, "roleid", params, "roleid");
                FormSteps.putPref(apiRequest, "token", params, "token");
                FormSteps.putPref(apiRequest, "latitude", params, "latitude");
                ApiService api = RequestSteps.putPrefAndCreate(apiRequest, "longitude", params, "longitude", ApiService.class);

                // The reply is handled by OtpVerifyCallback, which holds this fragment.
                api.getResponse(params).enqueue(new OtpVerifyCallback(this));
            } else {
                // Cached definitions; null when nothing is stored under loansdata, in which case
                // no rows are built.
                fieldDefinitions = loadLoansData("loansdata");
                if (fieldDefinitions != null && fieldDefinitions.size() > 0) {
                    for (int i = 0; i < fieldDefinitions.size(); i++) {
                        // Rows are added in index order, which keeps the aligned lists matching
                        // fieldDefinitions.
                        addField(i, "");
                    }
                }
            }
        } else {
            fieldDefinitions = loadLoansData("loansdata");
            if (fieldDefinitions != null && fieldDefinitions.size() > 0) {
                for (int i = 0; i < fieldDefinitions.size(); i++) {
                    addField(i, "");
                }
            }
        }
        // Collects one map per row; a required row that fails a check sets an error on its layout
        // and returns before anything is sent.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    formValues = new ArrayList<HashMap<String, String>>();
                    for (int i = 0; i < fieldInputs.size(); i++) {
                        // Rows whose must value is not * are collected without any check.
                        if (!(fieldDefinitions.get(i).get("must").equals("*"))) {
                            HashMap<String, String> parentContaintmap = new HashMap<String, String>();
                            // A dropdown row stores the id of the list item whose name equals the
                            // shown text; with no match the map stays empty but is still added.
                            if (fieldDefinitions.get(i).get("itype").equals("dropdown")) {

                                ArrayList<HashMap<String, String>> list = new ArrayList();
                                list = parseListFromJson(fieldDefinitions.get(i).get("list"));
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).get("name").equals(fieldInputs.get(i).getText().toString())) {

                                        parentContaintmap.put(fieldDefinitions.get(i).get("type"), list.get(j).get("id"));
                                    }

                                }
                            } else {
                                // The placeholder text is sent as an empty value.
                                if (fieldInputs.get(i).getText().toString().equals(" -- Select -- ")) {
                                    parentContaintmap.put(fieldDefinitions.get(i).get("type"), "");
                                } else {
                                    parentContaintmap.put(fieldDefinitions.get(i).get("type"), fieldInputs.get(i).getText().toString());
                                }

                            }

                            formValues.add(parentContaintmap);
                        } else {
                            Log.d("agearray", "" + fieldInputs.get(i).getText().toString());
                            // Checks run only for visible rows, in order: placeholder still shown,
                            // empty text, then the pattern regex when one is given; a hidden
                            // required row falls through to the else branch and is collected like
                            // an optional one.
                            if (fieldInputs.get(i).getVisibility() == View.VISIBLE && fieldInputs.get(i).getText().toString().equals(" -- Select -- ")) {
                                fieldInputLayouts.get(i).setError("Select " + fieldDefinitions.get(i).get("tittle"));
                                return;
                            } else if (fieldInputs.get(i).getVisibility() == View.VISIBLE && fieldInputs.get(i).getText().toString().equals("")) {
                                fieldInputLayouts.get(i).setError("Enter " + fieldDefinitions.get(i).get("type"));
                                return;
                            } else if (fieldInputs.get(i).getVisibility() == View.VISIBLE && (!fieldDefinitions.get(i).get("pattern").equals("") && !fieldInputs.get(i).getText().toString().matches(fieldDefinitions.get(i).get("pattern")))) {
                                fieldInputLayouts.get(i).setError("Invalid " + fieldDefinitions.get(i).get("type"));
                                return;
                            } else {
                                // Same collection as for optional rows, reached once the required
                                // row passes or is hidden.
                                HashMap<String, String> parentContaintmap = new HashMap<String, String>();
                                if (fieldDefinitions.get(i).get("itype").equals("dropdown")) {

                                    ArrayList<HashMap<String, String>> list = new ArrayList();
                                    list = parseListFromJson(fieldDefinitions.get(i).get("list"));
                                    for (int j = 0; j < list.size(); j++) {
                                        if (list.get(j).get("name").equals(fieldInputs.get(i).getText().toString())) {
                                            parentContaintmap.put(fieldDefinitions.get(i).get("type"), list.get(j).get("id"));
                                        }

                                    }
                                } else {
                                    if (fieldInputs.get(i).getText().toString().equals(" -- Select -- ")) {
                                        parentContaintmap.put(fieldDefinitions.get(i).get("type"), "");
                                    } else {
                                        parentContaintmap.put(fieldDefinitions.get(i).get("type"), fieldInputs.get(i).getText().toString());
                                    }

                                }

                                formValues.add(parentContaintmap);

                            }
                        }
                    }
                    // Runs only after every row has been collected without an early return.
                    submitLoanApplication();
                } catch (Exception e) {
                    // Any exception while collecting, such as a definition lacking one of the keys
                    // read above, is printed and nothing is sent.
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }


    /**
     * Flattens the collected maps into one parameter map, adds the request type ApplysLoans and
     * stored user values, posts it, and shows the reply in a dialog.
     */
    public final void submitLoanApplication() {
        // This waiting dialog is dismissed in both the success and the failure callback below.
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        // Each map in formValues holds one entry, so this copies every collected row's key and
        // value into the request.
        if (formValues != null && formValues.size() > 0) {
            for (int i = 0; i < formValues.size(); i++) {
                for (Map.Entry<String, String> entry : formValues.get(i).entrySet()) {
                    NotificationIntentHelper.putEntryValue(entry, params, entry.getKey().toString());
                }
            }
        }

        // Fixed keys put with HashMap.put after the form values, such as type here and admin_id
        // below, replace any form field that used the same key.
        params.put("type", "ApplysLoans");
        RequestParamSteps.putPrefAndValue(apiRequest, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(apiRequest, "roleid", params, "roleid");
        RequestParamSteps.putPrefAndValue(apiRequest, "token", params, "token", "appversion", "2.8.9");

        ScreenSteps.putAndPostForm(params, "appversioncode", DashboardHelper.requestCode, params)
                .enqueueCallback(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(ApiResponse2<Object> response) {
                        try {
                            DialogManager.getInstance().dismissInfo();

                            responseText = "";
                            // The body is turned back into JSON text with Gson so its Action and
                            // message values can be read as strings.
                            responseText = RestClient.createGson().toJson(response.body);

                            String action = DashboardHelper.getJsonString("Action", responseText);
                            // Action 1 shows a success dialog whose Ok button uses
                            // OtpRedirectListener; every other Action value, including 0 and 2,
                            // shows the message in the error dialog.
                            if (action.equals("1")) {

                                responseJson = new JsonObjectWrapper(responseText);
                                message = DashboardHelper.getJsonString("message", responseText);
                                DialogManager.getInstance().showSuccess(getActivity(), "", message, "Ok", new OtpRedirectListener(LoanApplyFragment.this));

                            }
                            else if (action.equals("2") || action.equals("0")) {
                                message = DashboardHelper.getJsonString("message", responseText);
                                showResultDialog();
                            }

                            else {
                                message = DashboardHelper.getJsonString("message", responseText);
                                showResultDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // On failure only the waiting dialog is closed; no message is shown.
                        DialogManager.getInstance().dismissInfo();
                    }
                });
    }

    /**
     * Turns a JSON array string into a list of maps, one per array element, through Gson; on a
     * JSONException the trace is printed and the items parsed so far, possibly none, are returned.
     */
    public static ArrayList<HashMap<String, String>> parseListFromJson(String list) {
        HashMap<String, String> parentContainermap = new HashMap<String, String>();
        ArrayList<HashMap<String, String>> parentContainerlist = new ArrayList<HashMap<String, String>>();
        try {
            JsonArrayWrapper PackageArray = new JsonArrayWrapper(list);
            Log.d("jsonarray", "" + PackageArray.length());
            for (int p = 0; p < PackageArray.length(); p++) {
                PackageArray.seek(p);
                JsonObjectWrapper paypackage = DashboardHelper.getJsonObjectAt(PackageArray, p);
                parentContainermap = RestClient.createGson()
                        .fromJson(paypackage.toString(), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                parentContainerlist.add(parentContainermap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parentContainerlist;
    }


    /**
     * Reads the JSON list stored under loansdata in default shared preferences and decodes it with
     * Gson; returns null when nothing is stored, since Gson yields null for null input.
     */
    public final ArrayList<HashMap<String, String>> loadLoansData(String key) {
        SharedPreferences appSettings = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson mGson = new Gson();
        String rnListString = appSettings.getString("loansdata", null);
        ArrayList<HashMap<String, String>> mSalarycolorlist = mGson.fromJson(rnListString, new FieldListType().getType());
        return mSalarycolorlist;
    }


    /**
     * Shows message in an error dialog with an Ok button whose listener does nothing.
     */
    public final void showResultDialog() {
        messageDialog = new ErrorDialog(getActivity());
        messageDialog.setTitle("");
        if (message != null && message.length() > 0) {
            messageDialog.setMessage(message);

        } else {
            messageDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new NoOpDialogListener());
        messageDialog.show();
    }


    /**
     * Builds the row for definition i and appends its parts to the aligned lists; indexes must
     * arrive in order from 0, or the lists stop matching fieldDefinitions.
     */
    public final void addField(final int i, String value) {
        final HashMap<String, String> definition = fieldDefinitions.get(i);
        ArrayList<HashMap<String, String>> list = new ArrayList();
        View layout = inflater.inflate(R.layout.dynamicloand, fieldContainer, false);
        final TextInputLayout memberlayout = layout.findViewById(R.id.parentidlayout);
        LinearLayout loansLayout = layout.findViewById(R.id.loanslayout);
        final EditText input = layout.findViewById(R.id.memberaddlayout);
        memberlayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.dialler_success_disabled)));
        fieldInputs.add(input);
        fieldInputLayouts.add(memberlayout);
        // Example: with 5 definitions, rows 0 to 3 get Next and row 4 gets Done, so the keyboard
        // moves through the form and closes on the last field.
        int action = i == fieldDefinitions.size() - 1 ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT;
        input.setImeOptions(action);
        fieldLayouts.add(loansLayout);
        // string gets a text keyboard, number a numeric one, and every other itype, including
        // dropdown and date, the phone keyboard.
        if (definition.get("itype").equals("string")) {

            input.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (definition.get("itype").equals("number")) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            input.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        memberlayout.setHint((definition.get("tittle")));
        // Dropdown rows start showing the first item's name and cannot take focus, so a tap
        // reaches the click listener instead of the keyboard; a row whose ctype is occupationType
        // starts with its input hidden.
        if (definition.get("itype").equals("dropdown")) {
            list = parseListFromJson(definition.get("list"));
            input.setText(list.get(0).get("name"));
            if (definition.get("ctype").equals("occupationType")) {
                input.setVisibility(View.GONE);
            }
            input.setFocusableInTouchMode(false);
            input.setFocusable(false);
            input.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down_black), null);
        } else if (definition.get("itype").equals("date")) {
            input.setFocusableInTouchMode(false);
            input.setFocusable(false);
            input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (definition.get("itype").equals("string")) {
            input.setFocusableInTouchMode(true);
            input.setFocusable(true);
            input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            input.setFocusableInTouchMode(true);
            input.setFocusable(true);
        }
        // After each non-empty edit, clears the row's error and, for the monthlyIncome number row,
        // shows or hides the salary proof rows.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {

                    if (definition.get("itype").equals("number") && definition.get("type").equals("monthlyIncome")) {
                        // Acts only when a dropdown choice set employmentType to Salaried and
                        // supplied a threshold.
                        if (LoanApplyFragment.this.employmentType != null && LoanApplyFragment.this.employmentType.length() > 0 && LoanApplyFragment.this.employmentType.equals("Salaried")) {
                            if (LoanApplyFragment.this.salaryThreshold != null && LoanApplyFragment.this.salaryThreshold.length() > 0) {
                                long value = Long.parseLong(s.toString());
                                long threshold = Integer.parseInt(LoanApplyFragment.this.salaryThreshold);
                                // Example: threshold 25000 and income 30000 hide the
                                // isSalaryAccountAvailable, isSalarySlipAvailable and
                                // internetbanking rows; income 25000 or 20000 shows them again,
                                // since only a strictly greater value hides.
                                if (value > threshold) {
                                    for (int i = 0; i < fieldDefinitions.size(); i++) {
                                        if (fieldDefinitions.get(i).get("type").equals("isSalaryAccountAvailable") || fieldDefinitions.get(i).get("type").equals("isSalarySlipAvailable") || fieldDefinitions.get(i).get("type").equals("internetbanking")) {
                                            Log.d("grupdate", "" + fieldDefinitions.get(i).get("type"));

                                            // All three parts are hidden so the row takes no
                                            // space, and the pay handler then skips validating it.
                                            fieldInputLayouts.get(i).setVisibility(View.GONE);
                                            fieldInputs.get(i).setVisibility(View.GONE);
                                            fieldLayouts.get(i).setVisibility(View.GONE);
                                        }

                                    }
                                } else {
                                    for (int i = 0; i < fieldDefinitions.size(); i++) {
                                        if (fieldDefinitions.get(i).get("type").equals("isSalaryAccountAvailable") || fieldDefinitions.get(i).get("type").equals("isSalarySlipAvailable") || fieldDefinitions.get(i).get("type").equals("internetbanking")) {
                                            fieldInputLayouts.get(i).setVisibility(View.VISIBLE);
                                            fieldInputs.get(i).setVisibility(View.VISIBLE);
                                            fieldLayouts.get(i).setVisibility(View.VISIBLE);
                                        }

                                    }
                                }
                            }
                        }
                    }
                    memberlayout.setError(null);

                }
            }
        });

        // The listener gets this row's definition, input and layout, so a chooser writes back to
        // the right row.
        input.setOnClickListener(new FieldClickListener(this, definition, input, memberlayout));
        fieldContainer.addView(layout);
    }

    /**
     * Gson type token for decoding the cached definitions as a list of string maps.
     */
    static class FieldListType extends TypeToken<ArrayList<HashMap<String, String>>> {
    }

    /**
     * Opens a date picker or a dropdown chooser for one row and carries the row's parts to the
     * listeners that fill it.
     */
    public static final class FieldClickListener implements View.OnClickListener {
        public final LoanApplyFragment fragment;
        public final HashMap<String, String> definition;
        public final EditText input;
        public final TextInputLayout inputLayout;

        public FieldClickListener(LoanApplyFragment fragment, HashMap<String, String> definition, EditText input,
                                  TextInputLayout inputLayout) {
            this.fragment = fragment;
            this.definition = definition;
            this.input = input;
            this.inputLayout = inputLayout;
        }

        @Override
        public void onClick(View v) {
            // Cleared at each tap before any dropdown choice sets it again.
            fragment.conditionState = "";
            if (definition.get("itype").equals("date")) {
                // The picker opens on the current date.
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(), R.style.DatePickerDialogTheme, new DateSetListener(this), mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();

            } else if (definition.get("itype").equals("dropdown")) {
                final ArrayList<String> itemsInDropDownList = new ArrayList<>();
                ArrayList<HashMap<String, String>> list = new ArrayList();

                // The amt list pairs option ids with income thresholds and is parsed only when the
                // definition has a non-empty amt.
                ArrayList<HashMap<String, String>> salarylist = ScreenSteps.newList();
                String newlist = definition.get("list");
                String newSalaryString = definition.get("amt");
                if (newSalaryString != null && newSalaryString.length() > 0) {
                    salarylist = parseListFromJson(newSalaryString);
                }
                list = parseListFromJson(newlist);
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        HashMap<String, String> item = list.get(i);
                        Log.d("namevalue", "" + item.get("name"));
                        itemsInDropDownList.add(item.get("name"));
                    }
                }
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(fragment.getActivity());
                // Adapter items follow list order, so the position passed to the item listener
                // also indexes list.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_1);
                for (int i = 0; i < itemsInDropDownList.size(); i++) {
                    arrayAdapter.add(itemsInDropDownList.get(i));
                }


                builderSingle.setAdapter(arrayAdapter, new DropdownItemListener(this, list, salarylist, arrayAdapter)
                );

                builderSingle.show();
            }
        }

    }

    /**
     * Writes the picked date into the row as year, month and day joined by dashes, with month and
     * day padded to two digits.
     */
    public static final class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public final FieldClickListener fieldClickListener;

        public DateSetListener(FieldClickListener fieldClickListener) {
            this.fieldClickListener = fieldClickListener;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // DatePicker months are zero-based, so one is added; example: monthOfYear 2 and day 7
            // give month 3, and since both are under 10 the -0 separators pad them to 03 and 07.
            int month = monthOfYear + 1;

            if (month < 10) {
                if (dayOfMonth < 10) {

                    fieldClickListener.input.setText(FormSteps.formatDate(year, "-0", month, "-0", dayOfMonth));
                } else {
                    fieldClickListener.input.setText(RequestParamSteps.startDate(year, "-0", month, "-").append(dayOfMonth).toString());
                }
            } else {
                if (dayOfMonth < 10) {
                    fieldClickListener.input.setText(RequestParamSteps.startDate(year, "-", month, "-0").append(dayOfMonth).toString());
                } else {
                    fieldClickListener.input.setText(FormSteps.formatDate(year, "-", month, "-", dayOfMonth));
                }
            }
        }
    }

    /**
     * Handles a dropdown choice: records salary data, shows or hides dependent rows, and puts the
     * chosen name in the row.
     */
    public static final class DropdownItemListener implements DialogInterface.OnClickListener {
        public final FieldClickListener fieldClickListener;
        public final ArrayList<HashMap<String, String>> options;
        public final ArrayList<HashMap<String, String>> amountOptions;
        public final ArrayAdapter<String> adapter;

        public DropdownItemListener(FieldClickListener fieldClickListener, ArrayList<HashMap<String, String>> options, ArrayList<HashMap<String, String>> amountOptions, ArrayAdapter<String> adapter) {
            this.fieldClickListener = fieldClickListener;
            this.options = options;
            this.amountOptions = amountOptions;
            this.adapter = adapter;
        }

        @Override
        public void onClick(final DialogInterface dialog, int which) {
            String formid = options.get(which).get("id");
            // When the chosen option's id also appears in the amt list, that entry's name becomes
            // salaryThreshold and the option's name becomes employmentType; choices without a
            // match leave both unchanged.
            if (amountOptions != null && amountOptions.size() > 0) {

                for (int i = 0; i < amountOptions.size(); i++) {
                    for (int a = 0; a < options.size(); a++) {
                        if (a == which && (amountOptions.get(i).get("id")).equals(options.get(a).get("id"))) {
                            fieldClickListener.fragment.salaryThreshold = amountOptions.get(i).get("name");
                            String employmenttype = options.get(a).get("name");
                            fieldClickListener.fragment.employmentType = employmenttype;
                        }
                    }
                }
            }

            fieldClickListener.inputLayout.setError(null);
            // Each row whose ctype equals this dropdown's type is dependent: it is shown when any
            // id in its cvalue equals the chosen id, and hidden otherwise.
            for (int i = 0; i < fieldClickListener.fragment.fieldDefinitions.size(); i++) {
                fieldClickListener.fragment.conditionState = "";
                if (fieldClickListener.definition.get("type").equals(fieldClickListener.fragment.fieldDefinitions.get(i).get("ctype"))) {
                    Log.d("type", "" + fieldClickListener.definition.get("type"));
                    DebugLog.log(new StringBuilder(""), fieldClickListener.fragment.fieldDefinitions.get(i).get("ctype"), "ctype");
                    String gettdaddAction = fieldClickListener.fragment.fieldDefinitions.get(i).get("cvalue");
                    // Strips quotes and square brackets before splitting; example: cvalue
                    // ['3','5'] becomes 3,5 and then the ids 3 and 5, so choosing id 5 shows the
                    // row.
                    String finaladdaction = gettdaddAction.replaceAll("[''\\[\\]\"]", "");
                    String[] aa = finaladdaction.split(",");
                    // Using built in method
                    ArrayList<String> addlist = new ArrayList<String>(Arrays.asList(aa));
                    if (addlist.size() > 0) {
                        for (int b = 0; b < addlist.size(); b++) {
                            Log.d("ctypevalue", "" + addlist.get(b));
                            Log.d("finalAddaction", "" + options.get(which).get("id"));
                            if (addlist.get(b).trim().equals(options.get(which).get("id"))) {
                                fieldClickListener.fragment.conditionState = "ch";
                                Log.d("value", "" + fieldClickListener.fragment.conditionState);
                            } else {
                                Log.d("value1", "" + fieldClickListener.fragment.conditionState);
                            }

                        }
                        DebugLog.log(new StringBuilder(""), fieldClickListener.fragment.conditionState, "valucheck");
                        if (fieldClickListener.fragment.conditionState != null && fieldClickListener.fragment.conditionState.equals("ch")) {
                            fieldClickListener.fragment.fieldInputLayouts.get(i).setVisibility(View.VISIBLE);
                            fieldClickListener.fragment.fieldInputs.get(i).setVisibility(View.VISIBLE);
                            fieldClickListener.fragment.fieldLayouts.get(i).setVisibility(View.VISIBLE);
                        } else {
                            fieldClickListener.fragment.fieldInputLayouts.get(i).setVisibility(View.GONE);
                            fieldClickListener.fragment.fieldInputs.get(i).setVisibility(View.GONE);
                            fieldClickListener.fragment.fieldLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Adapter position which matches options, so the shown name agrees with the id used
            // above.
            String strName = adapter.getItem(which);
            fieldClickListener.input.setText((strName));

        }
    }
}
