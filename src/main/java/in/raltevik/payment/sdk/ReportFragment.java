/*
 * Shows the terminal transaction report, switching between a hold list and a settled list and
 * showing hold totals above it. onCreateView binds the views, wires the click handlers, creates an
 * empty params map and calls loadReportFragmentData. That method resets the screen to its loading
 * state, puts the tab's only_hold or only_settled flag into params, and starts two Retrofit calls:
 * one for the transaction list and one for the aggregate stats. params is shared state: the tab
 * handlers, the filter form and both requests all read or replace it, and each response callback
 * updates the views directly.
 */
package in.raltevik.payment.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportFragment extends Fragment {

    /**
     * Query map sent with both API calls. The load methods keep at most one of only_hold and
     * only_settled in it, and applying the filter form replaces the whole map.
     */
    Map<String, Object> params;

    LinearLayout hold_transactions_click_area;
    LinearLayout settlement_click_area;
    TextView reportStatsTitle;
    TextView reportStatsTotal;
    View reportStatsCountIcon;
    TextView reportStatsCount;
    TextView reportStatsCountText;
    LinearLayout progressBarReports;
    TextView errorStateText;
    Button errorStateRefresh;
    LinearLayout reportErrorState;
    ListView reportListView;
    LinearLayout reportEmptyState;
    TextView filterReportsLink;
    TextView title;
    ImageView close;

    /**
     * These two flags pick the list to load. onCreateView makes settled the default, and each tab
     * handler sets one flag true and the other false.
     */
    boolean isHoldClicked = false;
    boolean isSettlementClicked;
    TransactionListAdapter transactionListAdapter;

    public static ReportFragment newInstance(String param1, String param2) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swallow the back press while this screen is shown
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        };
        // Passing this fragment as the LifecycleOwner ties the callback to its lifecycle, so the
        // dispatcher drops it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Returns empty extras, so ViewModel factories that use this fragment's defaults find none of
     * the usual entries, such as the fragment arguments.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * First element of the last aggregate response that succeeded. It stays null until then, and
     * loadReportStats leaves the stats views alone while it is null.
     */
    TransactionAggregateResponse transactionAggregateResponse;

    /**
     * Sends the current params. On HTTP 200 with at least one element it keeps the first one and
     * refreshes the stats; an empty list leaves the previous stats on screen.
     */
    public void getTerminalTrxnAggregate() {
        ApiClient.getInstance().getTerminalTrxnAggregate(params, new Callback<List<TransactionAggregateResponse>>() {
            @Override
            public void onResponse(Call<List<TransactionAggregateResponse>> call, Response<List<TransactionAggregateResponse>> response) {
                List<TransactionAggregateResponse> transactions = response.body();
                // Only an exact 200 counts; any other status, including other 2xx codes, is
                // ignored.
                if (response.raw().code() == 200) {
                    if (transactions.size() > 0) {
                        transactionAggregateResponse = transactions.get(0);
                        loadReportStats();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<TransactionAggregateResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the list for the current params. The progress bar is hidden on every outcome, and then
     * one of the list, the empty state or the error state is shown.
     */
    public void getTransactions() {

        ApiClient.getInstance().getTerminalTransactions(params, new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                progressBarReports.setVisibility(View.GONE);
                if (response.raw().code() == 200) {
                    TransactionResponse transactionResponse = response.body();
                    ArrayList<TransactionModel> transactions = transactionResponse.docs;
                    if (transactions.size() > 0) {

                        reportListView.setVisibility(View.VISIBLE);
                        // A new adapter is built for each response; showSettledData is set before
                        // setAdapter so the first render already uses settled mode when the
                        // settled tab is active.
                        transactionListAdapter = new TransactionListAdapter(transactions, getContext());
                        if (isSettlementClicked) {
                            transactionListAdapter.showSettledData = true;
                        }
                        reportListView.setAdapter(transactionListAdapter);
                        // Item taps go to ReportItemClickListener, which is given this fragment.
                        reportListView.setOnItemClickListener(new ReportItemClickListener(ReportFragment.this));


                    } else {
                        // The adapter is cleared only if one was set earlier, so rows from an
                        // earlier load don't stay attached behind the empty state.
                        if (transactionListAdapter != null) {
                            reportListView.setVisibility(View.GONE);
                            reportListView.setAdapter(null);
                        }
                        reportEmptyState.setVisibility(View.VISIBLE);
                    }
                } else {
                    errorStateText.setText("Something went wrong");
                    reportErrorState.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                progressBarReports.setVisibility(View.GONE);
                String errorText = "Something went wrong";
                // Connectivity is checked when the failure arrives; no network gives the
                // connectivity message, and any other failure gives the generic one.
                if (!Utils.isNetworkConnected(getContext())) {
                    errorText = "No Internet Connectivity";
                    errorStateText.setText(errorText);
                } else {
                    errorStateText.setText(errorText);
                }
                reportErrorState.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Removes only_settled first so params never carries both flags. For example, {only_settled:
     * true, plus filters} becomes {only_hold: true, plus the same filters}.
     */
    public void loadHoldTransactions() {
        if (params.containsKey("only_settled")) {
            params.remove("only_settled");
        }
        params.put("only_hold", true);
        getTransactions();

    }

    /**
     * Mirror of loadHoldTransactions: drops only_hold, sets only_settled and keeps every other
     * filter key.
     */
    public void loadSettlementDetails() {
        if (params.containsKey("only_hold")) {
            params.remove("only_hold");
        }
        params.put("only_settled", true);
        getTransactions();

    }

    /**
     * Formats total_hold_volume as en-IN currency and shows the total_hold count. Both tabs show
     * the hold totals, whichever tab is active.
     */
    public void loadReportStats() {
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        String totalMount = format.format(0);
        if (transactionAggregateResponse != null) {
            totalMount = NumberFormat.getCurrencyInstance(new Locale("en", "IN")).format(transactionAggregateResponse.total_hold_volume);
            reportStatsTotal.setText(totalMount);
            reportStatsCount.setText(transactionAggregateResponse.total_hold.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_report, container, false);
        hold_transactions_click_area = view.findViewById(R.id.hold_transactions_click_area);
        settlement_click_area = view.findViewById(R.id.settlement_click_area);
        reportStatsTitle = view.findViewById(R.id.reportStatsTitle);
        reportStatsTotal = view.findViewById(R.id.reportStatsTotal);
        reportStatsCountIcon = view.findViewById(R.id.reportStatsCountIcon);
        reportStatsCount = view.findViewById(R.id.reportStatsCount);
        reportStatsCountText = view.findViewById(R.id.reportStatsCountText);
        progressBarReports = view.findViewById(R.id.progressBarReports);
        errorStateText = view.findViewById(R.id.errorStateText);
        errorStateRefresh = view.findViewById(R.id.errorStateRefresh);
        reportErrorState = view.findViewById(R.id.reportErrorState);
        reportListView = view.findViewById(R.id.reportListView);
        reportEmptyState = view.findViewById(R.id.reportEmptyState);
        filterReportsLink = view.findViewById(R.id.filterReportsLink);
        title = view.findViewById(R.id.title);
        close = view.findViewById(R.id.imgview_close);

        // Each new view starts on the settled tab.
        isSettlementClicked = true;

        title.setText("Reports");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the host activity to be HomeActivity; the handler swaps in
                // HomeFragment and then syncs the bottom navigation selection.
                HomeActivity home = (HomeActivity) getActivity();
                home.loadFragment(new HomeFragment());
                home.setBottomNavigationSelection();
            }
        });

        settlement_click_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set because loadReportFragmentData checks the hold flag first, so
                // a stale true there would override the settled choice.
                isHoldClicked = false;
                isSettlementClicked = true;
                loadReportFragmentData();
            }
        });

        hold_transactions_click_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSettlementClicked = false;
                isHoldClicked = true;
                loadReportFragmentData();
            }
        });

        filterReportsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form gets the current params. On apply, the returned map replaces params and
                // the reload adds the tab flag back to it; clearing reloads with params as it is.
                TransactionFragment.showTransactionFilterForm(getContext(), params, new FilterListener() {
                    @Override
                    public void onApplyFilter(Map<String, Object> p) {
                        params = p;
                        loadReportFragmentData();
                    }

                    @Override
                    public void onClearFilter() {
                        loadReportFragmentData();
                    }
                });
            }
        });

        errorStateRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the error panel right away; loadReportFragmentData then shows the progress
                // bar and starts the requests again.
                reportErrorState.setVisibility(View.GONE);
                loadReportFragmentData();
            }
        });

        // Must be created before the first load, because the load methods write into params; every
        // new view starts with no filters.
        params = new HashMap<>();
        loadReportFragmentData();

        return view;
    }

    /**
     * Resets to the loading state and then starts both calls. The tab flag goes into params before
     * the aggregate call, so both requests carry it. The responses are asynchronous and may arrive
     * in either order.
     */
    public void loadReportFragmentData() {

        progressBarReports.setVisibility(View.VISIBLE);
        reportListView.setVisibility(View.GONE);
        reportErrorState.setVisibility(View.GONE);
        reportEmptyState.setVisibility(View.GONE);

        // If neither flag is set, only the aggregate request is sent and the progress bar stays
        // visible.
        if (isHoldClicked) {
            loadHoldTransactions();
        } else if (isSettlementClicked) {
            loadSettlementDetails();
        }
        getTerminalTrxnAggregate();

    }
}
