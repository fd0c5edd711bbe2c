package com.ixdenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import helpers.PrefsHelper;
import helpers.StringUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import listeners.DismissCallback;
import res.DrawableUtils;
import util.RequestHelper;
import app.listeners.SessionStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Stocktransfer;
import com.ixdenia.VariableMargin;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.customersearch.MyCustomerActivity;
import com.ixdenia.items.BankItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for the dashboard's payment and service options. Its network helpers post form-style
 * requests and hand the parsed results to the next screen through SessionStore fields, not intent
 * extras.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter<PaymentOptionsAdapter.ServiceViewHolder> {
    public ErrorDialog loadingDialog;
    public ProgressDialog2 progressDialog;
    public ErrorDialog progressDialog2;
    public final Context context;
    public final DashboardHelper helper;
    public final PrefsStore prefs;
    public final ArrayList<submenulist> menuItems;
    public final ArrayList<submenulist> submenus;
    public final Activity activity;
    public String response;
    public String resultText;
    public String detailText;
    public String extraText;
    public String selectedValue;
    public ArrayList<ContactInfo> marginList;
    public ArrayList<HashMap<String, String>> dataList;
    public ArrayList<HashMap<String, String>> recordList;
    public ArrayList<HashMap<String, String>> customerRows;
    public ArrayList<HashMap<String, String>> memberRows;
    public ArrayList<ServiceItem> serviceItems;
    public ArrayList<BankItem> cartItems;
    public ArrayList<BankItem> bankItems;
    public String message;
    public String alertMessage;
    public String userName;
    public String phoneNumber;
    public ArrayList<HashMap<String, String>> chitMembers;
    public ArrayList<BankItem> memberItems;
    public BottomSheetDialog bottomSheetDialog;
    public View rootView;
    public Edittext_ipay amountInput, amountInput2;
    public TextView titleView;
    public BottomSheetDialog bottomSheet;
    public ArrayList<String> labels;

    /**
     * The context must be an Activity, or the cast below throws ClassCastException. menuItems and
     * submenus are the same list, so getItemCount follows any change the caller makes to it.
     */
    public PaymentOptionsAdapter(Context context, ArrayList<submenulist> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        prefs = new PrefsStore(context);
        Activity activity = (Activity) context;
        activity.getFragmentManager();
        helper = new DashboardHelper(context);
        this.activity = activity;
        submenus = menuItems;
    }

    @Override public final int getItemCount() { return submenus.size(); }

    /**
     * Requests the network list with type "mnetworkall". On success it fills chitMembers from the
     * "operator" array and opens MyCustomerActivity. The progress dialog is shown while the
     * request is built and is dismissed on both success and failure.
     */
    public final void fetchCustomers() {
        HashMap<String, String> params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        params.put("type", "mnetworkall");
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("token", PrefsStore.getText("token"));
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("appversion", "2.8.9");
        RequestHelper.putParams(params, "appversioncode", DashboardHelper.appVersionCode, "network1", "network1", "network2", "network2");
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = api.getResponse(params);
        // enqueue runs the request off the main thread and calls back on the main thread, so the
        // dialog and startActivity calls below run on the UI thread.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                String responseText;
                // Dismissing first keeps the dialog from staying up on the early returns below.
                try {
                    DialogManager.getInstance().dismissInfo();
                    // The body is serialised back to JSON text and kept in the response field,
                    // because the DashboardHelper lookups below work on that string.
                    responseText = PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Context context1 = context;
                try {
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseText);

                    // Action "5" and "0" end the callback after their handling. A missing Action
                    // or any other value falls through to the list parsing.
                    if (jsonObject.has("Action")) {
                        String action = jsonObject.getString("Action");
                        if (action.equals("5")) {
                            PaymentOptionsAdapter.this.alertMessage = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            DashboardHelper.resetAndRestartApp(alertMessage);

                            return;
                        } else if (action.equals("0")) {
                            PaymentOptionsAdapter.this.alertMessage = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            DashboardHelper.showError(alertMessage);


                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    try {
                        // The list is replaced, not cleared, so a list already handed to
                        // SessionStore by an earlier call is left as it was.
                        PaymentOptionsAdapter.this.chitMembers = new ArrayList<>();
                        JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("operator", PaymentOptionsAdapter.this.response);

                        HashMap<String, String> map3 = new HashMap<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JsonObjectWrapper row = DashboardHelper.getJsonObjectAt(dataArray, i);
                            map3 = RestClient.createGson().fromJson(row.toString(), new TypeToken<HashMap<String, String>>() {}.getType());

                            PaymentOptionsAdapter.this.chitMembers.add(map3);


                        }
                        // SessionStore must be filled before the activity starts, because
                        // MyCustomerActivity gets no data through the intent.
                        SessionStore.getInstance().chitMembers = PaymentOptionsAdapter.this.chitMembers;
                        Intent intent = new Intent(context1, MyCustomerActivity.class);
                        intent.putExtra("click_action", "");
                        // NEW_TASK lets the start go through when context1 is not used as an
                        // Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context1.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });

    }

    /**
     * Requests the stock-transfer parent list. On Action "1" it builds cartItems and dataList and
     * opens Stocktransfer.
     */
    public final void loadStockTransferParent() {
        HashMap<String, String> params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        params.put("type", "StockTransferParent");
        params.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.d_2.l(prefs, "userid", params, "userid", "admin_id", "10001");
        StringUtils.putPrefs("roleid", params, "roleid", "token", "token", "network1", "network1", "network2", "network2");
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    DialogManager.getInstance().dismissInfo();
                    // The old response is cleared before anything else, so a later failure does
                    // not leave the last call's text in the field.
                    PaymentOptionsAdapter.this.response = "";

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Context context1 = context;
                try {

                    PaymentOptionsAdapter.this.dataList = new ArrayList<>();
                    PaymentOptionsAdapter.this.cartItems = new ArrayList<>();
                    // An exception anywhere from here on is only logged. A bad row ends the loop,
                    // and SessionStore and navigation are skipped.
                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                    String actionValue = DashboardHelper.getJsonString("Action", PaymentOptionsAdapter.this.response);
                    switch (actionValue) {
                        case "1":
                            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);
                            HashMap<String, String> map2 = new HashMap<>();
                            JsonObjectWrapper row;
                            for (int i = 0; i < dataArray.length(); i++) {
                                BankItem item = new BankItem();
                                item.userId = dataArray.getJSONObject(i).getString("userid");
                                // The values read on these lines are discarded. Only userid, name,
                                // balance and outstanding are kept on the item.
                                dataArray.getJSONObject(i).getString("parent");
                                item.name = dataArray.getJSONObject(i).getString("name");
                                dataArray.getJSONObject(i).getString("status");
                                dataArray.getJSONObject(i).getString("eStatus");
                                item.balance = dataArray.getJSONObject(i).getString("balance");
                                item.displayName = dataArray.getJSONObject(i).getString("name");
                                // ADMIN rows get an empty outstanding amount, and their
                                // "outstanding" key is never read.
                                if (dataArray.getJSONObject(i).getString("userid").equals("ADMIN")) {
                                    item.outstandingAmount = "";
                                } else {
                                    item.outstandingAmount = dataArray.getJSONObject(i).getString("outstanding");
                                }
                                row = DashboardHelper.getJsonObjectAt(dataArray, i);
                                // Each row is also kept whole as a string map, so dataList and
                                // cartItems stay index-aligned, one entry per row.
                                map2 = RestClient.createGson().fromJson(row.toString(), new TypeToken<HashMap<String, String>>() {}.getType());
                                PaymentOptionsAdapter.this.cartItems.add(item);
                                PaymentOptionsAdapter.this.dataList.add(map2);
                            }
                            // Both lists are published only after every row has parsed.
                            SessionStore.getInstance().cartItems = PaymentOptionsAdapter.this.cartItems;
                            SessionStore.getInstance().dataList = PaymentOptionsAdapter.this.dataList;
                            Intent intent = new Intent(context1, Stocktransfer.class);
                            intent.putExtra("click_action", "");
                            context1.startActivity(intent);
                            break;

                        case "5":
                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            DashboardHelper.resetAndRestartApp(message);
                            break;
                        // "0" and any unknown Action both show the server message in the "Oops"
                        // dialog.
                        case "0":
                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            showMessageDialog();
                            break;
                        default:
                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            showMessageDialog();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });

    }

    /**
     * Requests the margin variables. On Action "1" it fills marginList and opens VariableMargin.
     */
    public final void fetchVariables() {
        HashMap<String, String> params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        params.put("type", "variable");
        androidx.emoji2.text.flatbuffer.d_2.l(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        RequestHelper.putParams(params, "admin_id", "10001", "roleid", "roleid", "token", "token");
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";
                    marginList = new ArrayList<>();
                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());

                    String actionValue = DashboardHelper.getJsonString("Action", PaymentOptionsAdapter.this.response);
                    switch (actionValue) {
                        case "1":
                            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);
                            for (int i = 0; i < dataArray.length(); i++) {
                                ContactInfo item = new ContactInfo();
                                item.id = dataArray.getJSONObject(i).getString("id");
                                item.name = dataArray.getJSONObject(i).getString("variable_name");
                                // As the code stands, amt takes the "parent" value and number
                                // takes the "notes" value.
                                item.amt = dataArray.getJSONObject(i).getString("parent");
                                item.number = dataArray.getJSONObject(i).getString("notes");
                                dataArray.getJSONObject(i).getString("status");
                                item.count = dataArray.getJSONObject(i).getString("count");
                                marginList.add(item);

                            }
                            // The total count is read from the top level of the response, apart
                            // from the per-row count.
                            SessionStore.getInstance().variableCount = DashboardHelper.getJsonString("variablecount", PaymentOptionsAdapter.this.response);
                            SessionStore.getInstance().marginList = marginList;
                            Intent intent = new Intent(context, VariableMargin.class);
                            intent.putExtra("click_action", "");
                            context.startActivity(intent);
                            break;

                        case "5":
                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            DashboardHelper.resetAndRestartApp(message);
                            break;
                        case "0":
                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            showMessageDialog();
                            break;
                        default:
                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            showMessageDialog();
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });

    }

    /**
     * Returns null when the content or the key cannot be parsed as a JSON array, so callers must
     * check for null.
     */
    public static JsonArrayWrapper parseArray(final String key, final String content) {
        try {
            JsonObjectWrapper obj = new JsonObjectWrapper(content);
            return obj.getJSONArray(key);
        } catch (JSONException ignored) {
        }
        return null;
    }

    public final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final FontTextView nameText;
        public final FontTextView newTag;
        public final ProgressBar progressBar;
        public final ImageView iconView;
        public final View itemView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.service_name);
            newTag = itemView.findViewById(R.id.new_tag);
            iconView = itemView.findViewById(R.id.service_icon);
            progressBar = itemView.findViewById(R.id.progressdashboard);
        }

    }

    /**
     * Applies the font size, bold flag and colour stored in preferences to one row. Any failure is
     * logged, and the style steps not yet applied are skipped.
     */
    public final void applyTextStyle(final ServiceViewHolder holder) {
        try {

            new PrefsStore(context);
            String fontcolor = PrefsStore.getText("fontcolor");
            String fontsize = PrefsStore.getText("fontsize");
            if (fontsize != null && fontsize.length() > 0) {
                // A size that is not numeric throws NumberFormatException. The catch below then
                // also skips the bold and colour steps.
                holder.nameText.setTextSize(Float.parseFloat(fontsize));
            }
            Boolean fontstyle = PrefsStore.getFlag("fontstyle");
            // Unboxing throws if getFlag returns null. That exception is caught below.
            if (fontstyle) {
                holder.nameText.setTypeface(null, Typeface.BOLD);
            }
            if (fontcolor.length() > 0) {
                // Only the exact lowercase "#ffffff" is turned into black text. "#FFFFFF" is
                // passed through as white.
                if (fontcolor.equals("#ffffff")) {
                    holder.newTag.setTextColor(Color.parseColor("#000000"));
                    holder.nameText.setTextColor(Color.parseColor("#000000"));
                } else {
                    // parseColor throws IllegalArgumentException on an unknown colour string. The
                    // catch below absorbs it.
                    holder.newTag.setTextColor(Color.parseColor(fontcolor));
                    holder.nameText.setTextColor(Color.parseColor(fontcolor));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stock-action sheet with userName and message. Both must be set before the call.
     * Tapping outside or pressing back closes it.
     */
    public final void showStockActionSheet() {
        LayoutInflater m = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bottomSheetDialog = new BottomSheetDialog(context);
        rootView = m.inflate(R.layout.stockactionzero, null);
        TextView msgInfo = rootView.findViewById(R.id.info_msg);
        Button missedButton = rootView.findViewById(R.id.btn_update);
        Button doneButton = rootView.findViewById(R.id.btn_later);
        TextView nameField = rootView.findViewById(R.id.stockmesssage1);
        nameField.setText(userName);
        TextView messageField = rootView.findViewById(R.id.stockmesssage);
        messageField.setText(message);
        bottomSheetDialog.setContentView(rootView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        missedButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                try {
                    // ACTION_CALL dials straight away and needs the CALL_PHONE permission. Without
                    // the permission, the SecurityException is only logged.
                    Intent call = new Intent(Intent.ACTION_CALL);
                    call.setData(Uri.parse("tel:" + phoneNumber));
                    context.startActivity(call);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Shows the KYC sheet with alertMessage. Back and outside taps are disabled, so only the
     * update button's listener can act on it.
     */
    public final void showKycSheet(Activity context) {
        bottomSheetDialog = new BottomSheetDialog(context);
        LayoutInflater m = context.getLayoutInflater();
        rootView = m.inflate(R.layout.bottom_sheet_update_kyc, null);
        TextView msgInfo = rootView.findViewById(R.id.info_head);
        Button missedButton = rootView.findViewById(R.id.btn_update);
        Button doneButton = rootView.findViewById(R.id.btn_later);
        msgInfo.setText(alertMessage);

        bottomSheetDialog.setContentView(rootView);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        missedButton.setOnClickListener(new ApprovalClickListener(this));
        bottomSheetDialog.show();
    }

    /**
     * Shows the PAN sheet. The saved choice is reset to "Select" first, so an answer from an
     * earlier opening does not pass the check below.
     */
    public final void showPanPopup(Activity context) {
        prefs.putText("panaeps", "Select");
        bottomSheet = new BottomSheetDialog(context);
        LayoutInflater m = context.getLayoutInflater();
        rootView = m.inflate(R.layout.openpannumber, null);
        amountInput = (Edittext_ipay) rootView.findViewById(R.id.purchasecreditedittext);
        TextInputLayout panField = (TextInputLayout) rootView.findViewById(R.id.pannumber);
        TextView infoHint = (TextView) rootView.findViewById(R.id.texthintvalue);
        infoHint.setVisibility(View.VISIBLE);
        infoHint.setText(PrefsStore.getText("hinttext"));
        amountInput2 = rootView.findViewById(R.id.pannnumberedittext);
        titleView = (TextView) rootView.findViewById(R.id.notext);
        panField.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        labels = new ArrayList<>();
        labels.add("Yes");
        labels.add("No");
        amountInput.setHint("Select");
        amountInput2.setHint(PrefsStore.getText("textvalue"));
        // The choice field is not focusable, so a tap opens the Yes/No dropdown and no keyboard
        // appears.
        amountInput.setFocusableInTouchMode(false);
        amountInput.setFocusable(false);
        amountInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(DashboardHelper.appContext, R.drawable.ic_arrow_drop_down_black), null);
        amountInput.setOnClickListener(new DropdownClickListener(this, panField));
        Button missedButton = rootView.findViewById(R.id.btn_update);
        Button doneButton = rootView.findViewById(R.id.btn_later);
        TextView hintmessage = rootView.findViewById(R.id.popuphint);
        hintmessage.setText(PrefsStore.getText("hinttext"));
        bottomSheet.setContentView(rootView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.setCancelable(true);
        missedButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // "Select" means nothing was chosen. "Yes" also requires a PAN. "No", or "Yes"
                // with a PAN, goes on to updatePan.
                if (PrefsHelper.valueEquals(prefs, "panaeps", "Select")) {
                    Toast.makeText(DashboardHelper.appContext, "Please Select Your Choice", Toast.LENGTH_SHORT).show();
                } else if (PrefsHelper.valueEquals(prefs, "panaeps", "Yes") && StringUtils.textEquals(amountInput2, "")) {
                    Toast.makeText(DashboardHelper.appContext, "Enter PAN", Toast.LENGTH_SHORT).show();
                } else {
                    updatePan();
                }
            }
        });

        // The later button is hidden, so the sheet closes only by a tap outside or the back key.
        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();
    }

    /**
     * Stores the map as one JSON string under the key jsoncode in the default shared preferences.
     * commit() then writes synchronously on the calling thread.
     */
    public final void saveMapPreference(HashMap<String, String> dataStructure, String jsoncode) {
        SharedPreferences aPref = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext);
        SharedPreferences.Editor editor = aPref.edit();
        Gson gs = new Gson();
        String Json = gs.toJson(dataStructure);
        editor.putString(jsoncode, Json);
        editor.apply();
        editor.commit();
    }

    public final void showProgress() {
        progressDialog = new ProgressDialog2(context);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing...");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.show();
        }
    }

    public final void showError() {
        progressDialog2 = new ErrorDialog(context);
        progressDialog2.setTitle("Something Went Wrong");
        progressDialog2.setMessage( "Try After Some Time");
        progressDialog2.showOkButton();
        progressDialog2.setOnOkClick(new DismissCallback() {
            @Override public void onOk() {
                progressDialog2.dismiss();

            }
        });
        progressDialog2.show();
    }

    /**
     * Each call builds a new dialog and replaces the field. The text is taken from message at the
     * time of the call, so message must be set first.
     */
    public final void showMessageDialog() {
        loadingDialog = new ErrorDialog(context);
        loadingDialog.setTitle("Oops");
        loadingDialog.setMessage(message);
        loadingDialog.showOkButton();
        loadingDialog.setOnOkClick(new DismissCallback() {
            @Override public void onOk() {
                loadingDialog.dismiss();

            }
        });
        loadingDialog.show();
    }
}
