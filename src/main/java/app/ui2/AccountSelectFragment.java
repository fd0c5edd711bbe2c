package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import retrofit2.Callback;

/**
 * Sales entry tab of the accounts book: pick the group ("listfirstgrup1"), sub group
 * ("listnewsubgrup1"), account and date. Sub-group replies go to SubGroupResponseCallback (list of
 * the picked group) and SubGroupResponseCallback2 (accounts of the picked sub group).
 */
public class AccountSelectFragment extends Fragment {
    public static ArrayList<HashMap<String, String>> subGroupList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> allSubGroups = new ArrayList<>();

    public PrefsStore prefs, prefStore, preferenceStore, preferences, prefsStore, sessionStore;
    public DashboardHelper appStorage, dashboardHelper, groupList;
    public ArrayList<HashMap<String, String>> accountList = new ArrayList<>();
    public String dateValue, message, pickedValue, responseData, responseText, selectedAccount, selectedGroup, selectedItem, selectedName;
    public HashMap<String, Object> detailMap, extraData, returnDataMap, subGroupMap;
    public TextView accountText, dateText, groupLabel, groupText, selectedView, subGroupLabel;
    public EditText searchAccountInput, searchInput;
    public AutoCompleteTextView groupListView, subGroupInput, subGroupListView;
    public PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_select, container, false);
        prefs = new PrefsStore(getActivity());
        prefStore = prefs;
        preferenceStore = prefs;
        preferences = prefs;
        prefsStore = prefs;
        sessionStore = prefs;
        appStorage = new DashboardHelper(getActivity());
        dashboardHelper = appStorage;
        groupList = appStorage;
        accountText = (TextView) view.findViewById(R.id.tvAccount);
        dateText = (TextView) view.findViewById(R.id.tvDate);
        groupLabel = (TextView) view.findViewById(R.id.tvGroup);
        groupText = groupLabel;
        selectedView = (TextView) view.findViewById(R.id.tvSelected);
        subGroupLabel = (TextView) view.findViewById(R.id.tvSubGroup);
        searchAccountInput = (EditText) view.findViewById(R.id.etSearchAccount);
        searchInput = searchAccountInput;
        groupListView = (AutoCompleteTextView) view.findViewById(R.id.actvGroup);
        subGroupInput = (AutoCompleteTextView) view.findViewById(R.id.actvSubGroup);
        subGroupListView = subGroupInput;
        dateText.setOnClickListener(new DatePickerOpenListener(this));
        refresh();
        return view;
    }

    private HashMap<String, String> request(String caType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", PrefsStore.getText("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("type", "CA");
        map.put("sub_type", "LIST_NEW");
        map.put("ca_type", caType);
        map.put("ca_bus_id", PrefsStore.getText("ca_bus_id"));
        map.put("ca_group", PrefsStore.getText("ca_group_id"));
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

    // Sub groups of the picked group.
    public void refresh() {
        send(request("SUB_GROUP"), new SubGroupResponseCallback(this));
    }

    public void refreshList() {
        refresh();
    }

    // Accounts of the picked sub group.
    public void loadAccounts() {
        send(request("SUB_NAME_AC"), new SubGroupResponseCallback2(this));
    }

    public void loadAccountNames() {
        send(request("NAME_AC"), new SubGroupResponseCallback2(this));
    }

    public void loadProducts() {
        send(request("NAME"), new SubGroupResponseCallback2(this));
    }

    public void showMessage() {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void showErrorDialog() {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
