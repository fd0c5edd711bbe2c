package com.ixdenia.accountsbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.model.CategoryNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui2.AccountSeparateLoadCallback;
import app.ui2.AccountSeparateRefreshCallback;
import retrofit2.Callback;

/**
 * One account of the accounts book (opened from the customer list with the extras "name", "number"
 * and "userid"): its report with totals, sort and days filters, and the forms to pick group, sub
 * group and account and to save an entry. Every request is type CA; group and sub group come from
 * the prefs "ca_groupvalue" / "ca_sub_groupvalue" saved by the list before the start.
 */
public class AccSeperateActiivty extends AppCompatActivity {
    // Report rows of the last REPORT reply (static: ReportCallback replaces and sorts it).
    public static ArrayList<LinkedHashMap> reportList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> groupList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> accountItems = new ArrayList<>();

    public Activity activity, activityAlt;
    public PrefsStore prefs, prefsStore, prefStore, sessionPrefs, sessionStore, sessionData, typePreference, flagStore, settings;
    public DashboardHelper appStorage, storage, listHelper, dropdownLists, dashboardHelper;

    public String responseText, responseJson, message, reportType, sortType, dateType, selectedDate, selectedGroup, selectedItem,
            selectedName, fromDate, toDate, startDate, endDate, voucherDate, secondaryBusinessId;
    public HashMap<String, Object> detailMap, returnDataMap;
    public HashMap<String, String> extraParams = new HashMap<>();
    public HashMap detailsMap;
    public ArrayList<HashMap> detailsList;
    public ArrayList<HashMap<String, String>> itemList, customerList, businessList, subGroupList;
    public ArrayList<String> accountGroups, accountNames, accountTypes, customerNames, groupNames, nameList, subGroupNames;
    public ArrayList<CategoryNode> filterList = new ArrayList<>(), filterChildren = new ArrayList<>();

    public TextView accountNameView, accountText, businessNameText, closingBalanceText, creditsText, debitsText, openingBalanceText,
            dateText, dateField, filterLabel, firstGroupText, firstTypeText, fromDateText, toDateText, groupLabel, groupText,
            productGroupText, remarksText, secondRemarksText, secondTypeText, stockValue, subAccountText, subGroupText, subGroupView;
    public EditText accountField, amountField, amountInput, dependentInput, groupField, groupInput, ledgerField, nameInput,
            productField, referenceField, referenceInput, remarksInput, secBusInput, stockField, subGroupField, subgroupInput;
    public AutoCompleteTextView accountView, subgroupView;
    public View idleActionView, inputActionView;
    public Dialog dialog, filterDialog, firstDialog, secondDialog, innerDialog, outerDialog, mainDialog, popupDialog;
    public PopupWindow popupWindow;
    public RecyclerView.Adapter reportAdapter, balanceAdapter;
    private RecyclerView reportView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_seperate);
        activity = this;
        activityAlt = this;
        prefs = new PrefsStore(this);
        prefsStore = prefs;
        prefStore = prefs;
        sessionPrefs = prefs;
        sessionStore = prefs;
        sessionData = prefs;
        typePreference = prefs;
        flagStore = prefs;
        settings = prefs;
        appStorage = new DashboardHelper(this);
        storage = appStorage;
        listHelper = appStorage;
        dropdownLists = appStorage;
        dashboardHelper = appStorage;

        accountNameView = (TextView) findViewById(R.id.tvAccountName);
        openingBalanceText = (TextView) findViewById(R.id.tvOpeningBalance);
        creditsText = (TextView) findViewById(R.id.tvCredits);
        debitsText = (TextView) findViewById(R.id.tvDebits);
        closingBalanceText = (TextView) findViewById(R.id.tvClosingBalance);
        fromDateText = (TextView) findViewById(R.id.tvFromDate);
        toDateText = (TextView) findViewById(R.id.tvToDate);
        filterLabel = (TextView) findViewById(R.id.tvFilter);
        reportView = (RecyclerView) findViewById(R.id.rvReport);
        reportView.setLayoutManager(new LinearLayoutManager(this));
        fromDateText.setOnClickListener(new FromDateClickListener(this));
        toDateText.setOnClickListener(new ToDateClickListener(this));

        accountNameView.setText(getIntent().getStringExtra("name") + " - " + getIntent().getStringExtra("number"));
        prefs.putText("ca_account_id", getIntent().getStringExtra("userid"));
        fromDate = "";
        toDate = "";
        startDate = "";
        endDate = "";
        sortType = "";
        dateType = "";
        reportType = PrefsStore.getText("ca_rtype");
        loadData();
    }

    // Request map with the user, session and account fields every CA request of this screen carries.
    private HashMap<String, String> request(String subType, String caType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", PrefsStore.getText("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("type", "CA");
        map.put("sub_type", subType);
        if (caType != null) {
            map.put("ca_type", caType);
        }
        map.put("ca_bus_id", PrefsStore.getText("ca_bus_id"));
        map.put("ca_group", PrefsStore.getText("ca_groupvalue"));
        map.put("ca_sub_group", PrefsStore.getText("ca_sub_groupvalue"));
        map.put("ca_account_id", PrefsStore.getText("ca_account_id"));
        map.put("roleid", PrefsStore.getText("roleid"));
        map.put("token", PrefsStore.getText("token"));
        map.put("appversion", "2.8.9");
        return map;
    }

    private void send(HashMap<String, String> map, Callback<Object> callback) {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(map).enqueue(callback);
    }

    // Report of this account between fromDate and toDate (empty: no limit).
    public void loadData() {
        HashMap<String, String> map = request("REPORT", null);
        map.put("ca_fdate", fromDate);
        map.put("ca_tdate", toDate);
        map.put("ca_rtype", reportType);
        map.put("ca_date_type", dateType);
        send(map, new ReportCallback(this));
    }

    public void refresh() {
        loadData();
    }

    public void reload() {
        loadData();
    }

    // Accounts of the sub group picked last ("purchasetype"), replied into the account list.
    private void loadNames(String caType, String group) {
        HashMap<String, String> map = request("LIST_NEW", caType);
        map.put("ca_group", group);
        map.put("ca_sub_group", PrefsStore.getText("purchasetype"));
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        send(map, new AccountSeparateRefreshCallback(this));
    }

    public void loadEntries() {
        loadNames("NAME_AC", PrefsStore.getText("ca_group_id"));
    }

    public void loadSubGroups() {
        loadNames("SUB_NAME_AC", PrefsStore.getText("ca_group_id"));
    }

    public void loadSubgroups() {
        loadNames("SUB_NAME_AC", PrefsStore.getText("ca_group_id"));
    }

    public void loadSecondaryList() {
        loadNames("NAME_AC", PrefsStore.getText("ca_group_id"));
    }

    public void loadAccounts() {
        loadNames("NAME", "PRODUCT");
    }

    public void reloadAccounts() {
        loadNames("NAME", "ACCOUNT");
    }

    public void loadGroupAccounts() {
        loadNames("NAME_AC", PrefsStore.getText("ca_pri_bus_id"));
    }

    // Saves the entry of the form; the reply's details are shown by AccountSeparateLoadCallback.
    public void submitTransaction() {
        HashMap<String, String> map = request(PrefsStore.getText("ca_rtype"), "VALIDATE");
        map.put("ca_vdate", selectedDate);
        map.put("ca_amount", amountField.getText().toString().replace(",", ""));
        map.put("ca_refid", referenceField.getText().toString());
        map.put("ca_stock", stockField.getText().toString());
        map.put("ca_sec_bus_id", PrefsStore.getText("ca_sec_bus_id"));
        send(map, new AccountSeparateLoadCallback(this));
    }

    public void showReport() {
        reportAdapter = new ReportAdapter(R.layout.acc_report_item);
        reportView.setAdapter(reportAdapter);
    }

    public void showBalanceReport() {
        balanceAdapter = new ReportAdapter(R.layout.acc_balance_item);
        reportAdapter = balanceAdapter;
        reportView.setAdapter(balanceAdapter);
    }

    public void showDetails(HashMap<String, Object> details) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : details.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        new AlertDialog.Builder(this).setMessage(text.toString()).setPositiveButton("OK", null).show();
    }

    public void showErrorDialog() {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void pick(List<String> names, TextView target) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        final TextView view = target;
        new AlertDialog.Builder(this).setAdapter(adapter, (d, which) -> {
            selectedName = adapter.getItem(which);
            if (view != null) {
                view.setText(selectedName);
            }
        }).show();
    }

    public void showGroupPicker(ArrayList<String> names) {
        pick(names, groupText);
    }

    public void showGroupPickerAlt(ArrayList<String> names) {
        pick(names, groupLabel);
    }

    public void showSubGroupPicker(ArrayList<String> names) {
        pick(names, subGroupText);
    }

    public void showAccountGroups(ArrayList<String> names) {
        pick(names, firstGroupText);
    }

    public void showAccountPicker(ArrayList<String> names) {
        pick(names, accountText);
    }

    public void showAccounts(ArrayList<String> names) {
        pick(names, accountText);
    }

    public void showCustomers(ArrayList<String> names) {
        pick(names, businessNameText);
    }

    // Rows of reportList: date, name, credit, debit and balance.
    final class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final int layout;

        ReportAdapter(int layout) {
            this.layout = layout;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinkedHashMap row = reportList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvReportDate)).setText(String.valueOf(row.get("date")));
            ((TextView) holder.itemView.findViewById(R.id.tvReportName)).setText(String.valueOf(row.get("name")));
            ((TextView) holder.itemView.findViewById(R.id.tvReportCredit)).setText("₹ " + row.get("credit"));
            ((TextView) holder.itemView.findViewById(R.id.tvReportDebit)).setText("₹ " + row.get("debit"));
            ((TextView) holder.itemView.findViewById(R.id.tvReportBalance)).setText("₹ " + row.get("balance"));
        }

        @Override
        public int getItemCount() {
            return reportList.size();
        }
    }

    // Days filter of the report: key = from date, hint = to date, label = name (see ReportCallback).
    public final class SelectCallback implements RechargeCallback {
        @Override
        public void onPaymentStarted(int ant, String fdate, String value, String tdate, String name) {
            startDate = fdate;
            endDate = tdate;
            dateType = value;
            prefs.putText("filtertext", name);
        }

        @Override
        public void onRechargeResult(int ant, String errorMessage) {
        }

        @Override
        public void onSubmitted(int ant, String msgprice, String msgnumber) {
        }

        @Override
        public void onOrderCreated(int ant, String uid, String useragent, String requestUrl, String postData, List<Map> payments) {
        }

        @Override
        public void onPageLoaded(int ant) {
        }
    }

    public final class DaysFilterListener implements RechargeCallback {
        @Override
        public void onPaymentStarted(int ant, String fdate, String value, String tdate, String position) {
            startDate = fdate;
            endDate = tdate;
            dateType = value;
        }

        @Override
        public void onRechargeResult(int ant, String errorMessage) {
        }

        @Override
        public void onSubmitted(int ant, String msgprice, String msgnumber) {
        }

        @Override
        public void onOrderCreated(int ant, String uid, String useragent, String requestUrl, String postData, List<Map> payments) {
        }

        @Override
        public void onPageLoaded(int ant) {
        }
    }

    // Sort option: value is the sort code (AVALUEDATE, DDATE, AAMOUNT, DID, ...) ReportCallback applies.
    public final class SortFilterCallback implements RechargeCallback {
        @Override
        public void onPaymentStarted(int ant, String key, String hint, String value, String name) {
            sortType = value;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            loadData();
        }

        @Override
        public void onRechargeResult(int ant, String errorMessage) {
        }

        @Override
        public void onSubmitted(int ant, String msgprice, String msgnumber) {
        }

        @Override
        public void onOrderCreated(int ant, String uid, String useragent, String requestUrl, String postData, List<Map> payments) {
        }

        @Override
        public void onPageLoaded(int ant) {
        }
    }

    static String text(Map row, String key) {
        Object value = row.get(key);
        return value == null ? "" : value.toString();
    }

    static double amount(Map row) {
        try {
            return Double.parseDouble(text(row, "amount").replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static final class ValueDateAscComparator implements Comparator<LinkedHashMap> {
        @Override
        public int compare(LinkedHashMap a, LinkedHashMap b) {
            return text(a, "value_date").compareTo(text(b, "value_date"));
        }
    }

    public static final class ValueDateDescComparator implements Comparator<LinkedHashMap> {
        @Override
        public int compare(LinkedHashMap a, LinkedHashMap b) {
            return text(b, "value_date").compareTo(text(a, "value_date"));
        }
    }

    public static final class DateAscComparator implements Comparator<LinkedHashMap> {
        @Override
        public int compare(LinkedHashMap a, LinkedHashMap b) {
            return text(a, "date").compareTo(text(b, "date"));
        }
    }

    public static final class DateDescComparator implements Comparator<LinkedHashMap> {
        @Override
        public int compare(LinkedHashMap a, LinkedHashMap b) {
            return text(b, "date").compareTo(text(a, "date"));
        }
    }

    public static final class AmountAscComparator implements Comparator<LinkedHashMap> {
        @Override
        public int compare(LinkedHashMap a, LinkedHashMap b) {
            return Double.compare(amount(a), amount(b));
        }
    }

    public static final class AmountDescComparator implements Comparator<LinkedHashMap> {
        @Override
        public int compare(LinkedHashMap a, LinkedHashMap b) {
            return Double.compare(amount(b), amount(a));
        }
    }

    public static final class IdAscComparator implements Comparator<LinkedHashMap> {
        @Override
        public int compare(LinkedHashMap a, LinkedHashMap b) {
            return text(a, "id").compareTo(text(b, "id"));
        }
    }

    public static final class IdDescComparator implements Comparator<LinkedHashMap> {
        @Override
        public int compare(LinkedHashMap a, LinkedHashMap b) {
            return text(b, "id").compareTo(text(a, "id"));
        }
    }
}
