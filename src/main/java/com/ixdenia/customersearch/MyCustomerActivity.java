/*
 * Shows the user's own customers in a searchable list and lets new ones be added through a
 * full-screen popup. loadCustomers posts a "mycustomers" request, fills the customers list from
 * the "customer" array, and binds it to a new CustomerListAdapter together with a ReloadListener,
 * so the adapter can trigger a reload. Text typed in the toolbar SearchView is passed to a
 * CustomerFilter over that adapter. The fab builds provider labels from SessionStore, opens the
 * add popup and attaches the listener classes that receive this activity; the popup views and
 * lists are kept in public fields of the activity. An error reply or a network failure stores its
 * text in message and shows it with showMessageDialog.
 */
package com.ixdenia.customersearch;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.SessionStore;

import app.customers.AddCustomerButtonListener;
import app.customers.BlankTextWatcher;
import app.customers.CustomerFilter;
import app.customers.CustomerItem;
import app.customers.CustomerListAdapter;
import app.customers.DismissPopupListener;
import app.customers.IdleTextWatcher;
import app.customers.OperatorListClickListener;
import app.customers.ResponseCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import app.api.SubmitCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import app.callbacks.DismissCallback;

import app.util.StringUtils;

import json.JsonArrayWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCustomerActivity extends AppCompatActivity {
	public static final int DEFAULT_INDEX = 0;
	public Toolbar toolbar;
	/**
	 * Rebuilt each time showMessageDialog runs and dismissed by its own OK button.
	 */
	public ErrorDialog messageDialog;
	/**
	 * Shared text for the error dialog: loadCustomers fills it before showMessageDialog reads it,
	 * and it is reset to "" at the start of each reply.
	 */
	public String message;
	public String responseBody;
	public Button_ipay confirmButton;
	public Button_ipay cancelButton;
	public Edittext_ipay notesInput;
	public Edittext_ipay hintInput;
	/**
	 * Created anew on each fab tap and stored here so the listener classes given this activity can
	 * reach it.
	 */
	public PopupWindow addPopup;
	/**
	 * Built in the same order as providerList, so the label at index i describes the provider map
	 * at index i.
	 */
	public ArrayList<String> providerLabels;
	public ArrayList<HashMap<String, String>> providers;
	public Edittext_ipay nameInput;
	/**
	 * Cleared to "" on every popup open so that a choice from an earlier popup does not carry
	 * over.
	 */
	public String selectedProvider;
	public Edittext_ipay serviceTypeInput;
	public ArrayList<HashMap<String, String>> providerList;
	public FontTextView titleView;
	public PrefsStore session;
	public Menu menu;
	public RecyclerView recyclerView;
	public CustomerListAdapter customerAdapter;
	public ArrayList<CustomerItem> customers;

	/**
	 * Handed to CustomerListAdapter; any call to sendRequest ignores its arguments and reloads the
	 * whole list from the server.
	 */
	public final class ReloadListener implements SubmitCallback {
		public ReloadListener() {
		}

		@Override
		public void sendRequest(String str, String str2, String str3, String str4, String str5) {
			loadCustomers();
		}
	}
	/**
	 * Recursively sets every TextView under the given view to -1 (opaque white); ViewGroups are
	 * walked child by child, and null ends a branch.
	 */
	public final void tintTextWhite(View view2) {
		if (view2 != null) {
			if (view2 instanceof TextView) {
				((TextView) view2).setTextColor(-1);
			} else if (view2 instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) view2;
				for (int i = 0; i < viewGroup.getChildCount(); i++) {
					tintTextWhite(viewGroup.getChildAt(i));
				}
			}
		}
	}
	/**
	 * Shows the current message field in a new ErrorDialog with only an OK button, which dismisses
	 * it. Callers must set message first.
	 */
	public final void showMessageDialog() {
		this.messageDialog = new ErrorDialog(this);
		this.messageDialog.setTitle("");
		this.messageDialog.setMessage(this.message);
		this.messageDialog.showOkButton();
		this.messageDialog.setOnOkClick(new DismissCallback() {
			@Override
			public final void onClick() {
				messageDialog.dismiss();
			}
		});
		this.messageDialog.show();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycustomerparent);
		this.message = "";
		this.titleView = (FontTextView) findViewById(R.id.toolbar_title);
		this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
		this.responseBody = "";
		new DashboardHelper(this);
		// Starts empty so the field is never null before the first load replaces it.
		this.customers = new ArrayList<>();
		new ArrayList<>();
		this.session = new PrefsStore(this);
		setSupportActionBar(toolbar);

		this.recyclerView = (RecyclerView) findViewById(R.id.memberDetailsRecyclerView);

		this.toolbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				finish();
			}
		});

		this.titleView.setText("Add Customer");

		final FloatingActionButton addCustomerButton = (FloatingActionButton) findViewById(R.id.fab);

		addCustomerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// The label list, selection and provider list are rebuilt from scratch on every
				// fab tap.
				providerLabels = new ArrayList<>();
				selectedProvider = "";
				providerList = new ArrayList<>();
				// If SessionStore holds no provider details, both lists stay empty and the popup
				// still opens.
				if (SessionStore.getInstance().providerDetails != null) {
					providerList.addAll(SessionStore.getInstance().providerDetails);

					if (providerList != null && providerList.size() > 0) {
						for (int i = 0; i < providerList.size(); i++) {
							HashMap<String, String> provider = providerList.get(i);
							StringBuilder sb = new StringBuilder();
							// Each label is built from the provider's "service_provider" and
							// "service_type" values, with " - " passed as the separator.
							String label = sb.append(StringUtils.appendAndGet(sb, provider.get("service_provider"), " - ", provider,
									"service_type")).toString();
							providerLabels.add(label);
						}
					}
				}

				// The layout is inflated with a null parent because it becomes the content of a
				// PopupWindow, not part of this activity's view tree.
				View popupView = LayoutInflater.from(MyCustomerActivity.this).inflate(R.layout.editmyscustomerdata, null);
				((FontBoldTextView) popupView.findViewById(R.id.complaintIdLabel)).setText("Add Customer");

				MyCustomerActivity.this.cancelButton = (Button_ipay) popupView.findViewById(R.id.btn_cancel);
				MyCustomerActivity.this.confirmButton = (Button_ipay) popupView.findViewById(R.id.btn_confirm);
				MyCustomerActivity.this.nameInput = (Edittext_ipay) popupView.findViewById(R.id.marginnameadd);
				MyCustomerActivity.this.serviceTypeInput = (Edittext_ipay) popupView.findViewById(R.id.service_type);
				MyCustomerActivity.this.notesInput = (Edittext_ipay) popupView.findViewById(R.id.marginnnotesadd);
				MyCustomerActivity.this.hintInput = (Edittext_ipay) popupView.findViewById(R.id.mycushints);

				TextInputLayout until2daystics = (TextInputLayout) popupView.findViewById(R.id.hintslayout);
				TextInputLayout myCustFromDateticts = (TextInputLayout) popupView.findViewById(R.id.parentidlayout);

				// -1 for width and height is MATCH_PARENT, so the popup covers the screen; true
				// makes it focusable so its text fields can take input.
				MyCustomerActivity.this.addPopup = new PopupWindow(popupView, -1, -1, true);
				MyCustomerActivity.this.addPopup.setTouchable(true);
				MyCustomerActivity.this.addPopup.setOutsideTouchable(true);
				MyCustomerActivity.this.addPopup.setBackgroundDrawable(new BitmapDrawable(MyCustomerActivity.this.getResources(), (Bitmap) null));
				MyCustomerActivity.this.addPopup.setAnimationStyle(R.style.PopupAnimation);
				MyCustomerActivity.this.addPopup.getContentView().setFocusableInTouchMode(true);
				MyCustomerActivity.this.addPopup.getContentView().setFocusable(true);
				// The inputs are cleared on each open. The operator field shows "Select Operator"
				// until a choice is made through OperatorListClickListener.
				MyCustomerActivity.this.nameInput.setText(null);
				MyCustomerActivity.this.notesInput.setText(null);
				MyCustomerActivity.this.serviceTypeInput.setText("Select Operator");
				MyCustomerActivity.this.hintInput.setText(null);
				MyCustomerActivity.this.confirmButton.setText("ADD");
				// Gravity 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16).
				MyCustomerActivity.this.addPopup.showAtLocation(popupView, 17, 0, 0);
				MyCustomerActivity.this.cancelButton.setOnClickListener(new DismissPopupListener(MyCustomerActivity.this));
				// The listeners receive this activity rather than the views, and read the popup
				// inputs through its public fields.
				MyCustomerActivity.this.confirmButton.setOnClickListener(new AddCustomerButtonListener(MyCustomerActivity.this));
				MyCustomerActivity.this.serviceTypeInput.setOnClickListener(new OperatorListClickListener(MyCustomerActivity.this));
				MyCustomerActivity.this.nameInput.addTextChangedListener(new IdleTextWatcher());
				MyCustomerActivity.this.notesInput.addTextChangedListener(new BlankTextWatcher());

			}
		});

		// A non-empty click_action fetches the network list through ResponseCallback instead of
		// loading customers. An intent with no extras loads customers.
		if (getIntent().getExtras() != null) {
			String action = getIntent().getStringExtra("click_action");
			if (action != null && !action.equals("")) {
				// This is the same "mnetworkall" request type that the fab in
				// CustomerSearchSubdata sends, with latitude and longitude also passed.
				// ResponseCallback gets this activity and handles the reply and the progress
				// dialog.
				DialogManager.getInstance().showProgress(MyCustomerActivity.this, "Please Wait", "While Processing");
				HashMap<String, String> param = new HashMap<>();
				param.put("type", "mnetworkall");
				param.put("eDevice", "ANDROID");
				param.put("admin_id", "10001");

				FormSteps.putPref(MyCustomerActivity.this.session, "userid", param, "userid");
				FormSteps.putPref(MyCustomerActivity.this.session, "token", param, "token");
				FormSteps.putPref(MyCustomerActivity.this.session, "roleid", param, "roleid");
				FormSteps.putPref(MyCustomerActivity.this.session, "latitude", param, "latitude");
				RequestParamSteps.putPrefAndValue(MyCustomerActivity.this.session, "longitude", param, "longitude", "appversion", "2.8.9");
				param.put("appversioncode", DashboardHelper.requestCode);
				FormSteps.putPref(session, "network1", param, "network1");
				FormSteps.putPref(session, "network2", param, "network2");

				ApiService apiService = RequestSteps.putPrefAndCreate(MyCustomerActivity.this.session, "networktype", param, "networktype", ApiService.class);
				apiService.getResponse(param).enqueue(new ResponseCallback(MyCustomerActivity.this));
			} else {
				loadCustomers();
			}
		} else {
			loadCustomers();
		}
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_search, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem myActionMenuItem = menu.findItem(R.id.action_filter_search);
		SearchView searchView = (SearchView) myActionMenuItem.getActionView();
		// The searchable info links the SearchView to this component's searchable configuration.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(false);
		searchView.setMaxWidth(Integer.MAX_VALUE);
		searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public final boolean onQueryTextChange(String newText) {
				try {
					// customerAdapter is null until the first successful load. Any exception from
					// filtering is caught and logged, and returning false lets the SearchView keep
					// its default handling.
					new CustomerFilter(MyCustomerActivity.this.customerAdapter).filter(newText);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			public final boolean onQueryTextSubmit(String query) {
				try {
					new CustomerFilter(MyCustomerActivity.this.customerAdapter).filter(query);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});
		tintTextWhite(searchView);
		return true;
	}

	/**
	 * Builds the "mycustomers" request from fixed values and session preferences. The last key
	 * goes through putPrefAndCreate, which also returns the ApiService used to send it.
	 */
	public final void loadCustomers() {
		DialogManager.getInstance().showProgress(this, "Please Wait", "While Processing");
		HashMap<String, String> param = new HashMap<>();
		param.put("type", "mycustomers");
		param.put("eDevice", "ANDROID");
		param.put("admin_id", "10001");
		FormSteps.putPref(session, "userid", param, "userid");
		FormSteps.putPref(session, "token", param, "token");
		RequestParamSteps.putPrefAndValue(session, "roleid", param, "roleid", "appversion", "2.8.9");
		param.put("appversioncode", DashboardHelper.requestCode);
		FormSteps.putPref(session, "network1", param, "network1");
		FormSteps.putPref(session, "network2", param, "network2");
		FormSteps.putPref(session, "networktype", param, "networktype");
		FormSteps.putPref(session, "latitude", param, "latitude");

		ApiService apiService = RequestSteps.putPrefAndCreate(this.session, "longitude", param, "longitude", ApiService.class);
		apiService.getResponse(param).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					// message is cleared before parsing so that a later dialog never shows the
					// text of an earlier reply.
					MyCustomerActivity.this.message = "";
					DialogManager.getInstance().dismissProgress();
					MyCustomerActivity.this.responseBody = "";
					MyCustomerActivity.this.responseBody = RestClient.createGson().toJson(response.body());
					MyCustomerActivity.this.customers = new ArrayList<>();

					String status = DashboardHelper.getJsonString("Action", MyCustomerActivity.this.responseBody);
					// "1" rebuilds the list, "5" passes the server message to resetAndRestartApp,
					// and any other value shows that message in the error dialog.
					if (status.equals("1")) {
						MyCustomerActivity.this.message = DashboardHelper.getJsonString("message", MyCustomerActivity.this.responseBody);

						try {
							JsonArrayWrapper customerArray = DashboardHelper.getJsonArrayFromString("customer", MyCustomerActivity.this.responseBody);

							// A missing or empty array skips the loop but still falls through to
							// the adapter setup below.
							if (customerArray != null && customerArray.length() > 0) {
								for (int i = 0; i < customerArray.length(); i++) {
									CustomerItem requestItem = new CustomerItem();
									requestItem.id = customerArray.getObject(i).getString("id");
									requestItem.custId = customerArray.getObject(i).getString("userid");
									requestItem.mobile = customerArray.getObject(i).getString("mobile");
									requestItem.name = customerArray.getObject(i).getString("name");
									requestItem.hint = customerArray.getObject(i).getString("hint");
									requestItem.providerKey = customerArray.getObject(i).getString("provider_key");
									requestItem.status = customerArray.getObject(i).getString("status");
									customerArray.getObject(i).getString("date");
									MyCustomerActivity.this.customers.add(requestItem);
								}

							}
							// The adapter is rebuilt even when no rows were parsed, so an empty
							// reply clears the list on screen.
							MyCustomerActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(MyCustomerActivity.this, LinearLayoutManager.VERTICAL, false));

							ReloadListener reloadCallback = new ReloadListener();

							// Each reload replaces customerAdapter, and later search filters act
							// on the new instance.
							MyCustomerActivity.this.customerAdapter = new CustomerListAdapter(MyCustomerActivity.this, reloadCallback,  MyCustomerActivity.this.customers);
							MyCustomerActivity.this.recyclerView.setAdapter(MyCustomerActivity.this.customerAdapter);
							MyCustomerActivity.this.customerAdapter.notifyDataSetChanged();


						} catch (Exception e2) {
							e2.printStackTrace();
						}
					} else if (status.equals("5")) {
						MyCustomerActivity.this.message = DashboardHelper.getJsonString("message", MyCustomerActivity.this.responseBody);
						DashboardHelper.resetAndRestartApp(MyCustomerActivity.this.message);
					} else {
						MyCustomerActivity.this.message = DashboardHelper.getJsonString("message", MyCustomerActivity.this.responseBody);
						MyCustomerActivity.this.showMessageDialog();
					}
				} catch (Exception e22) {
					e22.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<Object> call, Throwable t2) {
				DialogManager.getInstance().dismissProgress();
				// The Throwable's message is used when present, otherwise its toString(), so the
				// dialog never shows null.
				MyCustomerActivity.this.message = t2.getMessage() != null ? t2.getMessage() : t2.toString();
				MyCustomerActivity.this.showMessageDialog();
			}
		});
	}

}
