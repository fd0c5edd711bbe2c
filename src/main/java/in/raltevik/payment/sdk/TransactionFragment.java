/*
 * Shows a terminal's transaction history as a scrollable list with summary totals, and a dialog
 * that filters both by RRN and a from/to date-time range. Each load, whether at view creation, on
 * the refresh button or after applying a filter, goes through loadTransactionFragmentData, which
 * puts the screen into its loading state and fires two independent asynchronous ApiClient calls:
 * one for the list and one for the aggregate totals. Both calls send the same params map, which
 * the filter dialog edits in place. The list callback decides which of the list, empty or error
 * panels ends up visible. The close and start-sale buttons hand control back to the hosting
 * HomeActivity.
 */
package in.raltevik.payment.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionFragment extends Fragment {


    LinearLayout progressBarTransactions;
    ListView transactionListview;
    TextView transactionStatsTotal;
    TextView totalTrxnCount;
    TextView totalVoidCount;
    LinearLayout transactionsEmptyState;
    LinearLayout transactionsErrorState;

    TextView errorStateText;
    Button errorStateRefresh;
    Button startSaleBtn;

    TransactionListAdapter transactionListAdapter;
    TextView filterTransactionsLink;
    ImageView close;
    TextView title;

    /**
     * Filter criteria sent with both API calls, using only the keys rrn, from_date and to_date.
     * The same map instance is handed to the filter dialog, which edits it in place. It is
     * recreated empty in onCreateView, so filters do not survive the view being rebuilt.
     */
    Map<String, Object> params;

    public TransactionFragment() {

    }

    public static TransactionFragment newInstance(String param1, String param2) {
        TransactionFragment fragment = new TransactionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a Date in the default time zone from picker fields. month is zero-based as Calendar
     * expects, which matches DatePicker.getMonth, so 11 means December. Calendar is lenient by
     * default, so an out-of-range day rolls into the next month instead of failing.
     */
    public static Date getDatetime(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the result matches the minute precision of the
        // yyyy-MM-dd HH:mm text it is formatted into.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.getTime();
        return calendar.getTime();
    }

    /**
     * Opens a modal date and time picker bound to one EditText. The field's current text seeds the
     * pickers, and on submit the chosen value is written back in the same yyyy-MM-dd HH:mm format.
     * Because reading and writing share that format, a value can be picked, edited again and
     * round-tripped without loss.
     */
    public static void showDateTimePicker(final EditText editText, Context context) {
        LayoutInflater inflater = (LayoutInflater) context
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.raltevik_dialog_datetime_picker, null);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.cancelPicker);
        final Button submitButton = (Button) dialogView.findViewById(R.id.submitPicker);
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.pickerDate);
        final TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.pickerTime);

        String initialValue = editText.getText().toString();
        // An empty field leaves the pickers at their default, the current date and time.
        if (!TextUtils.isEmpty(initialValue)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date date = null;
            try {
                date = format.parse(initialValue);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),null);
                timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        // The dialog can't be dismissed by back or by tapping outside, so Cancel and Submit are
        // the only ways to close it. Cancel leaves the EditText untouched.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Date/Time Picker");
        alertDialog.show();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, picking the 5th of month index 0 at 14:30 gives a Date whose text
                // is yyyy-01-05 14:30, with the month shown one-based.
                Date date = getDatetime(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(),timePicker.getCurrentMinute());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                editText.setText(simpleDateFormat.format(date));
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows the full-screen filter dialog. It is pre-filled from params, and params is written
     * only when Apply is pressed. Cancel therefore discards edits, and Apply mutates the caller's
     * map before passing that same map to filterListener.
     */
    public static void showTransactionFilterForm(final Context context, final Map<String, Object> params, final FilterListener filterListener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.raltevik_layout_filter_transactions, null);
        final Dialog dialog = new Dialog(context, R.style.RaltevikTheme);
        dialog.setContentView(dialogView);

        final TextView clearFilterLink = dialogView.findViewById(R.id.clearFilter);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.cancelFilter);
        final Button applyButton = (Button) dialogView.findViewById(R.id.applyFilter);
        final EditText filterRRN = (EditText) dialogView.findViewById(R.id.filterRRN);
        final EditText filterFromDate = (EditText) dialogView.findViewById(R.id.filterFromDate);
        final EditText filterToDate = (EditText) dialogView.findViewById(R.id.filterToDate);

        // Opens the picker on top of the filter dialog. The chosen value lands in this field
        // directly, so params is unaffected until Apply.
        filterFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(filterFromDate, context);
                dialog.show();
            }
        });

        filterToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(filterToDate, context);
                dialog.show();
            }
        });

        // Keys are copied into the form with toString, so any value type already in params shows
        // as text.
        if (params.containsKey("rrn")) {
            filterRRN.setText(params.get("rrn").toString());
        }
        if (params.containsKey("from_date")) {
            filterFromDate.setText(params.get("from_date").toString());
        }
        if (params.containsKey("to_date")) {
            filterToDate.setText(params.get("to_date").toString());
        }

        // Only empties the fields; params keeps its old keys until Apply removes them.
        clearFilterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterRRN.setText("");
                filterFromDate.setText("");
                filterToDate.setText("");
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rrn = filterRRN.getText().toString();
                String fromDate = filterFromDate.getText().toString();
                String toDate = filterToDate.getText().toString();

                // A non-empty field sets its key, and an empty one removes it. For example, with
                // rrn previously set to 123, clearing the field and pressing Apply drops rrn from
                // the request instead of sending an empty string.
                if (!TextUtils.isEmpty(rrn)) {
                    params.put("rrn", rrn);
                } else if (params.containsKey("rrn")){
                    params.remove("rrn");
                }

                if (!TextUtils.isEmpty(fromDate)) {
                    params.put("from_date", fromDate);
                }else if (params.containsKey("from_date")){
                    params.remove("from_date");
                }

                if (!TextUtils.isEmpty(toDate)) {
                    params.put("to_date", toDate);
                }else if (params.containsKey("to_date")){
                    params.remove("to_date");
                }
                // The listener receives the same map instance it passed in, now updated.
                filterListener.onApplyFilter(params);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.raltevik_fragment_transaction, container, false);

        progressBarTransactions = (LinearLayout) view.findViewById(R.id.progressBarTransactions);
        transactionListview = (ListView) view.findViewById(R.id.transactionListview);
        transactionStatsTotal = view.findViewById(R.id.transactionStatsTotal);
        totalTrxnCount = view.findViewById(R.id.totalTrxnCount);
        totalVoidCount = view.findViewById(R.id.totalVoidCount);
        transactionsEmptyState = view.findViewById(R.id.transactionsEmptyState);
        transactionsErrorState = view.findViewById(R.id.transactionsErrorState);
        errorStateText = view.findViewById(R.id.errorStateText);
        errorStateRefresh = view.findViewById(R.id.errorStateRefresh);
        startSaleBtn = view.findViewById(R.id.startSaleBtn);
        filterTransactionsLink = view.findViewById(R.id.filterTransactionsLink);
        close = (ImageView) view.findViewById(R.id.imgview_close);
        title = view.findViewById(R.id.title);
        // The initial load below always starts unfiltered.
        params = new HashMap<>();
        title.setText("Transactions");

        filterTransactionsLink.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // getContext() is the fragment's current context, which is valid while its view is
                // alive.
                showTransactionFilterForm(getContext(), params, new FilterListener() {
                    @Override
                    public void onApplyFilter(Map<String, Object> params) {
                        // The map is the same object already held, and reassigning it keeps the
                        // field consistent. The reload then uses the new filters for both the list
                        // and the totals.
                        TransactionFragment.this.params = params;
                        loadTransactionFragmentData();
                    }

                    @Override
                    public void onClearFilter() {
                        loadTransactionFragmentData();
                    }
                });
            }
        });

        startSaleBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Requires the hosting activity to be HomeActivity; any other host makes this cast
                // throw.
                HomeActivity h = (HomeActivity) getActivity();
                h.startPayment();
            }
        });

        close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Replaces this screen with HomeFragment and then syncs the bottom navigation, so
                // the selected tab matches the fragment shown.
                HomeActivity h = (HomeActivity) getActivity();
                Fragment fragment = new HomeFragment();
                h.loadFragment(fragment);
                h.setBottomNavigationSelection();
            }
        });

        // Shows the loader immediately on tap, before loadTransactionFragmentData applies its own
        // full reset.
        errorStateRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBarTransactions.setVisibility(View.VISIBLE);
                transactionsErrorState.setVisibility(View.GONE);
                loadTransactionFragmentData();
            }
        });

        // The first fetch starts before the view is returned, so the callbacks may arrive at any
        // time after the screen is attached.
        loadTransactionFragmentData();

        return view;
    }


    public void getTransactions() {

        // Fetches the filtered transaction list. The callback hides the loader first and then
        // shows exactly one of the list, empty or error panels. The adapter is rebuilt from the
        // new docs on each successful non-empty response.
        ApiClient.getInstance().getTerminalTransactions(TransactionFragment.this.params, new retrofit2.Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {

                progressBarTransactions.setVisibility(View.GONE);
                // The body is read before the status check and is only used when the code is 200.
                TransactionResponse transactionResponse = response.body();
                // Only HTTP 200 counts as success; any other code, including other 2xx codes,
                // shows the generic error panel.
                if (response.code() == 200) {

                    int transactionSize = transactionResponse.docs.size();
                    if (transactionSize > 0) {
                        transactionListview.setVisibility(View.VISIBLE);

                        transactionListAdapter = new TransactionListAdapter(transactionResponse.docs, TransactionFragment.this.getContext());
                        transactionListview.setAdapter(transactionListAdapter);
                        transactionListview.setOnItemClickListener(new TransactionItemClickListener(TransactionFragment.this));
                    } else {
                        // The adapter is detached only when an earlier load created one, so a
                        // stale list from a previous filter is not left behind the empty state.
                        if (transactionListAdapter != null) {
                            transactionListview.setVisibility(View.GONE);
                            transactionListview.setAdapter(null);
                        }
                                                transactionsEmptyState.setVisibility(View.VISIBLE);
                    }
                } else {
                    errorStateText.setText("Something went wrong");
                    transactionsErrorState.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                progressBarTransactions.setVisibility(View.GONE);
                // A failure with no network shows a connectivity message; any other failure, such
                // as a timeout or parse error, gets the generic text.
                if (!Utils.isNetworkConnected(getContext())) {
                    errorStateText.setText("No Internet Connectivity");
                } else {
                    errorStateText.setText("Something went wrong");
                }
                transactionsErrorState.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Puts the screen into its loading state by showing only the progress panel, then starts both
     * requests. The two callbacks may finish in either order, because only the list callback
     * changes panel visibility.
     */
    public void loadTransactionFragmentData() {

        progressBarTransactions.setVisibility(View.VISIBLE);
        transactionListview.setVisibility(View.GONE);
        transactionsErrorState.setVisibility(View.GONE);
        transactionsEmptyState.setVisibility(View.GONE);

        // Both requests read the current params, so the list and totals always reflect the same
        // filter.
        getTransactions();
        getTerminalTrxnAggregate();

    }
    public void getTerminalTrxnAggregate() {

                // Fetches the summary totals for the current filter. Only the first element of the
                // returned list is used, and the stats keep their previous text unless a 200
                // response with at least one element arrives.
                ApiClient.getInstance().getTerminalTrxnAggregate(TransactionFragment.this.params, new retrofit2.Callback<List<TransactionAggregateResponse>>() {
            @Override
            public void onResponse(Call<List<TransactionAggregateResponse>> call, Response<List<TransactionAggregateResponse>> response) {
                List<TransactionAggregateResponse> aggregateResponse = response.body();

                if (response.code() == 200) {
                    if (aggregateResponse.size() > 0) {

                        TransactionAggregateResponse data = aggregateResponse.get(0);
                        // Formats the total as Indian rupees, so 1234.5 becomes ₹1,234.50.
                        NumberFormat formatRs = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
                        String totalVolume = formatRs.format(data.total_volume);
                        transactionStatsTotal.setText(totalVolume);
                        totalTrxnCount.setText(data.count.toString());
                        totalVoidCount.setText(data.total_void.toString());
                    }
                }

            }
            // Failures are silent and leave the previously shown totals in place.
            @Override
            public void onFailure(Call<List<TransactionAggregateResponse>> call, Throwable t) {
            }
        });
    }

}
