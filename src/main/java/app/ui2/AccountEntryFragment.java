package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

import java.util.HashMap;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * New ledger account form (type, group, sub group, name, account number, opening balance, value
 * date, details, HSN and GST slab). AccountEntrySaveListener checks the fields, saves them to
 * sessionStore and calls validateLedger.
 */
public class AccountEntryFragment extends Fragment {
    public PrefsStore sessionStore;
    public DashboardHelper listStore;
    public String valueDate = "";
    public TextView typeText, dateValue;
    public EditText searchAccountInput, nameOfAccountInput, accountNumberInput, balanceInput, detailsInput, hsnInput, gstSlabInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_entry, container, false);
        sessionStore = new PrefsStore(getActivity());
        listStore = new DashboardHelper(getActivity());
        typeText = (TextView) view.findViewById(R.id.tvType);
        dateValue = (TextView) view.findViewById(R.id.tvValueDate);
        searchAccountInput = (EditText) view.findViewById(R.id.etSearchAccount);
        nameOfAccountInput = (EditText) view.findViewById(R.id.etNameOfAccount);
        accountNumberInput = (EditText) view.findViewById(R.id.etAccountNumber);
        balanceInput = (EditText) view.findViewById(R.id.etOpeningBalance);
        detailsInput = (EditText) view.findViewById(R.id.etDetails);
        hsnInput = (EditText) view.findViewById(R.id.etHsnCode);
        gstSlabInput = (EditText) view.findViewById(R.id.etGstSlab);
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
        map.put("ca_group", PrefsStore.getText("ca_group_id"));
        map.put("ca_sub_group", PrefsStore.getText("purchasetype"));
        map.put("roleid", PrefsStore.getText("roleid"));
        map.put("token", PrefsStore.getText("token"));
        map.put("appversion", "2.8.9");
        return map;
    }

    private void send(HashMap<String, String> map) {
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(map).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        DialogManager.getInstance().dismissInfo();
                        String json = RestClient.createGson().toJson(response.body());
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), DashboardHelper.getJsonString("message", json), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        DialogManager.getInstance().dismissInfo();
                    }
                });
    }

    // Sends the ledger saved in sessionStore for validation.
    public void validateLedger() {
        HashMap<String, String> map = request("LEDGER", "VALIDATE");
        map.put("ca_name", PrefsStore.getText("ca_name"));
        map.put("ca_acno", PrefsStore.getText("ca_purchaseaccnum"));
        map.put("ca_amount", PrefsStore.getText("ca_op_bal"));
        map.put("ca_value_date", valueDate);
        map.put("ca_details", PrefsStore.getText("ca_details"));
        map.put("ca_hsncode", PrefsStore.getText("ca_hsncode"));
        map.put("ca_gst_slab", PrefsStore.getText("ca_gstslab"));
        send(map);
    }

    public void loadSubGroups() {
        send(request("LIST_NEW", "SUB_GROUP"));
    }
}
