/*
 * Shows service records for one transaction direction, either as a scrolling list or as a drawn
 * table, with a floating menu for filtering, switching views and sorting, plus a search box.
 * onCreateView copies matching entries of CollectionActivity.allTransactions into the static
 * transactions list and hands that list to OrderHistoryAdapter. When the list is not empty it
 * draws the table through addHeaderRow and then addDataRows. The stored clickaction preference
 * picks the view that starts visible and tells each sort handler which view to refresh. Sorts
 * reorder transactions in place and flip direction on alternate selections.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.CollectionActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.PrefsStore;
import app.ui3.OrderHistoryAdapter;

import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import androidx.recyclerview.widget.DividerItemDecoration;

public class NotificationFragment extends Fragment {
	public RecyclerView recyclerView;



	/**
	 * Bottom sheet holding the two sort radio buttons. It is built once in onCreateView, shown by
	 * the menu's edit entry and hidden by both sort listeners whenever a choice changes.
	 */
	public BottomSheetDialog sortSheet;
	public View sortView;
	public RadioButton nameRadio;
	/**
	 * Parity counters that decide sort direction. nameSortCount is read by SortToggleListener and
	 * memberSortCount by the member id listener. A count of 0, 2 or 4 gives one direction and 1 or
	 * 3 the other.
	 */
	public int nameSortCount =0;
	public int memberSortCount =0;
	public RadioButton memberIdRadio;
	public LinearLayout listViewLayout;
	public PrefsStore settings ;
	public CollectionActivity activity ;
	public LinearLayout tableView ;
	public LinearLayout tableLayout ;
	public LinearLayout photoLayout;
	public LinearLayout settingsLayout;
	public LinearLayout editLayout;
	public FloatingActionButton settingsFab;
	public FloatingActionButton photoFab;
	/**
	 * True only while the settings entry has opened the menu. The settings click reads it to
	 * toggle, and hideFabOptions resets it.
	 */
	public boolean fabMenuOpen = false;
	public HorizontalScrollView tableScrollView;
	public FontTextView emptyView;
	/**
	 * Static so that SortToggleListener can reach it. onCreateView replaces it with a new list
	 * each time, so sorting and table drawing always work on the records copied by the latest
	 * call.
	 */
	public static ArrayList<ServiceRecord> transactions;
	/**
	 * The row being built. addHeaderRow and addDataRows overwrite it for every row they add, so
	 * after drawing it holds the last row.
	 */
	public TableRow currentRow;
	public TableLayout dataTable;
	public OrderHistoryAdapter adapter;
	/**
	 * addDataRows reassigns these fields for every row, so afterwards they hold the last data
	 * row's cells. In data rows, memberIdView holds the amount, amountView the type and subtype,
	 * and transactionIdView the member id and name. chargedView holds the transaction id,
	 * balanceView the signed charge and descriptionView the balance.
	 */
	public TextView memberIdView;
	public TextView chargedView;
	public TextView balanceView;
	public TextView descriptionView;
	public TextView serialNoView;
	public TextView dateView;
	public TextView statusView;
	public TextView amountView;
	public TextView transactionIdView;
	/**
	 * Static list read at typeIndex during onCreateView, so it must be filled before the
	 * fragment's view is created. Its entry decides filtering: "IN" keeps credit records, "OUT"
	 * keeps debit records, and any other value keeps all records.
	 */
	public static ArrayList<String> transactionTypes;
	/**
	 * Index into transactionTypes taken from the arguments bundle. With no arguments, or without
	 * that key, it stays 0 and the first entry is used.
	 */
	public int typeIndex;
	/**
	 * Binds the views, builds the record list and both display forms, and wires every click and
	 * sort listener. The menu layouts must be found before hideFabOptions runs, because that
	 * method touches all of them.
	 */
	@SuppressLint("NewApi")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.browse_plan, container, false);
		recyclerView = rootView.findViewById(R.ViewIds.recycleView);
		emptyView = (FontTextView) rootView.findViewById(R.ViewIds.txt_no_data);

		// A fresh list on each creation, so records from an earlier view of this fragment do not
		// accumulate.
		transactions = new ArrayList<>();
		// Needed so that onCreateOptionsMenu is called and the search box is added.
		setHasOptionsMenu(true);
		// Get the arguments passed to the fragment
		Bundle args = getArguments();
		if (args != null) {
			args.getString("name");
			args.getString("age");
			typeIndex = args.getInt("ïvalue");
		}
		// Instance used by PrefsHelper.prefEquals to check clickaction; colours are read through
		// the static PrefsStore.getText instead.
		settings = new PrefsStore(getContext());
		activity = (CollectionActivity)getActivity();
		tableScrollView = (HorizontalScrollView)rootView.findViewById(R.ViewIds.horizontalScrollView1);
		tableView = (LinearLayout)rootView.findViewById(R.ViewIds.tableview);
		listViewLayout = (LinearLayout)rootView.findViewById(R.ViewIds.listviewdata);
		settingsLayout = (LinearLayout)rootView.findViewById(R.ViewIds.layoutFabSettings);
		editLayout = (LinearLayout)rootView.findViewById(R.ViewIds.layoutFabEdit);
		photoLayout = (LinearLayout)rootView.findViewById(R.ViewIds.layoutFabPhoto);
		settingsFab = (FloatingActionButton)rootView.findViewById(R.ViewIds.fab);
		photoFab = (FloatingActionButton)rootView.findViewById(R.ViewIds.fabPhoto);
		tableLayout = (LinearLayout) rootView.findViewById(R.ViewIds.tablelayout);
		dataTable = (TableLayout) rootView.findViewById(R.ViewIds.daysalestable);
		sortSheet = new BottomSheetDialog(getContext());
		// The sort sheet's content is inflated once here, and the two radio buttons below are
		// looked up in it rather than in rootView.
		sortView = getLayoutInflater().inflate(R.layout.collectionsort, null);
		sortSheet.setContentView(sortView);

		sortSheet.setCanceledOnTouchOutside(true);
		sortSheet.hide();
		nameRadio = (RadioButton)sortView.findViewById(R.ViewIds.nameAscRadionButton);
		memberIdRadio = (RadioButton)sortView.findViewById(R.ViewIds.memberidRadioButton);
		// The adapter and the divider are set up only when there is at least one source record.
		// With none, the list is hidden and the empty message is shown.
		if(CollectionActivity.allTransactions != null && CollectionActivity.allTransactions.size() > 0) {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// Each kept entry is copied field by field into a new ServiceRecord. account feeds
			// both memberId and mobileNumber, and service feeds both operatorName and type.
			for(int i = 0; i<CollectionActivity.allTransactions.size();i++) {
				ServiceRecord transaction;
				// The type string is looked up again for every entry. Example: with "IN" at
				// typeIndex and creditDebit values "cr", "DR" and "Cr", the first and third
				// entries are copied, because the test ignores case.
				if (transactionTypes.get(typeIndex).equals("IN")) {
					if (CollectionActivity.allTransactions.get(i).creditDebit.equalsIgnoreCase("CR")) {
						transaction = new ServiceRecord();
						transaction.memberId = CollectionActivity.allTransactions.get(i).account;
						transaction.reference = CollectionActivity.allTransactions.get(i).operatorId;
						transaction.charged = CollectionActivity.allTransactions.get(i).chargedAmount;
						transaction.balance = CollectionActivity.allTransactions.get(i).balance;
						transaction.remark = CollectionActivity.allTransactions.get(i).errorDescription;
						transaction.operatorName = CollectionActivity.allTransactions.get(i).service;
						transaction.status = CollectionActivity.allTransactions.get(i).status;
						transaction.transactionId = CollectionActivity.allTransactions.get(i).transactionId;
						transaction.amount = CollectionActivity.allTransactions.get(i).amount;
						transaction.mobileNumber = CollectionActivity.allTransactions.get(i).account;
						transaction.commission = CollectionActivity.allTransactions.get(i).commission;
						transaction.date = CollectionActivity.allTransactions.get(i).requestDate;
						transaction.subType = CollectionActivity.allTransactions.get(i).serviceType;
						transaction.type = CollectionActivity.allTransactions.get(i).service;
						transaction.entryType = CollectionActivity.allTransactions.get(i).creditDebit;
						transaction.memberName = CollectionActivity.allTransactions.get(i).accountName;
						transaction.mode = CollectionActivity.allTransactions.get(i).mode;
						transaction.requestId = CollectionActivity.allTransactions.get(i).id;
						transaction.time = CollectionActivity.allTransactions.get(i).time;
						transactions.add(transaction);
					}
				} else if (transactionTypes.get(typeIndex).equals("OUT")) {
					// Mirrors the credit branch with "DR". The same fields are copied; only the
					// order of the assignments differs.
					if (CollectionActivity.allTransactions.get(i).creditDebit.equalsIgnoreCase("DR")) {
						transaction = new ServiceRecord();
						transaction.time = CollectionActivity.allTransactions.get(i).time;
						transaction.memberId = CollectionActivity.allTransactions.get(i).account;
						transaction.reference = CollectionActivity.allTransactions.get(i).operatorId;
						transaction.charged = CollectionActivity.allTransactions.get(i).chargedAmount;
						transaction.balance = CollectionActivity.allTransactions.get(i).balance;
						transaction.remark = CollectionActivity.allTransactions.get(i).errorDescription;
						transaction.operatorName = CollectionActivity.allTransactions.get(i).service;
						transaction.status = CollectionActivity.allTransactions.get(i).status;
						transaction.transactionId = CollectionActivity.allTransactions.get(i).transactionId;
						transaction.amount = CollectionActivity.allTransactions.get(i).amount;
						transaction.mobileNumber = CollectionActivity.allTransactions.get(i).account;
						transaction.commission = CollectionActivity.allTransactions.get(i).commission;
						transaction.date = CollectionActivity.allTransactions.get(i).requestDate;
						transaction.subType = CollectionActivity.allTransactions.get(i).serviceType;
						transaction.type = CollectionActivity.allTransactions.get(i).service;
						transaction.entryType = CollectionActivity.allTransactions.get(i).creditDebit;
						transaction.mode = CollectionActivity.allTransactions.get(i).mode;
						transaction.requestId = CollectionActivity.allTransactions.get(i).id;
						transaction.memberName = CollectionActivity.allTransactions.get(i).accountName;
						transactions.add(transaction);
					}
				} else {
					// Any other type string copies every entry without checking creditDebit.
					transaction = new ServiceRecord();
					transaction.time = CollectionActivity.allTransactions.get(i).time;
					transaction.memberId = CollectionActivity.allTransactions.get(i).account;
					transaction.reference = CollectionActivity.allTransactions.get(i).operatorId;
					transaction.charged = CollectionActivity.allTransactions.get(i).chargedAmount;
					transaction.balance = CollectionActivity.allTransactions.get(i).balance;
					transaction.remark = CollectionActivity.allTransactions.get(i).errorDescription;
					transaction.operatorName = CollectionActivity.allTransactions.get(i).service;
					transaction.status = CollectionActivity.allTransactions.get(i).status;
					transaction.transactionId = CollectionActivity.allTransactions.get(i).transactionId;
					transaction.amount = CollectionActivity.allTransactions.get(i).amount;
					transaction.mobileNumber = CollectionActivity.allTransactions.get(i).account;
					transaction.commission = CollectionActivity.allTransactions.get(i).commission;
					transaction.date = CollectionActivity.allTransactions.get(i).requestDate;
					transaction.subType = CollectionActivity.allTransactions.get(i).serviceType;
					transaction.type = CollectionActivity.allTransactions.get(i).service;
					transaction.entryType = CollectionActivity.allTransactions.get(i).creditDebit;
					transaction.mode = CollectionActivity.allTransactions.get(i).mode;
					transaction.requestId = CollectionActivity.allTransactions.get(i).id;
					transaction.memberName = CollectionActivity.allTransactions.get(i).accountName;
					transactions.add(transaction);
				}
			}
		emptyView.setVisibility(View.GONE);
		// The sort handlers later reorder transactions and call notifyDataSetChanged on this
		// adapter to redraw the list.
		adapter = new OrderHistoryAdapter(getActivity(), transactions);

		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// The divider is added only inside the non-empty branch, so it is attached once per
		// created view.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
		 recyclerView.addItemDecoration(dividerItemDecoration);
		}else{
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		// Filter entry: closes the menu first, then asks CollectionActivity to show its filter
		// popup.
		photoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideFabOptions();
				activity.showFilterPopup();

			}
		});
		// Toggles the floating menu. Opening shows only the filter entry and sets the edit, table
		// and list entries to GONE. Closing through hideFabOptions makes all four INVISIBLE.
		settingsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fabMenuOpen) {
					hideFabOptions();
				} else {
					editLayout.setVisibility(View.GONE);
					photoLayout.setVisibility(View.VISIBLE);
					tableView.setVisibility(View.GONE);
					listViewLayout.setVisibility(View.GONE);
					fabMenuOpen =true;
				}
			}
		});
		// Switches to the table without changing the clickaction preference, so a later sort still
		// rebuilds whichever view that preference names. It also clears both sort arrows.
		tableView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nameRadio.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
				memberIdRadio.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
				hideFabOptions();
				tableLayout.setVisibility(View.VISIBLE);
				tableScrollView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
		});
		// Mirror of the table switch: shows the list, hides the table views and clears the sort
		// arrows, again leaving the preference untouched.
		listViewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			hideFabOptions();
				nameRadio.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
				memberIdRadio.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
				recyclerView.setVisibility(View.VISIBLE);
				tableScrollView.setVisibility(View.GONE);
				tableLayout.setVisibility(View.GONE);
			}
		});
		// Starts with the menu closed and the settings icon set.
		hideFabOptions();
		// The table is drawn once here whether or not it is visible. Every rebuild follows the
		// same order: clear the table, add the header, then add the data rows.
		if(transactions.size() > 0){
			dataTable.removeAllViews();
			addHeaderRow();
			addDataRows();
		}
		else{
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		// Sort entry: a checked radio is shown in black and an unchecked one in grey before the
		// sheet opens.
		editLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(nameRadio.isChecked())
					nameRadio.setTextColor(Color.parseColor("#000000"));
				else
					nameRadio.setTextColor(Color.parseColor("#7f7f7f"));
				if(memberIdRadio.isChecked())
					memberIdRadio.setTextColor(Color.parseColor("#000000"));
				else
					memberIdRadio.setTextColor(Color.parseColor("#7f7f7f"));
				hideFabOptions();
				if (sortSheet != null) {
					sortSheet.show();
				}

			}
		});
		// The starting view follows the stored clickaction. The value table shows the table; any
		// other value, or none, shows the list.
		if(PrefsHelper.prefEquals(settings,"clickaction","table")) {
			tableLayout.setVisibility(View.VISIBLE);
			tableScrollView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
		else{

			recyclerView.setVisibility(View.VISIBLE);
			tableScrollView.setVisibility(View.GONE);
			tableLayout.setVisibility(View.GONE);
		}
		// Name sorting lives in SortToggleListener, which reaches back into this fragment through
		// the reference passed here.
		nameRadio.setOnCheckedChangeListener (
				new SortToggleListener(this)
		);
		// This listener fires whenever the radio's checked state changes in either direction, but
		// it sorts only when the radio has become checked. The first time, memberSortCount is 0,
		// so records sort ascending with an up arrow; the next time they sort descending with a
		// down arrow, and so on.
		memberIdRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				// The sheet hides even when nothing ends up being sorted.
				sortSheet.hide();
				if(memberIdRadio.isChecked()) {
					if (memberSortCount % 2 == 0) {
						nameRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						memberIdRadio.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_arrow_upward_black, 0);
						// In list mode a redraw and a jump to the top are enough. In table mode
						// every row must be cleared and redrawn, header first.
						if(!PrefsHelper.prefEquals(settings,"clickaction","table")) {
							Collections.sort(transactions, new AmountAscComparator());
							adapter.notifyDataSetChanged();
							recyclerView.scrollToPosition(0);
						}
						else {
							Collections.sort(transactions, new AmountAscComparator());
							dataTable.removeAllViews();
							addHeaderRow();
							addDataRows();
						}
					} else {
						nameRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						memberIdRadio.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_arrow_downward_black, 0);
						if(!PrefsHelper.prefEquals(settings,"clickaction","table")) {
							Collections.sort(transactions, new AmountDescComparator());
							adapter.notifyDataSetChanged();
							recyclerView.scrollToPosition(0);
						}
						else{
							Collections.sort(transactions, new AmountDescComparator());
							dataTable.removeAllViews();
							addHeaderRow();
							addDataRows();

						}
					}
					// Incremented after sorting, so the parity tested above is the count before
					// this selection.
					memberSortCount++;
				}
			}
		});
		// Colours come from stored text. A missing or unparsable value throws and is swallowed,
		// leaving the default colours. Because both steps share one try, a bad fontcolor also
		// skips tinting the buttons.
		try{
			String color = PrefsStore.getText("fontcolor");
			emptyView.setTextColor(Color.parseColor(color));
			String gridcolor =  PrefsStore.getText("color");
			// An empty stored color leaves both buttons untinted.
			if(gridcolor.length() > 0 ) {
				settingsFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gridcolor)));
				photoFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gridcolor)));
			}

		}catch(Exception exception){

		}
		return rootView;
	}

	/**
	 * Sorts by memberId read as a number, largest first. Commas are removed before parsing, so
	 * "1,250.5" compares as 1250.5 and ranks above "980". A memberId that is null or not numeric
	 * throws out of Collections.sort.
	 */
	public final class AmountDescComparator implements Comparator<ServiceRecord>
	{
		@Override
		public int compare(ServiceRecord ord1, ServiceRecord ord2)
		{
			Double total1 = Double.valueOf(ord1.memberId.replace(",",""));
			Double total2 = Double.valueOf(ord2.memberId.replace(",",""));
			// The operands are swapped relative to the ascending comparator, which reverses the
			// order, and the ternary reduces the result to -1, 0 or 1.
			return (total2.compareTo(total1) < 0 ? -1 : (total2.compareTo(total1) > 0) ? 1 : 0);
		}
	}
	/**
	 * Uses the same parsing as the descending comparator but sorts smallest first.
	 * Double.compareTo places -0.0 before 0.0 and NaN after every other value.
	 */
	public final class AmountAscComparator implements Comparator<ServiceRecord>
	{
		@Override
		public int compare(ServiceRecord ord1, ServiceRecord ord2)
		{
			Double total1 = Double.valueOf(ord1.memberId.replace(",",""));
			Double total2 = Double.valueOf(ord2.memberId.replace(",",""));
			return (total1.compareTo(total2) < 0 ? -1 : (total1.compareTo(total2) > 0) ? 1 : 0);
		}
	}
	/**
	 * Appends one header row to dataTable: nine titled cells followed by an empty LinearLayout
	 * cell, then recolours the titles from the stored fontcolor. Callers clear dataTable first and
	 * call addDataRows afterwards. Columns line up by position, so the cell order here must match
	 * the order in which addDataRows adds data cells.
	 */
	public final void addHeaderRow() {
		currentRow = new TableRow(getActivity());
		androidx.recyclerview.widget.RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT, currentRow);

		currentRow.setBackgroundResource(R.drawable.tableborder);
		// Header cells are locals that shadow the fields of the same name, so the fields keep
		// whatever addDataRows last put in them.
		TextView serialNoView = new TextView(getActivity());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(serialNoView, "S.NO", Color.RED, 14f, Gravity.CENTER);
		serialNoView.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(serialNoView, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		serialNoView.setPadding(15, 7, 15, 5);
		currentRow.addView(serialNoView);

		TextView dateView = new TextView(getActivity());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(dateView, "Date", Color.RED, 14f, Gravity.CENTER);
		androidx.recyclerview.widget.FormSteps.styleCell(dateView, R.drawable.tableborder,
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		dateView.setPadding(15, 7, 15, 5);
		dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		currentRow.addView(dateView);

		TextView statusView = new TextView(getActivity());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(statusView, "Status", Color.RED, 14f, Gravity.CENTER);
		statusView.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(statusView, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		statusView.setPadding(15, 7, 15, 5);
		currentRow.addView(statusView);

		TextView typeView = new TextView(getActivity());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(typeView, "Type", Color.RED, 14f, Gravity.CENTER);
		androidx.recyclerview.widget.FormSteps.styleCell(typeView, R.drawable.tableborder,
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		typeView.setPadding(15, 7, 15, 5);
		typeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		currentRow.addView(typeView);

		TextView amountView = new TextView(getActivity());
		androidx.fragment.app.ViewSteps.setHeaderCell(amountView, "Amount", Gravity.CENTER, Color.RED, 14f);
		androidx.recyclerview.widget.FormSteps.styleCell(amountView, R.drawable.tableborder,
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		amountView.setPadding(15, 7, 15, 5);
		amountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		currentRow.addView(amountView);

		TextView memberIdView = new TextView(getActivity());
		androidx.fragment.app.ViewSteps.setHeaderCell(memberIdView, "Member Id", Gravity.CENTER, Color.RED, 14f);
		androidx.recyclerview.widget.FormSteps.styleCell(memberIdView, R.drawable.tableborder,
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		memberIdView.setPadding(15, 7, 15, 5);
		memberIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		currentRow.addView(memberIdView);

		TextView transactionIdView = new TextView(getActivity());
		androidx.fragment.app.ViewSteps.setHeaderCell(transactionIdView, "Transacton Id", Gravity.CENTER, Color.RED, 14f);
		androidx.recyclerview.widget.FormSteps.styleCell(transactionIdView, R.drawable.tableborder,
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		transactionIdView.setPadding(15, 7, 15, 5);
		transactionIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		currentRow.addView(transactionIdView);

		TextView chargedView = new TextView(getActivity());
		androidx.fragment.app.ViewSteps.setHeaderCell(chargedView, "Charged", Gravity.CENTER, Color.RED, 14f);
		androidx.recyclerview.widget.FormSteps.styleCell(chargedView, R.drawable.tableborder,
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		chargedView.setPadding(15, 7, 15, 5);
		chargedView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		currentRow.addView(chargedView);

		TextView descriptionView = new TextView(getActivity());
		// This cell is titled Balance; in data rows, descriptionView at the same position shows
		// the record's balance.
		androidx.fragment.app.ViewSteps.setHeaderCell(descriptionView, "Balance", Gravity.CENTER, Color.RED, 14f);
		androidx.recyclerview.widget.FormSteps.styleCell(descriptionView, R.drawable.tableborder,
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		descriptionView.setPadding(15, 7, 15, 5);
		descriptionView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		currentRow.addView(descriptionView);

		// Empty bordered cell that ends the header; data rows add no cell in this position.
		LinearLayout printLayout = new LinearLayout(getActivity());
		NotificationIntentHelper.applyLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT, printLayout, R.drawable.tableborder);
		currentRow.addView(printLayout);
		androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT, dataTable, currentRow);
		try{
			PrefsStore.getText("color");
			String fontColor =  PrefsStore.getText("fontcolor");
			if(fontColor != null) {
				if(fontColor.length() > 0 ) {
					// This is an exact, case-sensitive match. "#ffffff" keeps the titles red,
					// while "#FFFFFF" falls to the else branch and is parsed as white. A null or
					// empty value keeps the colours set when each cell was made.
					if(fontColor.equals("#ffffff")){
						serialNoView.setTextColor(Color.RED);
						descriptionView.setTextColor(Color.RED);
						chargedView.setTextColor(Color.RED);
						dateView.setTextColor(Color.RED);
						statusView.setTextColor(Color.RED);
						typeView.setTextColor(Color.RED);
						amountView.setTextColor(Color.RED);
						memberIdView.setTextColor(Color.RED);
						transactionIdView.setTextColor(Color.RED);

					}
					else {
						serialNoView.setTextColor(Color.parseColor(fontColor));
						descriptionView.setTextColor(Color.parseColor(fontColor));
						chargedView.setTextColor(Color.parseColor(fontColor));
						dateView.setTextColor(Color.parseColor(fontColor));
						statusView.setTextColor(Color.parseColor(fontColor));
						typeView.setTextColor(Color.parseColor(fontColor));
						amountView.setTextColor(Color.parseColor(fontColor));
						memberIdView.setTextColor(Color.parseColor(fontColor));
						transactionIdView.setTextColor(Color.parseColor(fontColor));
					}
				}
			}

		}catch(Exception exception){
			// The row has already been added, so a value that Color.parseColor cannot read stops
			// only the recolouring partway through.
			exception.printStackTrace();
		}
	}
	/**
	 * Appends one row per record in the current order of transactions, so it runs after the header
	 * and after any sort. Serial numbers are positions (i + 1), so after a sort row 1 is whichever
	 * record now comes first.
	 */
	public final void addDataRows() {
		for (int i = 0; i < transactions.size(); i++) {
			currentRow = new TableRow(getActivity());

			androidx.recyclerview.widget.RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT, currentRow);
			currentRow.setBackgroundResource(R.drawable.tableborder);
			// Assigns the field rather than a local, so each cell field ends up pointing at the
			// last row's cell.
			serialNoView = new TextView(getActivity());
			serialNoView.setText(Integer.toString(i + 1));
			serialNoView.setTextColor(Color.BLACK);
			serialNoView.setTextSize(12);
			serialNoView.setGravity(Gravity.CENTER);
			serialNoView.setBackgroundResource(R.drawable.tableborder);
			serialNoView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, serialNoView);
			serialNoView.setPadding(15, 5, 15, 5);
			currentRow.addView(serialNoView);

			dateView = new TextView(getActivity());
			dateView.setText(transactions.get(i).date);
			dateView.setTextColor(Color.BLACK);
			dateView.setGravity(Gravity.LEFT);
			dateView.setTextSize(12);
			dateView.setBackgroundResource(R.drawable.tableborder);
			dateView.setPadding(15, 5, 15, 5);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, dateView);
			dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			currentRow.addView(dateView);

			statusView = new TextView(getActivity());
			statusView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			statusView.setText(transactions.get(i).status);
			statusView.setTextSize(12);
			statusView.setBackgroundResource(R.drawable.tableborder);
			statusView.setTextColor(Color.BLUE);
			statusView.setGravity(Gravity.CENTER);
			statusView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, statusView);
			statusView.setPadding(15, 5, 15, 5);
			currentRow.addView(statusView);

			amountView = new TextView(getActivity());
			// The cell gets a builder holding type followed by a hyphen, together with subType,
			// through the helper.
			androidx.appcompat.widget.TextSteps.appendAndShow((new StringBuilder()).append(transactions.get(i).type).append("-"), transactions.get(i).subType, amountView);
			amountView.setTextSize(12);
			amountView.setGravity(Gravity.CENTER);
			amountView.setBackgroundResource(R.drawable.tableborder);
			amountView.setTextColor(Color.BLUE);
			amountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, amountView);
			amountView.setPadding(15, 5, 15, 5);
			currentRow.addView(amountView);

			memberIdView = new TextView(getActivity());
			// The record's amount goes in this position, under the Amount title.
			memberIdView.setText(String.valueOf(transactions.get(i).amount));
			memberIdView.setTextSize(12);
			memberIdView.setBackgroundResource(R.drawable.tableborder);
			memberIdView.setPadding(15, 5, 15, 5);
			memberIdView.setTextColor(Color.BLACK);
			memberIdView.setGravity(Gravity.CENTER);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, memberIdView);
			memberIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			currentRow.addView(memberIdView);

			transactionIdView = new TextView(getActivity());
			// A null or empty memberName leaves only memberId in the cell. Otherwise memberId, a
			// hyphen and the name are passed to the helper.
			if(transactions.get(i).memberName != null && transactions.get(i).memberName.length() > 0){
				androidx.appcompat.widget.TextSteps.appendAndShow((new StringBuilder()).append(transactions.get(i).memberId).append("-"), transactions.get(i).memberName, transactionIdView);
			}
			else{
				transactionIdView.append(transactions.get(i).memberId);
			}
			transactionIdView.setTextSize(12);
			transactionIdView.setGravity(Gravity.CENTER);
			transactionIdView.setBackgroundResource(R.drawable.tableborder);
			transactionIdView.setPadding(15, 5, 15, 5);
			transactionIdView.setTextColor(Color.BLACK);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, transactionIdView);
			transactionIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			currentRow.addView(transactionIdView);

			chargedView = new TextView(getActivity());
			chargedView.setText(String.valueOf(transactions.get(i).transactionId));
			chargedView.setTextSize(12);
			chargedView.setGravity(Gravity.CENTER);
			chargedView.setBackgroundResource(R.drawable.tableborder);
			chargedView.setPadding(15, 5, 15, 5);
			chargedView.setTextColor(Color.BLACK);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, chargedView);
			chargedView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			currentRow.addView(chargedView);


			balanceView = new TextView(getActivity());
			// An entryType of DR, in any case, gets a minus sign before charged, and every other
			// value gets a plus. For example, charged "50" on a debit is passed as "-" with "50".
			if(transactions.get(i).entryType.equalsIgnoreCase("DR")) {
				androidx.appcompat.widget.TextSteps.appendAndShow((new StringBuilder()).append("-"), transactions.get(i).charged, balanceView);
			}else{
				androidx.appcompat.widget.TextSteps.appendAndShow((new StringBuilder()).append("+"), transactions.get(i).charged, balanceView);
			}
			balanceView.setTextSize(12);
			balanceView.setGravity(Gravity.CENTER);
			balanceView.setBackgroundResource(R.drawable.tableborder);
			balanceView.setPadding(15, 5, 15, 5);
			balanceView.setTextColor(Color.BLACK);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, balanceView);
			balanceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			currentRow.addView(balanceView);

			descriptionView = new TextView(getActivity());
			descriptionView.setText(transactions.get(i).balance);
			descriptionView.setTextSize(12);
			descriptionView.setGravity(Gravity.CENTER);
			descriptionView.setBackgroundResource(R.drawable.tableborder);
			descriptionView.setPadding(15, 5, 15, 5);
			descriptionView.setTextColor(Color.BLACK);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, descriptionView);
			descriptionView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			currentRow.addView(descriptionView);

			ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
			androidx.recyclerview.widget.RequestSteps.setBorderPaint(shapeDrawable.getPaint(), Paint.Style.STROKE, shapeDrawable, Color.LTGRAY);

			androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT, dataTable, currentRow);
			// The stored fontcolor overrides the colours set above for this row. Exactly "#ffffff"
			// makes every cell black except balanceView, which turns blue. Any other non-empty
			// value is parsed and applied to all nine cells, which also replaces the blue on
			// status.
			try{
				PrefsStore.getText("color");
				String fontColor =  PrefsStore.getText("fontcolor");
				if(fontColor != null) {
					if (fontColor.length() > 0) {
						if (fontColor.equals("#ffffff")) {
							serialNoView.setTextColor(Color.parseColor("#000000"));
							balanceView.setTextColor(Color.BLUE);
							amountView.setTextColor(Color.parseColor("#000000"));
							memberIdView.setTextColor(Color.parseColor("#000000"));
							transactionIdView.setTextColor(Color.parseColor("#000000"));
							chargedView.setTextColor(Color.parseColor("#000000"));
							descriptionView.setTextColor(Color.parseColor("#000000"));
							statusView.setTextColor(Color.parseColor("#000000"));
							dateView.setTextColor(Color.BLACK);

						} else {
							serialNoView.setTextColor(Color.parseColor(fontColor));
							balanceView.setTextColor(Color.parseColor(fontColor));
							amountView.setTextColor(Color.parseColor(fontColor));
							memberIdView.setTextColor(Color.parseColor(fontColor));
							transactionIdView.setTextColor(Color.parseColor(fontColor));
							chargedView.setTextColor(Color.parseColor(fontColor));
							descriptionView.setTextColor(Color.parseColor(fontColor));
							statusView.setTextColor(Color.parseColor(fontColor));
							dateView.setTextColor(Color.parseColor(fontColor));
						}
					}
				}

			}catch(Exception exception){
				// A failure here affects only this row's colours, and the loop continues with the
				// next record.
				exception.printStackTrace();
			}
		}
	}
	/**
	 * Walks a view tree depth first and turns every TextView in it white, including subclasses
	 * such as EditText. Other leaf views are left alone, and a null view is ignored.
	 */
	public final void tintTextViews(View view) {
		if (view == null) {
			return;
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			textView.setTextColor(Color.WHITE);  // Set the desired text color
		} else if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				tintTextViews(viewGroup.getChildAt(i));
			}
		}
	}

	/**
	 * Closes the floating menu. INVISIBLE keeps the four entries' space in the layout, unlike the
	 * GONE used when opening. It also restores the settings icon and clears fabMenuOpen.
	 */
	public final void hideFabOptions() {
		photoLayout.setVisibility(View.INVISIBLE);
		editLayout.setVisibility(View.INVISIBLE);
		tableView.setVisibility(View.INVISIBLE);
		listViewLayout.setVisibility(View.INVISIBLE);
		settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
		fabMenuOpen = false;
	}

	/**
	 * Adds the search action and connects it to the adapter's filter. The whole setup is inside
	 * one try, so any failure leaves the menu as far as setup got and is only printed.
	 */
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		try {
			super.onCreateOptionsMenu(menu, inflater);
			inflater.inflate(R.menu.menu_search, menu);
			// Get the SearchView and set searchable configuration
			SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) menu.findItem(R.ViewIds.action_filter_search).getActionView();
			// Ties the SearchView to the searchable configuration registered for the hosting
			// activity's component.
			searchView.setSearchableInfo(
					searchManager.getSearchableInfo(getActivity().getComponentName()));
			// Lifts the default width cap so the field can expand to the full toolbar width.
			searchView.setMaxWidth(Integer.MAX_VALUE);
			searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));
			// Both submitting and typing pass the text straight to the adapter's filter, so the
			// results update on every keystroke.
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					try {
						// If no adapter was created because there were no records, this call
						// throws and the catch prints the error; the list stays as it was.
						OrderHistoryAdapter filt = adapter;
						filt.getFilter().filter(query);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Returning false lets the SearchView also run its default submit handling.
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					try {
						OrderHistoryAdapter filt = adapter;
						filt.getFilter().filter(newText);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
			});
			// Runs after the view is configured, so every text inside it, the query field
			// included, is turned white.
			tintTextViews(searchView);
		}catch (Exception exception){
			exception.printStackTrace();
		}

	}
}
