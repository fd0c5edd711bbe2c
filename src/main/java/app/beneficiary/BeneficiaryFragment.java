package app.beneficiary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.DetailsCallback;
import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.items.BankItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Beneficiary screen of the remittance flow (app.beneficiary handlers): add a beneficiary with
 * its bank, IFSC and name lookup, verify it with the sender's OTP, then send the transfer and
 * confirm it with a second OTP. Arguments: "type" ("transfer" to pay right after adding).
 * The sibling screen of the other flow is app.ui.BeneficiaryFragment.
 */
public class BeneficiaryFragment extends Fragment {

    /** Id of the beneficiary being added or paid, from the addbeneficiary reply. */
    public static String beneId = "";

    public PrefsStore prefs;
    public LayoutInflater inflater;
    public String responseBody = "";
    public String errorMessage = "";
    public String alertMessage = "";
    public String actionCode = "";
    public String pendingValue = "";
    public String moneyType = "";
    public String mobileNumber = "";
    public String beneBankName = "";
    public String ifscCode = "";
    public String payAmount = "";
    public String selectedRouter = "";
    public String bankRefNo = "";
    public String transactionId = "";
    public String placeholderValue = "";
    public SimpleDateFormat timeFormat;
    public ArrayList<HashMap<String, String>> rdataList;
    public ArrayList<BankItem> branchList;
    public BranchAdapter branchAdapter;
    public ProgressDialog2 progressDialog;
    public EditText accountField;
    public EditText amountField;
    public EditText bankNameField;
    public EditText beneficiaryField;
    public EditText ifscField;
    public EditText firstOtpField;
    public EditText secondOtpField;
    public TextInputLayout accountLayout;
    public TextInputLayout amountLayout;
    public TextInputLayout bankNameLayout;
    public TextInputLayout ifscLayout;
    public Button getNameButton;
    public Button payButton;
    public Button firstResendButton;
    public Button secondResendButton;
    public Button secondConfirmButton;
    public TextView firstWaitingText;
    public TextView secondWaitingText;
    public LinearLayout inflateDetailsLayout;
    public View bottomSheetView;
    public BottomSheetDialog firstSheet;
    public BottomSheetDialog secondSheet;
    public BottomSheetDialog thirdSheet;
    public PopupWindow rechargePopup;
    public PopupWindow branchPopup;
    public PopupWindow spareBankPopup;
    public PopupWindow spareBranchPopup;

    /** Closes the progress dialog of the request in flight, if any. */
    public static void hideProgress(BeneficiaryFragment fragment) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    public void showProgress() {
        if (getActivity() == null) return;
        progressDialog = new ProgressDialog2(getActivity());
        progressDialog.setTitle("Processing...");
        progressDialog.setMessage("Please wait");
        progressDialog.show();
    }

    /** Shows errorMessage (or alertMessage when that is the one set) in an alert. */
    public void showErrorDialog() {
        hideProgress(this);
        if (getActivity() == null) return;
        String message = errorMessage;
        if (message == null || message.equals("")) message = alertMessage;
        if (message == null || message.equals("")) message = "Something went wrong. Please try again.";
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("OK", null).show();
    }

    /** The bank list could not be loaded: shows alertMessage. */
    public void showLoadError() {
        errorMessage = alertMessage;
        showErrorDialog();
    }

    /** Marks the OTP field of whichever OTP sheet is open. */
    public void showInvalidOtp(String message) {
        if (secondSheet != null && secondSheet.isShowing() && secondOtpField != null) {
            secondOtpField.setError(message);
        } else if (firstOtpField != null) {
            firstOtpField.setError(message);
        }
    }

    /** Random code sent as "dummy" with a transfer request. */
    public int buildTransactionCode() {
        return 100000 + new Random().nextInt(900000);
    }

    /** A list kept in the default preferences as JSON (same store as DashboardHelper.loadMapList). */
    public ArrayList<HashMap<String, String>> loadList(String key) {
        return DashboardHelper.loadMapList(key);
    }

    public void saveList(String key, ArrayList<HashMap<String, String>> list) {
        if (getActivity() == null) return;
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putString(key, new Gson().toJson(list)).apply();
    }

    public void hideKeyboard() {
        if (getActivity() == null || getActivity().getCurrentFocus() == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /** Get-name chosen without an IFSC question: asks the bank for the account holder's name. */
    public void loadBalance() {
        getBeneficiaryName();
    }

    /** Account-holder name lookup (GetNameClickListener2 builds and sends the request). */
    public void getBeneficiaryName() {
        new GetNameClickListener2(this).onClick(getNameButton);
    }

    /** Shows the bank list loaded into branchList; picking one fills the bank and IFSC fields. */
    public void showBranchSearch() {
        if (getActivity() == null) return;
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        EditText search = new EditText(getActivity());
        search.setHint("Search bank");
        content.addView(search);
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        branchAdapter = new BranchAdapter(branchList, new DetailsCallback() {
            @Override
            public void submitDetails(String bankPid, String bankName, String ifsc, String imps,
                                      String iciciGetName, String apiGetName, String askIfsc, String ifscAlias) {
                // Read back by GetNameClickListener2 and BranchIfscClickListener.
                if (prefs != null) {
                    prefs.putText("ask_ifsc", askIfsc == null ? "" : askIfsc);
                    prefs.putText("icici_getname", iciciGetName == null ? "" : iciciGetName);
                    prefs.putText("apigetname", apiGetName == null ? "" : apiGetName);
                }
                beneBankName = bankName;
                ifscCode = ifsc;
                if (bankNameField != null) bankNameField.setText(bankName);
                if (ifscField != null) ifscField.setText(ifsc);
                if (branchPopup != null) branchPopup.dismiss();
            }
        });
        list.setAdapter(branchAdapter);
        search.addTextChangedListener(new NameFilterWatcher(this));
        content.addView(list);
        branchPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        branchPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Lets the user pick one of the stored "routearr" routes; the key goes in selectedRouter. */
    public void showRouteSheet(Activity activity) {
        final ArrayList<HashMap<String, String>> routes = loadList("routearr");
        if (activity == null || routes == null) return;
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            for (Map.Entry<String, String> entry : routes.get(i).entrySet()) {
                keys.add(entry.getKey());
                names.add(entry.getValue());
            }
        }
        new AlertDialog.Builder(activity).setTitle("Select Route")
                .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names),
                        (dialog, which) -> {
                            selectedRouter = keys.get(which);
                            submitTransfer();
                        }).show();
    }

    private HashMap<String, String> baseParams(String type) {
        if (prefs == null && getActivity() != null) prefs = new PrefsStore(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("admin_id", "10001");
        params.put("token", prefs.getText("token"));
        params.put("userid", prefs.getText("userid"));
        params.put("roleid", prefs.getText("roleid"));
        params.put("network1", prefs.getText("network1"));
        params.put("network2", prefs.getText("network2"));
        params.put("networktype", prefs.getText("networktype"));
        params.put("latitude", prefs.getText("latitude"));
        params.put("longitude", prefs.getText("longitude"));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("provider_key", moneyType);
        params.put("mobileno", SessionStore.getInstance().mobileNo);
        ArrayList<HashMap<String, String>> rdata = loadList("rdata");
        if (rdata != null) {
            for (int i = 0; i < rdata.size(); i++) params.putAll(rdata.get(i));
        }
        return params;
    }

    /** Adds the beneficiary; the sender's OTP then goes through OtpSubmitClickListener. */
    public void addBeneficiary() {
        showProgress();
        HashMap<String, String> params = baseParams("addbeneficiary");
        params.put("name", beneficiaryField.getText().toString());
        params.put("account", accountField.getText().toString());
        params.put("ifsc", ifscField.getText().toString());
        params.put("bene_bank", beneBankName);
        params.put("dummy", placeholderValue);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                hideProgress(BeneficiaryFragment.this);
                if (payButton != null) payButton.setEnabled(true);
                responseBody = RestClient.createGson().toJson(response.body());
                actionCode = DashboardHelper.getJsonString("Action", responseBody);
                errorMessage = DashboardHelper.getJsonString("message", responseBody);
                if (actionCode.equals("1")) {
                    beneId = DashboardHelper.getJsonString("bene_id", responseBody);
                    firstSheet = otpSheet(firstSheet, true);
                } else if (actionCode.equals("5")) {
                    DashboardHelper.resetAndRestartApp(errorMessage);
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                hideProgress(BeneficiaryFragment.this);
                if (payButton != null) payButton.setEnabled(true);
                showErrorDialog();
            }
        });
    }

    /** Sends the transfer; a reply asking for the OTP opens the second sheet (SendOtpClickListener). */
    public void submitTransfer() {
        showProgress();
        placeholderValue = String.valueOf(buildTransactionCode());
        HashMap<String, String> params = baseParams("MoneyTransferConfirm");
        params.put("eDevice", "ANDROID");
        params.put("bene_id", beneId);
        params.put("account", accountField.getText().toString());
        params.put("ifsc", ifscField.getText().toString());
        params.put("amount", amountField.getText().toString());
        params.put("router", selectedRouter);
        params.put("dummy", placeholderValue);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                String body = RestClient.createGson().toJson(response.body());
                if (DashboardHelper.getJsonString("Action", body).equals("1")
                        && DashboardHelper.getJsonString("otp_status", body).equals("1")) {
                    hideProgress(BeneficiaryFragment.this);
                    responseBody = body;
                    bankRefNo = DashboardHelper.getJsonString("bankrefno", body);
                    transactionId = DashboardHelper.getJsonString("txn_id", body);
                    alertMessage = DashboardHelper.getJsonString("message", body);
                    secondSheet = otpSheet(secondSheet, false);
                } else {
                    new BalanceCallback(BeneficiaryFragment.this).onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                new BalanceCallback(BeneficiaryFragment.this).onFailure(call, t);
            }
        });
    }

    /** OTP sheet: first = beneficiary verification, else the transfer confirmation. */
    private BottomSheetDialog otpSheet(BottomSheetDialog sheet, boolean first) {
        if (getActivity() == null) return sheet;
        if (sheet == null) sheet = new BottomSheetDialog(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(40, 40, 40, 40);
        TextView message = new TextView(getActivity());
        message.setText(first ? errorMessage : alertMessage);
        content.addView(message);
        EditText otp = new EditText(getActivity());
        otp.setHint("Enter OTP");
        content.addView(otp);
        TextView waiting = new TextView(getActivity());
        content.addView(waiting);
        Button confirm = new Button(getActivity());
        confirm.setText("Submit");
        content.addView(confirm);
        Button resend = new Button(getActivity());
        resend.setText("Resend OTP");
        resend.setOnClickListener(new ResendOtpClickListener(this));
        content.addView(resend);
        if (first) {
            firstOtpField = otp;
            firstWaitingText = waiting;
            firstResendButton = resend;
            confirm.setOnClickListener(new OtpSubmitClickListener(this));
            resend.setVisibility(View.GONE);
            new OtpCountdownTimerOne(this).start();
        } else {
            secondOtpField = otp;
            secondWaitingText = waiting;
            secondResendButton = resend;
            secondConfirmButton = confirm;
            confirm.setOnClickListener(new SendOtpClickListener(this));
            new OtpCountdownTimerTwo(this).start();
        }
        sheet.setContentView(content);
        sheet.show();
        return sheet;
    }

    /** Bank list shown by showBranchSearch, filtered by the search text (NameFilterWatcher). */
    public final class BranchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        public ArrayList<BankItem> allBranches;
        public ArrayList<BankItem> visibleBranches;
        public final DetailsCallback selectionListener;

        public BranchAdapter(ArrayList<BankItem> branches, DetailsCallback listener) {
            allBranches = branches == null ? new ArrayList<BankItem>() : branches;
            visibleBranches = allBranches;
            selectionListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(30, 30, 30, 30);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BankItem item = visibleBranches.get(position);
            ((TextView) holder.itemView).setText(item.bank);
            holder.itemView.setOnClickListener(new CopyItemClickListener(this, item, position));
        }

        @Override
        public int getItemCount() {
            return visibleBranches.size();
        }

        @Override
        public Filter getFilter() {
            return new BranchFilter();
        }

        public final class BranchFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<BankItem> matches = new ArrayList<>();
                String text = constraint == null ? "" : constraint.toString().toLowerCase();
                for (int i = 0; i < allBranches.size(); i++) {
                    BankItem item = allBranches.get(i);
                    if (text.length() == 0 || (item.bank != null && item.bank.toLowerCase().contains(text))) {
                        matches.add(item);
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                visibleBranches = (ArrayList<BankItem>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
