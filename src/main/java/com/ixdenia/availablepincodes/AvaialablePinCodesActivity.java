package com.ixdenia.availablepincodes;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.SubmitCallback;
import app.dialog.ErrorDialog;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.BankItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pincodes.CityResponseCallback;
import pincodes.DismissPopupClickListener;
import pincodes.PinCodeResponseCallback;
import pincodes.PopupCloseClickListener;

/**
 * Pincodes where the chosen service is available. Cities come first ("City_List", read by
 * CityResponseCallback); picking one in the city popup loads its pincodes ("Pincode_List", read by
 * PinCodeResponseCallback), which can then be filtered.
 */
public class AvaialablePinCodesActivity extends AppCompatActivity {

    public PrefsStore prefs;
    public String message, responseJson;
    public ArrayList<BankItem> cityList;
    public ArrayList<HashMap<String, String>> pinCodeList;

    //================Views================================================
    public FontTextView toolbarTitle;
    public ImageView backButton;
    public LinearLayout cityLayout;
    public Edittext_ipay cityField, pinCodeSearch;
    public RecyclerView pinCodeRecyclerView;
    public PinCodeAdapter pinCodeAdapter;
    public AreaAdapter areaAdapter;
    public PopupWindow popupWindow;
    public ErrorDialog messageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.availablepincodes);
        prefs = new PrefsStore(this);
        message = "";
        responseJson = "";

        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        backButton = (ImageView) findViewById(R.id.back_btn);
        cityLayout = (LinearLayout) findViewById(R.id.citylayout);
        cityField = (Edittext_ipay) findViewById(R.id.cityfield);
        pinCodeSearch = (Edittext_ipay) findViewById(R.id.pincodesearch);
        pinCodeRecyclerView = (RecyclerView) findViewById(R.id.pincodeRecyclerView);
        pinCodeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        toolbarTitle.setText(SessionStore.getInstance().serviceName != null ? SessionStore.getInstance().serviceName : "Available Pincodes");
        cityLayout.setVisibility(View.GONE);
        pinCodeRecyclerView.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cityField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPopup();
            }
        });
        pinCodeSearch.addTextChangedListener(new PinCodeFilterWatcher(this));
        loadCities();
    }

    public final HashMap<String, String> baseParams(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("userid", prefs.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", prefs.getText("roleid"));
        params.put("token", prefs.getText("token"));
        params.put("service", SessionStore.getInstance().serviceName);
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("network1", prefs.getText("network1"));
        params.put("network2", prefs.getText("network2"));
        params.put("networktype", prefs.getText("networktype"));
        return params;
    }

    public final void loadCities() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(baseParams("City_List")).enqueue(new CityResponseCallback(this));
    }

    public final void loadPinCodes(String stateCode, String city) {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = baseParams("Pincode_List");
        params.put("state_code", stateCode);
        params.put("city", city);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new PinCodeResponseCallback(this));
    }

    /** City picker with a search field; a pick loads that city's pincodes. */
    public final void showCityPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.citypopup, null);
        Edittext_ipay search = (Edittext_ipay) popupView.findViewById(R.id.citysearch);
        RecyclerView list = (RecyclerView) popupView.findViewById(R.id.cityRecyclerView);
        ArrayList<BankItem> areas = new ArrayList<>();
        for (int i = 0; cityList != null && i < cityList.size(); i++) {
            BankItem city = cityList.get(i);
            city.areaCode = city.stateCode;
            city.areaName = city.city;
            city.pincode = city.state;
            areas.add(city);
        }
        areaAdapter = new AreaAdapter(areas, new SubmitCallback() {
            @Override
            public void sendRequest(String code, String name, String state, String a, String b) {
                popupWindow.dismiss();
                cityField.setText(name);
                loadPinCodes(code, name);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(areaAdapter);
        search.addTextChangedListener(new PinCodeSearchWatcher(this));
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAtLocation(cityField, Gravity.CENTER, 0, 0);
        popupView.findViewById(R.id.close_popup).setOnClickListener(new PopupCloseClickListener(this));
        popupView.findViewById(R.id.popup_outside).setOnClickListener(new DismissPopupClickListener(this));
    }

    public final void showErrorMessage() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle("");
        messageDialog.setMessage(message);
        messageDialog.showOkButton();
        messageDialog.show();
    }

    /** One row per pincode map; each entry shows as "key : value". */
    public static final class PinCodeAdapter extends RecyclerView.Adapter<RowHolder> {
        public ArrayList<HashMap<String, String>> allItems;
        public ArrayList<HashMap<String, String>> filteredItems;
        public SubmitCallback holderClickCallback;

        public PinCodeAdapter(ArrayList<HashMap<String, String>> items, AvaialablePinCodesActivity activity) {
            this.allItems = items;
            this.filteredItems = items;
        }

        /** Keeps the rows having a value that contains the typed text, ignoring case. */
        public final class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                String query = text.toString().toLowerCase();
                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                for (int i = 0; i < allItems.size(); i++) {
                    for (String value : allItems.get(i).values()) {
                        if (value != null && value.toLowerCase().contains(query)) {
                            list.add(allItems.get(i));
                            break;
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                filteredItems = (ArrayList<HashMap<String, String>>) results.values;
                notifyDataSetChanged();
            }
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pincode_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> entry : filteredItems.get(position).entrySet()) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(entry.getKey()).append(" : ").append(entry.getValue());
            }
            holder.text.setText(text);
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }
    }

    /** City rows; a tap restores the full list and hands the city to holderClickCallback. */
    public static final class AreaAdapter extends RecyclerView.Adapter<RowHolder> {
        public ArrayList<BankItem> allItems;
        public ArrayList<BankItem> filteredItems;
        public SubmitCallback holderClickCallback;

        public AreaAdapter(ArrayList<BankItem> items, SubmitCallback callback) {
            this.allItems = items;
            this.filteredItems = items;
            this.holderClickCallback = callback;
        }

        /** Keeps the cities whose name starts with or contains the typed text, ignoring case. */
        public final class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                String query = text.toString().toLowerCase();
                ArrayList<BankItem> list = new ArrayList<>();
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).areaName != null && allItems.get(i).areaName.toLowerCase().contains(query)) {
                        list.add(allItems.get(i));
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                filteredItems = (ArrayList<BankItem>) results.values;
                notifyDataSetChanged();
            }
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pincode_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            BankItem item = filteredItems.get(position);
            holder.text.setText(item.areaName + " (" + item.pincode + ")");
            holder.itemView.setOnClickListener(new PinCodeItemSelectListener(this, item));
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public FontTextView text;

        public RowHolder(View view) {
            super(view);
            text = (FontTextView) view.findViewById(R.id.pincode_text);
        }
    }
}
