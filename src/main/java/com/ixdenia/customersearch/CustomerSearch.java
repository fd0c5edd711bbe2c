/*
 * Loads the customer list from the API into customerRecycler and lets the user pick a customer,
 * either from that list or from a full-screen popup searchable by name or mobile. Each request is
 * a form map of fixed values plus values copied from PrefsStore, sent through ApiService with
 * Retrofit callbacks. The JSON "Action" field decides between filling the list, calling
 * resetAndRestartApp, or showing the server message. Picking a customer opens
 * CustomerSearchSubdata for request 2, and its providerkey, mobile and service extras are passed
 * back to this activity's caller. onResume reloads the list when DashboardHelper.pendingId is
 * "check".
 */
package com.ixdenia.customersearch;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.api.SubmitCallback;
import app.customers.BlockKeyListener;
import app.customers.CustomerItem;
import app.customers.CustomerSearchCallback;
import app.customers.PopupDismissClickListener;
import app.customers.ServiceListAdapter;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.obvorio.MarkAsCreditReport;

import drawables.DrawableUtils;

import json.JsonArrayWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the user's customers; the details of a chosen customer are returned to the caller.
 */

public class CustomerSearch extends AppCompatActivity {

	public FloatingActionButton fab;
	public BranchAdapter branchAdapter;
	public Edittext_ipay searchInput;
	public ServiceListAdapter serviceAdapter;
	/**
	 * Holds the last API response body, re-serialized to a JSON string; the Action, message and
	 * customer fields are read from it by name.
	 */
	public String response;
	/**
	 * Id of the last picked customer, sent to CustomerSearchSubdata as "idvalue".
	 */
	public String selectedId;
	/**
	 * Null until the first successful response; the search popup falls back to an empty list in
	 * that case.
	 */
	public ArrayList<CustomerItem> customers;
	public ArrayList<HashMap<String, String>> records;
	public String responseJson;
	public ArrayList<HashMap<String, String>> operatorList;

	public Menu optionsMenu;
	/**
	 * Replaced on each tap of searchInput.
	 */
	public PopupWindow popupWindow;
	public RecyclerView tourRecycler;
	public RecyclerView customerRecycler;
	public Toolbar toolbar;
	public ImageView historyButton;
	public PrefsStore session;
	public FontTextView titleText;


	/**
	 * Shows the wait dialog, builds the "mycustomers" request and queues it. Both callbacks
	 * dismiss the dialog. On Android, Retrofit delivers these callbacks on the main thread, which
	 * is why they update views directly.
	 */
	public final void loadCustomers() {


		DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");

		HashMap<String, String> params = new HashMap<>();

		params.put("type", "mycustomers");

		params.put("eDevice", "ANDROID");

		params.put("admin_id", "10001");

		FormSteps.putPref(session, "userid", params, "userid");

		FormSteps.putPref(session, "token", params, "token");

		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "roleid", params, "roleid", "appversion", "2.8.9");

		params.put("appversioncode", DashboardHelper.requestCode);

		FormSteps.putPref(session, "network1", params, "network1");
		FormSteps.putPref(session, "network2", params, "network2");

		// The object returned by putPrefAndCreate is used as the ApiService for this request.
		Object apiService = RequestSteps.putPrefAndCreate(session, "networktype", params, "networktype", ApiService.class);
        ((ApiService) apiService).getResponse(params).enqueue(new Callback<Object>() {
			@Override
			public void onResponse(Call<Object> call, Response<Object> response1) {
				try {
					DialogManager.getInstance().dismissInfo();
					response = "";
					// Gson turns the parsed body back into a JSON string so that DashboardHelper
					// can read its fields by name.
					response = RestClient.createGson().toJson(response1.body());
					// customers is replaced before parsing. A response without entries therefore
					// leaves it empty, while customerRecycler keeps its previous adapter.
					customers = new ArrayList<>();
					String ResultsMessage, Action;
					Action = DashboardHelper.getJsonString("Action", response);
					if (Action.equals("1")) {
						ResultsMessage = DashboardHelper.getJsonString("message", response);

						JsonArrayWrapper jArray;

						jArray = DashboardHelper.getJsonArrayFromString("customer", response);
						// A null or empty "customer" array builds no adapter.
						if(jArray!=null&&jArray.length()>0) {
							for (int i = 0; i < jArray.length(); i++) {
								CustomerItem customerItem = new CustomerItem();


								customerItem.id = jArray.getObject(i).getString("id");
								customerItem.userId = jArray.getObject(i).getString("userid");

								customerItem.mobile = jArray.getObject(i).getString("mobile");
								customerItem.name = jArray.getObject(i).getString("name");

								customerItem.hint = jArray.getObject(i).getString("hint");
								customerItem.providerKey = jArray.getObject(i).getString("provider_key");
								customerItem.status = jArray.getObject(i).getString("status");
								jArray.getObject(i).getString("date");

								customers.add(customerItem);


							}
							// A fresh adapter is built on each load, so a filter typed into the
							// search view before the load is not carried over.
							serviceAdapter = new ServiceListAdapter(CustomerSearch.this, new CustomerSelectListener(), customers);
							customerRecycler.setAdapter(serviceAdapter);
							serviceAdapter.notifyDataSetChanged();
						}


					} else if (Action.equals("5")) {
						ResultsMessage = DashboardHelper.getJsonString("message", response);
						DashboardHelper.resetAndRestartApp(ResultsMessage);


					} else {
						ResultsMessage = DashboardHelper.getJsonString("message", response);
						DashboardHelper.showError(ResultsMessage);
					}


				} catch (Exception ex) {

					// Exceptions from parsing, such as one thrown while reading an entry, end here
					// and are only logged; the wait dialog has already been dismissed.
					ex.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<Object> call, Throwable t) {
				DialogManager.getInstance().dismissInfo();
				// Shows the throwable's message, or its toString() when the message is null.
				DashboardHelper.showError(t.getMessage() != null ? t.getMessage() : t.toString());
			}

		});
	}


	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 2, started by CustomerSelectListener, is answered. The three extras are
		// copied unchanged, so a missing one is forwarded as null.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2) {
				String providerkey = data.getStringExtra("providerkey");
				String service = data.getStringExtra("service");
				String mobile = data.getStringExtra("mobile");
				Intent intent = new Intent();
				intent.putExtra("providerkey", providerkey);
				intent.putExtra("mobile", mobile);
				intent.putExtra("service", service);
				setResult(Activity.RESULT_OK, intent);

				finish();
				finish();


			}
		}
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.customersearch);
		response = "";
		selectedId = "";
		session =new PrefsStore(this);

		final RelativeLayout rl_toolbar = findViewById(R.id.rl_toolbar);
		toolbar = findViewById(R.id.toolbar1);
		customerRecycler = findViewById(R.id.onewaytour1);
		fab = findViewById(R.id.fab);
		titleText = findViewById(R.id.toolbar_title);
		historyButton=findViewById(R.id.deposit_history);
		titleText.setText("Customer Search");


		new DashboardHelper(this);
		searchInput=findViewById(R.id.searchcustomer);
		LinearLayout servicedatatype = findViewById(R.id.servicedatatype);
		servicedatatype.setVisibility(View.GONE);

		setSupportActionBar(toolbar);
		tourRecycler = findViewById(R.id.onewaytour);

		// The load starts before the listeners below are set. Its callback is posted to the main
		// thread, so it runs only after onCreate has returned.
		loadCustomers();
		historyButton.setVisibility(View.VISIBLE);
		toolbar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});


		historyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(CustomerSearch.this, MarkAsCreditReport.class));
			}
		});



		// Sends an "mnetworkall" request with the same session fields as loadCustomers. Its
		// response is handled by CustomerSearchCallback rather than in this class.
		fab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogManager.getInstance().showInfo(CustomerSearch.this, "Please Wait", "While Processing");

				HashMap<String, String> params = new HashMap<>();

				params.put("type", "mnetworkall");

				params.put("eDevice", "ANDROID");

				params.put("admin_id", "10001");

				FormSteps.putPref(session, "userid", params, "userid");

				FormSteps.putPref(session, "token", params, "token");

				androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "roleid", params, "roleid", "appversion", "2.8.9");

				params.put("appversioncode", DashboardHelper.requestCode);

				FormSteps.putPref(session, "network1", params, "network1");
				FormSteps.putPref(session, "network2", params, "network2");

				Object apiService = RequestSteps.putPrefAndCreate(session, "networktype", params, "networktype", ApiService.class);
                ((ApiService) apiService).getResponse(params).enqueue(new CustomerSearchCallback(CustomerSearch.this));

			}
		});
        customerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        tourRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		searchInput.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new BranchAdapter over the current customers is built on each tap, so the
				// popup shows the last loaded list.
				branchAdapter =  new BranchAdapter(customers != null ? customers : new ArrayList<CustomerItem>(), CustomerSearch.this, new CustomerSelectListener());
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
				LayoutInflater layoutInflater = getLayoutInflater();
				View inflatedView = layoutInflater.inflate(R.layout.memberbranch, null,false);
				ImageView imageView = inflatedView.findViewById(R.id.img_back);
				TextView searchBankBranch = inflatedView.findViewById(R.id.search_bank_branch);
				RecyclerView list = inflatedView.findViewById(R.id.recycleView);
				LinearLayout toolbar = inflatedView.findViewById(R.id.toolbar1);
				list.setAdapter(branchAdapter);
				// Colors come from preferences. A malformed value makes Color.parseColor throw
				// IllegalArgumentException, which is caught here, so the popup still opens with
				// the layout's colors.
				try{
                    String colorvalue = session.getText("color");
                    String fontColor = session.getText("fontcolor");
                    if(fontColor.length()>0){
                        // A white font color is swapped for black before it is applied to the
                        // popup's search field.
                        if(fontColor.equals("#ffffff")){
                            fontColor ="#000000";
                        }
                        searchBankBranch.setTextColor(Color.parseColor(fontColor));
                    }
                    if(colorvalue.length()>0) {
                        toolbar.setBackgroundColor(Color.parseColor(colorvalue));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
				// The fourth argument makes the popup focusable, so it receives key events and
				// keyboard input for its search field.
				popupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
				popupWindow.setAnimationStyle(R.style.PopupAnimation);
				popupWindow.getContentView().setFocusableInTouchMode(true);
				popupWindow.getContentView().setFocusable(true);
				popupWindow.getContentView().setOnKeyListener(new BlockKeyListener());
				popupWindow.showAtLocation(inflatedView, Gravity.CENTER, 0, 0);
				imageView.setOnClickListener(new PopupDismissClickListener(CustomerSearch.this));
				searchBankBranch.addTextChangedListener(new SearchTextWatcher(CustomerSearch.this));
			}
		});


	}


	/**
	 * Adapter for the search popup. items holds the full list and filteredItems holds the rows
	 * shown. Both start as the same list, and each filter run replaces filteredItems with its
	 * result list.
	 */
	public final class BranchAdapter extends RecyclerView.Adapter implements Filterable {
		public ArrayList<CustomerItem> items;
		public ArrayList<CustomerItem> filteredItems;
		public final SubmitCallback clickListener;

		public BranchAdapter(ArrayList<CustomerItem> members, CustomerSearch context, CustomerSelectListener clickListener) {
			this.clickListener = clickListener;
			this.items = members;
			this.filteredItems = members;
		}

		@NonNull
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new BranchViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.bank_branch_list_item, parent, false));
		}

		@Override
		public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			BranchViewHolder branchViewHolder = (BranchViewHolder) holder;
			// Rows are bound from filteredItems, so positions refer to the filtered list, not to
			// customers.
			final CustomerItem item = filteredItems.get(position);
			branchViewHolder.cityName.setText(item.name+"-"+item.mobile);
			Drawable drawable;
			drawable = DrawableUtils.getDrawable(CustomerSearch.this.getApplicationContext(), R.drawable.member);
			branchViewHolder.cityName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			// A new listener is created on each bind, carrying that row's item.
			ResultClickListener listener = new ResultClickListener(this, item);
			branchViewHolder.itemView.setOnClickListener(listener);

		}

		@Override
		public final int getItemCount() {
			return filteredItems.size();
		}

		@Override
		public final Filter getFilter() {
			// A new filter is created on each call; it keeps no state of its own and works on the
			// adapter's fields.
			BranchAdapterFilter bankFilter = new BranchAdapterFilter();

			return bankFilter;
		}

		public final class BranchViewHolder extends RecyclerView.ViewHolder {
			public final TextView cityName;
			public final View itemView;

			public BranchViewHolder(View itemView) {
				super(itemView);
				this.itemView = itemView;
				cityName = itemView.findViewById(R.id.city_name);
				try{
					// A stored "#ffffff" is shown as black, an empty value keeps the layout's
					// color, and a malformed one is caught and logged.
					String color = session.getText("fontcolor");
					if(color.length()>0) {
						if(color.equals("#ffffff")){
							color="#000000";
						}
						cityName.setTextColor(Color.parseColor(color));
					}

				}catch (Exception e){
					e.printStackTrace();
				}

			}


		}

		public final class BranchAdapterFilter extends Filter {
			@Override
			public final FilterResults performFiltering(CharSequence constraint) {
				FilterResults possibleItems = new FilterResults();
				ArrayList<CustomerItem> filterList = new ArrayList<>();
				// If items is null, it is rebuilt from filteredItems before filtering.
				if(items == null) {
					items = new ArrayList<>(filteredItems);
				}
				// An empty or null query shows every item from the full list.
				if (constraint == null || constraint.length() == 0) {
					possibleItems.count = items.size();
					possibleItems.values = items;
				} else {
					// Matching is a case-insensitive substring test on name or mobile. The query
					// "98" keeps a customer with mobile "9876500000", and "store" keeps one named
					// "City Store".
					String userInput = constraint.toString().toLowerCase();
					for (int i = 0; i < items.size(); i++) {

                        String bankname=items.get(i).name;
						String ifsc=items.get(i).mobile;


						if (bankname.toLowerCase().contains(userInput.toString())||ifsc.toLowerCase().contains(userInput.toString())) {
							// Matches are new CustomerItem objects built only from providerKey,
							// mobile and name, not the original entries.
							filterList.add(new CustomerItem(items.get(i).providerKey,items.get(i).mobile,items.get(i).name));
						}
					}
					possibleItems.count = filterList.size();
					possibleItems.values = filterList;
				}
				return possibleItems;
			}

			@Override
			public final void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the main thread; it swaps the shown list and redraws every row.
				filteredItems = (ArrayList<CustomerItem>) results.values;
				notifyDataSetChanged();
			}
		}
	}


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.menu_search, menu);

		final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		final MenuItem filterMenu = menu.findItem(R.id.action_filter_search);
		final SearchView filterView = (SearchView) filterMenu.getActionView();
		filterView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

		// Shows the search view expanded and as wide as the toolbar allows.
		filterView.setIconifiedByDefault(false);
		filterView.setMaxWidth(Integer.MAX_VALUE);
		// The hint is HTML so that it renders in white.
		String value = "<font color = #ffffff>Search...</font>";
		filterView.setQueryHint((Html.fromHtml(value)));
		(filterView).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String newText) {
				// Filters the main list's serviceAdapter, not the popup's adapter. Before the
				// first load serviceAdapter is null, and the resulting exception is caught and
				// logged.
				try {
					serviceAdapter.getFilter().filter(newText);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false leaves the SearchView's default submit handling in place.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				try {

					// Filters on every keystroke, the same way as on submit.
					serviceAdapter.getFilter().filter(newText);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

		});
		// Recolors the search view's text children after the hint has been set.
		applyWhiteText(filterView);
		return true;
	}



	/**
	 * Depth-first walk of the view tree. A TextView, which includes EditText, is colored white (-1
	 * is 0xFFFFFFFF), and its descendants are not visited. Each other ViewGroup is searched child
	 * by child, and any other view is left alone.
	 */
	public final void applyWhiteText(View view) {
		if (view == null)
			return;
		if (view instanceof TextView) {
			((TextView) view).setTextColor(-1);
			return;
		}
		if (!(view instanceof ViewGroup))
			return;
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i = i + 1)
			applyWhiteText(((ViewGroup) view).getChildAt(i));
	}


	@Override
	public final void onResume() {
		super.onResume();
		// pendingId is static, so it is shared beyond this activity. It is cleared before
		// reloading, so one "check" triggers one reload. onResume also runs right after onCreate,
		// so a pending "check" at launch causes a second load.
		if(DashboardHelper.pendingId!=null&&DashboardHelper.pendingId.equals("check")){
			DashboardHelper.pendingId="";
			loadCustomers();

		}

	}

	/**
	 * Passed to both adapters as their SubmitCallback; of its arguments, only id is used.
	 */
	public final class CustomerSelectListener implements SubmitCallback {

		@Override
		public void sendRequest(String type, String status, String id, String location, String location1) {

			selectedId = id;
			Intent intent = new Intent(CustomerSearch.this, CustomerSearchSubdata.class);
			intent.putExtra("idvalue", selectedId);
			// Request code 2 ties the result to onActivityResult, which forwards it to this
			// activity's caller.
			startActivityForResult(intent, 2);

		}
	}

}
