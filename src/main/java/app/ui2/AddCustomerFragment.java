/*
 * Collects a new customer's role, mobile number, name, account or SIM number, WhatsApp number and
 * an optional opening balance, and sends them to the server. On open it may send a ROLE request;
 * the role picker later reads the list saved under "roleselection". The update button checks the
 * fields in order, saves the text fields to preferences and calls validateCustomer, whose reply
 * goes to ApiResponseCallback. confirmCustomer sends the same data with ca_type CONFIRM and closes
 * popup on success. A positive opening balance shows the advance type, date and remarks fields and
 * makes them required.
 */
package app.ui2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.HtmlPairAdapter;
import callbacks.DismissCallback;
import json.JsonObjectWrapper;
import helpers.PrefsHelper;
import sheets.BottomSheetHelper;
import sheets.SheetHelperBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCustomerFragment extends Fragment {
	public View rootView;
	public RecyclerView suggestionList;
	/**
	 * Recreated by showResultDialog each time a failure message is shown.
	 */
	public ErrorDialog resultDialog;
	public EditText openingBalanceInput, remarksInput;
	public PrefsStore preferences;
	public DashboardHelper prefs;
	/**
	 * message holds the server text shown by showResultDialog or the success dialog; response
	 * holds the last reply body as JSON; selectedDate is the picked date as year-month-day and is
	 * sent as ca_value_date.
	 */
	public String message, response, selectedDate;
	public String extraValue;
	/**
	 * Entries of extraFields are copied into the validate and confirm requests under their own
	 * keys; null or empty adds nothing.
	 */
	public HashMap<String, String> extraFields, extraParams;
	public ArrayList<String> options;
	public TextView dateText, advanceTypeText, roleText;
	public LinearLayout advanceOptionLayout, dateOptionLayout, remarksLayout;
	/**
	 * Set by showConfirmPopup; confirmCustomer dismisses it on success if it is still showing.
	 */
	public PopupWindow popup;
	public RelativeLayout bottomSheet;
	public BottomSheetHelper sheetHelper;

	/**
	 * Passed to the sheet helper's load in showConfirmPopup.
	 */
	public String filterText;
	public ArrayList<HashMap<String, String>> listItems;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.addcustfragment, container, false);
		prefs = new DashboardHelper(getActivity());
		options = new ArrayList<>();
		preferences = new PrefsStore(getActivity());
		listItems = new ArrayList<>();
		bottomSheet = (RelativeLayout) rootView.findViewById(R.id.bottom_sheet);
		advanceTypeText = (TextView) rootView.findViewById(R.id.selectadvancetype);
		Button_ipay updateButton = (Button_ipay)rootView.findViewById(R.id.btn_update);
		Button_ipay cancelButton = (Button_ipay)rootView.findViewById(R.id.btn_cancel);
		remarksLayout = (LinearLayout) rootView.findViewById(R.id.remarks_container);
		remarksInput = (EditText) rootView.findViewById(R.id.remarksvalue);
		TextInputLayout roleInputLayout = (TextInputLayout) rootView.findViewById(R.id.customertype);
		TextInputLayout mobileNumberLayout = (TextInputLayout) rootView.findViewById(R.id.customerregnum);
		TextInputLayout nameLayout = (TextInputLayout) rootView.findViewById(R.id.customernamelayout);
		advanceOptionLayout = (LinearLayout) rootView.findViewById(R.id.advanceotpion);
		dateText = (TextView) rootView.findViewById(R.id.selectdate);
		openingBalanceInput = (EditText) rootView.findViewById(R.id.openingbalancevalue);
		dateOptionLayout = (LinearLayout) rootView.findViewById(R.id.dateotpion);
		TextInputLayout accountNumberLayout = (TextInputLayout) rootView.findViewById(R.id.customeraccountnumberlayout);
		TextInputLayout waNumberLayout = (TextInputLayout) rootView.findViewById(R.id.customerwanumberlayout);
		roleText = (TextView) rootView.findViewById(R.id.addcustype);
		final EditText regNumberInput = (EditText) rootView.findViewById(R.id.regnumberinput);
		final EditText customerNameInput = (EditText) rootView.findViewById(R.id.customernamevalue);
		final EditText accountNumberInput = (EditText) rootView.findViewById(R.id.customeraccnumber);
		final EditText waNumberInput = (EditText) rootView.findViewById(R.id.customerwanumber);

		// Tapping the date row opens a picker that starts at today; the choice goes to dateText,
		// selectedDate and the "datevalue" preference.
		dateOptionLayout.setOnClickListener(new DateClickListener(this));

		openingBalanceInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Keeps the three advance fields in step with the balance: "12.5" shows them,
				// while "", "0", "-3" or text that fails to parse (treated as 0) hides them.
				if (charSequence.toString().equals("")) {
					advanceOptionLayout.setVisibility(View.GONE);
					dateOptionLayout.setVisibility(View.GONE);
					remarksLayout.setVisibility(View.GONE);
				} else {
					double value;
					try {
						value = Double.parseDouble(charSequence.toString());
					} catch (NumberFormatException e) {
						value = 0;
					}
					if (value > 0) {
						advanceOptionLayout.setVisibility(View.VISIBLE);
						dateOptionLayout.setVisibility(View.VISIBLE);
						remarksLayout.setVisibility(View.VISIBLE);
					} else {
						advanceOptionLayout.setVisibility(View.GONE);
						dateOptionLayout.setVisibility(View.GONE);
						remarksLayout.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		advanceOptionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The two choices go into a new list and adapter on every tap, so repeated taps
				// never stack duplicates.
				options = new ArrayList<>();
				options.add("Advance Payment");
				options.add("OutStanding");
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
				AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
				for (int i = 0; i < options.size(); i++) {
					adapter.add(options.get(i));
				}
				builderSingle.setAdapter(
						adapter,
						new PaymentOptionDialogListener(AddCustomerFragment.this, adapter)
				);
				builderSingle.show();

			}
		});

		roleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				options = new ArrayList<>();
				// If the list saved under "roleselection" is null or empty the tap does nothing,
				// so no picker appears until that list has been stored.
				if (DashboardHelper.loadMapList("roleselection") != null) {
					if (ListSteps.storedListSize(prefs, "roleselection") > 0) {
						ArrayList<HashMap<String, String>> response11 = DashboardHelper.loadMapList("roleselection");
						AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
						GroupListAdapter adapter = new GroupListAdapter(getActivity(), response11);
						builderSingle.setAdapter(adapter, new RoleSelectionClickListener2(AddCustomerFragment.this)
						);
						builderSingle.show();
					}
				}
			}
		});

		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Checks run in a fixed order and only the first failing one shows a toast; the
				// role, type and date labels are compared with their prompt text, the inputs with
				// an empty string.
				if (FormSteps.hasText(roleText, "Select Role")) {
					Toast.makeText(getActivity(), "Select Role", Toast.LENGTH_SHORT).show();
				} else if (ViewSteps.fieldTextEquals(regNumberInput, "")) {
					Toast.makeText(getActivity(), "Enter Mobile Number", Toast.LENGTH_SHORT).show();
				} else if (ViewSteps.fieldTextEquals(customerNameInput, "")) {
					Toast.makeText(getActivity(), "Enter Name", Toast.LENGTH_SHORT).show();
				} else if (ViewSteps.fieldTextEquals(accountNumberInput, "")) {
					Toast.makeText(getActivity(), "Enter LapU/SIM No", Toast.LENGTH_SHORT).show();
				} else if (ViewSteps.fieldTextEquals(waNumberInput, "")) {
					Toast.makeText(getActivity(), "Enter WhatsApp Number", Toast.LENGTH_SHORT).show();
				} else if (!ViewSteps.fieldTextEquals(openingBalanceInput, "") && Double.parseDouble(openingBalanceInput.getText().toString()) >= 0) {
					double openingBalance = Double.parseDouble(openingBalanceInput.getText().toString());
					if (openingBalance > 0) {
						if (FormSteps.hasText(advanceTypeText, "Select Type")) {
							Toast.makeText(getActivity(), "Select Type", Toast.LENGTH_SHORT).show();
							return;
						} else if (FormSteps.hasText(dateText, "Select Date")) {
							Toast.makeText(getActivity(), "Select Date", Toast.LENGTH_SHORT).show();
							return;
						} else if (ViewSteps.fieldTextEquals(remarksInput, "")) {
							Toast.makeText(getActivity(), "Enter Remarks", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					// validateCustomer and confirmCustomer fill the request through these same
					// preference keys, so the values must be stored before the call.
					RowSteps.storeText(regNumberInput, preferences, "cusregnum");
					RowSteps.storeText(customerNameInput, preferences, "cusname");
					RowSteps.storeText(accountNumberInput, preferences, "cusaccnumber");
					preferences.putText("customerwanumber", waNumberInput.getText().toString());
					validateCustomer();
				} else {
					// This branch runs only when the opening balance is empty or negative. An empty
					// field blocks submission rather than counting as zero.
					Toast.makeText(getActivity(), "Opening Balance should be greater than or Equal to 0", Toast.LENGTH_SHORT).show();

				}
			}
		});
		// The cancel button is hidden and its listener does nothing.
		cancelButton.setVisibility(View.GONE);
		cancelButton.setOnClickListener(new NoOpClickListener());
		// Only when the "customercall" check passes does this open a progress dialog and send a
		// LIST_NEW request with ca_type ROLE; the reply goes to RoleResponseCallback.
		if(PrefsHelper.isFlagSet(preferences, "customercall", "")) {
			DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
			HashMap<String, String> requestMap = new HashMap<String, String>();
			RequestParamSteps.putPrefAndValue(preferences, "userid", requestMap, "userid", "eDevice", "ANDROID");
			requestMap.put("admin_id", "10001");
			requestMap.put("type", "CA");
			requestMap.put("sub_type", "LIST_NEW");
			requestMap.put("ca_type", "ROLE");
			FormSteps.putPref(preferences, "ca_bus_id", requestMap, "ca_bus_id");
			FormSteps.putPref(preferences, "roleid", requestMap, "roleid");
			RequestParamSteps.putPrefAndValue(preferences, "token", requestMap, "token", "appversion", "2.8.9");
			ApiService apiService = ServiceCallSteps.putAndCreateService(requestMap,
					"appversioncode", DashboardHelper.requestCode, ApiService.class);

			// Create the call
			Call<Object> call = apiService.getResponse(requestMap);

			call.enqueue(new RoleResponseCallback(this));
		}
		return rootView;
	}

	/**
	 * Builds a full-screen popup that lists extraParams through HtmlPairAdapter, with the note
	 * text and credit checkbox hidden. Its OK button goes to DismissAndCloseListener and its
	 * cancel button to ClosePopupListener.
	 */
	public final void showConfirmPopup(HashMap<String, String> extraParams) {
		View popupView = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
		suggestionList = popupView.findViewById(R.id.recyclerView);
		ImageView ic_service_provider = popupView.findViewById(R.id.ic_service_provider);
		ImageView expandedImage = popupView.findViewById(R.id.expandedImage);
		FontTextView operatorNameText = popupView.findViewById(R.id.note);
		Button okButton = popupView.findViewById(R.id.btn_pay);
		Button cancelButton = popupView.findViewById(R.id.btn_cancel);
		CheckBox markascredit = popupView.findViewById(R.id.markascredit);
		operatorNameText.setVisibility(View.GONE);
		markascredit.setVisibility(View.GONE);
		okButton.setText("OK");
		HtmlPairAdapter adapter = new HtmlPairAdapter(getActivity(), extraParams);
		sheetHelper = ScreenSteps.showListAndMakeSheetHelper(suggestionList, adapter, popupView);
		sheetHelper.imageView = ic_service_provider;
		sheetHelper.reset();
		sheetHelper.load(filterText);
		// loader is the same object as sheetHelper, so this second pass points it at expandedImage
		// and loads filterText again.
		SheetHelperBase loader = sheetHelper;
		loader.imageView = expandedImage;
		loader.reset();
		loader.load(filterText);

		// A width and height of -1 are MATCH_PARENT, so the popup fills the screen; true makes it
		// focusable.
		popup = new PopupWindow(popupView, -1, -1, true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		popup.getContentView().setFocusableInTouchMode(true);
		popup.getContentView().setFocusable(true);
		popup.showAtLocation(okButton, Gravity.CENTER, 0, 0);
		okButton.setOnClickListener(new DismissAndCloseListener(this));

		cancelButton.setOnClickListener(new ClosePopupListener(this));
	}

	/**
	 * Sends the form with ca_type VALIDATE and hands the reply to ApiResponseCallback. The text
	 * fields are read from preferences, so the update button stores them first.
	 */
	public final void validateCustomer() {
		DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
		HashMap<String, String> requestMap = new HashMap<String, String>();
		RequestParamSteps.putPrefAndValue(preferences, "userid", requestMap, "userid", "eDevice", "ANDROID");
		requestMap.put("admin_id", "10001");
		requestMap.put("type", "CA");
		requestMap.put("sub_type", "CUSTOMER");
		requestMap.put("ca_type", "VALIDATE");
		FormSteps.putPref(preferences, "ca_bus_id", requestMap, "ca_bus_id");
		FormSteps.putPref(preferences, "cusregnum", requestMap, "ca_rmobile");
		// Only a positive balance sends the advance data: "250" sends "250" as ca_amount plus the
		// stored paymentoption, the remarks text and selectedDate, while "0" sends amount "0" and
		// empty strings for the other three.
		if (Double.parseDouble(openingBalanceInput.getText().toString())>0) {
			TextSteps.putFieldText(openingBalanceInput, requestMap, "ca_amount");
			FormSteps.putPref(preferences, "paymentoption", requestMap, "ca_cr_dr");
			TextSteps.putFieldText(remarksInput, requestMap, "ca_remarks");
			requestMap.put("ca_value_date", selectedDate);
		}
		else{
			requestMap.put("ca_amount", "0");
			requestMap.put("ca_cr_dr", "");
			requestMap.put("ca_remarks", "");
			requestMap.put("ca_value_date", "");
		}
		FormSteps.putPref(preferences, "cusname", requestMap, "ca_name");
		FormSteps.putPref(preferences, "custype", requestMap, "ca_role");
		FormSteps.putPref(preferences, "cusaccnumber", requestMap, "ca_acno");
		FormSteps.putPref(preferences, "customerwanumber", requestMap, "ca_whatsapp");
		// Null and empty extraFields both skip the loop; otherwise each entry is passed with its
		// key and requestMap to putEntryValue.
		if(extraFields!=null) {
			if (extraFields.size() > 0) {
				for (Map.Entry hashParams : extraFields.entrySet()) {
					String key = hashParams.getKey().toString();
					app.listeners.NotificationIntentHelper.putEntryValue(hashParams, requestMap, key);
				}
			}
		}
		FormSteps.putPref(preferences, "roleid", requestMap, "roleid");
		RequestParamSteps.putPrefAndValue(preferences, "token", requestMap, "token", "appversion", "2.8.9");
		ApiService apiService = ServiceCallSteps.putAndCreateService(requestMap,
				"appversioncode", DashboardHelper.requestCode, ApiService.class);

		// Create the call
		Call<Object> call = apiService.getResponse(requestMap);

		call.enqueue(new ApiResponseCallback(this));
	}

	/**
	 * Shows the current message field with an empty title and an OK button whose callback does
	 * nothing, so callers set message first.
	 */
	public final void showResultDialog (){
		resultDialog = new ErrorDialog(getActivity());
		resultDialog.setTitle("");
		resultDialog.setMessage(message);
		resultDialog.showOkButton();
		resultDialog.setOnOkClick(new NoOpCallback());
		resultDialog.show();
	}

	/**
	 * Builds the same request as validateCustomer but with ca_type CONFIRM, and handles the reply
	 * inline.
	 */
	public final void confirmCustomer() {
		DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
		final HashMap<String, String> requestMap = new HashMap<String, String>();
		RequestParamSteps.putPrefAndValue(preferences, "userid", requestMap, "userid", "eDevice", "ANDROID");
		requestMap.put("admin_id", "10001");
		requestMap.put("type", "CA");
		requestMap.put("sub_type", "CUSTOMER");
		requestMap.put("ca_type", "CONFIRM");
		FormSteps.putPref(preferences, "ca_bus_id", requestMap, "ca_bus_id");
		FormSteps.putPref(preferences, "cusregnum", requestMap, "ca_rmobile");
		if (Double.parseDouble(openingBalanceInput.getText().toString())>0) {
			TextSteps.putFieldText(openingBalanceInput, requestMap, "ca_amount");
			FormSteps.putPref(preferences, "paymentoption", requestMap, "ca_cr_dr");
			TextSteps.putFieldText(remarksInput, requestMap, "ca_remarks");
			requestMap.put("ca_value_date", selectedDate);
		}
		else{
			requestMap.put("ca_amount", "0");
			requestMap.put("ca_cr_dr", "");
			requestMap.put("ca_remarks", "");
			requestMap.put("ca_value_date", "");
		}
		FormSteps.putPref(preferences, "cusname", requestMap, "ca_name");
		FormSteps.putPref(preferences, "custype", requestMap, "ca_role");
		FormSteps.putPref(preferences, "cusaccnumber", requestMap, "ca_acno");
		FormSteps.putPref(preferences, "customerwanumber", requestMap, "ca_whatsapp");
		if(extraFields!=null) {
			if (extraFields.size() > 0) {
				for (Map.Entry hashParams : extraFields.entrySet()) {
					String key = hashParams.getKey().toString();
					app.listeners.NotificationIntentHelper.putEntryValue(hashParams, requestMap, key);
				}
			}
		}
		FormSteps.putPref(preferences, "roleid", requestMap, "roleid");
		RequestParamSteps.putPrefAndValue(preferences, "token", requestMap, "token", "appversion", "2.8.9");
		ApiService apiService = ServiceCallSteps.putAndCreateService(requestMap,
				"appversioncode", DashboardHelper.requestCode, ApiService.class);

		// Create the call
		Call<Object> call = apiService.getResponse(requestMap);

		call.enqueue(new Callback<Object>() {
			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {
				try {
					DialogManager.getInstance().dismissInfo();
					AddCustomerFragment.this.response = "";
					// The body is turned back into a JSON string with Gson so that its "Action"
					// and "message" fields can be read as text.
					String json = RestClient.createGson().toJson(response.body());
					AddCustomerFragment.this.response = json;
					String statusCode = DashboardHelper.getJsonString("Action", AddCustomerFragment.this.response);
					// Action "1" closes the popup if it is open and shows message in a success
					// dialog; any other value shows message through showResultDialog.
					if(statusCode.equals("1")) {
						new JsonObjectWrapper(AddCustomerFragment.this.response);
						if(AddCustomerFragment.this.popup!=null) {
							if(AddCustomerFragment.this.popup.isShowing()) {
								AddCustomerFragment.this.popup.dismiss();
							}
						}
						message = DashboardHelper.getJsonString("message", AddCustomerFragment.this.response);
						DialogManager.getInstance().showSuccess(getActivity(), "", message, "Ok", new ProgressCallback());
					}
					else {
						message = DashboardHelper.getJsonString("message", AddCustomerFragment.this.response);
						showResultDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Call<Object> call, Throwable t) {
				DialogManager.getInstance().dismissInfo();
			}
		});
	}

	/**
	 * Opens a DatePickerDialog set to today; Calendar fields 1, 2 and 5 are YEAR, MONTH and
	 * DAY_OF_MONTH.
	 */
	public final class DateClickListener implements View.OnClickListener {
		private final AddCustomerFragment fragment;
		public DateClickListener(AddCustomerFragment fragment2) {
			this.fragment = fragment2;
		}

		@Override
		public void onClick(View view) {
			Calendar mcurrentDate = Calendar.getInstance();
			int mYear = mcurrentDate.get(1);
			int mMonth = mcurrentDate.get(2);
			int mDay = mcurrentDate.get(5);
			DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme1, new DateSetListener(), mYear, mMonth, mDay);
			datePickerDialog.setTitle("Select date");
			datePickerDialog.show();
		}
		public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// The picker's month is zero-based, so index 2 becomes month 3. selectedDate is
				// always year-month-day with a leading 0 on a month or day below 10: month 3 and
				// day 5 give the year plus "-03-05", month 11 and day 20 give the year plus
				// "-11-20".
				int month = monthOfYear + 1;
				if (month < 10) {
					if (dayOfMonth < 10) {
						AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-0", month, "-"), year, DateClickListener.this.fragment.dateText);
						fragment.selectedDate = (year + "-0" + month + "-0" + dayOfMonth);
					} else {
						fragment.dateText.setText(dayOfMonth + "-0" + month + "-" + year);
						fragment.selectedDate = (year + "-0" + month + "-" + dayOfMonth);
					}
				} else if (dayOfMonth >= 10) {
					fragment.dateText.setText(dayOfMonth + "-" + month + "-" + year);
					fragment.selectedDate = (year + "-" + month + "-" + dayOfMonth);
				} else {
					AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-", month, "-"), year, DateClickListener.this.fragment.dateText);
					fragment.selectedDate = (year + "-" + month + "-0" + dayOfMonth);
				}
				// The padded date is also stored under "datevalue".
				preferences.putText("datevalue", fragment.selectedDate);
			}
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// bottomSheet was found in onCreateView, which runs before this, and is made visible once
		// the view exists.
		bottomSheet.setVisibility(View.VISIBLE);
	}
	public final class NoOpClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
		}
	}

	public final class NoOpCallback implements DismissCallback {
		@Override
		public void onOkClick() {

		}
	}
}
