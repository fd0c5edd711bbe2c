package com.ixdenia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.SubmitCallback;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.listeners.BankSelectListener2;
import app.listeners.SessionStore;
import app.listeners.StockTransferCallback;
import app.listeners.StocktransferItemClickListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.BankItem;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stock transfer: lists the members under this user (request "StockTransferMember"), and after a
 * member is picked shows the TOPUP / REVERSAL form and sends "StockTransfer" for that member.
 */
public class Stocktransfer extends AppCompatActivity {

    // Member lists filled by the list callbacks; each callback keeps its own list.
    public static ArrayList<BankItem> bankItems;
    public static ArrayList<BankItem> bankItemList;
    public static ArrayList<BankItem> userList;

    public PrefsStore prefs;
    public String responseBody, message, selectedType, selectedBank, selectedBankName;
    public String selectedUserId, selectedName;
    public ArrayList<HashMap<String, String>> mapList, requestRows, requestMaps, resultList, bankList;
    public ArrayList<String> nameList, types, bankNames;

    //================Views================================================
    public Toolbar toolbar;
    public FontTextView toolbarTitle, infoText;
    public RecyclerView listView;
    public MemberAdapter memberAdapter;
    public LinearLayout searchPanel, filterPanel, resultPanel, actionPanel, footerPanel, summaryView;
    public LinearLayout detailsLayout, submitLayout, cancelLayout;
    public Edittext_ipay searchField, fromField, toField, remarkField;
    public Edittext_ipay typeText, selectedBankView, amountInput, remarksInput, nextInput;
    public TextInputLayout amountLayout;
    public Button_ipay continueButton;
    public ErrorDialog messageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stocktransfer);
        prefs = new PrefsStore(this);
        responseBody = "";
        message = "";
        selectedUserId = "";
        selectedName = "";
        selectedBankName = "CASH";

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        infoText = (FontTextView) findViewById(R.id.stocktransfer_info);
        listView = (RecyclerView) findViewById(R.id.stocktransfer_list);
        searchPanel = (LinearLayout) findViewById(R.id.searchlayout);
        filterPanel = (LinearLayout) findViewById(R.id.filterlayout);
        resultPanel = (LinearLayout) findViewById(R.id.resultlayout);
        actionPanel = (LinearLayout) findViewById(R.id.actionlayout);
        footerPanel = (LinearLayout) findViewById(R.id.footerlayout);
        summaryView = (LinearLayout) findViewById(R.id.summarylayout);
        detailsLayout = (LinearLayout) findViewById(R.id.detailslayout);
        submitLayout = (LinearLayout) findViewById(R.id.submitlayout);
        cancelLayout = (LinearLayout) findViewById(R.id.cancellayout);
        searchField = (Edittext_ipay) findViewById(R.id.search_member);
        fromField = (Edittext_ipay) findViewById(R.id.fromdate);
        toField = (Edittext_ipay) findViewById(R.id.todate);
        remarkField = (Edittext_ipay) findViewById(R.id.remarkfield);
        typeText = (Edittext_ipay) findViewById(R.id.servicestatus);
        selectedBankView = (Edittext_ipay) findViewById(R.id.bankselectlayout);
        amountInput = (Edittext_ipay) findViewById(R.id.amountvaluelayout);
        remarksInput = (Edittext_ipay) findViewById(R.id.remarksstocklayout);
        nextInput = (Edittext_ipay) findViewById(R.id.stockvaluelayout);
        amountLayout = (TextInputLayout) findViewById(R.id.amountstock);
        continueButton = (Button_ipay) findViewById(R.id.btn_applystock);

        toolbarTitle.setText("Stock Transfer");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        types = new ArrayList<>();
        types.add("TOPUP");
        types.add("REVERSAL");

        // "CASH" is the first bank entry; position i (i >= 1) of the picker is bankList entry i-1,
        // so bankList gets a CASH row first to keep BankSelectListener2's index in step.
        bankList = new ArrayList<>();
        bankNames = new ArrayList<>();
        HashMap<String, String> cash = new HashMap<>();
        cash.put("id", "");
        cash.put("name", "CASH");
        cash.put("ac_number", "");
        bankList.add(cash);
        bankNames.add("CASH");
        if (SessionStore.getInstance().bankAccountList != null) {
            for (int i = 0; i < SessionStore.getInstance().bankAccountList.size(); i++) {
                HashMap<String, String> account = SessionStore.getInstance().bankAccountList.get(i);
                if ("0".equals(account.get("parent"))) {
                    bankList.add(account);
                    bankNames.add(account.get("name"));
                }
            }
        }

        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(types, true);
            }
        });
        selectedBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(bankNames, false);
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeText.getText().toString().equals("")) {
                    Toast.makeText(Stocktransfer.this, "Select Type", Toast.LENGTH_SHORT).show();
                } else if (nextInput.getText().toString().equals("")) {
                    Toast.makeText(Stocktransfer.this, "Enter Stock", Toast.LENGTH_SHORT).show();
                } else {
                    submitTransfer();
                }
            }
        });
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (memberAdapter != null) {
                    memberAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        String fontColor = prefs.getText("fontcolor");
        String color = prefs.getText("color");
        if (fontColor.length() > 0 && !fontColor.equals("#ffffff")) {
            toolbarTitle.setTextColor(Color.parseColor(fontColor));
            continueButton.setTextColor(Color.parseColor(fontColor));
        }
        if (color.length() > 0) {
            toolbar.setBackgroundColor(Color.parseColor(color));
            continueButton.setBackgroundColor(Color.parseColor(color));
        }

        showList();
        loadMembers();
    }

    /** Shows a pick list; the type list goes to StocktransferItemClickListener, banks to BankSelectListener2. */
    public final void showPicker(ArrayList<String> items, boolean typePicker) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < items.size(); i++) {
            adapter.add(items.get(i));
        }
        if (typePicker) {
            builder.setAdapter(adapter, new StocktransferItemClickListener(this, adapter));
        } else {
            builder.setAdapter(adapter, new BankSelectListener2(this, adapter));
        }
        builder.show();
    }

    /** Requests the member list; StockTransferCallback fills bankItems and mapList and calls populateList. */
    public final void loadMembers() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "StockTransferMember");
        params.put("eDevice", "ANDROID");
        params.put("userid", prefs.getText("userid"));
        params.put("admin_id", "10001");
        params.put("roleid", prefs.getText("roleid"));
        params.put("token", prefs.getText("token"));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("network1", prefs.getText("network1"));
        params.put("network2", prefs.getText("network2"));
        params.put("networktype", prefs.getText("networktype"));
        RestClient.createApiInterface().getResponse(params).enqueue(new StockTransferCallback(this));
    }

    /** Builds the member rows from bankItems; row i of mapList holds the raw fields of bankItems entry i. */
    public final void populateList() {
        DialogManager.getInstance().dismissInfo();
        ArrayList<BankItem> items = new ArrayList<>();
        for (int i = 0; i < bankItems.size(); i++) {
            BankItem item = bankItems.get(i);
            item.memberId = item.userId;
            item.memberName = item.name;
            item.memberBalance = item.balance;
            item.memberMobile = (mapList != null && i < mapList.size()) ? mapList.get(i).get("mobile") : "";
            items.add(item);
        }
        infoText.setText(items.size() > 0 ? "" : "No Record Found");
        memberAdapter = new MemberAdapter(items, new SubmitCallback() {
            @Override
            public void sendRequest(String name, String id, String mobile, String balance, String extra) {
                selectMember(name, id, balance);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(memberAdapter);
        showList();
    }

    public final void showList() {
        searchPanel.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        infoText.setVisibility(View.VISIBLE);
        actionPanel.setVisibility(View.GONE);
        footerPanel.setVisibility(View.GONE);
    }

    /** Opens the form for one member; the type picker then shows the submit row. */
    public final void selectMember(String name, String id, String balance) {
        selectedUserId = id;
        selectedName = name;
        searchPanel.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        actionPanel.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.GONE);
        cancelLayout.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.GONE);
        typeText.setText("");
        nextInput.setText("");
        amountInput.setText("");
        remarksInput.setText("");
        infoText.setText("Stock Transfer to\t" + name + "-" + id + "\nBalance : \u20B9" + balance);
    }

    public final void submitTransfer() {
        continueButton.setEnabled(false);
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "StockTransfer");
        params.put("eDevice", "ANDROID");
        params.put("parentid", prefs.getText("parent"));
        params.put("touserid", selectedUserId);
        params.put("userid", prefs.getText("userid"));
        params.put("stock", nextInput.getText().toString());
        params.put("amount", amountInput.getText().toString().equals("") ? nextInput.getText().toString() : amountInput.getText().toString());
        params.put("admin_id", "10001");
        params.put("requesttype", typeText.getText().toString());
        params.put("disbank", selectedBankName);
        params.put("token", prefs.getText("token"));
        params.put("roleid", prefs.getText("roleid"));
        params.put("remarks", remarksInput.getText().toString());
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("network1", prefs.getText("network1"));
        params.put("network2", prefs.getText("network2"));
        params.put("networktype", prefs.getText("networktype"));
        RestClient.createApiInterface().getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                continueButton.setEnabled(true);
                DialogManager.getInstance().dismissInfo();
                try {
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    message = DashboardHelper.getJsonString("message", responseBody);
                    if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        if (action.equals("1")) {
                            showList();
                            loadMembers();
                        }
                        showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                continueButton.setEnabled(true);
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /** The server message goes in the title with an empty body. OK only dismisses. */
    public final void showError() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle(message);
        messageDialog.setMessage("");
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    public final void showErrorDialog() {
        DialogManager.getInstance().dismissInfo();
        showError();
    }

    public final void showUsers() {
        bankItems = userList;
        populateList();
    }

    /** Member rows; a tap restores the full list and hands the member to callback. */
    public static final class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {
        public ArrayList<BankItem> allItems;
        public ArrayList<BankItem> displayedItems;
        public SubmitCallback callback;

        public MemberAdapter(ArrayList<BankItem> items, SubmitCallback callback) {
            this.allItems = items;
            this.displayedItems = items;
            this.callback = callback;
        }

        public final void filter(String text) {
            ArrayList<BankItem> list = new ArrayList<>();
            for (int i = 0; i < allItems.size(); i++) {
                BankItem item = allItems.get(i);
                if (text.length() == 0 || (item.memberName + " " + item.memberId).toLowerCase().contains(text.toLowerCase())) {
                    list.add(item);
                }
            }
            displayedItems = list;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stocktransfer_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            BankItem item = displayedItems.get(position);
            holder.nameText.setText(item.memberName + " (" + item.memberId + ")");
            holder.balanceText.setText("Balance : \u20B9" + item.memberBalance);
            holder.itemView.setOnClickListener(new StockTransferClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return displayedItems.size();
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public FontTextView nameText, balanceText;

            public Holder(View view) {
                super(view);
                nameText = (FontTextView) view.findViewById(R.id.member_name);
                balanceText = (FontTextView) view.findViewById(R.id.member_balance);
            }
        }
    }
}
