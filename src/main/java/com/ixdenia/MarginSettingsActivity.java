package com.ixdenia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.listeners.AddMarginClickListener;
import app.listeners.ErrorClearingWatcher;
import app.listeners.FabScrollListener;
import app.listeners.ListDialogClickListener;
import app.listeners.MarginTextWatcher2;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.MarginSettingsAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ContactInfo;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Margin settings: lists this user's margins ("user_margin_type"); the fab opens a popup that adds
 * a margin ("AddNewMargin"), optionally copied from an existing one.
 */
public class MarginSettingsActivity extends AppCompatActivity {

    public PrefsStore preferenceHelper;
    public String response, message, pendingName;
    public ArrayList<String> marginNames;
    public ArrayList<ContactInfo> margins;

    //================Views================================================
    public RecyclerView recyclerView;
    public FontTextView toolbarTitle, noDataText;
    public ImageView backButton;
    public FloatingActionButton addButton;
    public PopupWindow popupWindow;
    public Edittext_ipay marginNameInput, notesInput, copyMarginInput;
    public TextInputLayout marginLayout, notesLayout;
    public MarginSettingsAdapter adapter;
    public ErrorDialog messageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin_settings);
        preferenceHelper = new PrefsStore(this);
        response = "";
        message = "";
        pendingName = "";
        marginNames = new ArrayList<>();
        margins = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.memberDetailsRecyclerView);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        backButton = (ImageView) findViewById(R.id.back_btn);
        addButton = (FloatingActionButton) findViewById(R.id.fab);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new FabScrollListener(this));
        toolbarTitle.setText("Margin Settings");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPopup();
            }
        });
        loadMargins();
    }

    /** Popup for a new margin; copyMarginInput picks the margin to copy (pendingName is its id). */
    public final void showAddPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.addmargin, null);
        pendingName = "";
        marginLayout = (TextInputLayout) popupView.findViewById(R.id.marginnamelayout);
        notesLayout = (TextInputLayout) popupView.findViewById(R.id.noteslayout);
        marginNameInput = (Edittext_ipay) popupView.findViewById(R.id.marginname);
        notesInput = (Edittext_ipay) popupView.findViewById(R.id.marginnnotesadd);
        copyMarginInput = (Edittext_ipay) popupView.findViewById(R.id.copymargin);
        marginNameInput.addTextChangedListener(new MarginTextWatcher2(this));
        notesInput.addTextChangedListener(new ErrorClearingWatcher(this));
        copyMarginInput.setOnClickListener(new ListDialogClickListener(this));
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(addButton, Gravity.CENTER, 0, 0);
        ((Button_ipay) popupView.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ((Button_ipay) popupView.findViewById(R.id.btn_confirm)).setOnClickListener(new AddMarginClickListener(this));
    }

    /** Reads the margins; SessionStore.marginItems keeps id (key) and name (value) in marginNames order. */
    public final void loadMargins() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "user_margin_type");
        params.put("userid", preferenceHelper.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        params.put("sub_type", "");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("roleid", preferenceHelper.getText("roleid"));
        params.put("token", preferenceHelper.getText("token"));
        params.put("network1", preferenceHelper.getText("network1"));
        params.put("network2", preferenceHelper.getText("network2"));
        params.put("networktype", preferenceHelper.getText("networktype"));
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> result) {
                DialogManager.getInstance().dismissInfo();
                try {
                    response = RestClient.createGson().toJson(result.body());
                    String action = DashboardHelper.getJsonString("Action", response);
                    message = DashboardHelper.getJsonString("message", response);
                    if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(message);
                        return;
                    }
                    if (!action.equals("1")) {
                        showMessage();
                        return;
                    }
                    JsonObjectWrapper reply = new JsonObjectWrapper(response);
                    if (reply.has("limit")) {
                        SessionStore.getInstance().marginLimit = reply.getString("limit");
                    } else if (SessionStore.getInstance().marginLimit == null) {
                        SessionStore.getInstance().marginLimit = "0";
                    }
                    margins = new ArrayList<>();
                    marginNames = new ArrayList<>();
                    ArrayList<KeyValuePair> items = new ArrayList<>();
                    JsonArrayWrapper data = reply.has("data") ? reply.getJSONArray("data") : null;
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JsonObjectWrapper row = data.getObject(i);
                        // Same field reuse as the other margin lists: name = id, city = margin
                        // name, street = parent, state = notes, zip = count.
                        ContactInfo info = new ContactInfo();
                        info.name = row.getString("id");
                        info.city = row.getString("margin_name");
                        info.street = row.getString("parent");
                        info.state = row.getString("notes");
                        info.zip = row.getString("count");
                        margins.add(info);
                        KeyValuePair pair = new KeyValuePair();
                        pair.key = info.name;
                        pair.value = info.city;
                        items.add(pair);
                        marginNames.add(info.city);
                    }
                    SessionStore.getInstance().marginItems = items;
                    SessionStore.getInstance().marginList = margins;
                    noDataText.setVisibility(margins.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter = new MarginSettingsAdapter(MarginSettingsActivity.this, margins);
                    adapter.displayedItems = margins;
                    recyclerView.setAdapter(adapter);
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

    /** Shows message; OK only closes the dialog. */
    public final void showMessage() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle("");
        messageDialog.setMessage(message);
        messageDialog.showOkButton();
        messageDialog.show();
    }
}
