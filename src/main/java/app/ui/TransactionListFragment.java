package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.ixdenia.R;
import com.ixdenia.RechargeHistory;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

import app.prefs.PrefsStore;
import app.ui3.TransactionListAdapter;

/**
 * Lists RechargeHistory.allTransactions filtered by transactionTypes at position: "IN" keeps "CR"
 * rows, "OUT" keeps "DR" rows, any other type keeps all.
 */
public class TransactionListFragment extends Fragment {
    /**
     * Static and read directly in onCreateView, so it must be filled before any page is created.
     */
    public static ArrayList<String> transactionTypes;
    public FontTextView emptyText;
    public RecyclerView recyclerView;
    /**
     * Static and replaced on every onCreateView, so all instances share the list built last.
     */
    public static ArrayList<ServiceRecord> items;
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
            // Without arguments position stays 0, so the first transaction type applies.
            position=bundle.getInt("ïvalue");


        }


        preferences = new PrefsStore(getContext());


        if(RechargeHistory.allTransactions!=null && RechargeHistory.allTransactions.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);


                // Each kept row is copied field by field into a new ServiceRecord, so the adapter
                // never holds the history objects.
                for (int i = 0; i < RechargeHistory.allTransactions.size(); i++) {
                    ServiceRecord map = null;
                    // The type compare is case-sensitive; the CR and DR checks below ignore case
                    // and need fieldL to be non-null.
                    if (transactionTypes.get(position).equals("IN")) {
                        if (RechargeHistory.allTransactions.get(i).fieldL.equalsIgnoreCase("CR")) {
                            map = new ServiceRecord();
                            map.fieldLowerA = RechargeHistory.allTransactions.get(i).fieldLowerA;
                            map.fieldLowerE = RechargeHistory.allTransactions.get(i).fieldLowerE;
                            map.fieldLowerC = RechargeHistory.allTransactions.get(i).fieldLowerC;
                            map.fieldLowerD = RechargeHistory.allTransactions.get(i).fieldLowerD;
                            map.fieldLowerJ = RechargeHistory.allTransactions.get(i).fieldLowerJ;
                            map.fieldLowerK = RechargeHistory.allTransactions.get(i).fieldLowerK;
                            map.fieldC = RechargeHistory.allTransactions.get(i).fieldC;
                            map.fieldJ = RechargeHistory.allTransactions.get(i).fieldJ;
                            map.fieldH = RechargeHistory.allTransactions.get(i).fieldH;
                            map.fieldLowerG = RechargeHistory.allTransactions.get(i).fieldLowerG;
                            map.fieldLowerF = RechargeHistory.allTransactions.get(i).fieldLowerF;
                            map.fieldLowerQ = RechargeHistory.allTransactions.get(i).fieldLowerQ;
                            map.fieldV = RechargeHistory.allTransactions.get(i).fieldV;
                            map.fieldA = RechargeHistory.allTransactions.get(i).fieldA;
                            map.fieldL = RechargeHistory.allTransactions.get(i).fieldL;
                            map.fieldU = RechargeHistory.allTransactions.get(i).fieldU;
                        } else
                            continue;
                    } else {
                        if (transactionTypes.get(position).equals("OUT")) {
                            if (RechargeHistory.allTransactions.get(i).fieldL.equalsIgnoreCase("DR")) {
                                map = new ServiceRecord();
                            } else
                                continue;
                        } else {
                            map = new ServiceRecord();
                        }
                        // The OUT and all-types paths copy the same fields as the IN branch; keep
                        // both copy lists in sync when a field is added.
                        map.fieldU = RechargeHistory.allTransactions.get(i).fieldU;
                        map.fieldLowerA = RechargeHistory.allTransactions.get(i).fieldLowerA;
                        map.fieldLowerE = RechargeHistory.allTransactions.get(i).fieldLowerE;
                        map.fieldLowerC = RechargeHistory.allTransactions.get(i).fieldLowerC;
                        map.fieldLowerD = RechargeHistory.allTransactions.get(i).fieldLowerD;
                        map.fieldLowerJ = RechargeHistory.allTransactions.get(i).fieldLowerJ;
                        map.fieldLowerK = RechargeHistory.allTransactions.get(i).fieldLowerK;
                        map.fieldC = RechargeHistory.allTransactions.get(i).fieldC;
                        map.fieldJ = RechargeHistory.allTransactions.get(i).fieldJ;
                        map.fieldH = RechargeHistory.allTransactions.get(i).fieldH;
                        map.fieldLowerG = RechargeHistory.allTransactions.get(i).fieldLowerG;
                        map.fieldLowerF = RechargeHistory.allTransactions.get(i).fieldLowerF;
                        map.fieldLowerQ = RechargeHistory.allTransactions.get(i).fieldLowerQ;
                        map.fieldV = RechargeHistory.allTransactions.get(i).fieldV;
                        map.fieldA = RechargeHistory.allTransactions.get(i).fieldA;
                        map.fieldL = RechargeHistory.allTransactions.get(i).fieldL;

                    }

                    // Rows that don't match leave through continue, so map is never null here.
                    items.add(map);
                }
                // If the filter keeps no rows, the list still shows with an empty adapter and the
                // empty text stays hidden.
                emptyText.setVisibility(View.GONE);
                    TransactionListAdapter adapter = new TransactionListAdapter(getActivity(), items);
                    recyclerView.setAdapter(adapter);
            m_2 customLayoutManager1= new m_2(getActivity());
            recyclerView.addItemDecoration(customLayoutManager1);

        }
        else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);

        }
        // A missing, empty or unparsable "fontcolor" leaves the empty text colour unchanged; parse
        // errors are ignored.
        try{
            String col=  preferences.getText("fontcolor");
            if (col != null)
                if(col.length()>0)
                    emptyText.setTextColor(Color.parseColor(col));
        }catch (Exception e){

        }
        return rootView;
    }

}
