/*
 * Builds the home dashboard screen. onCreateView inflates the layout, binds the summary views,
 * reads the terminal transaction and VAS sets from TerminalParameters, and immediately requests
 * today's transaction aggregate. That request's callback writes the total volume, count and void
 * count into the bound views. onViewCreated then gives the group RecyclerView to a
 * DashboardHandler tied to the hosting HomeActivity, and hides the VAS group when no VAS sets were
 * loaded. The aggregate callback writes into fields set in onCreateView, so
 * getTerminalTrxnAggregate and loadHomeFragmentData depend on the view having been created first.
 */
package in.raltevik.payment.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.Adapter.HeadingItemClickListener;
import in.raltevik.payment.sdk.Adapter.HeadingListResponse;
import in.raltevik.payment.sdk.Adapter.OtherPaymentHeadingAdapter;
import in.raltevik.payment.sdk.Adapter.PaymentHeadingAdapter;
import in.raltevik.payment.sdk.Adapter.TransactionAdapter;
import in.raltevik.payment.sdk.Adapter.TransactionListResponse;
import in.raltevik.payment.sdk.dashboard.DashboardHandler;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment
{
    Button startSaleBtn;
    ListView transactionListview;
    LinearLayout progressBarRecentTransactions;
    TextView transactionStatsTotal, totalTrxnCount, totalVoidCount;
    TextView errorStateText;
    Button errorStateRefresh;
    LinearLayout home_dashboard_lay;
    RecyclerView heading_recyclerview;
    RecyclerView transaction_recyclerview;
    RecyclerView others_heading_recyclerview;
    RecyclerView others_transaction_recyclerview;
    CardView others_transaction_card;
    CardView transaction_card;
    String headingClickValue;
    HeadingItemClickListener headingItemClickListener;
    PaymentHeadingAdapter paymentHeadingAdapter;
    OtherPaymentHeadingAdapter otherPaymentHeadingAdapter;
    TransactionAdapter transactionAdapter;

    /**
     * Both sets are read from TerminalParameters in onCreateView; a null vasSets later makes
     * onViewCreated hide the VAS group instead of passing it to the dashboard handler.
     */
    ApiResponse.TransactionSets transactionSets;
    ApiResponse.VasSets vasSets;
    /**
     * Set to an empty map in onCreateView; getTerminalTrxnAggregate builds its own local map
     * instead.
     */
    Map<String, Object> params;
    private DashboardHandler dashboardHandler;

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    private List<HeadingListResponse> othersHeadingList = new ArrayList<>();
    private List<TransactionListResponse> transactionMenuList = new ArrayList<>();

    /**
     * Requests one aggregate for the current calendar day and, when it arrives, shows its
     * formatted total volume, transaction count and void count in the summary views.
     */
    public void getTerminalTrxnAggregate(){

        // This local map shadows the params field.
        Map<String, Object> params = new HashMap<>();

        // Uses the default time zone, so the day boundary follows the device clock.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Both bounds use the same date string, e.g. "yyyy-MM-dd 00:00" to "yyyy-MM-dd 23:59", so
        // the range ends at the last whole minute of the day.
        params.put("from_date", dateFormat.format(calendar.getTime())+" 00:00");
        params.put("to_date", dateFormat.format(calendar.getTime())+" 23:59");
        ApiClient.getInstance().getTerminalTrxnAggregate(params, new Callback<List<TransactionAggregateResponse>>() {
            @Override
            public void onResponse(Call<List<TransactionAggregateResponse>> call, Response<List<TransactionAggregateResponse>> response) {
                // body() is null for non-2xx responses; because the check below tests the code
                // first, size() is read only on a 200.
                List<TransactionAggregateResponse> transactionAggregateList = response.body();

                // Only the first aggregate is shown. If response.code() is not 200 or the list is
                // empty, the summary views keep their current text.
                if (response.code() == 200 && transactionAggregateList.size() > 0)
                {
                    TransactionAggregateResponse item = transactionAggregateList.get(0);
                    // Formatting with the en-IN locale keeps the symbol and digit grouping fixed
                    // whatever the device locale is.
                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
                    String currency = format.format(item.total_volume);
                    transactionStatsTotal.setText(currency);
                    totalTrxnCount.setText(item.count.toString());
                    totalVoidCount.setText(item.total_void.toString());
                }
            }

            // A transport failure changes nothing on screen; the summary keeps whatever text it
            // had.
            @Override
            public void onFailure(Call<List<TransactionAggregateResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Refresh entry point; it reloads only the aggregate summary, not the dashboard groups.
     */
    public void loadHomeFragmentData()
    {
        getTerminalTrxnAggregate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.raltevik_fragment_home, container, false);

        transactionListview = (ListView) view.findViewById(R.id.transactionListview);
        transactionStatsTotal = (TextView) view.findViewById(R.id.transactionStatsTotal);
        totalTrxnCount = (TextView) view.findViewById(R.id.totalTrxnCount);
        totalVoidCount = (TextView) view.findViewById(R.id.totalVoidCount);
        errorStateText = (TextView) view.findViewById(R.id.errorStateText);
        errorStateRefresh = (Button) view.findViewById(R.id.errorStateRefresh);
        startSaleBtn = (Button) view.findViewById(R.id.startSaleBtn);
        home_dashboard_lay = (LinearLayout) view.findViewById(R.id.home_dashboard_lay);
        // The cast assumes the host is HomeActivity; a tap selects the sales item in that
        // activity's navigation.
        home_dashboard_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity)getActivity()).navigation.setSelectedItemId(R.id.navigation_sales);
            }
        });

        // TerminalParameters is initialised with this context before its transaction and VAS sets
        // are read.
        TerminalParameters.getInstance().init(requireContext());
        transactionSets = TerminalParameters.getInstance().getTerminalTxnSets();
        vasSets = TerminalParameters.getInstance().getTerminalVasSets();
        params = new HashMap<String, Object>();

        // Runs after the summary TextViews are bound above, so the callback has views to write
        // into.
        getTerminalTrxnAggregate();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        System.out.println("Txn Set: "+TerminalParameters.getInstance().getTerminalTxnSets());
        System.out.println("Txn Set: "+TerminalParameters.getInstance().getTerminalVasSets());

        // The handler is created once per fragment instance and kept across view recreations, but
        // the RecyclerView is set again each time because every new view has its own.
        if (dashboardHandler == null) dashboardHandler = new DashboardHandler((HomeActivity) getActivity());
        dashboardHandler.setRecyclerView((RecyclerView) view.findViewById(R.id.group_rv));
        if (vasSets != null){
            dashboardHandler.setVasView((RecyclerView) view.findViewById(R.id.vas_group));
        } else {
            view.findViewById(R.id.vas_group).setVisibility(View.GONE);
        }
    }

    /**
     * Returns empty extras instead of the Fragment default, so view models built through the
     * default factory get no application, saved-state or argument entries from this fragment.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
