/*
 * Shows one filtered tab of the transaction history. onCreateView copies records from the static
 * RechargeHistory.allTransactions into the static items list, using the transactionTypes entry at
 * position. "IN" keeps credits, "OUT" keeps debits and any other type keeps all records. The list
 * goes to a TransactionListAdapter with dividers. An empty-state text replaces it when there are
 * no records, and a saved "fontcolor" preference colours that text.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.RechargeHistory;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

import app.prefs.PrefsStore;
import app.ui3.TransactionListAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;

public class TransactionListFragment extends Fragment {
    /**
     * Shared by every instance; it must be filled, with an entry at each position used, before
     * onCreateView runs.
     */
    public static ArrayList<String> transactionTypes;
    public FontTextView emptyText;
    public RecyclerView recyclerView;
    /**
     * Static, so each instance's onCreateView replaces the list seen by all the others.
     */
    public static ArrayList<ServiceRecord> items;
    /**
     * Read from the int argument; Bundle.getInt gives 0 when the key is absent, and position stays
     * 0 with no arguments.
     */
    public int position;
    public PrefsStore preferences;

    public TransactionListFragment() {
        // Required empty public constructor
    }




    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        String name=null,age=null;
        View rootView = inflater.inflate(R.layout.browse_plan, container, false);
        recyclerView= (RecyclerView)rootView.findViewById(R.id.recycleView);
        emptyText=(FontTextView)rootView.findViewById(R.id.txt_no_data);
        items = new ArrayList<ServiceRecord>();

        Bundle bundle =getArguments();

        if(bundle!=null)
        {
            name = bundle.getString("name");
            age = bundle.getString("age");
            position=bundle.getInt("ïvalue");


        }


        // The PrefsStore is used here only to read the font colour below.
        preferences = new PrefsStore(getContext());


        // Null or empty history hides the list and shows the empty text; a non-empty history that
        // filters down to nothing still shows an empty list, not the text.
        if(RechargeHistory.allTransactions!=null && RechargeHistory.allTransactions.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);


                for (int i = 0; i < RechargeHistory.allTransactions.size(); i++) {
                    ServiceRecord map = null;
                    // The type compare is case-sensitive; the CR and DR checks below ignore case
                    // and need crDr to be non-null.
                    if (transactionTypes.get(position).equals("IN")) {
                        if (RechargeHistory.allTransactions.get(i).crDr.equalsIgnoreCase("CR")) {
                            map = new ServiceRecord();
                            map.account = RechargeHistory.allTransactions.get(i).account;
                            map.id = RechargeHistory.allTransactions.get(i).id;
                            map.chargedAmount = RechargeHistory.allTransactions.get(i).chargedAmount;
                            map.balance = RechargeHistory.allTransactions.get(i).balance;
                            map.openingBalance = RechargeHistory.allTransactions.get(i).openingBalance;
                            map.operatorId = RechargeHistory.allTransactions.get(i).operatorId;
                            map.status = RechargeHistory.allTransactions.get(i).status;
                            map.txnId = RechargeHistory.allTransactions.get(i).txnId;
                            map.amount = RechargeHistory.allTransactions.get(i).amount;
                            map.errorDescription = RechargeHistory.allTransactions.get(i).errorDescription;
                            map.errorCode = RechargeHistory.allTransactions.get(i).errorCode;
                            map.requestDate = RechargeHistory.allTransactions.get(i).requestDate;
                            map.serviceType = RechargeHistory.allTransactions.get(i).serviceType;
                            map.service = RechargeHistory.allTransactions.get(i).service;
                            map.crDr = RechargeHistory.allTransactions.get(i).crDr;
                            map.accountName = RechargeHistory.allTransactions.get(i).accountName;
                        } else
                            continue;
                    } else {
                        // Example: with crDr values CR, DR and cr, IN yields 2 records, OUT yields
                        // 1 and any other type, such as ALL, yields all 3.
                        if (transactionTypes.get(position).equals("OUT")) {
                            if (RechargeHistory.allTransactions.get(i).crDr.equalsIgnoreCase("DR")) {
                                map = new ServiceRecord();
                            } else
                                continue;
                        } else {
                            // Types other than IN and OUT take every record without reading crDr.
                            map = new ServiceRecord();
                        }
                        // Each field is copied into a new ServiceRecord, so the adapter's items
                        // are separate objects from the history records.
                        map.accountName = RechargeHistory.allTransactions.get(i).accountName;
                        map.account = RechargeHistory.allTransactions.get(i).account;
                        map.id = RechargeHistory.allTransactions.get(i).id;
                        map.chargedAmount = RechargeHistory.allTransactions.get(i).chargedAmount;
                        map.balance = RechargeHistory.allTransactions.get(i).balance;
                        map.openingBalance = RechargeHistory.allTransactions.get(i).openingBalance;
                        map.operatorId = RechargeHistory.allTransactions.get(i).operatorId;
                        map.status = RechargeHistory.allTransactions.get(i).status;
                        map.txnId = RechargeHistory.allTransactions.get(i).txnId;
                        map.amount = RechargeHistory.allTransactions.get(i).amount;
                        map.errorDescription = RechargeHistory.allTransactions.get(i).errorDescription;
                        map.errorCode = RechargeHistory.allTransactions.get(i).errorCode;
                        map.requestDate = RechargeHistory.allTransactions.get(i).requestDate;
                        map.serviceType = RechargeHistory.allTransactions.get(i).serviceType;
                        map.service = RechargeHistory.allTransactions.get(i).service;
                        map.crDr = RechargeHistory.allTransactions.get(i).crDr;

                    }

                    // map is never null here, since each path either builds one or continues.
                    items.add(map);
                }
                emptyText.setVisibility(View.GONE);
                    TransactionListAdapter adapter = new TransactionListAdapter(getActivity(), items);
                    recyclerView.setAdapter(adapter);
            // The divider is added once per created view, because the RecyclerView is new each
            // time.
            DividerItemDecoration customLayoutManager1= new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(customLayoutManager1);

        }
        else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);

        }
        try{
            // A missing, empty or malformed colour leaves the default text colour, since the empty
            // catch swallows parse errors.
            String col=  preferences.getText("fontcolor");
            if (col != null)
                if(col.length()>0)
                    emptyText.setTextColor(Color.parseColor(col));
        }catch (Exception e){

        }
        return rootView;
    }

}
