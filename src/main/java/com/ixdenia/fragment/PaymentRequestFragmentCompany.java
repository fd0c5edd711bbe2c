/*
 * Runs a screen where the user files a company payment request: choose a request type, a bank type
 * and a mode, enter an amount and reference id, optionally attach a picked and cropped image, then
 * submit. onCreate binds the views, builds the image picker and fires a scrolling-notification
 * request. It then either fetches payment types, when launched with a non-empty click_action
 * extra, or fills the holiday list from the session cache. The dialog pickers read the shared
 * lists typeNames and modeNames, while the submit reads typeId, modeValue, requestId and
 * attachment from fields. The submit is a multipart POST on an AsyncTask whose onPostExecute
 * resets the form or shows a dialog, depending on the Action value in the JSON reply.
 */
package com.ixdenia.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l0_2;
import androidx.appcompat.app.m_2;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.k2_2;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.HolidayAdapter;

import app.api.ApiService;

import callbacks.DismissCallback;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentHistoryActivity;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.cropimage.BasicActivity;
import com.ixdenia.model.StringTripleModel;
import com.ixdenia.model.submenulist;

import libs.mjn.prettydialog.PrettyDialogCallback;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import drawables.DrawableUtils;

import files.FileUtils;

import helpers.DateUtils;
import helpers.PrefsHelper;
import helpers.StringUtils;

import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import org.apache.http.entity.mime.MultipartEntity;

import imagepicker.EasyImagePicker;
import imagepicker.EasyImageCallback;

import compression.CacheDirProvider;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import app.ui.MessageBannerCallback;
import app.ui.ModeSelectListener;
import app.ui.PaymentModesCallback;
import app.ui.PaymentTypeClickListener;
import app.ui.TypeSelectListener;

import permissioncheck.PermissionChecker;


import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import app.listeners.AppUtils;
import session.SessionStore;

import java.io.File;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import libs.mjn.prettydialog.PrettyDialog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.MediaFile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentRequestFragmentCompany extends AppCompatActivity implements
		EasyImagePicker.StateHandler {
	public static final int DEFAULT_VALUE;
	public PrefsStore sessionStore;
	/**
	 * Configured in onCreate; onActivityResult passes it every result before handling the crop
	 * reply itself.
	 */
	public EasyImagePicker mediaPicker;
	public Edittext_ipay typeField, bankTypeField, modeField, amountField,
			transactionIdField, remarksField, mobileNumberField;
	public Button_ipay proceedButton;
	public TextInputLayout modeLayout, amountLayout, remarksLayout, transactionLayout,
			bankTypeLayout;
	public ImageView backButton, playButton, providerLogo;
	public HolidayAdapter adapter;
	public RecyclerView holidaysRecyclerView;

	/**
	 * Backing list for the holiday adapter; each item's first, second and third hold the date,
	 * description and zone of one entry from the holiday JSON array.
	 */
	public final ArrayList<StringTripleModel> entries = new ArrayList<>();
	public RelativeLayout scrollingLayout, rootView;
	public CardView scrollingCard;
	public TextView scrollingText;
	public String dialogMessage;
	/**
	 * Names listed in the bank-type picker dialog; loadHolidays fills it from the "type" value of
	 * each map in typeMaps, appending without clearing.
	 */
	public ArrayList<String> typeNames;
	public String companyName, companyData, currentType;
	public String selectedValue = "";
	/**
	 * Sent as the mode and typeid parts of the submit request.
	 */
	public String modeValue, typeId;
	/**
	 * responseJson holds the last holiday reply re-serialised to JSON, requestResult the raw body
	 * of the last submit reply, and message the server text shown in dialogs.
	 */
	public String message, responseJson, requestResult, extraValue;
	/**
	 * Names listed in the mode picker dialog, read each time that dialog opens.
	 */
	public ArrayList<String> modeNames;
	public ArrayList<String> modeHints;
	public String mode, modevalue, unusedText;
	/**
	 * typeMaps collects the payment-type maps whose "type" values feed typeNames.
	 */
	public ArrayList<HashMap<String, String>> typeMaps, modeList, paymentTypes,
			zoneMaps;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute of each submit task.
	 */
	public ProgressDialog2 progressDialog;
	public ErrorDialog messageDialog;
	/**
	 * Image part for the next submit; set only after a crop result in onActivityResult and sent
	 * only when non-null.
	 */
	public FileBody attachment;
	/**
	 * Last file delivered by the picker; handed to the crop screen through a content URI.
	 */
	public File photoFile;
	/**
	 * Regenerated on every proceed tap and sent as the dummy part.
	 */
	public String requestId;
	public DashboardHelper helper;

	static {
		DEFAULT_VALUE = 0;
		l0_2.a_2 delegateState = m_2.a;
		k2_2.c = true;
	}

	/**
	 * Requests the holiday list and, in the same reply handler, rebuilds the payment-type names.
	 * Must run after onCreate, because typeMaps, typeNames and holidaysRecyclerView are created
	 * there; called earlier, the exceptions are caught and the reply is dropped. Each call appends
	 * to typeMaps and typeNames without clearing them, so with cached types present two calls list
	 * every type twice.
	 */
	public final void loadHolidays() {
		// Cleared before the request so old items are not mixed with the reply.
		entries.clear();
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "Holidays");
		RequestParamSteps.putPrefAndValue(this.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
		params.put("admin_id", "10001");
		FormSteps.putPref(this.sessionStore, "roleid", params, "roleid");
		RequestParamSteps.putPrefAndValue(this.sessionStore, "token", params, "token", "appversion", "2.8.9");
		params.put("appversioncode", DashboardHelper.requestCode);
		FormSteps.putPref(this.sessionStore, "network1", params, "network1");
		FormSteps.putPref(this.sessionStore, "network2", params, "network2");
		FormSteps.putPref(this.sessionStore, "networktype", params, "networktype");
		FormSteps.putPref(this.sessionStore, "latitude", params, "latitude");
		// The request is enqueued, so the reply is handled later in the callbacks below, not
		// before this method returns.
		RequestSteps.putPrefAndCreate(this.sessionStore, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
			@Override
			public void onFailure(Call<Object> call, Throwable t) {
				t.printStackTrace();
				DialogManager.getInstance().dismissInfo();
				// Only a toast is shown; entries stays empty because it was cleared above.
				Toast.makeText(PaymentRequestFragmentCompany.this.getApplicationContext(), "Error Try Again Later", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {
				try {
					// The info dialog shown while payment types load is dismissed here. onFailure
					// dismisses it as well.
					DialogManager.getInstance().dismissInfo();
					PaymentRequestFragmentCompany.this.responseJson = "";
					// The body is re-serialised with Gson so the DashboardHelper lookups can read
					// fields from JSON text.
					PaymentRequestFragmentCompany.this.responseJson = RestClient.createGson().toJson(response.body());
					// Action "1" marks success; any other value keeps the server message and adds
					// no holiday items.
					if (DashboardHelper.getJsonString("Action", PaymentRequestFragmentCompany.this.responseJson).equals("1")) {
						JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", PaymentRequestFragmentCompany.this.responseJson);
						for (int i = 0; i < array.size(); i++) {
							JsonObjectWrapper details = array.getObject(i);
							StringTripleModel item = new StringTripleModel();
							item.first = details.getString("date");
							item.second = details.getString("description");
							item.third = details.getString("zone");
							PaymentRequestFragmentCompany.this.entries.add(item);
						}
						// Caching the array lets a later launch without a click_action extra fill
						// the list in onCreate without a request.
						SessionStore.getInstance().holidays = array;
						// Both branches overwrite the session's payment types with this activity's
						// paymentTypes field, including when that field is null.
						SessionStore.getInstance().paymentTypes = PaymentRequestFragmentCompany.this.paymentTypes;
					} else {
						SessionStore.getInstance().paymentTypes = PaymentRequestFragmentCompany.this.paymentTypes;
						PaymentRequestFragmentCompany.this.message = DashboardHelper.getJsonString("message", PaymentRequestFragmentCompany.this.responseJson);
					}
					// Null or empty cached types add nothing, leaving typeMaps as it was.
					if (SessionStore.getInstance().paymentTypes != null && SessionStore.getInstance().paymentTypes.size() > 0) {
						PaymentRequestFragmentCompany.this.typeMaps.addAll(SessionStore.getInstance().paymentTypes);
					}
					if (PaymentRequestFragmentCompany.this.typeMaps != null && PaymentRequestFragmentCompany.this.typeMaps.size() > 0) {
						for (int i2 = 0; i2 < PaymentRequestFragmentCompany.this.typeMaps.size(); i2++) {
							// After the loop, currentType holds the last type name.
							PaymentRequestFragmentCompany.this.currentType = PaymentRequestFragmentCompany.this.typeMaps.get(i2).get("type");
							PaymentRequestFragmentCompany.this.typeNames.add(PaymentRequestFragmentCompany.this.currentType);
						}
					}
					try {
						if (SessionStore.getInstance().holidays != null) {
							JsonArrayWrapper array2 = SessionStore.getInstance().holidays;
							// When holidays are cached, the list built above is discarded and
							// rebuilt from the cached array, which after a success is the same
							// array; after a failed reply the holidays cached earlier are shown
							// instead.
							PaymentRequestFragmentCompany.this.entries.clear();
							for (int i3 = 0; i3 < array2.size(); i3++) {
								JsonObjectWrapper details2 = array2.getObject(i3);
								StringTripleModel item2 = new StringTripleModel();
								item2.first = details2.getString("date");
								item2.second = details2.getString("description");
								item2.third = details2.getString("zone");
								PaymentRequestFragmentCompany.this.entries.add(item2);
							}
							// A new adapter is created on each reply instead of notifying the
							// existing one.
							PaymentRequestFragmentCompany.this.adapter = new HolidayAdapter(PaymentRequestFragmentCompany.this.getApplicationContext(), PaymentRequestFragmentCompany.this.entries);
							PaymentRequestFragmentCompany.this.holidaysRecyclerView.setAdapter(PaymentRequestFragmentCompany.this.adapter);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onActivityResult(int i, int i2, Intent intent) {
		super.onActivityResult(i, i2, intent);
		this.mediaPicker.handleActivityResult(i, i2, intent, this, new EasyImageCallback() {
			@Override
			public void onImagePickerError(Throwable th) {
				th.printStackTrace();
			}

			@Override
			public void onCanceled() {
			}

			@Override
			public void onMediaFilesPicked(MediaFile[] mediaFileArr) {
				// With allowMultiple on, several files may arrive, but each pass overwrites
				// photoFile, so only the last is cropped; an empty array leaves the earlier value
				// in place.
				for (MediaFile mediaFile : mediaFileArr) {
					PaymentRequestFragmentCompany.this.photoFile = mediaFile.getFile();
				}
				Uri.fromFile(PaymentRequestFragmentCompany.this.photoFile);
				// FileProvider only hands out URIs for an authority declared in the manifest, so
				// this string must match the provider entry there.
				Uri createUri = FileProvider.getUriForFile(PaymentRequestFragmentCompany.this, "com.ixdenia.easyphotopicker.fileprovider", PaymentRequestFragmentCompany.this.photoFile);
				Intent intent = new Intent(PaymentRequestFragmentCompany.this, BasicActivity.class);
				intent.putExtra("imageuri", createUri);
				// Code 1234 ties the crop screen's reply to the branch at the end of
				// onActivityResult.
				PaymentRequestFragmentCompany.this.startActivityForResult(intent, 1234);
			}
		});
		// The cropped image is taken from the urivalue preference, not from the result intent, and
		// only when the clicked preference is "1"; an empty urivalue skips the attachment.
		if (i == 1234 && PrefsHelper.valueEquals(this.sessionStore, "clicked", "1") && !PrefsHelper.valueEquals(this.sessionStore, "urivalue", "")) {
			File fileFromUri = FileUtils.getFileFromUri((Context) this, Uri.parse(this.sessionStore.isText("urivalue")));
			// The copy in the cache directory is the file that is both uploaded and previewed.
			File cacheFile = CacheDirProvider.from(this).copyToCache(fileFromUri);
			this.attachment = new FileBody(cacheFile);
			this.providerLogo.setVisibility(View.VISIBLE);
			// The preview reuses the provider logo view, which is made visible once an image is
			// attached.
			com.bumptech.glide.Glide.with(this).load(new File(cacheFile, "")).into(this.providerLogo);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_request);
		((FontTextView) findViewById(R.id.toolbar_title)).setText("Payment Request");
		this.backButton = (ImageView) findViewById(R.id.back_btn);
		this.holidaysRecyclerView = (RecyclerView) findViewById(R.id.holidaysRecyclerView);
		this.holidaysRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		this.holidaysRecyclerView.setHasFixedSize(true);
		// Nested scrolling is off so the list moves with its parent layout instead of scrolling on
		// its own.
		this.holidaysRecyclerView.setNestedScrollingEnabled(false);
		LinearLayout holidaysLayout = (LinearLayout) findViewById(R.id.holidaysLayout);
		this.playButton = (ImageView) findViewById(R.id.playbutton);
		this.rootView = (RelativeLayout) findViewById(R.id.rootview);
		this.mobileNumberField = (Edittext_ipay) findViewById(R.id.signupmobnumedit_text);
		this.providerLogo = (ImageView) findViewById(R.id.provider_logo);
		this.scrollingText = (TextView) findViewById(R.id.scrollingText);
		this.scrollingCard = (CardView) findViewById(R.id.scrollingCard);
		this.scrollingLayout = (RelativeLayout) findViewById(R.id.scrollingLayout);
		this.helper = new DashboardHelper(this);
		this.dialogMessage = "";
		EasyImagePicker.Builder builder = new EasyImagePicker.Builder(this);
		builder.chooserTitle = "Pick media";
		// Several files can be returned, though onActivityResult keeps only the last.
		builder.allowMultiple = true;
		ChooserType type = ChooserType.CAMERA_AND_DOCUMENTS;
		builder.setChooserType(type);
		builder.folderName = "EasyImage sample";
		builder.copyToPublicGallery = true;
		// The activity is its own state handler; getImageState and setImageState at the end of the
		// class are its callbacks.
		builder.stateHandler = this;
		this.mediaPicker = builder.build();
		this.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaymentRequestFragmentCompany.this.finish();
			}
		});
		RelativeLayout rl_toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
		this.typeField = (Edittext_ipay) findViewById(R.id.stocktype);
		this.bankTypeField = (Edittext_ipay) findViewById(R.id.banktype);
		this.modeField = (Edittext_ipay) findViewById(R.id.mode);
		this.proceedButton = (Button_ipay) findViewById(R.id.proceed);
		this.amountLayout = (TextInputLayout) findViewById(R.id.amountlayout);
		this.transactionLayout = (TextInputLayout) findViewById(R.id.transactionlayout);
		TextInputLayout typeLayout = (TextInputLayout) findViewById(R.id.stocktypelayout);
		this.amountField = (Edittext_ipay) findViewById(R.id.amount);
		this.transactionIdField = (Edittext_ipay) findViewById(R.id.transactionid);
		this.remarksField = (Edittext_ipay) findViewById(R.id.remarks);
		this.remarksLayout = (TextInputLayout) findViewById(R.id.remarkslayout);
		this.modeLayout = (TextInputLayout) findViewById(R.id.modelayout);
		this.bankTypeLayout = (TextInputLayout) findViewById(R.id.banktypelayout);
		this.sessionStore = new PrefsStore(getApplicationContext());
		this.typeNames = new ArrayList<>();
		this.companyName = "";
		this.currentType = "";
		this.selectedValue = "";
		this.companyData = "";
		this.typeId = "";
		this.modeNames = ScreenSteps.newList();
		this.typeMaps = new ArrayList<>();
		this.modeList = new ArrayList<>();
		this.message = "";
		// The tutorial button is shown only when the tutorial list exists and is non-empty.
		this.playButton.setVisibility((DashboardHelper.loadTutorialList() == null || DashboardHelper.loadTutorialList().size() <= 0) ? View.GONE : View.VISIBLE);
		this.playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null list or more than one entry shows the tooltip menu; exactly one entry
				// opens that entry directly, as a video when its type is "Video", otherwise
				// through its submenu URL.
				if (DashboardHelper.loadTutorialList() == null || DashboardHelper.loadTutorialList().size() > 1) {
					PaymentRequestFragmentCompany.this.helper.showTutorialTooltip(view, PaymentRequestFragmentCompany.this.rootView);
				} else if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
					PaymentRequestFragmentCompany.this.helper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
				} else {
					AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), PaymentRequestFragmentCompany.this.helper);
				}
			}
		});
		// Tapping this field opens the image picker, after the permission check below.
		this.mobileNumberField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaymentRequestFragmentCompany company = PaymentRequestFragmentCompany.this;
				// Below API 23 no runtime check is made and the chooser opens at once.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// From API 33 the media permissions are checked instead of the storage ones;
					// all four results must be 0 for the chooser to open, otherwise they are
					// requested with code 200 and the tap ends.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						int audioPermission = PermissionChecker.checkPermission(company, "android.permission.READ_MEDIA_AUDIO");
						int imagesPermission = PermissionChecker.checkPermission(company, "android.permission.READ_MEDIA_IMAGES");
						int videoPermission = PermissionChecker.checkPermission(company, "android.permission.READ_MEDIA_VIDEO");
						int cameraPermission = PermissionChecker.checkPermission(company, "android.permission.CAMERA");
						if (!(audioPermission == 0 && imagesPermission == 0 && videoPermission == 0 && cameraPermission == 0)) {
							company.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 200);
							// This class does not override onRequestPermissionsResult, so after
							// the user grants, the chooser opens on the next tap.
							return;
						}
					} else {
						int writePermission = PermissionChecker.checkPermission(company, "android.permission.WRITE_EXTERNAL_STORAGE");
						int cameraPermission = PermissionChecker.checkPermission(company, "android.permission.CAMERA");
						int readPermission = PermissionChecker.checkPermission(company, "android.permission.READ_EXTERNAL_STORAGE");
						if (!(writePermission == 0 && readPermission == 0 && cameraPermission == 0)) {
							company.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 200);
							return;
						}
					}
				}
				company.mediaPicker.openChooser(company);
			}
		});
		this.scrollingCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty dialogMessage makes the tap do nothing.
				if (!PaymentRequestFragmentCompany.this.dialogMessage.equals("")) {
					final PrettyDialog dialog = new PrettyDialog(PaymentRequestFragmentCompany.this);
					dialog.g(PaymentRequestFragmentCompany.this.dialogMessage);
					dialog.f(R.drawable.ic_notification_blue);
					dialog.d("OK", R.color.pdlg_color_white, R.color.colorPrimary, new PrettyDialogCallback() {
						@Override
						public void onClick() {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});
		this.message = "";
		// Scrolling-notification request for this page; each value comes from a preference or a
		// fixed constant through the helper calls, and MessageBannerCallback, given this activity,
		// handles the reply.
		HashMap<String, String> params = RequestSteps.mapOf("type", "scrolling_notification");
		RequestParamSteps.putPrefAndValue(this.sessionStore, "userid", params, "userid", "admin_id", "10001");
		FormSteps.putPref(this.sessionStore, "token", params, "token");
		// A null device id is sent as an empty string rather than left out.
		if (DashboardHelper.pendingMessage != null) {
			params.put("deviceid", DashboardHelper.pendingMessage);
		} else {
			params.put("deviceid", "");
		}
		params.put("eDevice", "ANDROID");
		params.put("appversion", "2.8.9");
		params.put("appversioncode", DashboardHelper.requestCode);
		RequestParamSteps.putPrefAndValue(this.sessionStore, "roleid", params, "roleid", "page", "paymentrequest");
		params.put("pageTitle", "Accounts");
		FormSteps.putPref(this.sessionStore, "network1", params, "network1");
		FormSteps.putPref(this.sessionStore, "network2", params, "network2");
		FormSteps.putPref(this.sessionStore, "networktype", params, "networktype");
		FormSteps.putPref(this.sessionStore, "latitude", params, "latitude");
		RequestSteps.putPrefAndCreate(this.sessionStore, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new MessageBannerCallback(this));
		((ImageView) findViewById(R.id.deposit_history)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The history screen receives an empty servicetype extra.
				PaymentRequestFragmentCompany.this.startActivity(new Intent(PaymentRequestFragmentCompany.this, PaymentHistoryActivity.class).putExtra("servicetype", ""));
			}
		});
		// The watchers clear a layout's error once its field has text again.
		this.amountField.addTextChangedListener(new ErrorClearingWatcher(this.amountField));
		this.transactionIdField.addTextChangedListener(new ErrorClearingWatcher(this.transactionIdField));
		// Index 0 is a placeholder that the submit check rejects like an empty field.
		final ArrayList<String> options = new ArrayList<>();
		options.add("Select Type");
		options.add("BANK");
		options.add("VENDOR");
		this.typeField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Changing the type clears the mode, so the mode must be chosen again after every
				// type selection.
				PaymentRequestFragmentCompany.this.modeField.setText("");
				AlertDialog.Builder builderSingle = new AlertDialog.Builder(PaymentRequestFragmentCompany.this);
				final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(PaymentRequestFragmentCompany.this, android.R.layout.simple_list_item_1);
				for (int i = 0; i < options.size(); i++) {
					arrayAdapter.add(options.get(i));
				}
				builderSingle.setAdapter(arrayAdapter, new PaymentTypeClickListener(PaymentRequestFragmentCompany.this, arrayAdapter));
				builderSingle.show();
			}
		});
		this.bankTypeField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is read at tap time, so names added by loadHolidays after onCreate
				// appear; while it is empty the dialog has no rows.
				ArrayList<String> companies = PaymentRequestFragmentCompany.this.typeNames;
				AlertDialog.Builder builderSingle = new AlertDialog.Builder(PaymentRequestFragmentCompany.this);
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(PaymentRequestFragmentCompany.this, android.R.layout.simple_list_item_1);
				for (int i = 0; i < companies.size(); i++) {
					arrayAdapter.add(companies.get(i));
				}
				builderSingle.setAdapter(arrayAdapter, new TypeSelectListener(PaymentRequestFragmentCompany.this, arrayAdapter));
				builderSingle.show();
			}
		});
		this.modeField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at tap time like typeNames; an empty list gives a dialog with no rows.
				ArrayList<String> modes = PaymentRequestFragmentCompany.this.modeNames;
				AlertDialog.Builder builderSingle = new AlertDialog.Builder(PaymentRequestFragmentCompany.this);
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(PaymentRequestFragmentCompany.this, android.R.layout.simple_list_item_1);
				for (int i = 0; i < modes.size(); i++) {
					arrayAdapter.add(modes.get(i));
				}
				builderSingle.setAdapter(arrayAdapter, new ModeSelectListener(PaymentRequestFragmentCompany.this, arrayAdapter));
				builderSingle.show();
			}
		});
		this.proceedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast toast;
				// A fresh request id is built on every tap, even when validation then fails.
				PaymentRequestFragmentCompany.this.requestId = "";
				// Request id: date prefix followed by six random upper-cased characters
				String date = DateUtils.format("yyMMdd", new Date());
				StringBuilder randomStringBuilder = new StringBuilder(6);
				// Each pass picks an index from 0 to length minus 1, since Math.random() is below
				// 1.0.
				for (int i = 0; i < 6; i++) {
					String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz";
					randomStringBuilder.append(characters.charAt((int) (Math.random() * ((double) characters.length()))));
				}
				// Upper-casing folds lower-case picks into capitals, so the suffix holds only A-Z
				// and 0-9; with the six-digit yyMMdd prefix the id is always 12 characters.
				PaymentRequestFragmentCompany.this.requestId = String.valueOf(date.concat(randomStringBuilder.toString().toUpperCase()));
				// Checks run in the order type, mode, bank type, amount, and only the first
				// failure is reported; a missing amount sets an error on its layout instead of a
				// toast.
				if (StringUtils.textEquals(PaymentRequestFragmentCompany.this.typeField, "") || PaymentRequestFragmentCompany.this.typeField.getText().toString().equalsIgnoreCase("Select Type")) {
					toast = Toast.makeText(PaymentRequestFragmentCompany.this.getApplicationContext(), "Select Type", Toast.LENGTH_SHORT);
				} else if (StringUtils.textEquals(PaymentRequestFragmentCompany.this.modeField, "") || PaymentRequestFragmentCompany.this.modeField.getText().toString().equalsIgnoreCase("Select Mode")) {
					toast = Toast.makeText(PaymentRequestFragmentCompany.this.getApplicationContext(), "Select Mode", Toast.LENGTH_SHORT);
				} else if (StringUtils.textEquals(PaymentRequestFragmentCompany.this.bankTypeField, "") || StringUtils.textEquals(PaymentRequestFragmentCompany.this.bankTypeField, "Select Type")) {
					toast = Toast.makeText(PaymentRequestFragmentCompany.this.getApplicationContext(), "Select Type", Toast.LENGTH_SHORT);
				} else if (!StringUtils.textEquals(PaymentRequestFragmentCompany.this.amountField, "")) {
					// The button stays disabled until onPostExecute re-enables it, which blocks a
					// second submit while one is running.
					PaymentRequestFragmentCompany.this.proceedButton.setEnabled(false);
					new PaymentRequestTask().execute(new Void[0]);
					return;
				} else {
					PaymentRequestFragmentCompany.this.amountLayout.setError("Enter Amount");
					return;
				}
				toast.show();
			}
		});
		// With no extras at all neither branch runs, so the holiday list stays empty.
		if (getIntent().getExtras() != null) {
			String clickAction = getIntent().getStringExtra("click_action");
			if (clickAction != null && !clickAction.equals("")) {
				SessionStore.getInstance().clickAction = null;
				SessionStore.getInstance().paymentTypes = null;
				// This info dialog stays up until a handler dismisses it; the loadHolidays
				// callbacks dismiss it on both success and failure.
				DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
				HashMap<String, String> params2 = new HashMap<>();
				params2.put("type", "PaymentTypes");
				RequestParamSteps.putPrefAndValue(this.sessionStore, "token", params2, "token", "admin_id", "10001");
				FormSteps.putPref(this.sessionStore, "userid", params2, "userid");
				FormSteps.putPref(this.sessionStore, "parent", params2, "parentid");
				FormSteps.putPref(this.sessionStore, "network1", params2, "network1");
				FormSteps.putPref(this.sessionStore, "network2", params2, "network2");
				FormSteps.putPref(this.sessionStore, "networktype", params2, "networktype");
				FormSteps.putPref(this.sessionStore, "latitude", params2, "latitude");
				FormSteps.putPref(this.sessionStore, "longitude", params2, "longitude");
				RequestSteps.putPrefAndCreate(this.sessionStore, "roleid", params2, "roleid", ApiService.class).getResponse(params2).enqueue(new PaymentModesCallback(this));
			} else {
				// Without a notification action, show the cached holiday list
				try {
					if (SessionStore.getInstance().holidays != null) {
						JsonArrayWrapper array = SessionStore.getInstance().holidays;
						for (int i = 0; i < array.size(); i++) {
							JsonObjectWrapper details = array.getObject(i);
							StringTripleModel item = new StringTripleModel();
							item.first = details.getString("date");
							item.second = details.getString("description");
							item.third = details.getString("zone");
							this.entries.add(item);
						}
						this.adapter = new HolidayAdapter(getApplicationContext(), this.entries);
						this.holidaysRecyclerView.setAdapter(this.adapter);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Color.parseColor throws on text it cannot parse; the catch then skips the remaining
		// color steps, including the button background.
		try {
			String color = this.sessionStore.isText("color");
			String fontColor = this.sessionStore.isText("fontcolor");
			if (fontColor != null && fontColor.length() > 0) {
				// A white font is replaced by black on the six input fields, and in that case the
				// proceed button keeps its text color; any other value also colors the button
				// text.
				if (fontColor.equals("#ffffff")) {
					this.typeField.setTextColor(Color.parseColor("#000000"));
					this.bankTypeField.setTextColor(Color.parseColor("#000000"));
					this.modeField.setTextColor(Color.parseColor("#000000"));
					this.amountField.setTextColor(Color.parseColor("#000000"));
					this.transactionIdField.setTextColor(Color.parseColor("#000000"));
					this.remarksField.setTextColor(Color.parseColor("#000000"));
				} else {
					this.typeField.setTextColor(Color.parseColor(fontColor));
					this.bankTypeField.setTextColor(Color.parseColor(fontColor));
					this.modeField.setTextColor(Color.parseColor(fontColor));
					this.proceedButton.setTextColor(Color.parseColor(fontColor));
					this.amountField.setTextColor(Color.parseColor(fontColor));
					this.transactionIdField.setTextColor(Color.parseColor(fontColor));
					this.remarksField.setTextColor(Color.parseColor(fontColor));
				}
			}
			if (color != null && color.length() > 0) {
				this.proceedButton.setBackgroundColor(Color.parseColor(color));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each picker field gets a drop-down arrow on its right edge.
		this.typeField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
		this.bankTypeField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
		this.modeField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
	}

	/**
	 * Submits the request off the main thread: onPreExecute shows the progress dialog,
	 * doInBackground posts the form and stores the raw reply in response, and onPostExecute parses
	 * it on the main thread. The result passed between the steps is always null, so the reply
	 * travels through the response field. Each tap runs a new instance, since an AsyncTask can
	 * execute only once.
	 */
	public class PaymentRequestTask extends AsyncTask<Void, String, String> {
		/**
		 * Starts empty and stays empty when the request throws, so onPostExecute then parses empty
		 * text.
		 */
		public String response = "";

		public PaymentRequestTask() {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			PaymentRequestFragmentCompany.this.progressDialog = new ProgressDialog2(PaymentRequestFragmentCompany.this);
			PaymentRequestFragmentCompany.this.progressDialog.setTitle("Please wait");
			PaymentRequestFragmentCompany.this.progressDialog.setMessage("While Processing");
			PaymentRequestFragmentCompany.this.progressDialog.show();
		}

		@Override
		public String doInBackground(Void... params) {
			try {
				System.out.println("In Background...");
				// The relaxed policy applies to the current thread, which here is the task's
				// worker thread.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				try {
					String pendingUrl = DashboardHelper.pendingUrl;
					HttpPost httpPost = new HttpPost(RestClient.BASE_URL + "/webapi/webversion3.php/");
					SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
					BasicHttpParams myParams = new BasicHttpParams();
					HttpProtocolParams.setVersion(myParams, HttpVersion.HTTP_1_1);
					HttpProtocolParams.setContentCharset(myParams, "UTF-8");
					// Plain HTTP is registered on port 80 and TLS on 443, so the base URL can use
					// either scheme.
					SchemeRegistry registry = new SchemeRegistry();
					PlainSocketFactory ppp = PlainSocketFactory.getSocketFactory();
					registry.register(new Scheme("http", ppp, 80));
					registry.register(new Scheme("https", sslSocketFactory, 443));
					// A new connection manager is made per request and shut down in the finally
					// block below, so its connections are released even when execute throws.
					ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(myParams, registry);
					HttpClient httpClient = new DefaultHttpClient(cm, myParams);
					MultipartEntity multipartEntity = new MultipartEntity();
					multipartEntity.addPart("type", new StringBody("PaymentRequest"));
					multipartEntity.addPart("typeid", new StringBody(PaymentRequestFragmentCompany.this.typeId));
					multipartEntity.addPart("admin_id", new StringBody("10001"));
					multipartEntity.addPart("userid", new StringBody(PaymentRequestFragmentCompany.this.sessionStore.isText("userid")));
					multipartEntity.addPart("mode", new StringBody(PaymentRequestFragmentCompany.this.modeValue));
					multipartEntity.addPart("token", new StringBody(PaymentRequestFragmentCompany.this.sessionStore.isText("token")));
					multipartEntity.addPart("amount", new StringBody(PaymentRequestFragmentCompany.this.amountField.getText().toString()));
					multipartEntity.addPart("refid", new StringBody(PaymentRequestFragmentCompany.this.transactionIdField.getText().toString()));
					multipartEntity.addPart("requesttype", new StringBody(PaymentRequestFragmentCompany.this.typeField.getText().toString()));
					multipartEntity.addPart("banktype", new StringBody("COMPANY"));
					// The generated request id travels in the dummy part.
					multipartEntity.addPart("dummy", new StringBody(PaymentRequestFragmentCompany.this.requestId));
					multipartEntity.addPart("appversion", new StringBody("2.8.9"));
					multipartEntity.addPart("appversioncode", new StringBody(DashboardHelper.requestCode));
					multipartEntity.addPart("roleid", new StringBody(PaymentRequestFragmentCompany.this.sessionStore.isText("roleid")));
					multipartEntity.addPart("network1", new StringBody(PaymentRequestFragmentCompany.this.sessionStore.isText("network1")));
					multipartEntity.addPart("network2", new StringBody(PaymentRequestFragmentCompany.this.sessionStore.isText("network2")));
					multipartEntity.addPart("networktype", new StringBody(PaymentRequestFragmentCompany.this.sessionStore.isText("networktype")));
					multipartEntity.addPart("latitude", new StringBody(PaymentRequestFragmentCompany.this.sessionStore.isText("latitude")));
					multipartEntity.addPart("longitude", new StringBody(PaymentRequestFragmentCompany.this.sessionStore.isText("longitude")));
					multipartEntity.addPart("admin_id", new StringBody("10001"));
					// The image part is added only when a cropped image was attached.
					if (PaymentRequestFragmentCompany.this.attachment != null) {
						multipartEntity.addPart("attachment", PaymentRequestFragmentCompany.this.attachment);
					}
					httpPost.setEntity(multipartEntity);
					try {
						HttpResponse response2 = httpClient.execute(httpPost);
						// A null response stores a fixed error text instead of a body.
						if (response2 != null) {
							this.response = EntityUtils.toString(response2.getEntity());
						} else {
							this.response = "Error Try Again Later";
						}
					} finally {
						cm.shutdown();
					}
					// The return value is unused; onPostExecute reads the response field.
					return null;
				} catch (SocketException exception) {
					exception.printStackTrace();
					return null;
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				return null;
			}
		}

		@Override
		public void onPostExecute(String str) {
			super.onPostExecute(str);
			// Re-enabling comes first inside the try, so a parsing exception later does not leave
			// the button disabled.
			PaymentRequestFragmentCompany.this.requestResult = this.response;
			try {
				PaymentRequestFragmentCompany.this.proceedButton.setEnabled(true);
				String action = DashboardHelper.getJsonString("Action", PaymentRequestFragmentCompany.this.requestResult);
				PaymentRequestFragmentCompany.this.message = DashboardHelper.getJsonString("message", PaymentRequestFragmentCompany.this.requestResult);
				PaymentRequestFragmentCompany.this.progressDialog.dismiss();
				// Action "1" means success: six fields are cleared and a success dialog shows the
				// message; "5" passes the message to resetAndRestartApp; any other value shows the
				// message in the error dialog.
				if (action.equals("1")) {
					PaymentRequestFragmentCompany.this.modeField.setText("");
					PaymentRequestFragmentCompany.this.bankTypeField.setText("");
					PaymentRequestFragmentCompany.this.amountField.setText("");
					PaymentRequestFragmentCompany.this.typeField.setText("");
					PaymentRequestFragmentCompany.this.remarksField.setText("");
					PaymentRequestFragmentCompany.this.transactionIdField.setText("");
					DialogManager.getInstance().showSuccess(PaymentRequestFragmentCompany.this, PaymentRequestFragmentCompany.this.message, "", "Ok", new androidx.core.view.DialogDismissListener());
				} else if (action.equals("5")) {
					PaymentRequestFragmentCompany.this.message = DashboardHelper.getJsonString("message", PaymentRequestFragmentCompany.this.requestResult);
					DashboardHelper.resetAndRestartApp(PaymentRequestFragmentCompany.this.message);
				} else {
					PaymentRequestFragmentCompany.this.message = DashboardHelper.getJsonString("message", PaymentRequestFragmentCompany.this.requestResult);
					PaymentRequestFragmentCompany.this.showMessageDialog();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Reads this.message, so callers set message first; the text becomes the dialog title and the
	 * body is left empty.
	 */
	public final void showMessageDialog() {
		this.messageDialog = new ErrorDialog(this);
		this.messageDialog.setTitle(this.message);
		this.messageDialog.setMessage("");
		this.messageDialog.showOkButton();
		// Tapping OK only closes the dialog.
		this.messageDialog.setOnOkClick(new DismissCallback() {
			@Override
			public void onDismiss() {
				PaymentRequestFragmentCompany.this.messageDialog.dismiss();
			}
		});
		this.messageDialog.show();
	}

	/**
	 * Clears the validation error of the amount or transaction layout once its field has text; the
	 * field's view id picks which layout, and other ids change nothing.
	 */
	public final class ErrorClearingWatcher implements TextWatcher {
		public final View view;

		public ErrorClearingWatcher(Edittext_ipay view2) {
			this.view = view2;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Empty text returns early, so deleting all text neither clears nor sets an error.
			if (editable.toString().length() <= 0) {
				return;
			}
			if (this.view.getId() == R.id.amount) {
				try {
					PaymentRequestFragmentCompany.this.amountLayout.setError(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (this.view.getId() == R.id.transactionid) {
				try {
					PaymentRequestFragmentCompany.this.transactionLayout.setError(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public Bundle getImageState() {
		return null;
	}

	@Override
	public void setImageState(Bundle bundle) {
	}
}
