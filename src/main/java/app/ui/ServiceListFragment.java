package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.SupportAdapter;

import com.ixdenia.R;
import com.ixdenia.model.PaymentInfo;

import java.util.ArrayList;

/**
 * One page of CallBackFragment2's pager (StatementPagerAdapter, type 1): the payment requests of
 * one service type. allServices holds one entry per service type (the tabs); the rows are the
 * entries of CallBackFragment2.tempBeneficiaryList whose service type matches the page's.
 */
public class ServiceListFragment extends Fragment {
    public static ArrayList<PaymentInfo> allServices;
    public RecyclerView recyclerView;
    public SupportAdapter adapter;
    public int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.services, container, false);
        recyclerView = view.findViewById(R.ViewIds.recycleView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        String serviceType = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            serviceType = bundle.getString("servicetype");
            selectedIndex = bundle.getInt("ïvalue");
        }
        if (serviceType == null && allServices != null && selectedIndex < allServices.size()) {
            serviceType = allServices.get(selectedIndex).branch;
        }

        // PaymentRequestCallback keeps provider, number, logo and notes in bankName, accountNo,
        // ifsc and holderName; SupportAdapter shows providerName, number, logoUrl and stateDisplay.
        ArrayList<PaymentInfo> rows = new ArrayList<PaymentInfo>();
        if (CallBackFragment2.tempBeneficiaryList != null) {
            for (PaymentInfo item : CallBackFragment2.tempBeneficiaryList) {
                if (serviceType != null && serviceType.equals(item.branch)) {
                    PaymentInfo row = new PaymentInfo();
                    row.branch = item.branch;
                    row.providerName = item.providerName != null ? item.providerName : item.bankName;
                    row.number = item.number != null ? item.number : item.accountNo;
                    row.logoUrl = item.logoUrl != null ? item.logoUrl : item.ifsc;
                    row.stateDisplay = item.stateDisplay != null ? item.stateDisplay : item.holderName;
                    rows.add(row);
                }
            }
        }
        adapter = new SupportAdapter(getActivity(), rows);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
