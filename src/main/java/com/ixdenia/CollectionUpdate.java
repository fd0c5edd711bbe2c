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

import app.api.SubmitCallback;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.listeners.BankSelectDialogListener;
import app.listeners.CollectionTypeItemClick;
import app.listeners.CollectionUpdateCallback;
import app.listeners.DialogItemClickListener;
import app.listeners.SessionStore;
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
 * Collection update: lists the members under this user (request "StockTransferMember", read by
 * CollectionUpdateCallback), and after a member is picked shows the PAYMENT / REVERSAL /
 * OLD BALANCE form and sends "CollectionUpdate" for that member.
 */
public class CollectionUpdate extends AppCompatActivity {

    public PrefsStore prefs;
    public String responseBody, message, selectedType, selectedBank, bankName, paymentMode;
    public String selectedUserId, selectedName;
    public ArrayList<HashMap<String, String>> memberMaps, memberMapList, bankList;
    public ArrayList<BankItem> memberItems;
    public ArrayList<String> memberNames, types, paymentModes, bankNames;

    //================Views================================================
    public Toolbar toolbar;
    public FontTextView toolbarTitle, memberText;
    public RecyclerView listView;
    public MemberAdapter memberAdapter;
    public LinearLayout memberLayout, balanceLayout, outstandingLayout, amountLayout, remarksLayout, extraLayout;
    public LinearLayout paymentDetailsView;
    public Edittext_ipay searchField, typeField, amountField, amountEdit, paymentModeView, bankText, remarksField;
    public Edittext_ipay focusView, nextFocusView, focusResetView, focusTargetView;
    public TextInputLayout amountInputLayout;
    public Button_ipay applyButton;
    public ErrorDialog messageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collectionupdate);
        prefs = new PrefsStore(this);
        responseBody = "";
        message = "";
        selectedUserId = "";
        selectedName = "";
        bankName = "CASH";
        paymentMode = "CASH";

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        memberText = (FontTextView) findViewById(R.id.collection_info);
        listView = (RecyclerView) findViewById(R.id.collection_list);
        memberLayout = (LinearLayout) findViewById(R.id.memberlayout);
        balanceLayout = (LinearLayout) findViewById(R.id.balancelayout);
        outstandingLayout = (LinearLayout) findViewById(R.id.outstandinglayout);
        amountLayout = (LinearLayout) findViewById(R.id.amountlayout);
        remarksLayout = (LinearLayout) findViewById(R.id.remarkslayout);
        extraLayout = (LinearLayout) findViewById(R.id.extralayout);
        paymentDetailsView = (LinearLayout) findViewById(R.id.paymentdetailslayout);
        searchField = (Edittext_ipay) findViewById(R.id.search_member);
        typeField = (Edittext_ipay) findViewById(R.id.servicestatus);
        amountField = (Edittext_ipay) findViewById(R.id.amountvaluelayout);
        amountEdit = amountField;
        amountInputLayout = (TextInputLayout) findViewById(R.id.amountstock);
        paymentModeView = (Edittext_ipay) findViewById(R.id.bankselectlayoutdefault);
        bankText = (Edittext_ipay) findViewById(R.id.bankselectlayout);
        remarksField = (Edittext_ipay) findViewById(R.id.remarksstocklayout);
        applyButton = (Button_ipay) findViewById(R.id.btn_applystock);
        // The pickers move focus away from and back to the amount field.
        focusView = searchField;
        nextFocusView = remarksField;
        focusResetView = searchField;
        focusTargetView = amountField;

        toolbarTitle.setText("Collection Update");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        types = new ArrayList<>();
        types.add("PAYMENT");
        types.add("REVERSAL");
        types.add("OLD BALANCE");
        paymentModes = new ArrayList<>();
        paymentModes.add("CASH");
        paymentModes.add("BANK");

        // Picker position 0 is CASH, so bankList gets a CASH row first to keep
        // BankSelectDialogListener's index in step with bankNames.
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

        typeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(types, 0);
            }
        });
        paymentModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(paymentModes, 1);
            }
        });
        bankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(bankNames, 2);
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeField.getText().toString().equals("")) {
                    Toast.makeText(CollectionUpdate.this, "Select Type", Toast.LENGTH_SHORT).show();
                } else if (amountField.getText().toString().equals("")) {
                    Toast.makeText(CollectionUpdate.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else {
                    submitCollection();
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
            applyButton.setTextColor(Color.parseColor(fontColor));
        }
        if (color.length() > 0) {
            toolbar.setBackgroundColor(Color.parseColor(color));
            applyButton.setBackgroundColor(Color.parseColor(color));
        }

        showList();
        loadMembers();
    }

    /** which: 0 collection type, 1 payment mode, 2 bank. */
    public final void showPicker(ArrayList<String> items, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < items.size(); i++) {
            adapter.add(items.get(i));
        }
        if (which == 0) {
            builder.setAdapter(adapter, new DialogItemClickListener(this, adapter));
        } else if (which == 1) {
            builder.setAdapter(adapter, new CollectionTypeItemClick(this, adapter));
        } else {
            builder.setAdapter(adapter, new BankSelectDialogListener(this, adapter));
        }
        builder.show();
    }

    /** CollectionUpdateCallback fills memberItems and memberMapList; the list is built when the reply is in. */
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
        final CollectionUpdateCallback listCallback = new CollectionUpdateCallback(this);
        RestClient.createApiInterface().getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                listCallback.onResponse(call, response);
                populateList();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                listCallback.onFailure(call, t);
            }
        });
    }

    /** Row i of memberMapList holds the raw fields of memberItems entry i. */
    public final void populateList() {
        ArrayList<BankItem> items = new ArrayList<>();
        if (memberItems != null) {
            for (int i = 0; i < memberItems.size(); i++) {
                BankItem item = memberItems.get(i);
                item.memberId = item.userId;
                item.memberName = item.name;
                item.memberBalance = item.outstanding;
                item.memberMobile = (memberMapList != null && i < memberMapList.size()) ? memberMapList.get(i).get("mobile") : "";
                items.add(item);
            }
        }
        memberAdapter = new MemberAdapter(items, new SubmitCallback() {
            @Override
            public void sendRequest(String name, String id, String mobile, String outstanding, String extra) {
                selectMember(name, id, outstanding);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(memberAdapter);
    }

    public final void showList() {
        searchField.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        balanceLayout.setVisibility(View.GONE);
        outstandingLayout.setVisibility(View.GONE);
        amountLayout.setVisibility(View.GONE);
        remarksLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
    }

    /** Opens the form for one member; the type picker then shows the amount and remarks rows. */
    public final void selectMember(String name, String id, String outstanding) {
        selectedUserId = id;
        selectedName = name;
        searchField.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        balanceLayout.setVisibility(View.VISIBLE);
        outstandingLayout.setVisibility(View.VISIBLE);
        typeField.setText("");
        amountField.setText("");
        remarksField.setText("");
        memberText.setText("Collection Update to\t" + name + "-" + id + "\nCurrent Outstanding :" + outstanding);
    }

    public final void submitCollection() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "CollectionUpdate");
        params.put("eDevice", "ANDROID");
        params.put("parentid", prefs.getText("parent"));
        params.put("touserid", selectedUserId);
        params.put("userid", prefs.getText("userid"));
        params.put("amount", amountField.getText().toString());
        params.put("admin_id", "10001");
        params.put("mode", paymentMode);
        params.put("disbank", bankName);
        params.put("collection_type", typeField.getText().toString());
        params.put("token", prefs.getText("token"));
        params.put("roleid", prefs.getText("roleid"));
        params.put("remarks", remarksField.getText().toString());
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("network1", prefs.getText("network1"));
        params.put("network2", prefs.getText("network2"));
        params.put("networktype", prefs.getText("networktype"));
        RestClient.createApiInterface().getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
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
                        showErrorDialog();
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

    /** The server message goes in the title with an empty body. OK only dismisses. */
    public final void showErrorDialog() {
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
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collectionupdate_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            BankItem item = displayedItems.get(position);
            holder.nameText.setText(item.memberName + " (" + item.memberId + ")");
            holder.balanceText.setText("Outstanding : \u20B9" + item.memberBalance);
            holder.itemView.setOnClickListener(new CollectionUpdateClickListener(this, item));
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
