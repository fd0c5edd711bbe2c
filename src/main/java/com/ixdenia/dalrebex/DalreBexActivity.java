/*
 * Lets the user pick a DTH provider from a three-column grid, enter an account number checked
 * against that provider's rules, and send a customer lookup request. Parsed ServiceProvider rows
 * feed ProviderAdapter, which is given both a ProviderSelectListener and this activity as
 * listeners. submitTransfer fills in the logo, name, op code and hint, and onItemSelected sets the
 * regex, input type, length limit and error text. The proceed button then reads these fields, so
 * it sends nothing until onItemSelected has stored a non-empty placeholder. Both requests are
 * string maps sent through ApiService and answered by DthProviderCallback or DthConfirmCallback,
 * each of which is handed this activity.
 */
package com.ixdenia.dalrebex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import utils.PrefsHelper;
import utils.StringUtils;

import app.dialog.ErrorDialog;
import app.dalrebex.DthConfirmCallback;
import app.dalrebex.DthProviderCallback;
import listeners.AppUtils;
import listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.ProviderAdapter;
import app.api.ApiService;
import app.api.TransferCallback;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceProvider;
import com.ixdenia.model.submenulist;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import callbacks.DismissCallback;

import sheets.BottomSheetHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists DTH providers. With a non-empty click_action extra it requests a refresh; otherwise it
 * builds the list from SessionStore.dataList.
 */
public class DalreBexActivity extends AppCompatActivity implements ProviderAdapter.ItemSelectionCallback {
	/**
	 * onItemSelected indexes this list by adapter position, so it must stay the same list the
	 * adapter was built from.
	 */
	public ArrayList<ServiceProvider> providers = new ArrayList<ServiceProvider>();
	public ProviderAdapter rechargeAdapter;
	public Edittext_ipay providerEdit;
	public ImageView providerLogo, playButton, backButton;
	public Edittext_ipay packageEdit;
	/**
	 * selectedOpCodeValue starts empty and is set only by submitTransfer; the lookup request sends
	 * it as op_code.
	 */
	public String invalidMessage, selectedOpCodeValue = "",
			accountRegex, accountPlaceholder, errorMessage;
	public RecyclerView rechargeList, optionList;
	public LinearLayout mainLayout;
	public HashMap<String, String> extraParams;
	public PopupWindow popupWindow;
	/**
	 * Source of the title text, the two colours and the values copied into both request maps.
	 */
	public PrefsStore textResources;
	public TextInputLayout accountLayout;
	public FontTextView titleText, setupDescription;
	public ErrorDialog errorDialog;
	public DashboardHelper menuHelper;
	public BottomSheetHelper dialogHelper;
	public Toolbar toolbar;
	public Button_ipay proceedButton;
	public Button actionButton, secondaryButton;
	public String selectedOpCode, dialogTitle;
	/** The provider image address of the last confirmation reply, shown in its popup. */
	public String pendingValue;
	public RelativeLayout refreshLayout;
	/**
	 * Filled with each provider's serviceType after the session list is parsed; it stays empty on
	 * the refresh path.
	 */
	public final ArrayList<String> providerNames = new ArrayList<String>();

	/**
	 * Handed to ProviderAdapter as its TransferCallback; the image address goes through Glide into
	 * the logo, and the op code is kept for the lookup request.
	 */
	public final class ProviderSelectListener implements TransferCallback {

		@Override
		public final void submitTransfer(String opCode, String providerName,
				String placeHint, String image) {
			Glide.with(DalreBexActivity.this).load(image)
					.into(providerLogo);
			providerEdit.setText(providerName);
			selectedOpCodeValue = opCode;
			rechargeList.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.VISIBLE);
			accountLayout.setHint(placeHint);
			hideKeyboard();
		}

	}

	@Override
	public final void onItemSelected(int position) throws IOException {
		mainLayout.setVisibility(View.VISIBLE);
		hideKeyboard();
		// The regex is stored even when the placeholder is empty, but proceed then ignores it.
		accountRegex = providers.get(position).accountRegex;
		accountPlaceholder = providers.get(position).accountPlaceholder;
		// With an empty placeholder the account field is hidden, and proceed does nothing because
		// it requires a non-empty accountPlaceholder.
		if (providers.get(position).accountPlaceholder.equalsIgnoreCase("")) {
			packageEdit.setVisibility(View.GONE);
			accountLayout.setVisibility(View.GONE);
		} else {
			// An accountRegex containing any letter gets text input; otherwise input is numeric.
			packageEdit.setInputType(accountRegex.matches("(?s).*[a-zA-Z].*") ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);

			accountPlaceholder = providers.get(position).accountPlaceholder;
			// '='-separated: [0] holds the max length (after a '-' if present), [2] the field label
			String[] separated = providers.get(position).accountPlaceholder
					.split("=");
			packageEdit.setVisibility(View.VISIBLE);
			accountLayout.setVisibility(View.VISIBLE);
			// The placeholder must split into at least three parts; for example "1-10=x=Account
			// Number" gives the hint "Account Number", a length limit of 10 from the part after
			// '-', and invalidMessage "Invalid \tAccount Number".
			accountLayout.setHint(separated[2]);

			if (separated[0].contains("-")) {
				String[] lengthParts = separated[0].split("-");
				// setFilters replaces the previous filter array, so choosing another provider
				// resets the length limit instead of stacking limits.
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.parseInt(lengthParts[1]));
				packageEdit.setFilters(FilterArray);
			} else {
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.parseInt(separated[0]));
				packageEdit.setFilters(FilterArray);
			}

			// Used both as the field error for an empty entry and as the toast text for an entry
			// the regex rejects.
			invalidMessage = "Invalid \t" + separated[2];
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dalrebex);
		this.refreshLayout = (RelativeLayout) findViewById(R.id.dthrefresh);
		this.textResources = new PrefsStore(this);
		this.providerEdit = (Edittext_ipay) findViewById(R.id.ed_provider);
		this.accountLayout = (TextInputLayout) findViewById(R.id.input_account_no);
		this.packageEdit = (Edittext_ipay) findViewById(R.id.et_package);
		this.setupDescription = (FontTextView) findViewById(R.id.setUpDesc);
		this.playButton = (ImageView) findViewById(R.id.playbutton);
		this.mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		this.rechargeList = (RecyclerView) findViewById(R.id.recycleView_recharge);
		this.proceedButton = (Button_ipay) findViewById(R.id.proceed);
		this.titleText = (FontTextView) findViewById(R.id.toolbar_title);
		titleText.setText(textResources.getText("titletext"));
		toolbar = (Toolbar) findViewById(R.id.toolbar1);

		menuHelper = new DashboardHelper(DalreBexActivity.this);
		this.backButton = (ImageView) findViewById(R.id.back_btn);
		this.providerLogo = (ImageView) findViewById(R.id.provider_logo);
		rechargeList.setVisibility(View.VISIBLE);
		// The grid has three columns.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		rechargeList.setLayoutManager(gridLayoutManager);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Without any extras neither branch runs, so the grid gets no adapter and providers stays
		// empty.
		if (getIntent().getExtras() != null) {
			String clickAction = getIntent().getStringExtra("click_action");

			if (clickAction != null && !clickAction.equals("")) {

				// The progress dialog is opened before the request and left open here; its reply
				// goes to DthProviderCallback.
				DialogManager.getInstance().showInfo(DalreBexActivity.this,
						"Please Wait", "While Processing");

				HashMap<String, String> hashMap = new HashMap<>();

				hashMap.put("type", "dth_refresh");
				// Each helper call gets the PrefsStore, the map and key names; the last call also
				// returns the ApiService that sends the map.
				RequestParamSteps.putPrefAndValue(textResources, "userid", hashMap, "userid",
						"eDevice", "ANDROID");
				hashMap.put("admin_id", "10001");
				hashMap.put("appversion", "2.8.9");
				hashMap.put("appversioncode", (DashboardHelper.requestCode));
				hashMap.put("sub_type", "CustomerInfo");
				FormSteps.putPref(textResources, "roleid", hashMap, "roleid");
				FormSteps.putPref(textResources, "token", hashMap, "token");
				FormSteps.putPref(textResources, "network1", hashMap, "network1");
				FormSteps.putPref(textResources, "network2", hashMap, "network2");
				FormSteps.putPref(textResources, "networktype", hashMap, "networktype");
				FormSteps.putPref(textResources, "latitude", hashMap, "latitude");
				ApiService service = RequestSteps.putPrefAndCreate(textResources,
						"longitude", hashMap, "longitude",
						ApiService.class);
				service.getResponse(hashMap).enqueue(new DthProviderCallback(this));

			} else {
				try {
					// A null or empty dataList leaves providers empty with no error shown.
					if (SessionStore.getInstance().dataList != null
							&& SessionStore.getInstance().dataList
									.length() > 0) {
						providers = new ArrayList<ServiceProvider>();
						JsonArrayWrapper responseArray = SessionStore
								.getInstance().dataList;

						for (int i = 0; i < responseArray.length(); i++) {
							JsonObjectWrapper jsonObject = responseArray.getObject(i);

							ServiceProvider provider = new ServiceProvider();
							// read but not kept
							jsonObject.getString("id");
							provider.opCode = jsonObject
									.getString("op_code");
							provider.serviceType = jsonObject
									.getString("service_type");
							provider.accountRegex = jsonObject
									.getString("account_regex");
							provider.accountPlaceholder = jsonObject
									.getString("account_placeholder");
							provider.helpText = jsonObject
									.getString("provider_helptext");
							provider.image = jsonObject
									.getString("image");
							// Only ser_bg is checked with has and defaults to an empty string; the
							// other keys are read directly.
							if (jsonObject
									.has("ser_bg")) {
								provider.serBg = jsonObject
										.getString("ser_bg");
							} else {
								provider.serBg = "";
							}
							// read but not kept
							jsonObject.getString("eStatus");
							providers.add(provider);
							ProviderSelectListener myClickListener = new ProviderSelectListener();
							rechargeAdapter = new ProviderAdapter(providers,
									myClickListener);
							rechargeList.setAdapter(rechargeAdapter);

							// The listener is set after construction, so each adapter built in the
							// loop routes item selections to onItemSelected here.
							rechargeAdapter.listener = DalreBexActivity.this;
						}
					}
				} catch (Exception e) {
					// An exception stops parsing, but rows added before it stay in providers and
					// in the adapter already set.
					e.printStackTrace();
					errorMessage = "Unable to load all providers";
					showErrorDialog();
				}

				for (int i = 0; i < providers.size(); i++) {
					providerNames.add(providers.get(i).serviceType);
				}

			}
		}

		// Tapping the provider field shows the grid again and hides the form until another
		// provider is picked.
		providerEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rechargeList.setVisibility(View.VISIBLE);
				mainLayout.setVisibility(View.GONE);
			}
		});

		packageEdit
        .addTextChangedListener(new 
        PackageTextWatcher(packageEdit));
		proceedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Three outcomes: an empty field sets invalidMessage as the field error, a regex
				// mismatch shows it as a toast, and a match sends the lookup.
				if (accountPlaceholder != null
						&& !accountPlaceholder.equals("")) {

					if (packageEdit.getText().toString().length() <= 0) {
						accountLayout
								.setError(invalidMessage);
					} else {

						// String.matches needs the whole entry to match, so a regex "[0-9]{10}"
						// accepts "0123456789" but rejects "01234567890".
						if (StringUtils.getText(packageEdit).matches(
								accountRegex)) {
							hideKeyboard();
							// Disabled before sending so a second tap cannot send a second lookup
							// while the first is pending.
							proceedButton.setEnabled(false);
							DialogManager.getInstance().showInfo(
									DalreBexActivity.this, "Please Wait",
									"While Processing");

							HashMap<String, String> hashMap = new HashMap<>();

							hashMap.put("type", "DTH_Customer_Find");
							RequestParamSteps.putPrefAndValue(textResources, "userid", hashMap, "userid",
									"eDevice", "ANDROID");
							hashMap.put("admin_id", "10001");
							hashMap.put("appversion", "2.8.9");
							hashMap.put("appversioncode", (DashboardHelper.requestCode));
							FormSteps.putPref(textResources, "roleid", hashMap, "roleid");
							FormSteps.putPref(textResources, "token", hashMap, "token");
							// Still the empty string if submitTransfer was never called, since
							// that is the field's initial value.
							hashMap.put("op_code", selectedOpCodeValue);

							PrefsHelper.putField(packageEdit, hashMap, "account", "sub_type", "CustomerInfo");
							FormSteps.putPref(textResources, "network1", hashMap, "network1");
							FormSteps.putPref(textResources, "network2", hashMap, "network2");
							FormSteps.putPref(textResources, "networktype", hashMap, "networktype");
							FormSteps.putPref(textResources, "latitude", hashMap, "latitude");

							ApiService service = RequestSteps.putPrefAndCreate(textResources,
									"longitude", hashMap, "longitude",
									ApiService.class);

							// DthConfirmCallback receives this activity to handle the reply.
							service.getResponse(hashMap)
									.enqueue(new DthConfirmCallback(DalreBexActivity.this));
						} else {
							Toast.makeText(DalreBexActivity.this,
									invalidMessage,
                                    Toast.LENGTH_SHORT).show();
						}

					}

				}
			}
		});

		// The play button is visible only when the tutorial list holds at least one entry.
		if (DashboardHelper.loadTutorialList() != null
				&& DashboardHelper.loadTutorialList().size() > 0) {
			playButton.setVisibility(View.VISIBLE);
		} else {
			playButton.setVisibility(View.GONE);
		}

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With one tutorial it opens directly, as a video when its type is "Video" and
				// otherwise through openSubmenuUrl; with more, a tooltip is anchored to the button
				// and refreshLayout.
				if (DashboardHelper.loadTutorialList() != null
						&& DashboardHelper.loadTutorialList()
								.size() <= 1) {
					if (DashboardHelper.loadTutorialList().get(0)
							.getType().equals("Video")) {
						menuHelper.showVideoTutorial(DashboardHelper
								.loadTutorialList().get(0).getUrl());
					} else {
						AppUtils.openSubmenuUrl(
                                DashboardHelper.loadTutorialList()
                                        .get(0), menuHelper);
					}
				} else {
					menuHelper.showTutorialTooltip(v, refreshLayout);
				}

			}
		});

		String primaryColor = textResources.getText("color");
		String fontColor = textResources.getText("fontcolor");
		
		// A font colour of exactly "#ffffff" is swapped for black on the two fields and the
		// description, leaving the button and title at their layout colours; any other value is
		// parsed as given, and Color.parseColor throws IllegalArgumentException if it cannot be
		// parsed.
		if (fontColor.length() > 0 && !fontColor.equals("")) {
			if (fontColor.equals("#ffffff")) {
				providerEdit.setTextColor(Color.parseColor("#000000"));
				packageEdit.setTextColor(Color.parseColor("#000000"));
				setupDescription.setTextColor(Color.parseColor("#000000"));

			} else {
				providerEdit.setTextColor(Color.parseColor(fontColor));
				packageEdit.setTextColor(Color.parseColor(fontColor));
				proceedButton.setTextColor(Color.parseColor(fontColor));
				titleText.setTextColor(Color.parseColor(fontColor));
				setupDescription.setTextColor(Color.parseColor(fontColor));

			}
		}

		// The primary colour tints the proceed button and the toolbar; an empty string keeps the
		// layout colours.
		if (primaryColor.length() > 0) {
			proceedButton.setBackgroundColor(Color.parseColor(primaryColor));
			toolbar.setBackgroundColor(Color.parseColor(primaryColor));
		}
	}

	/**
	 * Clears the account error once the field holds text again, so the error set by proceed goes
	 * away as soon as the user types.
	 */
	public final class PackageTextWatcher implements TextWatcher {
	    public final View editText;

	    public PackageTextWatcher(Edittext_ipay editText) {
	        this.editText = editText;
	    }

	    @Override
	    public final void onTextChanged(CharSequence charSequence,
	                                    int n, int n2, int n3) {
	    }

	    @Override
	    public final void beforeTextChanged(CharSequence charSequence,
	                                        int n, int n2, int n3) {

	    }

	    @Override
	    public final void afterTextChanged(Editable editable) {

	        // The id check limits the clearing to the package field, even though the constructor
	        // accepts any Edittext_ipay.
	        if (editable.toString().length() > 0 && this.editText.getId()  == R.id.et_package) {
	            accountLayout.setError(null);
	            accountLayout.setErrorEnabled(false);
	        }
	    }

	}

	/**
	 * Hide Key Board
	 */
	public final void hideKeyboard() {
		// The decor view's window token is used, so the keyboard is hidden whichever field has
		// focus.
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hide the soft keyboard
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	public final void showErrorDialog() {
		// The dialog shows errorMessage as it is at this moment, so callers set errorMessage
		// first; each call replaces the errorDialog field with a new dialog.
		errorDialog = new ErrorDialog(this);
		errorDialog.setTitle("Oops");
		errorDialog.setMessage(errorMessage);
		errorDialog.showOkButton();
		errorDialog.setOnOkClick(new DismissCallback() {
			@Override
			public void onDismiss() {
				errorDialog.dismiss();

			}
		});
		errorDialog.show();

	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();

		// After the default back handling, ParentActivity starts in a fresh task; NEW_TASK with
		// CLEAR_TASK removes the current task's activities, unlike the toolbar back button, which
		// only finishes.
		Intent intent = new Intent(DalreBexActivity.this,
				ParentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

}
