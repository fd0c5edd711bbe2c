package com.ixdenia.courier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SubmitCallback;
import app.courier.ui.InternationalCourierCallback;
import app.courier.ui.InternationalCourierPopupDismissListener;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.items.BankItem;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import network.ApiCallback;
import network.ApiResponse2;

/**
 * International courier: origin and weight, then a destination from the searchable list; the
 * rates for it (InternationalCourierCallback) open Couriergrouplist. The code names no request
 * types for the destination list and the rates: here Courier_Countries and Courier_Rates.
 */
public class InternationalCourier extends AppCompatActivity {
    public PrefsStore sessionManager;
    public ProgressDialog2 loadingDialog;
    public PopupWindow popupWindow;
    public Edittext_ipay fromInput, weightInput, searchInput;
    public TextInputLayout fromLayout, weightLayout;
    public CourierHolder courierHolder;
    public String responseJson = "", actionCode = "";
    public ArrayList<HashMap<String, String>> courierRows = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internationalcourier);
        sessionManager = new PrefsStore(this);
        loadingDialog = new ProgressDialog2(this);
        fromInput = findViewById(R.id.fromcountry);
        weightInput = findViewById(R.id.weight);
        fromLayout = findViewById(R.id.fromlayout);
        weightLayout = findViewById(R.id.weightlayout);
        searchInput = findViewById(R.id.searchcountry);
        RecyclerView recyclerView = findViewById(R.id.countrylist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        courierHolder = new CourierHolder();
        courierHolder.submitCallback = (name, code, mode, price, quantity) -> searchRates(name, code);
        recyclerView.setAdapter(courierHolder);
        searchInput.addTextChangedListener(new CourierSearchWatcher(this));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        loadCountries();
    }

    public HashMap<String, String> request(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("userid", PrefsStore.getText("userid"));
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("token", PrefsStore.getText("token"));
        params.put("admin_id", "10001");
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        return params;
    }

    public void loadCountries() {
        HashMap<String, String> params = request("Courier_Countries");
        ScreenSteps.putAndPostForm(params, "appversioncode", DashboardHelper.versionCode, params).X(new ApiCallback<Object>() {
            @Override
            public void onResponse(ApiResponse2<Object> response) {
                try {
                    JsonArrayWrapper rows = DashboardHelper.getJsonArrayFromString("data", RestClient.createGson().toJson(response.body));
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        JsonObjectWrapper row = DashboardHelper.getJsonObjectAt(rows, i);
                        BankItem item = new BankItem(row.getString("id"), row.getString("name"));
                        item.code = row.getString("code");
                        courierHolder.allItems.add(item);
                    }
                    courierHolder.items = new ArrayList<>(courierHolder.allItems);
                    courierHolder.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showNoResults();
            }
        });
    }

    /** The rates to the chosen destination; origin and a weight above zero must be filled. */
    public void searchRates(String name, String code) {
        if (fromInput.getText().toString().trim().isEmpty()) {
            fromLayout.setError("Enter the origin");
            return;
        }
        if (!weightInput.getText().toString().matches("[0-9]+(\\.[0-9]+)?") || Double.parseDouble(weightInput.getText().toString()) <= 0) {
            weightLayout.setError("Enter the weight in kg");
            return;
        }
        sessionManager.putValue("tovalue", name);
        loadingDialog.show();
        HashMap<String, String> params = request("Courier_Rates");
        params.put("from", fromInput.getText().toString().trim());
        params.put("to", code);
        params.put("weight", weightInput.getText().toString());
        ScreenSteps.putAndPostForm(params, "appversioncode", DashboardHelper.versionCode, params).X(new InternationalCourierCallback(this));
    }

    public void showNoResults() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_courier_noresult, null);
        popupWindow = new PopupWindow(view, -1, -2, true);
        view.findViewById(R.id.btn_close).setOnClickListener(new InternationalCourierPopupDismissListener(this));
        popupWindow.showAtLocation(searchInput, android.view.Gravity.CENTER, 0, 0);
    }

    /** Destination list: a tap books the rates search (BookingClickListener); the search box filters by name. */
    public final class CourierHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<BankItem> allItems = new ArrayList<>(), items = new ArrayList<>();
        public int position, selectedPosition = -1;
        public SubmitCallback submitCallback;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            position = i;
            ((TextView) holder.itemView).setText(items.get(i).name);
            holder.itemView.setOnClickListener(new BookingClickListener(this, items.get(i)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class CourierFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence s) {
                ArrayList<BankItem> found = new ArrayList<>();
                for (BankItem item : allItems) {
                    if (item.name.toLowerCase().contains(s.toString().toLowerCase())) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence s, FilterResults results) {
                items = (ArrayList<BankItem>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
