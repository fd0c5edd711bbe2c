/*
 * Shows and edits a user's business profile (shop name, email, business address, city, state,
 * pincode, GSTIN, GPS location and a logo), with every value read from PrefsStore. onCreateView
 * wires the form and locks it when the stored KYC status is "1" for any role other than "6". It
 * also opens a popup for the business address and a bottom sheet for the courier address. The logo
 * path runs from the upload text, through a permission request with code 200 and an image chooser
 * started with code 159, to onActivityResult, which keeps the compressed file in the static
 * uploadedLogo. Pressing apply runs SubmitBusinessTask, a multipart POST; when the reply's Action
 * is "1", loadProfile fetches the profile again, writes it into the preferences and redraws the
 * form from them.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.api.ApiCallback;
import app.api.ApiResponse2;
import app.callback.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.prefs.CompositeSslSocketFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.DebugLog;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MyAccounts;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ImageUtils;
import com.ixdenia.model.KeyValuePair;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Holds the view references, popup handles and upload state that the click listeners, the
 * activity-result and permission callbacks and the submit task share. Many fields are static, so
 * they belong to the class rather than one fragment and keep their values after the view is gone.
 */
public class BusinessInfoFragment extends Fragment {

	/**
	 * Text of the latest server reply. loadProfile sets it from the serialized body and
	 * onPostExecute sets it from the submit response; being static, it outlives the fragment.
	 */
	public static String responseJson;
	public Button_ipay applyButton;
	public RelativeLayout uploadLogoLayout;
	public TextInputLayout shopNameLayout, emailLayout;
	/**
	 * Static, so each new view overwrites these references. loadProfile's callback and the submit
	 * task read the inputs of the most recently created view through them.
	 */
	public static Edittext_ipay gpsAddressInput, shopNameInput, emailInput, gstinInput, serviceTypeInput, businessAddressInput, businessCityInput, businessPincodeInput;
	public Edittext_ipay businessAddressUpdateInput, businessCityUpdateInput, gstinUpdateInput, serviceTypeUpdateInput, businessPincodeUpdateInput, courierAddressUpdateInput, courierAddressInput;
	public PrefsStore userPrefs;
	/**
	 * Path of the last picked image, set in onActivityResult before compression; it starts empty.
	 */
	public String imagePath = "";
	public FontTextView uploadStatusText, docTypeText;
	public PopupWindow popupWindow;
	/**
	 * Compressed copy of the picked image returned by ImageUtils.compressImage; uploadedLogo wraps
	 * this file.
	 */
	public File logoFile;
    /**
     * Logo part for the next submit. It is set only in onActivityResult when the upload mode is 2.
     * While it is non-null it is sent as the logo part, otherwise an empty logo part is sent.
     * Nothing in this class resets it, so later submits send the same file again.
     */
    public static FileBody uploadedLogo;
	/**
	 * Message for showErrorDialog; a null or empty value selects the generic connectivity dialog
	 * instead of a titled message.
	 */
	public static String errorMessage;
	public ProgressDialog2 progressDialog;
	public ErrorDialog messageDialog;
	/**
	 * Address values that the submit task sends instead of the input text. onCreateView resets all
	 * five to empty, and each one is sent as an empty part while it is null or empty.
	 */
	public static String businessAddress, businessPincode, gstinNumber, businessState, businessCity;
	public BottomSheetDialog bottomSheet;
	/**
	 * Keeps the permission sheet built in onCreateView, because the courier-address click
	 * reassigns bottomSheet. showBottomSheet(permissionSheet) therefore always shows the
	 * permission layout.
	 */
	private BottomSheetDialog permissionSheet;
	public View dialogView;
	public final String panPattern = "([0][1-9]|[1-2][0-9]|[3][0-5])([a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9a-zA-Z]{1}[zZ]{1}[0-9a-zA-Z]{1})+$";
	/**
	 * Output location for camera captures, made by createTempImageUri before the chooser opens;
	 * onActivityResult looks for a file at this path first.
	 */
	public Uri imageUri;
	public final String tempPath = "";
	/**
	 * Set to "pan" by the upload click; onRequestPermissionsResult opens the image chooser only
	 * for that value.
	 */
	public String uploadType = "";
	/**
	 * Shop-type choices for showShopTypePicker, filled once in onCreateView from SessionStore.
	 */
	public ArrayList<KeyValuePair> shopTypes;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.businessfragment, container, false);
		userPrefs = new PrefsStore(getActivity());
		shopNameLayout = (TextInputLayout) rootView.findViewById(R.id.shopnamelayout);
		emailLayout = (TextInputLayout) rootView.findViewById(R.id.emaillayout);
		TextInputLayout businessAddressLayout = (TextInputLayout) rootView.findViewById(R.id.businessaddresslayout);
		TextInputLayout businessCityLayout = (TextInputLayout) rootView.findViewById(R.id.businesscitylayout);
		TextInputLayout courierAddressLayout = (TextInputLayout) rootView.findViewById(R.id.courieraddresslayout);
				courierAddressInput = (Edittext_ipay) rootView.findViewById(R.id.courieraddress);
        TextInputLayout parentIdLayoutState = (TextInputLayout) rootView.findViewById(R.id.businesslayout);
        TextInputLayout businessPincodeLayout = (TextInputLayout) rootView.findViewById(R.id.businespincodelayout);
        TextInputLayout gpsAddressLayout = (TextInputLayout) rootView.findViewById(R.id.gpsaddresslayout);
		gstinInput = (Edittext_ipay) rootView.findViewById(R.id.gstinlayoutinput);
		shopNameInput = (Edittext_ipay) rootView.findViewById(R.id.shopname);
		emailInput = (Edittext_ipay) rootView.findViewById(R.id.stockvaluelayout);
		businessAddressInput = (Edittext_ipay) rootView.findViewById(R.id.businessaddress);
		businessCityInput = (Edittext_ipay) rootView.findViewById(R.id.businesscity);
		businessPincodeInput = (Edittext_ipay) rootView.findViewById(R.id.businesspincode);
        gpsAddressInput = (Edittext_ipay) rootView.findViewById(R.id.gpsaddress);
        uploadLogoLayout = (RelativeLayout) rootView.findViewById(R.id.uploadlogo);
		serviceTypeInput = (Edittext_ipay) rootView.findViewById(R.id.service_type);
        applyButton = (Button_ipay) rootView.findViewById(R.id.btn_apply);
		uploadStatusText = (FontTextView) rootView.findViewById(R.id.status);
		// This first bottom sheet holds the permission layout and stays hidden until a permission
		// rationale is due; permissionSheet keeps this instance.
		bottomSheet = new BottomSheetDialog(getActivity());
		dialogView = getLayoutInflater().inflate(R.layout.permissionfile, null);
		bottomSheet.setContentView(dialogView);
		bottomSheet.setCanceledOnTouchOutside(true);
		DashboardHelper helper = new DashboardHelper(getActivity());
		bottomSheet.hide();
		permissionSheet = bottomSheet;
		courierAddressInput.setCompoundDrawablesWithIntrinsicBounds(null,null,AppCompatResources.getDrawable(getActivity(),R.drawable.ic_edit),null);
		businessAddressInput.setCompoundDrawablesWithIntrinsicBounds(null,null,AppCompatResources.getDrawable(getActivity(),R.drawable.ic_edit),null);
		// Created here so that hideProgress has a dialog to dismiss even when loadProfile finishes
		// before any submit has called showProgress.
		progressDialog = new ProgressDialog2(getActivity());

		// Not focusable, so a tap opens the bottom sheet instead of the keyboard.
		courierAddressInput.setFocusable(false);
		courierAddressInput.setFocusableInTouchMode(false);
		courierAddressInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Activity activity = getActivity();
				// Each tap builds a new sheet and overwrites the bottomSheet field. The sheet
				// cannot be dismissed by the back key or an outside touch, and its two buttons get
				// listeners built with this fragment.
				bottomSheet = new BottomSheetDialog(activity);
				dialogView = activity.getLayoutInflater().inflate(R.layout.courieraddresslayout, null);
				courierAddressUpdateInput = (Edittext_ipay) dialogView.findViewById(R.id.purchasecreditedittext);
				Button button = (Button) dialogView.findViewById(R.id.btn_update);
				Button button1 = (Button) dialogView.findViewById(R.id.btn_later);
				bottomSheet.setContentView(dialogView);
				courierAddressUpdateInput.setHint("");
				bottomSheet.setCanceledOnTouchOutside(false);
				bottomSheet.setCancelable(false);
				button.setText("UPDATE");
				button.setOnClickListener(new UpdateClickListener(BusinessInfoFragment.this));
				button1.setOnClickListener(new LaterClickListener(BusinessInfoFragment.this));
				bottomSheet.show();
			}
		});

		// Reset on every view creation, so the submit task sends empty address parts until these
		// statics are given values again.
		businessCity = "";
		businessAddress = "";
		businessPincode = "";
		gstinNumber = "";
		docTypeText = (FontTextView) rootView.findViewById(R.id.doc_type);
		businessState = "";
		// Any exception inside this block skips the rest of it, yet the view is still returned.
		// The skipped steps include the business-address popup listener, the apply-button
		// visibility, the upload label and the shop-type list. For example, if getText returns
		// null for kycstatus, the equals call throws.
		try {
			gpsAddressInput.setText(userPrefs.getText("gps_location"));
			shopNameInput.setText(userPrefs.getText("shop_name"));
			gstinInput.setText(userPrefs.getText("GSTIN"));
			businessAddressInput.setText(userPrefs.getText("business_address"));
			businessCityInput.setText(userPrefs.getText("business_city"));
			businessPincodeInput.setText(String.valueOf(userPrefs.getText("business_pincode")));
            emailInput.setText(userPrefs.getText("email"));
            shopNameInput.setText(userPrefs.getText("shop_name"));
			serviceTypeInput.setText(userPrefs.getText("business_state"));
			userPrefs.getText("kycstatus");
			// Lock rule: a KYC status of "1" disables every main input unless the role is "6".
			// With kycstatus "1" and roleid "3" the form locks; with kycstatus "1" and roleid "6"
			// it stays editable.
			if (userPrefs.getText("kycstatus").equals("1") && !userPrefs.getText("roleid").equals("6")) {
				gpsAddressInput.setFocusable(false);
				shopNameInput.setFocusable(false);
				gstinInput.setFocusable(false);
				businessAddressInput.setFocusable(false);
				businessCityInput.setFocusable(false);
				businessPincodeInput.setFocusable(false);
                emailInput.setFocusable(false);
                shopNameInput.setFocusable(false);
                serviceTypeInput.setFocusable(false);
                gpsAddressInput.setFocusable(false);
				gpsAddressInput.setEnabled(false);
				shopNameInput.setEnabled(false);
				gstinInput.setEnabled(false);
				businessAddressInput.setEnabled(false);
				businessCityInput.setEnabled(false);
				businessPincodeInput.setEnabled(false);
                emailInput.setEnabled(false);
                shopNameInput.setEnabled(false);
                serviceTypeInput.setEnabled(false);
                gpsAddressInput.setEnabled(false);
            } else {
				// In the editable case the shop name takes focus with the cursor placed after its
				// text.
				shopNameInput.requestFocus();
				shopNameInput.setSelection(shopNameInput.getText().toString().length());
            }
            // Like the courier field, the business address is edited only through the popup that
            // this click opens.
            businessAddressInput.setFocusable(false);
			businessAddressInput.setFocusableInTouchMode(false);
			businessAddressInput.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {

    				LayoutInflater layoutInflater = getActivity().getLayoutInflater();
    				View popupView = layoutInflater.inflate(R.layout.businessadrdress, null);
    				final Button_ipay btnApply = (Button_ipay) popupView.findViewById(R.id.btn_applyupdatebusiness);
    				final TextInputLayout businessAddressLayout = (TextInputLayout) popupView.findViewById(R.id.businessaddresslayoutupdate);
    				final TextInputLayout businessPincodeLayout = (TextInputLayout) popupView.findViewById(R.id.businespincodelayoutupdate);
    				final TextInputLayout businessCityLayout = (TextInputLayout) popupView.findViewById(R.id.businesscitylayoutupdate);
    				final TextInputLayout gstinLayoutInput = (TextInputLayout) popupView.findViewById(R.id.gstinlayoutupdate);
    				final TextInputLayout parentIdLayoutState = (TextInputLayout) popupView.findViewById(R.id.parentidlayoutstateupdate);
    				businessAddressUpdateInput = (Edittext_ipay) popupView.findViewById(R.id.businessaddressupdate);
    				final TextInputLayout gpsAddressLayout = (TextInputLayout) popupView.findViewById(R.id.gpsaddresslayoutupdate);
    				businessCityUpdateInput = (Edittext_ipay) popupView.findViewById(R.id.businesscityupdate);
    				businessPincodeUpdateInput = (Edittext_ipay) popupView.findViewById(R.id.businesspincodeupdate);
    				gstinUpdateInput = (Edittext_ipay) popupView.findViewById(R.id.gstinlayoutinputupdate);
    				serviceTypeUpdateInput = (Edittext_ipay) popupView.findViewById(R.id.service_typeupdate);
    				// The dropdown arrow marks the popup's service-type field as a picker rather
    				// than free text.
    				serviceTypeUpdateInput.setCompoundDrawablesWithIntrinsicBounds(null,null,AppCompatResources.getDrawable(getActivity(),R.drawable.ic_arrow_drop_down_black),null);
    				// This local shadows the static gpsAddressInput, so filling it changes only
    				// the popup, not the main form.
    				final Edittext_ipay gpsAddressInput = (Edittext_ipay) popupView.findViewById(R.id.gpsaddressupdate);
    				gpsAddressInput.setText(userPrefs.getText("gps_location"));
    				gstinUpdateInput.setText(userPrefs.getText("GSTIN"));
    				businessAddressUpdateInput.setText(userPrefs.getText("business_address"));
    				businessCityUpdateInput.setText(userPrefs.getText("business_city"));
    				businessPincodeUpdateInput.setText(String.valueOf(userPrefs.getText("business_pincode")));
    				serviceTypeUpdateInput.setText(userPrefs.getText("business_state"));
					// A view holds a single click listener, so the ExpandClickListener set below
					// replaces this one.
					serviceTypeUpdateInput.setOnClickListener(new FieldClickListener3(BusinessInfoFragment.this));

    				// Inside the popup, the lock disables service type, city, pincode and GSTIN
    				// but leaves the address and GPS inputs enabled.
    				if (userPrefs.getText("kycstatus").equals("1") && !userPrefs.getText("roleid").equals("6")) {
                        serviceTypeUpdateInput.setEnabled(false);
    					businessCityUpdateInput.setEnabled(false);
    					businessPincodeUpdateInput.setEnabled(false);
						gstinUpdateInput.setEnabled(false);
                        serviceTypeUpdateInput.setEnabled(false);
                    }

    				btnApply.setOnClickListener(new GstSaveClickListener(BusinessInfoFragment.this));
					serviceTypeUpdateInput.setOnClickListener(new ExpandClickListener(BusinessInfoFragment.this));
					// Full screen and focusable, so the popup's text inputs can take the keyboard.
					// Outside touches are allowed, and a background drawable is set alongside that
					// setting.
					popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
				    popupWindow.setTouchable(true);
				    popupWindow.setOutsideTouchable(true);
				    popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
				    popupWindow.setAnimationStyle(R.style.PopupAnimation);
				    popupWindow.getContentView().setFocusableInTouchMode(true);
				    popupWindow.getContentView().setFocusable(true);
				    popupWindow.showAtLocation(btnApply, Gravity.CENTER, 0, 0);

    			}
    		});

            // Apply shows when the KYC status is "0" or the role is "6", and is hidden otherwise.
            // Any other status, such as "2" with role "3", hides apply yet leaves the inputs
            // editable, because the lock above needs "1".
            if (userPrefs.getText("kycstatus").equals("0") || userPrefs.getText("roleid").equals("6")) {
                applyButton.setVisibility(View.VISIBLE);
            } else {
                applyButton.setVisibility(View.GONE);
            }

            // The label offers the viewer when a logo value is stored. The upload click applies
            // the same test to choose between viewing and uploading.
            if (userPrefs.getText("logo") != null && !userPrefs.getText("logo").equals("")) {
				uploadStatusText.setText("View Profile Picture");
			} else {
				uploadStatusText.setText("Upload");
			}

            // The listener below captures this list reference, so it also sees the items added
            // after it is set.
            shopTypes = new ArrayList<KeyValuePair>();
            serviceTypeInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showShopTypePicker(shopTypes);
                }
            });

            // Only each item's value is copied into a new pair, so the picker lists values and the
            // new pairs carry no keys.
            if (SessionStore.getInstance().shopTypeItems != null && SessionStore.getInstance().shopTypeItems.size() > 0) {
                for(int i = 0; i < SessionStore.getInstance().shopTypeItems.size(); i++){
                    KeyValuePair items = new KeyValuePair();
                    items.value = SessionStore.getInstance().shopTypeItems.get(i).value;
                    shopTypes.add(items);
				}
            }
		} catch (Exception e) {

		}
		uploadLogoLayout.setOnClickListener(new NoOpClickListener());


		uploadStatusText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap first records the upload as "pan", sets SessionStore's upload mode to 2
				// and stores "3" under picsupload. onActivityResult keeps the image as
				// uploadedLogo only when the mode is 2.
				uploadType = "pan";
				SessionStore.getInstance().uploadMode = 2;
				userPrefs.putText("picsupload","3");
				// When a logo is already stored, it is shown full screen instead of starting
				// another upload.
				if (userPrefs.getText("logo") != null && userPrefs.getText("logo").length() > 0) {
					LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View popupView = layoutInflater.inflate(R.layout.dashboardimage, null);
					popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
					popupWindow.setTouchable(true);
					popupWindow.setOutsideTouchable(true);
					popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
					popupWindow.setAnimationStyle(R.style.PopupAnimation);
					popupWindow.getContentView().setFocusableInTouchMode(true);
					popupWindow.getContentView().setFocusable(true);
					popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
					// The progress bar is handed to the Glide listener attached below, which is
					// given the load events.
					ProgressBar pg = (ProgressBar) popupView.findViewById(R.id.progressdashboard);
					ImageView image = (ImageView) popupView.findViewById(R.id.image);

					RequestManager requestManager = Glide.with(getActivity());
					// Shared helper that starts loading the stored logo
					androidx.constraintlayout.core.parser.PrefsTableSteps.loadStoredImage(userPrefs, "logo", requestManager).listener(new ProgressImageListener(pg)).into(image);

					ImageView closeBtn = (ImageView) popupView.findViewById(R.id.closeBtn);
					closeBtn.setOnClickListener(new DialogDismissListener3(BusinessInfoFragment.this));

				} else {
					// On API 23 and later, the storage permissions are checked at run time. If
					// either is missing, write, read and camera are requested together with code
					// 200, the code onRequestPermissionsResult handles. When both are already
					// granted, only the pager listener call is made here.
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
						MyAccounts.pagerListener.onSubmitted(0,"3","");
     		            int writePermissionStatus = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
						int readPermissionStatus = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
     		            boolean permissionReadAndWrite = (writePermissionStatus == PackageManager.PERMISSION_GRANTED && readPermissionStatus == PackageManager.PERMISSION_GRANTED);
						if (!permissionReadAndWrite) {
							String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
							getActivity().requestPermissions(PERMISSIONS_STORAGE,200);

     		            }
					} else{
						// Below API 23, only the pager listener call runs and no permission
						// request is made.
						MyAccounts.pagerListener.onSubmitted(0,"3","");
					}
				}
			}
		});

        // Finds the same view as the earlier lookup, so the field still refers to the one apply
        // button.
        applyButton = (Button_ipay) rootView.findViewById(R.id.btn_apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first problem: a blank shop name, then a blank email.
                // Only when both pass is a new SubmitBusinessTask executed, one instance per tap,
                // since an AsyncTask runs once.
                if (StringUtils.isBlank(shopNameInput, "")) {
                    shopNameLayout.setError("Enter Shop Name");
                } else if (StringUtils.isBlank(emailInput, "")) {
                    emailLayout.setError("Enter Email");
                } else {
                    SubmitBusinessTask asyncTask = new SubmitBusinessTask();
                    asyncTask.execute();
                }
            }
        });

        // Theme rule: a font color of "#ffffff" is swapped to black for the inputs and labels, and
        // the apply button's text keeps its color. Any other value is applied to all of them, the
        // button included. Color.parseColor throws on an unparsable string; the exception is
        // caught here and also skips the background color below.
        try {
            String fontColor = userPrefs.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    uploadStatusText.setTextColor(Color.parseColor("#000000"));
                    gstinInput.setTextColor(Color.parseColor("#000000"));
                    serviceTypeInput.setTextColor(Color.parseColor("#000000"));
                    shopNameInput.setTextColor(Color.parseColor("#000000"));
                    emailInput.setTextColor(Color.parseColor("#000000"));
                    businessAddressInput.setTextColor(Color.parseColor("#000000"));
                    businessCityInput.setTextColor(Color.parseColor("#000000"));
                    businessPincodeInput.setTextColor(Color.parseColor("#000000"));
                    gpsAddressInput.setTextColor(Color.parseColor("#000000"));
                    docTypeText.setTextColor(Color.parseColor("#000000"));
                } else {
                    uploadStatusText.setTextColor(Color.parseColor(fontColor));
                    gstinInput.setTextColor(Color.parseColor(fontColor));
                    serviceTypeInput.setTextColor(Color.parseColor(fontColor));
                    shopNameInput.setTextColor(Color.parseColor(fontColor));
                    emailInput.setTextColor(Color.parseColor(fontColor));
                    businessAddressInput.setTextColor(Color.parseColor(fontColor));
                    businessCityInput.setTextColor(Color.parseColor(fontColor));
                    businessPincodeInput.setTextColor(Color.parseColor(fontColor));
                    gpsAddressInput.setTextColor(Color.parseColor(fontColor));
                    applyButton.setTextColor(Color.parseColor(fontColor));
                    docTypeText.setTextColor(Color.parseColor(fontColor));
                }
            }
            // The stored color, when present, fills the apply button's background.
            String colorcode = userPrefs.getText("color");
            if (colorcode != null && colorcode.length() > 0) {
                applyButton.setBackgroundColor(Color.parseColor(colorcode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		return rootView;
	}

	/**
	 * Fills a list dialog with each item's value in list order and shows it; a selection goes to
	 * ItemSelectListener2. The return value is always null.
	 */
	public final String showShopTypePicker(ArrayList<KeyValuePair> shopTypeItems){

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);

		for (int i = 0; i < shopTypeItems.size(); i++) {
			arrayAdapter.add(shopTypeItems.get(i).value);
		}

		builderSingle.setAdapter(arrayAdapter,new ItemSelectListener2(this));
		builderSingle.show();
		return null;
	}

	/**
	 * Requests the myprofile record through RestClient. It sends the user id, parent, role id and
	 * token from PrefsStore, a device id that is empty when DashboardHelper.pendingMessage is
	 * null, and fixed app-version fields. The callback writes the returned fields into the
	 * preferences and then redraws the form from them, so the inputs show preference values rather
	 * than reading the reply directly.
	 */
	public final void loadProfile() {
		HashMap<String, String> urlParameters = new HashMap<String, String>();
		urlParameters.put("type", "myprofile");
		urlParameters.put("admin_id", "10001");
		urlParameters.put("userid", userPrefs.getText("userid"));
		urlParameters.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
		urlParameters.put("parent", userPrefs.getText("parent"));
		urlParameters.put("roleid", userPrefs.getText("roleid"));
		urlParameters.put("token", userPrefs.getText("token"));
		urlParameters.put("appversion", "2.8.9");
		urlParameters.put("appversioncode", DashboardHelper.appVersionCode);
		urlParameters.put("eDevice", "ANDROID");

		RestClient.createApiInterfaceWithRetry().getResponse(urlParameters).enqueue(new ApiCallback<Object>() {
			@Override
			public void onSuccess(ApiResponse2<Object> response) {

				// If the body cannot be serialized, the callback returns at once and leaves the
				// preferences, the form and the progress dialog as they were.
				try {
                    responseJson = RestClient.createGson().toJson(response.body);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				String Action = "";
				// A reply carrying Action "0" shows its message, and "5" resets and restarts the
				// app. Any other value, or no Action key, goes on to the array parsing below.
				try {
                    JsonObjectWrapper obj = new JsonObjectWrapper(responseJson);
                    if(obj.hasKey("Action")){
                        Action = obj.getString("Action");
                        if(Action.equals("0")){
                            DashboardHelper.showError(DashboardHelper.getJsonString("message", responseJson));
                        }else if(Action.equals("5")){
                            DashboardHelper.resetAndRestartApp(DashboardHelper.getJsonString("message", responseJson));
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

                try {
                    hideProgress(BusinessInfoFragment.this);
                    JsonArrayWrapper jArray = null;
                    // Expected shape: an array whose elements each hold a user_data array of
                    // objects. Each object's fields are copied into preferences one for one, with
                    // kyc_status stored as kycstatus. An exception here keeps the keys already
                    // written and skips the rest.
                    try {
                        jArray = new JsonArrayWrapper(responseJson);
                        for (int i = 0; i < jArray.size(); i++) {
                            JsonArrayWrapper array = jArray.getObject(i).getArray("user_data");
                            for (int j = 0; j < array.size(); j++) {
                                JsonObjectWrapper jObj = array.getObject(j);
								userPrefs.putText("alter_mobile",jObj.getString("alter_mobile"));
                                userPrefs.putText("logo",jObj.getString("logo"));
                                userPrefs.putText("dob",jObj.getString("dob"));
                                userPrefs.putText("email",jObj.getString("email"));
                                userPrefs.putText("address",jObj.getString("address"));
                                userPrefs.putText("city",jObj.getString("city"));
                                userPrefs.putText("state",jObj.getString("state"));
                                userPrefs.putText("gps_location",jObj.getString("gps_location"));
                                userPrefs.putText("shop_name",jObj.getString("shop_name"));
                                userPrefs.putText("GSTIN",jObj.getString("GSTIN"));
                                userPrefs.putText("pan_upload",jObj.getString("pan_upload"));
                                userPrefs.putText("pan_number",jObj.getString("pan_number"));
                                userPrefs.putText("aadhaar_number",jObj.getString("aadhaar_number"));
                                userPrefs.putText("aadhaar_upload",jObj.getString("aadhaar_upload"));
                                userPrefs.putText("otherdoc_upload",jObj.getString("otherdoc_upload"));
                                userPrefs.putText("business_address",jObj.getString("business_address"));
                                userPrefs.putText("business_city",jObj.getString("business_city"));
                                userPrefs.putText("business_state",jObj.getString("business_state"));
                                userPrefs.putText("business_pincode",jObj.getString("business_pincode"));
                                userPrefs.putText("dob",jObj.getString("dob"));
                                userPrefs.putText("state",jObj.getString("state"));
                                userPrefs.putText("pincode",jObj.getString("pincode"));
                                userPrefs.putText("kycstatus",jObj.getString("kyc_status"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The second pass copies each user_details object's account fields (admin id,
					// name, mobile, zone, two-factor and multi-session) into preferences. A
					// failure here does not undo the first pass.
					try {
						JsonArrayWrapper obj = new JsonArrayWrapper(responseJson);
						for (int i = 0; i < obj.size(); i++) {
                            JsonArrayWrapper array = jArray.getObject(i).getArray("user_details");
							for (int j = 0; j < array.size(); j++) {
								JsonObjectWrapper jObj = array.getObject(j);

								userPrefs.putText("admin_id",jObj.getString("admin_id"));
								userPrefs.putText("name",jObj.getString("name"));
								userPrefs.putText("mobile",jObj.getString("mobile"));
								userPrefs.putText("zone",jObj.getString("zone"));
								userPrefs.putText("two_factor",jObj.getString("two_factor"));
								userPrefs.putText("multi_session",jObj.getString("multi_session"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

                    // Applies the lock and the apply-button visibility again using the kycstatus
                    // just stored, so a status change from the server shows at once. This step
                    // only disables inputs; nothing here enables them again.
                    if (userPrefs.getText("kycstatus").equals("1") && !userPrefs.getText("roleid").equals("6")) {
                        gpsAddressInput.setEnabled(false);
                        shopNameInput.setEnabled(false);
                        gstinInput.setEnabled(false);
                        businessAddressInput.setEnabled(false);
                        businessCityInput.setEnabled(false);
                        businessPincodeInput.setEnabled(false);
                        emailInput.setEnabled(false);
                        shopNameInput.setEnabled(false);
                        serviceTypeInput.setEnabled(false);
                        gpsAddressInput.setEnabled(false);
                    }

                    if (userPrefs.getText("kycstatus").equals("0") || userPrefs.getText("roleid").equals("6")) {
                        applyButton.setVisibility(View.VISIBLE);
                    } else {
                        applyButton.setVisibility(View.GONE);
                    }

                    if (userPrefs.getText("logo") != null && !userPrefs.getText("logo").equals("")) {
						uploadStatusText.setText("View Profile Picture");
					} else {
						uploadStatusText.setText("Upload");
					}


                    // The inputs are refilled from preferences after the writes above. The courier
                    // text comes from the courier key, which this method does not write.
                    gpsAddressInput.setText(userPrefs.getText("gps_location"));
                    shopNameInput.setText(userPrefs.getText("shop_name"));
                    gstinInput.setText(userPrefs.getText("GSTIN"));
                    businessAddressInput.setText(userPrefs.getText("business_address"));
                    businessCityInput.setText(userPrefs.getText("business_city"));
                    businessPincodeInput.setText(userPrefs.getText("business_pincode"));
                    shopNameInput.setText(userPrefs.getText("shop_name"));
                    serviceTypeInput.setText(userPrefs.getText("business_state"));
                    emailInput.setText(userPrefs.getText("email"));
					courierAddressInput.setText(userPrefs.getText("courier"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t) {
				// A failure clears errorMessage, so showErrorDialog falls back to the connectivity
				// message.
				hideProgress(BusinessInfoFragment.this);
				errorMessage = "";
				showErrorDialog();
			}
		});
	}


	/**
	 * Dismisses whatever dialog the fragment's progressDialog field holds at the time.
	 * showProgress replaces that field, so this closes the most recent one.
	 */
	public static void hideProgress(BusinessInfoFragment fragment) {
		fragment.progressDialog.dismiss();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 159, which the chooser in onRequestPermissionsResult uses, is handled,
		// and only with RESULT_OK. A cancelled pick leaves everything unchanged.
		if (requestCode == 159 && resultCode == Activity.RESULT_OK) {

			try {
				// A camera capture writes to imageUri, so a file at that path means the camera was
				// used. Otherwise the picked item's URI in data is resolved instead.
				String selectedFilePath = ImageUtils.getPath(getActivity(),imageUri);
				File photoOriginalFile = new File(selectedFilePath);
				String displayPath = "";
				String photoPath = "";
				if(photoOriginalFile.exists()){
					photoPath = ImageUtils.getPath(getActivity(),imageUri);
					displayPath = photoPath;
				} else if (data != null) {
					 Uri selectedImage = data.getData();
       				 displayPath = ImageUtils.getPath(getActivity(),selectedImage);
				}

				// A null path from the picked URI skips compression and leaves uploadedLogo
				// unchanged.
				if (displayPath != null) {
					imagePath = displayPath;
					// The file returned by compressImage is what gets uploaded, not the original
					// picture.
					logoFile = ImageUtils.compressImage(getActivity(),imagePath);
					try {
						File photo = logoFile;
						InputStream inputStream = new FileInputStream(photo);
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						int nRead;
						// Reads the compressed file one byte at a time until read returns -1,
						// which marks end of stream.
						while ((nRead = inputStream.read()) > -1) {
							buffer.write(nRead);
						}
						buffer.flush();
						byte[] imageByteArray = buffer.toByteArray();
						// Mode 2 is what the upload click sets. In any other mode the file stays
						// in logoFile but is not queued for the submit.
						if (SessionStore.getInstance().uploadMode == 2) {
							uploadedLogo = new FileBody(logoFile);
							uploadStatusText.setText("Uploaded");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Shows the dialog only when one is given; the rationale path passes permissionSheet.
	 */
	public final void showBottomSheet(BottomSheetDialog dialog){
		if(dialog != null){
			dialog.show();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
     		case 200: {
     			if (grantResults.length == 0) {
     				break;
     			}
     			boolean writePermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
     			boolean readPermissionGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
     			if (writePermissionGranted) {
					if(uploadType.equals("pan")){
						try {
							// The camera target is created first so that every camera intent below
							// can carry it as EXTRA_OUTPUT.
							imageUri = createTempImageUri();
							List<Intent> intents = new ArrayList<Intent>();
							Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// One explicit camera intent is built for each app that handles image
							// capture, all with the same output URI. Whichever camera is chosen
							// therefore writes to the file that onActivityResult checks.
							for (ResolveInfo res : getActivity().getPackageManager().queryIntentActivities(iCamera, 0)) {
								final String packageName = res.activityInfo.packageName;
								final Intent intent = new Intent(iCamera);
								intent.setComponent(new ComponentName(res.activityInfo.packageName,res.activityInfo.name));
								intent.setPackage(packageName);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
								intents.add(intent);
							}
							// The gallery pick is the chooser's main target. The camera intents
							// and a GET_CONTENT document picker for any type are offered beside it
							// through EXTRA_INITIAL_INTENTS. Both version branches build the same
							// GET_CONTENT intent.
							Intent pickMedia = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							Intent pickThumbnail = null;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
								pickThumbnail = new Intent();
								pickThumbnail.setType("*/*");
								pickThumbnail.addCategory(Intent.CATEGORY_OPENABLE);
								pickThumbnail.setAction(Intent.ACTION_GET_CONTENT);
							} else {
								pickThumbnail = new Intent(Intent.ACTION_GET_CONTENT);
								pickThumbnail.setType("*/*");
								pickThumbnail.addCategory(Intent.CATEGORY_OPENABLE);
							}
							intents.add(pickThumbnail);
							Intent openInChooser = Intent.createChooser(pickMedia,"Select Source");
							Intent[] intentstemp = new Intent[intents.size()];
				            intentstemp = intents.toArray(intentstemp);
				            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentstemp);
							startActivityForResult(openInChooser,159);
						}catch(Exception e){
							e.printStackTrace();
							DashboardHelper.showError("Unable to open image source");
						}
					}

     			} else {
					// On denial, the permission sheet is shown when the platform says a rationale
					// is due for write, or else for read or phone state. If none is due, for
					// example after the user chose not to be asked again, nothing is shown.
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
     		         	boolean showWritePermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
     		            if(showWritePermissionRationale){
     		              showBottomSheet(permissionSheet);
     		            } else{
     		                boolean showReadPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
     		                boolean showReadPhoneStatePermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
     		                if(showReadPermissionRationale || showReadPhoneStatePermissionRationale){
     		            	 	showBottomSheet(permissionSheet);
     		                }
     		            }
     			 	}
				}
			}
		}
	}

	/**
	 * Builds a file URI in a Temp folder under the public Pictures directory and creates the
	 * folder when it is absent. The file name is IMG_, then the string DebugLog.formatNow returns
	 * for the yyyyMMdd_HHmmss pattern, then .jpg.
	 */
	public final Uri createTempImageUri() {
		File mediaDirTemp = null;
        File mediaDirRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        mediaDirTemp = new File(mediaDirRoot, "Temp");
        if (!mediaDirTemp.exists()) {
			if (!mediaDirTemp.mkdirs()) {
				mediaDirTemp = null;
			}
		}
		// If the directory cannot be created, mediaDirTemp stays null. Uri.fromFile then throws
		// NullPointerException, which the caller's catch reports.
		if(mediaDirTemp != null){
			String timeStamp = DebugLog.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()));
		 	mediaDirTemp = new File(mediaDirTemp.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
		}
   		return Uri.fromFile(mediaDirTemp);
   }

	/**
	 * Each call makes a fresh dialog and stores it in progressDialog, so hideProgress closes this
	 * one. An older dialog still showing can no longer be reached through the field.
	 */
	public final void showProgress() {
		progressDialog = new ProgressDialog2(getActivity());
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("While Processing");
		progressDialog.show();
	}

    /**
     * Posts the business form in the background. onPreExecute shows the progress dialog, and
     * doInBackground stores the raw reply text in resp. onPostExecute reads resp, not the value
     * doInBackground returns, which is always null, to choose the outcome.
     */
    public final class SubmitBusinessTask extends AsyncTask<Void, Void, String> {
        /**
         * Starts empty and stays empty if the request throws before any reply is read.
         */
        public String resp = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            String previousResponse = responseJson;
            showProgress();

        }

        @Override
        public final String doInBackground(Void... params) {

            try {
                System.out.println("In Background...");
                // Relaxes StrictMode for the calling worker thread only, since setThreadPolicy
                // applies to the thread that calls it.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                try {
                    String baseUrl = DashboardHelper.baseUrl;

                    //Create Http connection for Post method
                    HttpPost postRequest = new HttpPost(
                            com.ixdenia.Common.RestClient.BASE_URL + "/webapi/webversion3.php/");
                    CompositeSslSocketFactory socketFactory = new CompositeSslSocketFactory();
                    BasicHttpParams httpParams = new BasicHttpParams();
                    HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
                    // Plain sockets serve http on port 80, and CompositeSslSocketFactory serves
                    // https on port 443. The thread-safe manager holds the connections for this
                    // one client.
                    SchemeRegistry registry = new SchemeRegistry();
                    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    registry.register(new Scheme("https", socketFactory, 443));
                    ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager(httpParams, registry);
                    DefaultHttpClient client = new DefaultHttpClient(connectionManager, httpParams);

                    //Create http parameters
                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("type", new wl.c_2("BusinessInfo"));
                    reqEntity.addPart("admin_id", new wl.c_2("10001"));
                    String userId = userPrefs.getText("userid");
                    reqEntity.addPart("userid", new wl.c_2(userId));
                    String token = userPrefs.getText("token");
                    reqEntity.addPart("token", new wl.c_2(token));
                    String roleid = userPrefs.getText("roleid");
                    reqEntity.addPart("roleid", new wl.c_2(roleid));
                    // Latitude and longitude from preferences are added here, and the block below
                    // adds parts with the same names again, so the body carries two parts for
                    // each.
                    String latitude = userPrefs.getText("latitude");
                    reqEntity.addPart("latitude", new wl.c_2(latitude));
                    String longitude = userPrefs.getText("longitude");
                    reqEntity.addPart("longitude", new wl.c_2(longitude));
                    if (DashboardHelper.pendingMessage != null) {
                        reqEntity.addPart("deviceid", new wl.c_2(DashboardHelper.pendingMessage));
                    } else {
                        reqEntity.addPart("deviceid", new wl.c_2(""));
                    }
                    reqEntity.addPart("shop_name", new wl.c_2(shopNameInput.getText().toString()));
                    reqEntity.addPart("email", new wl.c_2(emailInput.getText().toString()));
                    if (businessAddress != null && businessAddress.length() > 0) {
                        reqEntity.addPart("business_address", new wl.c_2(businessAddress));
                    } else {
                        reqEntity.addPart("business_address", new wl.c_2(""));
                    }
                    if (businessCity != null && businessCity.length() > 0) {
                        reqEntity.addPart("business_city", new wl.c_2(businessCity));
                    } else {
                        reqEntity.addPart("business_city", new wl.c_2(""));
                    }
                    // When SessionStore.getInstance().getY() is null, both of the second latitude
                    // and longitude parts are empty strings.
                    if (SessionStore.getInstance().getY() != null) {
                        reqEntity.addPart("latitude", new wl.c_2(SessionStore.getInstance().getY()));
                        reqEntity.addPart("longitude", new wl.c_2(SessionStore.getInstance().getZ()));
                    } else {
                        reqEntity.addPart("latitude", new wl.c_2(""));
                        reqEntity.addPart("longitude", new wl.c_2(""));
                    }
                    if (businessState != null && businessState.length() > 0) {
                        reqEntity.addPart("business_state", new wl.c_2(businessState));
                    } else {
                        reqEntity.addPart("business_state", new wl.c_2(""));
                    }
                    if (businessPincode != null && businessPincode.length() > 0) {
                        reqEntity.addPart("business_pincode", new wl.c_2(businessPincode));
                    } else {
                        reqEntity.addPart("business_pincode", new wl.c_2(""));
                    }
                    if (gstinNumber != null && gstinNumber.length() > 0) {
                        reqEntity.addPart("gstin", new wl.c_2(gstinNumber));
                    } else {
                        reqEntity.addPart("gstin", new wl.c_2(""));
                    }
                    reqEntity.addPart("appversion", new wl.c_2("2.8.9"));
                    reqEntity.addPart("appversioncode", new wl.c_2(DashboardHelper.appVersionCode));

                    // The logo goes as a file part when one was picked earlier, since uploadedLogo
                    // is static; otherwise an empty part keeps the field present.
                    if (uploadedLogo != null) {
                        reqEntity.addPart("logo", uploadedLogo);
                    } else {
                        reqEntity.addPart("logo", new wl.c_2(""));
                    }

                    postRequest.setEntity(reqEntity);
                    // The manager is shut down in finally, so its connections are released even
                    // when execute or reading the body throws. A null response becomes the fixed
                    // retry text.
                    try {
                        HttpResponse response = client.execute(postRequest);
                        resp = response != null ? EntityUtils.toString(response.getEntity()) : "Error Try Again Later";
                    } finally {
                        connectionManager.shutdown();
                    }
                } catch (SocketException ee) {
                    ee.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        public final void onPostExecute(String result1) {
            super.onPostExecute(result1);
            try {
                // "1" confirms and reloads the profile, "0" shows the message, and "5" resets and
                // restarts. Any other value hides the progress and shows the error dialog.
                responseJson = "";
                responseJson = resp;
                // Closing the progress dialog before the branches means every outcome leaves no
                // spinner; the dismiss calls below repeat this.
                hideProgress(BusinessInfoFragment.this);
                errorMessage = "";
                String Action = DashboardHelper.getJsonString("Action", responseJson);

                if (Action.equals("1")) {
                    errorMessage = DashboardHelper.getJsonString("message", responseJson);
                    DialogManager.getInstance().showSuccess(getActivity(), errorMessage, "", "Ok", () -> { });
                    // Reloads the profile so that the preferences and the form match what the
                    // server saved.
                    loadProfile();
                } else if (Action.equals("0")) {
                    errorMessage = DashboardHelper.getJsonString("message", responseJson);
                    progressDialog.dismiss();
                    showErrorDialog();
                } else if (Action.equals("5")) {
                    progressDialog.dismiss();
                    errorMessage = DashboardHelper.getJsonString("message", responseJson);
                    DashboardHelper.resetAndRestartApp(errorMessage);
                } else {
                    // Any other Action reuses errorMessage, which is still empty from above, so
                    // the generic connectivity dialog appears.
                    showErrorDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

	/**
	 * A non-empty errorMessage becomes the dialog title over an empty body. Otherwise the title
	 * "Oops" and a connectivity message are shown. Each call builds a new ErrorDialog in
	 * messageDialog, and its OK button dismisses that instance.
	 */
	public final void showErrorDialog(){
		if (errorMessage != null && errorMessage.length() > 0) {
			messageDialog = new ErrorDialog(getActivity());
			messageDialog.setTitle(errorMessage);
			messageDialog.setMessage("");
			messageDialog.showOkButton();
			messageDialog.setOnOkClick(new DismissCallback() {

				@Override
				public void onDismiss() {
					messageDialog.dismiss();
				}
			});
			messageDialog.show();
		} else {
			messageDialog = new ErrorDialog(getActivity());
			messageDialog.setTitle("Oops");
			messageDialog.setMessage("Connectivity Issue Please Check Your Internet");
			messageDialog.showOkButton();
			messageDialog.setOnOkClick(new DismissCallback() {

				@Override
				public void onDismiss() {
					messageDialog.dismiss();

				}
			});
			messageDialog.show();
		}
	}

}
