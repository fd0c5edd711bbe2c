/*
 * Shows one tab of the approval list. It reads the stored "approvalist" rows and keeps either the
 * rows whose "aStatus" is "Pending" or all the others, depending on whether this tab's report name
 * is "Pending". The kept rows go to a RecyclerView through AccountReportAdapter. The static
 * reportNames and callback must be set before the view is created: the tab index from the
 * arguments picks a name from reportNames, and row payment actions go to callback. The three
 * floating layouts are hidden every time.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.RechargeCallback;
import app.util.DebugLog;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.AccountReportAdapter;

public class ApprovalListFragment extends Fragment {
    /**
     * Tab names shared by every instance and indexed by tabIndex, so the list must hold at least
     * tabIndex + 1 entries.
     */
    public static ArrayList<String> reportNames;
    /**
     * Receiver for onPaymentStarted from the rows of any tab; it is shared across instances.
     */
    public static RechargeCallback callback;
    public RecyclerView recyclerView;
    public LinearLayout fabSettings;
    public LinearLayout fabPhoto;
    public LinearLayout fabEdit;
    public TextView emptyView;
    public LinearLayoutManager layoutManager;
    public DashboardHelper storage;
    public ArrayList<HashMap<String, String>> items;
    /**
     * Stays 0 unless the arguments are present and supply an int under the key read below.
     */
    public int tabIndex;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.capproval, container, false);
        // The PrefsStore is created here and not kept.
        new PrefsStore(getActivity());
        storage = new DashboardHelper(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fabSettings = (LinearLayout) view.findViewById(R.id.layoutFabSettings);
        fabPhoto = (LinearLayout) view.findViewById(R.id.layoutFabPhoto);
        fabEdit = (LinearLayout) view.findViewById(R.id.layoutFabEdit);
        emptyView = view.findViewById(R.id.txt_no_data);
        fabPhoto.setVisibility(View.GONE);
        fabSettings.setVisibility(View.GONE);
        fabEdit.setVisibility(View.GONE);

        Bundle arguments = getArguments();
        if (arguments != null) {
            tabIndex = arguments.getInt("\u00efvalue");
        }

        // Rows are fetched through the helper steps each time they are used rather than copied
        // once. items stays null when the stored list is missing or empty, and the visibility
        // check below treats that like an empty list.
        if (storage.loadMapList("approvalist") != null && androidx.recyclerview.widget.ListSteps.storedListSize(storage, "approvalist") > 0) {
            items = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(storage, "approvalist"); i++) {
                DebugLog.appendAndLog(new StringBuilder(""), reportNames.get(tabIndex), "reportsvalue");
                // The tab name is matched ignoring case, but each row's aStatus must match
                // exactly. For example, a tab named "pending" keeps rows whose aStatus is
                // "Pending", while any other tab keeps "Approved", "Rejected" or any other status.
                if (reportNames.get(tabIndex).equalsIgnoreCase("Pending")) {
                    if (((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(storage, "approvalist", i)).get("aStatus")).equals("Pending")) {
                        HashMap<String, String> item = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(storage, "approvalist", i);
                        items.add(item);
                    }
                } else if (!((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(storage, "approvalist", i)).get("aStatus")).equals("Pending")) {
                    HashMap<String, String> item = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(storage, "approvalist", i);
                    items.add(item);
                }
            }
        }

        // Exactly one of the empty-text view and the list is visible.
        if (items != null && items.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(layoutManager);
        ApprovalCallback callbac = new ApprovalCallback();
        // The adapter is built and attached even when items is null.
        AccountReportAdapter adapter = new AccountReportAdapter(getActivity(), items, callbac);
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Adapter callback that ignores every event except onPaymentStarted, which it forwards to the
     * static callback with the position replaced by 0.
     */
    public final class ApprovalCallback implements RechargeCallback {

        @Override
        public final void onOrderCreated(int position, String first, String second, String third, String fourth, List<Map> list) {

        }

        @Override
        public final void onRechargeResult(int position, String first) {

        }

        @Override
        public final void onPageLoaded(int position) {

        }

        @Override
        public final void onSubmitted(int position, String first, String second) {

        }

        @Override
        public final void onPaymentStarted(int position, String first, String second, String third, String fourth) {
            callback.onPaymentStarted(0, first, second, third, fourth);
        }
    }
}
