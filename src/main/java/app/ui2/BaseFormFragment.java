package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.DashboardHelper;

/**
 * Variant of the sales entry form (its sub-group replies go to SubGroupResponseCallback like
 * AccountSelectFragment's) whose first field is the group ("listfirstgrup1", filled by FirstGroupCallback) and
 * whose purchase type is picked by SubGroupClickListener3; extraFields go into its request.
 */
public class BaseFormFragment extends AccountSelectFragment {
    public static ArrayList<HashMap<String, String>> firstGroupList = new ArrayList<>();

    public DashboardHelper storage;
    public HashMap<String, String> extraFields = new HashMap<>();
    public HashMap<String, Object> responseMap, returnData;
    public String responseJson, responseMessage, selectedPurchaseType;
    public AutoCompleteTextView firstGroupInput;
    public TextView purchaseTypeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        storage = new DashboardHelper(getActivity());
        firstGroupInput = (AutoCompleteTextView) view.findViewById(R.id.actvFirstGroup);
        purchaseTypeText = (TextView) view.findViewById(R.id.tvPurchaseType);
        return view;
    }

    public void showFailure() {
        Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
    }
}
