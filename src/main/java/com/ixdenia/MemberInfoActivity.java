/*
 * Looks up a member either from a typed member id and mobile number or from a scanned QR code, and
 * sends each lookup as a member_info request through ApiService. The search button builds a
 * request with sub_type normal from the two fields. A tap on the member id field's right icon or
 * on the dynamic layout checks camera and storage permissions and starts QrScanner with request
 * code 1001, and onActivityResult turns that result into a request with sub_type QR. Both paths
 * read from the shared requestParams store, replace progressDialog, and hand the response to a
 * callback built with this activity. showMemberInfoPopup and showErrorDialog render memberInfoList
 * and errorMessage, which this class reads but never assigns.
 */
package com.ixdenia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.api.ApiService;
import app.dialog.BaseDialog;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import listeners.AppUtils;
import app.listeners.MemberInfoCallback;
import app.listeners.MemberInfoCallback2;
import app.listeners.MemberInfoDismissListener;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.submenulist;
import com.ixdenia.cyvelia.QrScanner;

import callbacks.DismissCallback;

import util.StringUtils;
import permissionrequest.PermissionRequester;
import permissioncheck.PermissionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemberInfoActivity extends AppCompatActivity {
    public static final int noFlags = 0;
    public Edittext_ipay mobileField;
    public Button_ipay searchButton;
    public Edittext_ipay memberIdField;
    /**
     * A new dialog replaces this one for each request, and dismissProgress acts on whichever was
     * created last.
     */
    public ProgressDialog2 progressDialog;
    public TextInputLayout memberIdLayout;
    public TextInputLayout mobileLayout;
    /**
     * The shared store that each request step receives together with a key such as userid, token
     * or longitude; the QR result is also written into it under qrtxnid.
     */
    public PrefsStore requestParams;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public FontTextView balanceTitle;
    public ImageView playButton;
    /**
     * Holds the balance text built once in onCreate: the rupee sign followed by the stored
     * balance.
     */
    public StringBuilder balanceBuilder;
    public DashboardHelper submenuHelper;
    public RelativeLayout memberInfoLayout;
    public RelativeLayout dynamicLayout;
    public LayoutInflater layoutInflater;
    public ErrorDialog errorDialog;
    /**
     * Message text for showErrorDialog, which uses it only when it is non-empty and otherwise
     * falls back to a connectivity message.
     */
    public String errorMessage;
    /**
     * Data for the popup, where each map is one group of header/value pairs. It is never assigned
     * here, so it must be filled before showMemberInfoPopup is called, or the popup opens without
     * rows.
     */
    public ArrayList<HashMap<String, String>> memberInfoList;
    public LinearLayout addButtonContainer;
    public String lastMessage;
    public PopupWindow popupWindow;

    /**
     * Dismisses the given activity's progress dialog; this throws NullPointerException if no
     * request has created progressDialog yet.
     */
    public static void dismissProgress(MemberInfoActivity activity) {
        activity.progressDialog.dismiss();
    }

    /**
     * Builds and shows a full-screen popup with one row for each key/value pair across all maps in
     * memberInfoList.
     */
    public final void showMemberInfoPopup() {
        LayoutInflater popupInflate = getLayoutInflater();
        @SuppressLint("InflateParams") View view = popupInflate.inflate(R.layout.meminfofortse, null);
        addButtonContainer = view.findViewById(R.ViewIds.lladdbutton);
        ImageView BACK_BUTTON = view.findViewById(R.ViewIds.back_btn);
        BACK_BUTTON.setOnClickListener(new MemberInfoDismissListener(this));
        addButtonContainer.removeAllViews();
        addButtonContainer.removeAllViewsInLayout();
        int id = R.layout.tsereport;
        int ID_ADDBUTTON = R.ViewIds.headertitle;
        int id2 = R.ViewIds.headervalue;
        // A null or empty list skips the loop, so the popup opens with only its back button.
        if (memberInfoList != null && memberInfoList.size() > 0) {
            for (int i2 = 0; i2 < memberInfoList.size(); i2++) {
                // Each entry becomes one row, with the key as the header and the value as its
                // text. Within a map, rows follow HashMap iteration order, not insertion order.
                // For example, two maps with three and two entries give five rows.
                for (Map.Entry<String, String> entry : memberInfoList.get(i2).entrySet()) {
                    String header = entry.getKey();
                    String value = entry.getValue();
                    HashMap<String, String> valueMap = memberInfoList.get(i2);
                    // Inflating with attachToRoot false lets the row take the container's layout
                    // params, and the addView call below then attaches it.
                    View statusView = layoutInflater.inflate(id, addButtonContainer, false);
                    TextView headerName = statusView.findViewById(ID_ADDBUTTON);
                    TextView headerValue = statusView.findViewById(id2);
                    headerName.setText(header);
                    headerValue.setText(value);
                    addButtonContainer.addView(statusView);
                }
            }
        }
        // Both -1 values are MATCH_PARENT for width and height, and the final true makes the popup
        // focusable so it receives input in place of the activity.
        popupWindow = new PopupWindow(view, -1, -1, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, here one with no bitmap, is what older Android versions need
        // before they honour the outside touches enabled just above.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        android.support.v4.media.PopupSteps.showCentered(popupWindow, view);
    }

    /**
     * Only request code 1001, the QR scanner, is handled. The result code is not checked, so any
     * non-null data intent sends a lookup.
     */
    @Override
    public final void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        if (i2 == 1001) {
            if (intent != null) {
                // The scanned chl value is saved under qrtxnid, the same key later handed over
                // together with txnid when the request map is filled.
                requestParams.putText("qrtxnid", intent.getStringExtra("chl"));
                // The keyboard is hidden before the progress dialog is created, so the dialog is
                // not shown over an open keyboard.
                hideKeyboard();
                progressDialog = new ProgressDialog2(this);
                progressDialog.setTitle("Please wait");
                progressDialog.setMessage("While Processing");
                // The request map starts with admin_id 10001, and the dialog configured just above
                // is passed along with it.
                HashMap map = AppUtils.createSingleEntryMap(progressDialog, "admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(requestParams, "userid", map, "userid");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(requestParams, "token", map, "token", "eDevice", "ANDROID");
                // The type is member_info on both paths. A sub_type of QR marks a scan, against
                // normal from the search button.
                map.put("type", "member_info");
                map.put("sub_type", "QR");
                androidx.recyclerview.widget.FormSteps.putPref(requestParams, "qrtxnid", map, "txnid");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(requestParams, "roleid", map, "roleid", "appversion", "2.8.9");
                map.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(requestParams, "network1", map, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(requestParams, "network2", map, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(requestParams, "networktype", map, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(requestParams, "latitude", map, "latitude");
                // The last step pairs longitude and yields the ApiService, whose getResponse call
                // is enqueued with MemberInfoCallback2 holding this activity.
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(requestParams, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new MemberInfoCallback2(this));
            }

        }
    }

    /**
     * Binds the views, shows the stored balance, wires up the scan, search and tutorial controls,
     * and applies the stored theme colours.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberinfo);
        balanceTitle = findViewById(R.ViewIds.bal_title);
        playButton = findViewById(R.ViewIds.playbutton);
        requestParams = new PrefsStore(this);
        toolbar = findViewById(R.ViewIds.toolbar1);
        toolbarTitle = findViewById(R.ViewIds.toolbar_title);
        memberInfoLayout = findViewById(R.ViewIds.meminfolayout);
        searchButton = findViewById(R.ViewIds.btn_searchmemberinfo);
        memberIdField = findViewById(R.ViewIds.member_id);
        mobileField = findViewById(R.ViewIds.mobile);
        dynamicLayout = findViewById(R.ViewIds.dynamicparentlayout);
        // Kept so that showMemberInfoPopup can inflate its rows with it.
        layoutInflater = getLayoutInflater();
        getLayoutInflater();
        memberIdLayout = findViewById(R.ViewIds.member_idInput);
        submenuHelper = new DashboardHelper(this);
        mobileLayout = findViewById(R.ViewIds.mobileInput);
        toolbarTitle.setText("Member Info");
        // Any failure here leaves the balance title as it is in the layout. For example, a stored
        // balance of 250.00 shows as ₹250.00.
        try {
            balanceBuilder = new StringBuilder();
            balanceBuilder.append("₹");
            StringBuilder stringBuilder = balanceBuilder;
            stringBuilder.append(PrefsStore.getText("balance"));
            balanceTitle.setText(this.balanceBuilder);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Any click on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        memberIdField.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left,
                // top, right, bottom. The field must have one, or this lookup throws
                // NullPointerException.
                final int DRAWABLE_RIGHT = 2;
                // Action 1 is ACTION_UP. A release counts as an icon tap when its raw x lies
                // within the icon width plus 20 px of the field's right edge; for example, a right
                // edge of 1000 and an icon 48 wide accept x from 932.
                if (event.getAction() == 1 && event.getRawX() >= (memberIdField.getRight() - (memberIdField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width() + 20))) {
                    memberIdField.requestFocus();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From API 23, camera and storage must both be granted at runtime, and the
                        // single & evaluates both checks. Otherwise both permissions are requested
                        // with code 200, and the scanner is not started until a later tap finds
                        // them granted.
                        if ((PermissionChecker.checkPermission(getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) & (PermissionChecker.checkPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                            startActivityForResult(new Intent(MemberInfoActivity.this, QrScanner.class), 1001);
                        } else {
                            PermissionRequester.requestPermissions(MemberInfoActivity.this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
                        }
                    } else {
                        // Below API 23, permissions are granted at install, so the scanner starts
                        // directly.
                        startActivityForResult(new Intent(MemberInfoActivity.this, QrScanner.class), 1001);
                    }
                    // Returning true consumes the icon tap so the field does not handle it, while
                    // other touches return false and edit the field normally.
                    return true;
                }
                return false;
            }
        });
        // A tap anywhere on the dynamic layout runs the same permission check and scanner start as
        // the icon, with no hit test.
        dynamicLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((PermissionChecker.checkPermission(getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) & (PermissionChecker.checkPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                        startActivityForResult(new Intent(MemberInfoActivity.this, QrScanner.class), 1001);
                    } else {
                        PermissionRequester.requestPermissions(MemberInfoActivity.this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
                    }
                } else {
                    startActivityForResult(new Intent(MemberInfoActivity.this, QrScanner.class), 1001);
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Errors appear only when both fields are empty, so one filled field is enough to
                // send the lookup.
                if (StringUtils.textEquals(memberIdField, "") && StringUtils.textEquals(mobileField, "")) {
                    memberIdLayout.setError("Enter Member Id");
                    memberIdLayout.setErrorEnabled(true);
                    mobileLayout.setError("Enter Mobile");
                    mobileLayout.setErrorEnabled(true);
                } else {
                    // The entered id and mobile are stored in SessionStore before the request is
                    // sent.
                    SessionStore.getInstance().memberId = memberIdField.getText().toString();
                    SessionStore.getInstance().memberMobile = mobileField.getText().toString();
                    // Errors from an earlier empty attempt are cleared once input is present.
                    memberIdLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    hideKeyboard();
                    progressDialog = new ProgressDialog2(MemberInfoActivity.this);
                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("While Processing");
                    HashMap map = AppUtils.createSingleEntryMap(progressDialog, "admin_id", "10001");
                    androidx.recyclerview.widget.FormSteps.putPref(requestParams, "userid", map, "userid");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(requestParams, "token", map, "token", "eDevice", "ANDROID");
                    map.put("type", "member_info");
                    // The sub_type is normal, and memberid and membermobile come from the fields,
                    // in place of the QR path's txnid.
                    map.put("sub_type", "normal");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(requestParams, "roleid", map, "roleid", "appversion", "2.8.9");
                    map.put("appversioncode", DashboardHelper.requestCode);
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(memberIdField, map, "memberid");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(mobileField, map, "membermobile");
                    androidx.recyclerview.widget.FormSteps.putPref(requestParams, "network1", map, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(requestParams, "network2", map, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(requestParams, "networktype", map, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(requestParams, "latitude", map, "latitude");
                    // The response goes to MemberInfoCallback, which holds this activity.
                    androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(requestParams, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new MemberInfoCallback(MemberInfoActivity.this));
                }
            }
        });
        try {
            // The instance is discarded, so only its construction runs before the static getText
            // reads.
            new PrefsStore(this);
            String fontColor = PrefsStore.getText("fontcolor");
            String color = PrefsStore.getText("color");
            if (fontColor != null && fontColor.length() > 0) {
                // For a white font colour, only the two input fields change, to black text, while
                // the toolbar title and the button keep their layout colours.
                if (fontColor.equals("#ffffff")) {
                    memberIdField.setTextColor(Color.parseColor("#000000"));
                    mobileField.setTextColor(Color.parseColor("#000000"));
                } else {
                    toolbarTitle.setTextColor(Color.parseColor(fontColor));
                    searchButton.setTextColor(Color.parseColor(fontColor));
                    memberIdField.setTextColor(Color.parseColor(fontColor));
                    mobileField.setTextColor(Color.parseColor(fontColor));
                }
            }
            // Background colours are set whatever fontColor is. A missing or unparsable color
            // makes parseColor throw, and the catch then skips both backgrounds while keeping font
            // colours already applied.
            toolbar.setBackgroundColor(Color.parseColor(color));
            searchButton.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        ImageView imageView = playButton;
        // 8 is View.GONE and 0 is View.VISIBLE, so the play button shows only when the tutorial
        // list has at least one entry.
        int visibility = 8;
        if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() > 0) {
            visibility = 0;
        }
        imageView.setVisibility(visibility);
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A null list or more than one tutorial opens the tooltip list. Exactly one
                // tutorial opens directly: as a video when its type is Video, otherwise through
                // openSubmenuUrl.
                if (DashboardHelper.loadTutorialList() == null || DashboardHelper.loadTutorialList().size() > 1) {
                    submenuHelper.showTutorialTooltip(view, memberInfoLayout);
                } else if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                    submenuHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                } else {
                    AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), submenuHelper);
                }
            }
        });

    }

    /**
     * Hides the soft keyboard through the decor view's window token, so it works whichever field
     * has focus.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows an Oops dialog with errorMessage, or with a connectivity message when errorMessage is
     * null or empty; its OK button only dismisses the dialog.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        BaseDialog baseDialog2 = errorDialog;
        String str = "Connectivity Issue,Please Check your Internet";
        if (this.errorMessage != null && this.errorMessage.length() > 0) {
            str = this.errorMessage;
        }
        baseDialog2.setMessage(str);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onConfirm() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
