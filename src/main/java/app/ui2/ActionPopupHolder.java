package app.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Payment entry tab of the accounts book: pick the purchase type, the primary and secondary
 * accounts ("listnewsubgrup1") and the date, then save; the save reply comes back through
 * AccountSaveResponseCallback to onDataReceived / onErrorReceived.
 */
public class ActionPopupHolder extends Fragment {
    public PrefsStore preferences, prefsStore, sessionStore;
    public DashboardHelper dashboardHelper, listItems;
    public String responseText, message, selectedDate = "", selectedItem, selectedName, selectedPurchaseType;
    public HashMap dataMap, returnDataMap;
    public ArrayList<HashMap<String, String>> secondaryBusList = new ArrayList<>();
    public TextView accountNameText, dateView, displayText, purchaseTypeView, secondaryBusText, selectedLabel, selectedTypeText;
    public Dialog dialog;
    public PopupWindow actionPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_popup, container, false);
        preferences = new PrefsStore(getActivity());
        prefsStore = preferences;
        sessionStore = preferences;
        dashboardHelper = new DashboardHelper(getActivity());
        listItems = dashboardHelper;
        accountNameText = (TextView) view.findViewById(R.id.tvAccountName);
        dateView = (TextView) view.findViewById(R.id.tvDate);
        displayText = (TextView) view.findViewById(R.id.tvPrimaryAccount);
        purchaseTypeView = (TextView) view.findViewById(R.id.tvPurchaseType);
        secondaryBusText = (TextView) view.findViewById(R.id.tvSecondaryAccount);
        selectedLabel = (TextView) view.findViewById(R.id.tvSelectedAccount);
        selectedTypeText = (TextView) view.findViewById(R.id.tvSelectedType);
        dateView.setOnClickListener(new DatePickerClickListener(this));
        return view;
    }

    private HashMap<String, String> request(String subType, String caType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", PrefsStore.getText("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("type", "CA");
        map.put("sub_type", subType);
        map.put("ca_type", caType);
        map.put("ca_bus_id", PrefsStore.getText("ca_bus_id"));
        map.put("ca_group", PrefsStore.getText("ca_group_idtogroup"));
        map.put("ca_sub_group", PrefsStore.getText("purchasetype"));
        map.put("roleid", PrefsStore.getText("roleid"));
        map.put("token", PrefsStore.getText("token"));
        map.put("appversion", "2.8.9");
        return map;
    }

    private void send(HashMap<String, String> map, Callback<Object> callback) {
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(map).enqueue(callback);
    }

    // Accounts of the picked sub group, stored as "listnewsubgrup1" for the pickers.
    private void loadList(String caType) {
        send(request("LIST_NEW", caType), new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                DialogManager.getInstance().dismissInfo();
                try {
                    responseText = RestClient.createGson().toJson(response.body());
                    message = DashboardHelper.getJsonString("message", responseText);
                    if (!DashboardHelper.getJsonString("Action", responseText).equals("1")) {
                        onErrorReceived();
                        return;
                    }
                    JsonArrayWrapper data = new JsonObjectWrapper(responseText).getJsonArray("data");
                    ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(data, i);
                        HashMap<String, String> row = new HashMap<>();
                        row.put("name", item.optString("name"));
                        row.put("value", item.optString("id"));
                        rows.add(row);
                    }
                    secondaryBusList = rows;
                    DashboardHelper.saveListForKey(rows, "listnewsubgrup1", getActivity());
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

    public void refresh() {
        loadList("NAME_AC");
    }

    public void reloadData() {
        loadList("NAME_AC");
    }

    public void loadPurchaseAccounts() {
        loadList("SUB_NAME_AC");
    }

    public void onDataReceived(HashMap data) {
        StringBuilder text = new StringBuilder();
        for (Object entry : data.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            text.append(e.getKey()).append(": ").append(e.getValue()).append("\n");
        }
        new AlertDialog.Builder(getActivity()).setMessage(text.toString()).setPositiveButton("OK", null).show();
    }

    public void onErrorReceived() {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
