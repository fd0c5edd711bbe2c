/*
 * Shows a screen of report shortcuts, each of which starts its own report activity, and routes the
 * apply button to a report chosen from a service-type picker. onCreateView binds every view into
 * fields, attaches the click listeners, shows or hides rows from stored data and finally calls
 * applyColors; onViewCreated turns on the options menu. The menu's share item runs a chain: it
 * checks permissions, then may call showDisclaimer and onRequestPermissionsResult, and then calls
 * shareGeneratedPromoCode. That method posts a request, downloads the returned picture, saves it
 * and opens a share chooser. The floating button opens contact options, one of which is a
 * call-back popup built from a JSON list that getStoredList reads from default SharedPreferences.
 * Fields such as preferenceStore, errorMessage, imageUrl and shareContent carry state between
 * these steps and the listeners.
 */
package app.listeners;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ixdenia.AccountStatementActivity;
import com.ixdenia.AepsReportActivity;
import com.ixdenia.AepsReportDupActiviity;
import com.ixdenia.BookingReportActivity;
import com.ixdenia.CollectionActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.CreditLimitReportActivity;
import com.ixdenia.DirectPurchaseReportActivity;
import com.ixdenia.Invoicehistory.InvoiceHistoryActivity;
import com.ixdenia.LoginHistoryActivity;
import com.ixdenia.MyComplaintsActivity;
import com.ixdenia.NotificationActivity;
import com.ixdenia.ParentActivity;
import com.ixdenia.PaymentGatewayHistoryActivity;
import com.ixdenia.PaymentHistoryActivity;
import com.ixdenia.PayoutReportActivity;
import com.ixdenia.PurchaseReportActivity;
import com.ixdenia.R;
import com.ixdenia.Splash;
import com.ixdenia.StockTransferHistoryActivity;
import com.ixdenia.Transactionhistory;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.accessories.AccessoriesReportActivity;
import com.ixdenia.obvorio.MarkAsCreditReport;
import com.ixdenia.hotelpackage.HotelReportActivity;
import com.ixdenia.matm.Matmreport;
import com.ixdenia.pancms.BuyinsuranceActivity;
import com.ixdenia.schemes.Secoundarybalance;
import com.ixdenia.spin.SpinReportActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;

import app.api.ApiService;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.helpers.PrefsHelper;
import app.helpers.StringUtils;
import app.network.ApiCallback;
import app.network.ApiResponse2;
import permissioncheck.PermissionChecker;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.resources.DrawableUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

/**
 * View fields are filled once in onCreateView. Listeners created there and the later helpers read
 * them, so they all assume onCreateView has finished without throwing.
 */
public class RechargeReportFragment extends Fragment {
	/**
	 * Zero, used as the start index of loops, as the index of the first permission result, and as
	 * the counter value that logout stores.
	 */
	public static final int DEFAULT_INDEX = 0;
	public ArrayList<String> stringList = androidx.appcompat.app.ScreenSteps.newList();
	public ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();
	/**
	 * Holds the menu last passed to onPrepareOptionsMenu.
	 */
	public Menu menu1;
	/**
	 * Row containers bound in onCreateView. Most of them get a click listener that starts one
	 * report activity.
	 */
	public LinearLayout payReportLayout,payoutLayout,aepsLayout,aepsReportLayout,matmReportLayout,loginHistoryLayout,hotelBookingLayout,secLayout,directPurchaseReportLayout,paymentGatewayReportLayout;
	/**
	 * Each of these text rows gets a right-arrow drawable in onCreateView. Only some of them are
	 * recoloured by applyColors.
	 */
	public FontTextView transactionHistoryText,invoiceHistoryText,secReportText,payoutReportText,aepsHistoryText,aepsReportText,matmReportText,dailyReportText,purchaseReportText,
			loginHistoryText,directPurchaseReportText,paymentText, paymentGatewayReportText;
	/**
	 * Bound and then hidden in onCreateView, but it still gets a listener that opens payment
	 * history with an empty servicetype extra.
	 */
	public ImageView depositHistoryImage;
	public LinearLayout transactionHistoryLayout,accessoriesLayout,creditReportLayout,prepaidLayout, postpaidLayout,paymentLayout,collectionLayout,bookingLayout,myComplaintsLayout,stockTransferLayout;
	public LinearLayout invoiceLayout,purchaseReportLayout;
	public FontTextView prepaidText, postpaidText,  collectionText,buyInsuranceText,bookingText,accessoriesText,myComplaintsText,stockTransferText;
	public View view;
	/**
	 * Created fresh for each share request. Its dismiss calls in the picture step close it on
	 * success and when the download fails.
	 */
	public ProgressDialog2 progressDialog;
	/**
	 * Created in onCreateView before any listener can run. Writes such as putText and putCounter
	 * go through this instance, while most reads in this class call the static PrefsStore.getText.
	 */
	public PrefsStore preferenceStore;
	/**
	 * Dialog built and shown by logout; its OK button clears session prefs and restarts at Splash.
	 */
	public ErrorDialog loadingDialog;
	public Toolbar toolbar;
	/**
	 * Read from the "color" and "fontcolor" prefs in onCreateView, then used by applyColors to
	 * tint the toolbar, the button and the text rows.
	 */
	public String colorCode,fontColor;
	/**
	 * errorMessage must be set before showOopsDialog runs, because that dialog shows whatever the
	 * field holds. serviceType is only read here, as the servicetype extra sent by the apply
	 * button; it is public, so classes given this fragment can set it.
	 */
	public String errorMessage, reportTag,serviceType;
	/**
	 * Filled by shareGeneratedPromoCode. imageUrl and shareContent are kept as fields because the
	 * background download and its completion step read them after the response handler has
	 * returned.
	 */
	public String responseBody,shareContent,imageUrl;
	public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
	/** The call-back update sheet's view (its number field and buttons). */
	public View callbackView;
	/**
	 * Assigned in onCreateView after the call-back listener is attached. It is used only inside
	 * that listener's click, which cannot run before onCreateView finishes.
	 */
	public LayoutInflater mInflater;
	/**
	 * beneficiaryList receives one button per stored call-back entry. The other three layouts are
	 * the options that the floating button shows and hides.
	 */
	public LinearLayout beneficiaryList, whatsappLayout,whatsappChannelLayout, callbackLayout;
	public FloatingActionButton fabMenu;
	/**
	 * Toggle state of the floating button's options. hideFabOptions always resets it to false.
	 */
	public boolean isFabExpanded = false;
	public Button_ipay applyButton;
	/**
	 * The call-back popup that is currently open. It is replaced each time the call-back option is
	 * tapped.
	 */
	public PopupWindow popupWindow;
	/**
	 * The picker's text decides where the apply button goes. Its value is compared as exact text.
	 */
	public Edittext_ipay serviceTypeInput,searchinput;
	public FontTextView toolbarTitle,markAsCreditReportText;
	public LinearLayout accountsettings,buyInsuranceLayout;
	public ErrorDialog errorDialog;
	public FontTextView  accountstatementtext;
	public DashboardHelper appUtils;
	public LinearLayout markCreditReportLayout;
	/**
	 * The seven labels offered by the service-type picker, filled in onCreateView.
	 */
	public ArrayList<String> typeArrayList;


	/**
	 * Sends a "Genrate_PromoCode" request. When the response's Action is "1", it downloads the
	 * returned picture, saves it as a JPEG, copies it into the shared image store and opens a
	 * share chooser with the picture and the optional content text. Any other Action sends the
	 * user through logout. A network failure only closes the info dialog.
	 */
	public final void shareGeneratedPromoCode() {
		// This dialog is given its texts here; the download step closes it when it finishes.
		progressDialog = new ProgressDialog2(getActivity());
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("While Processing");
		// The helper receives the progress dialog and the single "type" entry and returns the map
		// of request fields that the calls below keep filling.
		HashMap<String, String> postBodyParams = AppUtils.createSingleEntryMap(progressDialog, "type","Genrate_PromoCode");
		// Each call pairs a key in the preference store with a request key of the same name. Some
		// calls also add a fixed key and value, here admin_id and appversion.
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferenceStore, "token", postBodyParams, "token", "admin_id", "10001");
		androidx.recyclerview.widget.FormSteps.putPref(preferenceStore, "userid", postBodyParams, "userid");
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferenceStore, "roleid", postBodyParams, "roleid", "appversion", "2.8.9");
		// Adds appversioncode from DashboardHelper.requestCode and returns the call. That call is
		// enqueued, so the result arrives later on the callback below, not inline.
		androidx.appcompat.app.ScreenSteps.putAndPostForm(postBodyParams, "appversioncode", DashboardHelper.requestCode, postBodyParams).enqueue(new ApiCallback<Object>() {

			// Every path below is inside a try, the image steps in their own once the picture is
			// in. Any exception is only printed, and the progress dialog then stays open; a picture
			// that cannot be downloaded closes it and is shown as a failure.
			@Override
			public void onResponse(ApiResponse2<Object> response) {
				try {
					// Closes DialogManager's shared info dialog first, on every successful
					// response. onFailure below does the same.
					DialogManager.getInstance().dismissInfo();
					// Serialises the parsed body back to a JSON string, so the string-based
					// lookups below can read fields out of it.
					responseBody = RestClient.createGson().toJson(response.body);
					errorMessage = "";
					// Only the exact string "1" takes the share path; any other Action value leads
					// to logout.
					String action = DashboardHelper.getJsonString("Action", responseBody);
					// Cleared so that text from an earlier request is not reused when this
					// response has no "content".
					shareContent = "";
					if(action.equals("1")){

						JsonObjectWrapper GenratePromocode = new JsonObjectWrapper(responseBody);
						// The URL is stored in a field because the background task reads it after
						// this handler returns.
						imageUrl = GenratePromocode.getString("image");
						if (GenratePromocode.has("content"))
							shareContent = GenratePromocode.getString("content");
						else shareContent = "";
						// Generate Share intent
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
						// Loosens the thread policy of the current thread, where the picture is
						// saved and read back below; the download itself runs in the background.
						StrictMode.setThreadPolicy(policy);

						new AsyncTask<Void, Void, Bitmap>() {
							// Downloads the picture off the main thread; saving and sharing it run back
							// on the main thread once it is in.
							@Override
							protected Bitmap doInBackground(Void... params) {
								Bitmap listImage = null;
								try {
									// An IOException leaves listImage null.
									// BitmapFactory.decodeStream also returns null when the bytes
									// are not a decodable image, so both cases end in the failure
									// dialog.
									URL url = new URL(imageUrl);
									HttpURLConnection connection = (HttpURLConnection) url.openConnection();
									connection.setDoInput(true);
									connection.connect();
									InputStream input = connection.getInputStream();
									listImage = BitmapFactory.decodeStream(input);
								} catch (IOException e) {
									e.printStackTrace();
								}
								return listImage;
							}

							@Override
							protected void onPostExecute(Bitmap listImage) {
								// Without the picture nothing is shared: the wait closes and the failure is shown.
								if (listImage == null) {
									progressDialog.dismiss();
									errorMessage = "Something went wrong. Please try again.";
									showOopsDialog();
									return;
								}
								try {
									File file;
									ContextWrapper cw = new ContextWrapper(getActivity());
									String path = null;
									try {
										// The whole external-storage path string is passed as the
										// directory type. The returned app-specific folder is
										// created when it does not exist.
										file = cw.getExternalFilesDir(Environment.getExternalStorageDirectory() + "/BrightPay");
										if (!file.exists())
											file.mkdirs();
										// The file name is the current millisecond count plus
										// ".jpg", so each share writes a new temporary file.
										String fname = System.currentTimeMillis() + ".jpg";
										file = new File(file.getAbsolutePath() + File.separator + fname);
										path = file.getAbsolutePath();
										FileOutputStream stream = new FileOutputStream(file.getAbsolutePath());
										// Writes the picture as a JPEG at full quality (100) and
										// closes the stream, so decodeFile below reads a complete
										// file.
										listImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
										stream.flush();
										stream.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

									// Reads the saved file back. If saving failed, path or the
									// file is missing, decodeFile returns null, and the compress
									// call on the next line throws into the catch below.
									Bitmap bitmap = BitmapFactory.decodeFile(path);
									ByteArrayOutputStream bytes = new ByteArrayOutputStream();
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
									// Copies the bitmap into the shared image collection, titled
									// "IMG_" plus the current time. It returns a content URI
									// string, which becomes the stream extra of the share intent.
									String path1 = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTime(), null);
									Uri uri = Uri.parse(path1);
									Intent shareIntent = new Intent(Intent.ACTION_SEND);
									shareIntent.setType("image/*");
									shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
									shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
									// The chooser lets the user pick the target app. The temporary
									// file is deleted right after, since the shared copy lives in
									// the image collection.
									startActivity(Intent.createChooser(shareIntent, "Share"));
									File file2 = new File(path);
									if (file2.exists()) {
										file2.delete();
									}
									// Reached only when every step above succeeded; that is the
									// success path that closes the wait.
									progressDialog.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}.execute();
					}else{
						// Both branches read the same "message" field into errorMessage before
						// logout.
						if(action.equals("5"))
							errorMessage = DashboardHelper.getJsonString("message", responseBody);
						else errorMessage = DashboardHelper.getJsonString("message", responseBody);
						logout();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t) {
				// A failed call only closes the info dialog; no message is shown and the progress
				// dialog is not touched.
				DialogManager.getInstance().dismissInfo();
			}
		});
	}



	/**
	 * Returns true for the two handled menu items and false for any other, so unhandled items fall
	 * through to other handlers.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.item_bag:
				{
					Log.d("notify", "sss");
					// The bag item's action view is a RelativeLayout from countmenu. The click is
					// wired to its inner countlayout, not to the item itself.
					RelativeLayout notificationCount = (RelativeLayout) item.getActionView();
					RelativeLayout mCount = (RelativeLayout) notificationCount.findViewById(R.id.countlayout);
					mCount.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clears the dashboard popup image and video prefs before opening the
							// notifications screen.
							preferenceStore.putText("dashpopupimage", "");
							preferenceStore.putText("dashpopupvideo", "");
							startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("message", "message"));
						}
					});

					break;
				}
				// On API 23 and above, both storage permissions must already be granted before the
				// share starts. If either is missing, the disclaimer flow asks for them. Below API
				// 23, sharing starts at once.
				case R.id.itemslot:
			try {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int result = PermissionChecker.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
					int result1 = PermissionChecker.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

					boolean ss = (result == PackageManager.PERMISSION_GRANTED &&
							result1 == PackageManager.PERMISSION_GRANTED);

					if (!ss) {

						showDisclaimer();
					} else {
						shareGeneratedPromoCode();
					}
				} else {
					shareGeneratedPromoCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
					break;
			default:
				return false;
		}
		return true;
	}

	/**
	 * Each time the menu is prepared, this shows the badge and wires the same notifications click
	 * as the bag item. For example, a notification_count of "3" shows the badge, while "" or "0"
	 * hides it.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		this.menu1 = menu;
		final MenuItem item = menu.findItem(R.id.item_bag);
		RelativeLayout notificationCount1 = (RelativeLayout) item.getActionView();

		RelativeLayout mCount = (RelativeLayout) notificationCount1.findViewById(R.id.countlayout);
		TextView count = (TextView) notificationCount1.findViewById(R.id.cartBadge);

		if (!PrefsHelper.prefEquals(preferenceStore, "notification_count", "") && !PrefsHelper.prefEquals(preferenceStore, "notification_count", "0")) {
			count.setVisibility(View.VISIBLE);
		} else {
			count.setVisibility(View.GONE);
		}

		mCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preferenceStore.putText("dashpopupimage", "");
				preferenceStore.putText("dashpopupvideo", "");
				startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("message", "message"));
			}
		});
	}

	/**
	 * Returns the list stored as a JSON string under listname in the default SharedPreferences. A
	 * missing key gives a null string, for which Gson returns null, so callers check for null
	 * first. For example, [{"list_name":"A"},{"list_name":"B"}] gives two maps. Each call reads
	 * and parses the value again.
	 */
	public final ArrayList<HashMap<String,String>> getStoredList(String  listname) {
		ArrayList<HashMap<String,String>> storedValue;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// load the array
		String storedJson = prefs.getString(listname, null);

		// and fill in our stored array
		Gson gson = new Gson();
		// The TypeToken supplies the full generic type, so Gson builds ArrayList<HashMap<String,
		// String>> elements rather than its default map type.
		storedValue = gson.fromJson(storedJson, new ListOfMapTypeToken().getType());
		return storedValue;
	}

	/**
	 * Colours the screen from fontColor and colorCode. A fontColor of exactly "#ffffff" turns the
	 * listed texts black and leaves the title and button alone; any other value is applied to them
	 * all, and the button background gets colorCode. Any exception, such as an unparsable colour,
	 * ends the method silently and skips the steps after it.
	 */
	public final void applyColors() {
		try {
			// An empty fontColor skips all text colouring, but the toolbar step below still runs.
			if (fontColor.length() > 0) {
				if (fontColor != null) {
					// The comparison is case-sensitive, so "#FFFFFF" takes the other branch and is
					// applied as the colour itself.
					if (fontColor.equals("#ffffff")) {
						serviceTypeInput.setTextColor(Color.parseColor("#000000"));
						prepaidText.setTextColor(Color.parseColor("#000000"));
						postpaidText.setTextColor(Color.parseColor("#000000"));
						paymentText.setTextColor(Color.parseColor("#000000"));
						collectionText.setTextColor(Color.parseColor("#000000"));
						myComplaintsText.setTextColor(Color.parseColor("#000000"));
						stockTransferText.setTextColor(Color.parseColor("#000000"));
						paymentGatewayReportText.setTextColor(Color.parseColor("#000000"));
						dailyReportText.setTextColor(Color.parseColor("#000000"));
						transactionHistoryText.setTextColor(Color.parseColor("#000000"));
						purchaseReportText.setTextColor(Color.parseColor("#000000"));
						accountstatementtext.setTextColor(Color.parseColor("#000000"));
						bookingText.setTextColor(Color.parseColor("#000000"));
					} else {
						// Color.parseColor throws IllegalArgumentException for an unknown string.
						// The outer catch then skips the rest of the method, including the
						// toolbar.
						toolbarTitle.setTextColor(Color.parseColor(fontColor));
						serviceTypeInput.setTextColor(Color.parseColor(fontColor));
						toolbarTitle.setTextColor(Color.parseColor(fontColor));
						serviceTypeInput.setTextColor(Color.parseColor(fontColor));
						applyButton.setTextColor(Color.parseColor(fontColor));
						applyButton.setBackgroundColor(Color.parseColor(colorCode));
						prepaidText.setTextColor(Color.parseColor(fontColor));
						postpaidText.setTextColor(Color.parseColor(fontColor));
						paymentText.setTextColor(Color.parseColor(fontColor));
						collectionText.setTextColor(Color.parseColor(fontColor));
						myComplaintsText.setTextColor(Color.parseColor(fontColor));
						stockTransferText.setTextColor(Color.parseColor(fontColor));
						paymentGatewayReportText.setTextColor(Color.parseColor(fontColor));
						dailyReportText.setTextColor(Color.parseColor(fontColor));
						transactionHistoryText.setTextColor(Color.parseColor(fontColor));
						purchaseReportText.setTextColor(Color.parseColor(fontColor));
						accountstatementtext.setTextColor(Color.parseColor(fontColor));
						bookingText.setTextColor(Color.parseColor(fontColor));

					}
				}
			}
			// Eight hex digits with alpha, for example "#ffffffff", fall back to the colorPrimary
			// resource. An empty colorCode leaves the toolbar as onCreateView set it.
			if (colorCode.equals("#ffffffff")) {
				toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			} else if (colorCode.equals("")) {
			} else {
				toolbar.setBackgroundColor(Color.parseColor(colorCode));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows a non-cancelable dialog whose text comes from the "starec" pref. OK requests
	 * permissions with code 200, and the answer arrives in onRequestPermissionsResult, which may
	 * then start the share.
	 */
	public final void showDisclaimer() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
		alertDialogBuilder.setTitle("DisClaimer");
		alertDialogBuilder.setMessage(PrefsStore.getText("starec"));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// From API 33 the three media-read permissions are requested; earlier versions ask
				// for write and read external storage, in that order.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
					requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES,
							Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO
					}, 200);
				} else {
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
				}
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * Builds a new dialog on every call, showing the current errorMessage. Callers must set that
	 * field first.
	 */
	public final void showOopsDialog() {
		errorDialog = new ErrorDialog(getContext());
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

	/**
	 * Shows an undismissable dialog with an empty title and no message. Its OK button clears the
	 * dashboardcall and logincheck prefs, stores DEFAULT_INDEX as the counter, finishes the host
	 * activity and starts Splash.
	 */
	public final void logout() {
		try{
			loadingDialog = new ErrorDialog(getActivity());
			loadingDialog.setTitle("");
			loadingDialog.setMessage(null);
			loadingDialog.showOkButton();
			loadingDialog.setOnOkClick( new DismissCallback() {
				@Override
				public void onDismiss() {
					preferenceStore.putText("dashboardcall", "");
					preferenceStore.putText("logincheck", "");
					preferenceStore.putCounter(DEFAULT_INDEX);
					getActivity().finish();
					startActivity(new Intent(getActivity(), Splash.class));
				}
			});
		}catch (Exception e){
			e.printStackTrace();}
		loadingDialog.show();
		loadingDialog.setDismissable(false);
	}

	/**
	 * Runs only because onViewCreated calls setHasOptionsMenu(true). It inflates countmenu with
	 * the activity's inflater instead of the one passed in.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater = getActivity().getMenuInflater();
		inflater.inflate(R.menu.countmenu, menu);
	}


	/**
	 * Everything after inflation is in one try. An exception partway leaves the later fields
	 * unbound and their listeners missing, but the inflated view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rechargereport, container, false);
		try {
			toolbar = view.findViewById(R.id.toolbar);
			applyButton = view.findViewById(R.id.btn_apply);
			// Created before any listener is attached, because several listeners and the menu
			// methods write through it.
			preferenceStore = new PrefsStore(getContext());
			toolbarTitle = view.findViewById(R.id.toolbar_title);
			depositHistoryImage = view.findViewById(R.id.deposit_history);
			view.findViewById(R.id.layoutFabSearch).setVisibility(View.GONE);
			transactionHistoryText = view.findViewById(R.id.transaction_history);
			transactionHistoryLayout = view.findViewById(R.id.transactionHistorylayout);
			depositHistoryImage.setVisibility(View.GONE);
			prepaidText = (FontTextView) view.findViewById(R.id.Prepaid);
			postpaidText = (FontTextView) view.findViewById(R.id.postpaid);
			paymentText = (FontTextView) view.findViewById(R.id.payment);
			payReportLayout = (LinearLayout) view.findViewById(R.id.payReportlayout);

			payoutReportText = (FontTextView) view.findViewById(R.id.payoutreport);
			collectionText = view.findViewById(R.id.collection);
			secLayout = view.findViewById(R.id.seclayout);
			secReportText = view.findViewById(R.id.secreport);
			matmReportLayout = view.findViewById(R.id.matmreportlayout);
			matmReportText = view.findViewById(R.id.matmreport);
			myComplaintsText = view.findViewById(R.id.myComplaints);
			payoutLayout = view.findViewById(R.id.pinreportlayout);
			buyInsuranceLayout = view.findViewById(R.id.buyinsurancelayout);
			accessoriesText = view.findViewById(R.id.accessoriestext);
			stockTransferText = view.findViewById(R.id.stockTransfer);
			invoiceLayout = view.findViewById(R.id.invoicelayout);
			paymentGatewayReportText = view.findViewById(R.id.paymentGatewayReport);
			dailyReportText = view.findViewById(R.id.dailyReport);
			aepsLayout = view.findViewById(R.id.aepslayout);
			aepsReportLayout = view.findViewById(R.id.aepsreportlayout);
			loginHistoryLayout = view.findViewById(R.id.loginhistorylayout);
			aepsReportText = view.findViewById(R.id.aepsreport);
			loginHistoryText = view.findViewById(R.id.loginhistory);
			hotelBookingLayout = view.findViewById(R.id.hotelbookinglayout);
			bookingText = view.findViewById(R.id.booking);
			bookingLayout = view.findViewById(R.id.bookinglayout);
			creditReportLayout = view.findViewById(R.id.creditreportlayout);
			prepaidLayout = view.findViewById(R.id.prepaidlayout);
			accessoriesLayout = view.findViewById(R.id.accessorieslayout);
			postpaidLayout = view.findViewById(R.id.postpaidlayout);
			buyInsuranceText = view.findViewById(R.id.buyinsurancetextview);
			paymentLayout = view.findViewById(R.id.paymentlayout);
			markCreditReportLayout = view.findViewById(R.id.markcreditreportlayout);
			markAsCreditReportText = view.findViewById(R.id.markascreditreport);
			collectionLayout = view.findViewById(R.id.collectionlayout);
			myComplaintsLayout = view.findViewById(R.id.myComplaintslayout);
			stockTransferLayout = view.findViewById(R.id.stockTransferlayout);
			paymentGatewayReportLayout = view.findViewById(R.id.paymentGatewayReportlayout);
			// Local only; this row gets no listener here.
			LinearLayout dailyreportLayout = view.findViewById(R.id.dailyreportlayout);
			purchaseReportText = view.findViewById(R.id.purchaseReport);
			purchaseReportLayout = view.findViewById(R.id.purchaseReportlayout);
			directPurchaseReportLayout = view.findViewById(R.id.directpurchasereport);
			directPurchaseReportText = view.findViewById(R.id.directpurchasereporttext);
			invoiceHistoryText = view.findViewById(R.id.invoicehistory);
			accountstatementtext = view.findViewById(R.id.accountStatement);
			accountsettings = view.findViewById(R.id.accountStatementlayout);
			aepsHistoryText = view.findViewById(R.id.aepshistory);
			appUtils = new DashboardHelper(getActivity());
			FloatingActionButton fabEdit = (FloatingActionButton) view.findViewById(R.id.fabEdit);
			FloatingActionButton fabPhoto = (FloatingActionButton) view.findViewById(R.id.fabPhoto);
			whatsappLayout = view.findViewById(R.id.layoutwhatsapp);
			callbackLayout = view.findViewById(R.id.layoutcallback);
			fabMenu = view.findViewById(R.id.fab);
			whatsappChannelLayout = view.findViewById(R.id.whatsappchannel);
			whatsappChannelLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent1 = new Intent(Intent.ACTION_VIEW);
					// Opens the URL stored under "wa_channel" with ACTION_VIEW, so any app that
					// handles the link may show it.
					browserIntent1.setData(Uri.parse(PrefsStore.getText("wa_channel")));
					startActivity(browserIntent1);
				}
			});
			whatsappLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String ccWhatsapp = PrefsStore.getText("CC_Whatsapp");
					String ccWhatsappMessage = PrefsStore.getText("CC_Whatsapp_messgae");
					DashboardHelper.openWhatsApp(ccWhatsapp, ccWhatsappMessage);
				}
			});
			callbackLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Builds a full-screen popup with one button per entry in the stored
					// "callback" list, labelled with its "list_name". Each button's listener gets
					// the fragment and the entry's index.
					LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
					View popupView = layoutInflater.inflate(R.layout.popupcopybene, null);

					beneficiaryList = (LinearLayout) popupView.findViewById(R.id.ll_add_user);
					((TextView) popupView.findViewById(R.id.titlebeneficiary)).setText("Get CallBack From ?");
					// getStoredList parses the prefs again on every call. A list of n entries is
					// therefore parsed 2n + 3 times here; for n = 3 that is 9 times.
					if (getStoredList("callback") != null) {
						if (getStoredList("callback").size() > 0) {
							for (int i = DEFAULT_INDEX; i < getStoredList("callback").size(); i++) {
								String name = getStoredList("callback").get(i).get("list_name");
								// Uses the mInflater field, which onCreateView sets after
								// attaching this listener but before any click can happen.
								View beneficiaryView = mInflater.inflate(R.layout.addcopybene, beneficiaryList, false);
								Button_ipay beneficiaryName = (Button_ipay) beneficiaryView.findViewById(R.id.upload_kyc);
								beneficiaryName.setText(name);
								beneficiaryName.setOnClickListener(new CallbackItemClickListener2(RechargeReportFragment.this, i));
								beneficiaryList.addView(beneficiaryView);
							}
						}
					}
					Button_ipay closeButton = (Button_ipay) popupView.findViewById(R.id.btn_cancel);
					// The cancel listener gets the fragment, through which it can reach the
					// popupWindow field assigned below.
					closeButton.setOnClickListener(new DismissDialogClickListener5(RechargeReportFragment.this));

					popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
					popupWindow.setTouchable(true);
					popupWindow.setOutsideTouchable(true);
					// A background drawable, here one wrapping a null bitmap, is set so that
					// outside touches, enabled just above, can dismiss the window.
					popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
					popupWindow.setAnimationStyle(R.style.PopupAnimation);
					popupWindow.getContentView().setFocusableInTouchMode(true);
					popupWindow.getContentView().setFocusable(true);
					popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
				}
			});
			mInflater = getLayoutInflater();
			getLayoutInflater();
			((ParentActivity) getActivity()).setSupportActionBar(toolbar);
			fabMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Toggles the options: expanded hides all three, collapsed shows all three and
					// records the state.
					if (isFabExpanded) {
						hideFabOptions();
					} else {
						whatsappLayout.setVisibility(View.VISIBLE);
						callbackLayout.setVisibility(View.VISIBLE);
						whatsappChannelLayout.setVisibility(View.VISIBLE);
						isFabExpanded = true;
					}
				}
			});
			hotelBookingLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), HotelReportActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});

			payReportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), PayoutReportActivity.class));
				}
			});
			matmReportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					preferenceStore.putText("matmcheck","");
					startActivity(new Intent(getActivity(), Matmreport.class));
				}
			});

			payoutLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), SpinReportActivity.class));
				}
			});
			// Starts with the options hidden and the toggle at false. A second call after the
			// stock check below repeats this.
			hideFabOptions();
			accessoriesText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			prepaidText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			postpaidText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			paymentText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			collectionText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			myComplaintsText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			stockTransferText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			paymentGatewayReportText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			dailyReportText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			purchaseReportText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			transactionHistoryText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			accountstatementtext.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			bookingText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			directPurchaseReportText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			markAsCreditReportText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			loginHistoryText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			invoiceHistoryText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			aepsHistoryText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			aepsReportText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			matmReportText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			buyInsuranceText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			secReportText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			payoutReportText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_right), null);
			try{
				// Any detail entry named exactly "Stock Transfer" shows the stock transfer row.
				// Otherwise the row keeps its layout visibility.
				if(AppSession.getInstance().getDetailList()!=null && AppSession.getInstance().getDetailList().length()>0) {
					JsonArrayWrapper detail = AppSession.getInstance().getDetailList();
					if(detail.length() > 0) {
						for (int i = DEFAULT_INDEX; i < detail.length(); i++) {
							if (detail.getObject(i).getString("name").equals("Stock Transfer")) {
								stockTransferLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}catch (JSONException e)
			{
				e.printStackTrace();
			}

			hideFabOptions();
			// Hidden here, yet still given a listener, which matters only if something makes the
			// row visible.
			buyInsuranceLayout.setVisibility(View.GONE);
			buyInsuranceLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), BuyinsuranceActivity.class));
				}
			});
			accountsettings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), AccountStatementActivity.class).putExtra("servicetype", "StatementReport").putExtra("servicetype1", accountstatementtext.getText().toString()));
				}
			});
			secLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), Secoundarybalance.class));
				}
			});
			// This placeholder listener is replaced later in this method, because a view keeps
			// only its last click listener.
			directPurchaseReportLayout.setOnClickListener(new NoOpClickListener());

			accessoriesLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), AccessoriesReportActivity.class));
				}
			});
			if (getStoredList("callbackoption") != null) {
				if (getStoredList("callbackoption").size() > 3) {
					// The fourth stored entry, index 3, decides the fab: "menu4" equal to "1" shows
					// it. With fewer than four maps the fab keeps its layout visibility.
					String icon = getStoredList("callbackoption").get(3).get("menu4");
					if ("1".equals(icon)) {
						fabMenu.setVisibility(View.VISIBLE);
					} else {
						fabMenu.setVisibility(View.GONE);
					}
				}
			}

			aepsLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					preferenceStore.putText("upireport","");
					Intent intent = new Intent(getActivity(), AepsReportActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});
			invoiceLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), InvoiceHistoryActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});
			aepsReportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					preferenceStore.putText("aespreport","");
					Intent intent = new Intent(getActivity(), AepsReportDupActiviity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});
			loginHistoryLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), LoginHistoryActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});

			markCreditReportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), MarkAsCreditReport.class));
				}
			});
			creditReportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), CreditLimitReportActivity.class));
				}
			});
			depositHistoryImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), PaymentHistoryActivity.class).putExtra("servicetype",""));
				}
			});
			// Read here so applyColors, called at the end, has both values. The block below
			// already paints the toolbar and button from "color".
			colorCode = PrefsStore.getText("color");
			fontColor = PrefsStore.getText("fontcolor");
			try {
				String color = PrefsStore.getText("color");
				if (color.length() > 0) {
					toolbar.setBackgroundColor((Color.parseColor(color)));
					applyButton.setBackgroundColor((Color.parseColor(color)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The labels are fed, in this order, to the picker that fills serviceTypeInput.
			typeArrayList = new ArrayList<>();
			typeArrayList.add("PREPAID");
			typeArrayList.add("POSTPAID");
			typeArrayList.add("PAYMENT");
			typeArrayList.add("COLLECTION");
			typeArrayList.add("MY COMPLAINTS");
			typeArrayList.add("STOCK TRANSFER HISTORY");
			typeArrayList.add("PAYMENT GATEWAY HISTORY");
			serviceTypeInput = view.findViewById(R.id.service_type);
			serviceTypeInput.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
					for (int i = DEFAULT_INDEX; i < typeArrayList.size(); i++)
						arrayAdapter.add(typeArrayList.get(i));
					// The selection listener gets the fragment and the adapter, so it can resolve
					// the picked position to its label.
					builder.setAdapter(arrayAdapter, new ServiceTypeSelectListener(RechargeReportFragment.this, arrayAdapter));
					builder.show();
				}
			});
			serviceTypeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black), null);
			// Routes on the exact text in the picker. Empty text shows a toast. The specific
			// labels open their own screens, and every other label goes to Transactionhistory; for
			// example "COLLECTION" opens Transactionhistory, not CollectionActivity.
			applyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (StringUtils.textEquals(serviceTypeInput, "")) {
						Toast.makeText(getActivity(), "Select Type", Toast.LENGTH_SHORT).show();
					} else {
						if (StringUtils.textEquals(serviceTypeInput, "MY COMPLAINTS")) {
							startActivity(new Intent(getActivity(), MyComplaintsActivity.class).putExtra("servicetype", serviceType));
						} else if (StringUtils.textEquals(serviceTypeInput, "PAYMENT REQUEST HISTORY")) {
							startActivity(new Intent(getActivity(), PaymentHistoryActivity.class).putExtra("servicetype", serviceType));
						} else if (StringUtils.textEquals(serviceTypeInput, "STOCK TRANSFER HISTORY")) {
							startActivity(new Intent(getActivity(), StockTransferHistoryActivity.class).putExtra("servicetype", serviceType));
						} else if (StringUtils.textEquals(serviceTypeInput, "PAYMENT GATEWAY HISTORY")) {
							startActivity(new Intent(getActivity(), PaymentGatewayHistoryActivity.class).putExtra("servicetype", serviceType));
						} else
							startActivity(new Intent(getActivity(), Transactionhistory.class).putExtra("servicetype", serviceType).putExtra("notification", "no"));
					}
				}
			});
			myComplaintsLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), MyComplaintsActivity.class).putExtra("servicetype", "MY COMPLAINTS"));
				}
			});
			stockTransferLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					preferenceStore.putText("transreport","");
					startActivity(new Intent(getActivity(), StockTransferHistoryActivity.class).putExtra("servicetype", "STOCK TRANSFER HISTORY").putExtra("notification","no"));
				}
			});
			paymentGatewayReportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), PaymentGatewayHistoryActivity.class).putExtra("servicetype", "PAYMENT GATEWAY HISTORY"));
				}
			});
			prepaidLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), Transactionhistory.class).putExtra("servicetype", "PREPAID").putExtra("servicetype1", prepaidText.getText().toString()).putExtra("notification", "no"));
				}
			});
			postpaidLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), Transactionhistory.class).putExtra("servicetype", "POSTPAID").putExtra("servicetype1", postpaidText.getText().toString()).putExtra("notification", "no"));
				}
			});
			paymentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), PaymentHistoryActivity.class).putExtra("servicetype",""));
				}
			});
			collectionLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), CollectionActivity.class).putExtra("servicetype", "CollectionReport").putExtra("servicetype1", collectionText.getText().toString()));
				}
			});
			transactionHistoryLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Shows the shared info dialog, then posts a "categories" request with an
					// empty category, eDevice "ANDROID", the admin_id, and values from stored
					// prefs. The last helper gets ApiService.class and returns the service whose
					// getResponse call is enqueued. The response is handled by
					// TransactionHistoryCallback2.
					DialogManager.getInstance().showInfo(getContext(), "Please Wait", "While Processing");
					HashMap<String, String> postBodyParams = new HashMap<>();
					postBodyParams.put("type", "categories");
					postBodyParams.put("category", "");
					androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferenceStore, "userid", postBodyParams, "userid", "eDevice", "ANDROID");
					postBodyParams.put("admin_id", "10001");
					androidx.recyclerview.widget.FormSteps.putPref(preferenceStore, "roleid", postBodyParams, "roleid");
					androidx.recyclerview.widget.FormSteps.putPref(preferenceStore, "token", postBodyParams, "token");
					androidx.recyclerview.widget.FormSteps.putPref(preferenceStore, "network1", postBodyParams, "network1");
					androidx.recyclerview.widget.FormSteps.putPref(preferenceStore, "network2", postBodyParams, "network2");
					androidx.recyclerview.widget.FormSteps.putPref(preferenceStore, "networktype", postBodyParams, "networktype");
					androidx.recyclerview.widget.FormSteps.putPref(preferenceStore, "latitude", postBodyParams, "latitude");
					androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(preferenceStore, "longitude", postBodyParams, "longitude", ApiService.class).getResponse(postBodyParams).enqueue(new TransactionHistoryCallback2(RechargeReportFragment.this));
				}
			});
			directPurchaseReportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), DirectPurchaseReportActivity.class);
					intent.putExtra("servicetype", "PurchaseReport");
					startActivity(intent);
				}
			});
			purchaseReportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PurchaseReportActivity.class);
					intent.putExtra("servicetype", "PurchaseReport");
					startActivity(intent);
				}
			});

			bookingLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), BookingReportActivity.class);
					intent.putExtra("servicetype", "Bus");
					startActivity(intent);
				}
			});

			// Runs last, so every view it colours is already bound. It may override the toolbar
			// and button backgrounds set from "color" above.
			applyColors();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Handles only request code 200 from showDisclaimer. The first result decides the outcome:
	 * that is WRITE_EXTERNAL_STORAGE below API 33 and READ_MEDIA_IMAGES from API 33. If it is
	 * granted, the share starts.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		if (requestCode == 200) {

			if (grantResults.length > DEFAULT_INDEX) {

				boolean WRITE_EXTERNAL_STORAGE = grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED;
				boolean READ_EXTERNAL_STORAGE = grantResults[1] == PackageManager.PERMISSION_GRANTED;
				if (WRITE_EXTERNAL_STORAGE) {
					shareGeneratedPromoCode();
				} else {
					// When the permission is denied, every path ends without a message or a retry.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							return;
						}
						if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
							return;
						}
					}
				}
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	/**
	 * INVISIBLE keeps the three options' layout space, and the reset flag makes the next
	 * floating-button tap show them again.
	 */
	public final void hideFabOptions() {
		whatsappLayout.setVisibility(View.INVISIBLE);
		callbackLayout.setVisibility(View.INVISIBLE);
		whatsappChannelLayout.setVisibility(View.INVISIBLE);
		isFabExpanded = false;
	}
}
