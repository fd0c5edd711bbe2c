/*
 * Shows approval rows from WhitelistApprovalActivity.whitelistRows, keeping those whose status
 * matches statusTypes[selectedIndex]: Pending, Approved, or any other status. Each filter pass
 * fills the static reportRows list and gives it to a new RequestReportAdapter, whose row actions
 * return through ReportCallbacks and look rows up by index in that list. A row's media link either
 * opens a popup player, from which DownloadTask can save a file and offer it for sharing, or is
 * queued with DownloadManager when it is a PDF. A download-complete receiver lives from
 * onCreateView to onDestroyView.
 */
package app.approval;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adprogressbarlib.AdCircleProgress;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.internal.LinkedTreeMap;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.requestapproval.RequestApprovalActivity;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import app.api.RechargeCallback;
import app.cache.CacheHelper;
import app.datasource.DataSourceFactory;
import app.dialog.ProgressDialog2;
import app.extractor.Extractors;
import app.approval.FormData;
import app.approval.StoragePermissions;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import app.permission.PermissionUtil;
import app.source.VideoSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestReportFragment extends Fragment {
    public RecyclerView recyclerView;
    public FormData prefs;
    /**
     * Static, so it is shared by every instance of this fragment. It is replaced rather than
     * cleared on each filter pass, and each pass passes that same list object to the adapter it
     * builds, so the indexes ReportCallbacks receives are read from the list the adapter was
     * given.
     */
    public static ArrayList<HashMap<String, String>> reportRows;
    public FontTextView emptyTextView;
    /**
     * Must be filled before the view is created, and selectedIndex must be a valid index into it.
     * The filters compare its entries case-sensitively against Pending and Approved.
     */
    public static ArrayList<String> statusTypes;
    /**
     * Comes from the fragment arguments and stays 0 when none are given.
     */
    public int selectedIndex;
    public RequestReportAdapter adapter;
    public LinearLayout languageGroup;
    public HorizontalScrollView tableScrollView;
    public LinearLayout tableViewGroup;
    public LinearLayout tableLayoutGroup;
    public LinearLayout listViewGroup;
    public LinearLayout fabPhotoGroup;
    public LinearLayout fabEditGroup;
    public LinearLayout fabSettingsGroup;
    public FrameLayout fabFrameLayout;
    public FloatingActionButton settingsFab;
    public PopupWindow videoPopup;
    /**
     * videoUrl is set by ReportCallbacks.onPageLoaded before the popup or the PDF download reads
     * it; reportName is passed to every adapter built here.
     */
    public String videoUrl, reportName;
    /**
     * True while the settings menu entries are shown; hideFabMenu resets it.
     */
    public boolean fabMenuOpen = false;
    public VideoPlayer exoPlayer;
    public PlayerView videoPlayerView;
    public DownloadTask downloadTask;
    public StoragePermissions permissionHelper;
    public BottomSheetDialog downloadDialog;
    public ProgressDialog2 progressDialog;
    public DownloadManager downloadManager;
    public DownloadCompleteReceiver downloadReceiver;
    /**
     * Full path of the file DownloadTask writes, set at the start of each download.
     */
    public String downloadPath = null;
    public File downloadDir;
    public RadioButton firstFilterRadio, secondFilterRadio, thirdFilterRadio;
    public AdCircleProgress progressView;


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; values
     * arrive through the arguments bundle instead.
     */
    public RequestReportFragment() {
    }


    /**
     * Builds the view, wires the three filter radio buttons and the settings menu, registers the
     * download-complete receiver and runs a first filter pass so the list is filled before the
     * view is shown. Every view is looked up before any listener or hideFabMenu call, because
     * those touch them.
     */
    @SuppressLint("NewApi")
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        androidx.appcompat.app.l0_2.a_2 delegateState = androidx.appcompat.app.m_2.a;
        androidx.appcompat.widget.k2_2.c = true;
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.requestreportview, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        emptyTextView = view.findViewById(R.id.txt_no_data);
        fabSettingsGroup = (LinearLayout)view.findViewById(R.id.layoutFabSettings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        languageGroup = view.findViewById(R.id.language);
        // Built with the host activity and used in onPageLoaded for the API 33 media permission
        // check.
        permissionHelper = new StoragePermissions(getActivity());
        WhitelistApprovalActivity wla = (WhitelistApprovalActivity) getActivity();
        tableScrollView=(HorizontalScrollView)view.findViewById(R.id.horizontalScrollView1);
        tableViewGroup=(LinearLayout)view.findViewById(R.id.tableview);
        final RadioGroup option_grp = (RadioGroup)view.findViewById(R.id.radioGroup);


        thirdFilterRadio = (RadioButton)view.findViewById(R.id.radioButton3);
        secondFilterRadio = (RadioButton)view.findViewById(R.id.radioButton2);
        firstFilterRadio = (RadioButton)view.findViewById(R.id.radioButton1);

        listViewGroup=(LinearLayout)view.findViewById(R.id.listviewdata);
        fabSettingsGroup = view.findViewById(R.id.layoutFabSettings);

        fabEditGroup = view.findViewById(R.id.layoutFabEdit);
        fabPhotoGroup = view.findViewById(R.id.layoutFabPhoto);
        settingsFab = view.findViewById(R.id.fab);
        tableLayoutGroup=(LinearLayout)view.findViewById(R.id.tablelayout);
        fabFrameLayout = view.findViewById(R.id.fabFrame);

        TableLayout tl = view.findViewById(R.id.daysalestable);

        // Starts with a fresh list so the first pass below does not append to rows left from an
        // earlier view.
        reportRows = new ArrayList<HashMap<String,String>>();
        // Without this, onCreateOptionsMenu is not called and the search box is not added.
        setHasOptionsMenu(true);

        fabFrameLayout.setVisibility(View.GONE);

        // With no arguments, reportName stays null and selectedIndex keeps 0, so the first
        // statusTypes entry is used.
        if (getArguments() != null) {
            reportName = getArguments().getString("name");
            String age = getArguments().getString("age");
            selectedIndex= getArguments().getInt("\u00efvalue");
        }

        Context context = getContext();
        prefs = new FormData(context);

        // Created per view and unregistered in onDestroyView, so each view lifetime holds one
        // registration.
        downloadReceiver = new DownloadCompleteReceiver(this);

        // On API 26 and above the receiver is registered with RECEIVER_EXPORTED, because the
        // download provider that sends this broadcast runs as a separate app, and older versions
        // use the overload without flags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        }else{
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // The three listeners run the same filter: which button is checked does not change the
        // status used, which always comes from statusTypes[selectedIndex].
        firstFilterRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reportRows = new ArrayList<HashMap<String,String>>();
                if (isChecked) {

                    // There are more than 0 task in the list
                    if(WhitelistApprovalActivity.whitelistRows != null && WhitelistApprovalActivity.whitelistRows.size() >0){
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyTextView.setVisibility(View.GONE);
                        for(int i=0;i<WhitelistApprovalActivity.whitelistRows.size();i++){
                            Log.d("statusreport", ""+statusTypes.get(selectedIndex));
                            // Worked case: with statusTypes[selectedIndex] equal to Approved, a
                            // row whose status is approved in any case is kept and a Pending one
                            // skipped; with any other entry, such as Rejected, only rows whose
                            // status is neither Approved nor Pending are kept. Every row must
                            // carry a non-null status, or equalsIgnoreCase throws.
                            if(statusTypes.get(selectedIndex).equals("Pending") ){
                                if(WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                                    reportRows.add(task);
                                }
                            }else if(!statusTypes.get(selectedIndex).equals("Approved")){
                                if(!WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Approved") && !WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                                    reportRows.add(task);
                                }
                                emptyTextView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }else{
                                if(WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Approved")) {
                                    HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                                    reportRows.add(task);
                                }
                            }


                        }
                        // A new adapter and callback object are built on each pass.
                        // ReportCallbacks reads rows from reportRows by index, so those indexes
                        // refer to the list handed to the adapter here.
                        adapter = new RequestReportAdapter(reportRows, new ReportCallbacks(),reportName);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        emptyTextView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        secondFilterRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unlike the first listener, this one replaces the list only when the button
                    // becomes checked.
                    reportRows = new ArrayList<HashMap<String,String>>();

                    // There are more than 0 task in the list
                    if(WhitelistApprovalActivity.whitelistRows != null && WhitelistApprovalActivity.whitelistRows.size() >0){
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyTextView.setVisibility(View.GONE);
                        for(int i=0;i<WhitelistApprovalActivity.whitelistRows.size();i++){
                            if(statusTypes.get(selectedIndex).equals("Pending") ){
                                if(WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                                    reportRows.add(task);
                                }
                            }else if(!statusTypes.get(selectedIndex).equals("Approved")){
                                if(!WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Approved") && !WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                                    reportRows.add(task);
                                }
                                emptyTextView.setVisibility(View.VISIBLE);
                            }else{
                                if(WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Approved")) {
                                    HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                                    reportRows.add(task);
                                }
                            }

                        }
                        emptyTextView.setVisibility(View.GONE);
                        adapter = new RequestReportAdapter(reportRows, new ReportCallbacks(),reportName);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                    }


                }
            }
        });


        thirdFilterRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reportRows = new ArrayList<HashMap<String,String>>();
                    // There are more than 0 task in the list
                    if(WhitelistApprovalActivity.whitelistRows != null && WhitelistApprovalActivity.whitelistRows.size() >0){
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyTextView.setVisibility(View.GONE);
                        for(int i=0;i<WhitelistApprovalActivity.whitelistRows.size();i++){
                            if(statusTypes.get(selectedIndex).equals("Pending") ){
                                if(WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                                    reportRows.add(task);
                                }
                            }else if(statusTypes.get(selectedIndex).equals("Approved")){
                                if(WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Approved")) {
                                    HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                                    reportRows.add(task);
                                }
                            }else{
                                if(!WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Approved") && !WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                                    reportRows.add(task);
                                }

                            }

                        }
                        emptyTextView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter = new RequestReportAdapter(reportRows, new ReportCallbacks(),reportName);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Initial load of the report rows


        // There are more than 0 task in the list
        if(WhitelistApprovalActivity.whitelistRows != null && WhitelistApprovalActivity.whitelistRows.size() >0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
            // First pass, using the same filter as the listeners, so the list reflects the
            // arguments before any button is touched. For example, source rows with statuses
            // Pending, approved and Rejected and a selected entry of Pending leave one row.
            for(int i=0;i<WhitelistApprovalActivity.whitelistRows.size();i++){
                if(statusTypes.get(selectedIndex).equals("Pending") ){
                    if(WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Pending")) {
                        HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                        reportRows.add(task);
                    }
                }else if(statusTypes.get(selectedIndex).equals("Approved")){
                    if(WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Approved")) {
                        HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                        reportRows.add(task);
                    }
                }else{
                    if(!WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Approved") && !WhitelistApprovalActivity.whitelistRows.get(i).get("status").equalsIgnoreCase("Pending")) {
                        HashMap<String, String> task = WhitelistApprovalActivity.whitelistRows.get(i);
                        reportRows.add(task);
                    }

                }

            }
            emptyTextView.setVisibility(View.GONE);
            adapter = new RequestReportAdapter(reportRows, new ReportCallbacks(),reportName);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        languageGroup.setVisibility(View.GONE);


        fabPhotoGroup.setOnClickListener(v ->
                hideFabMenu());

        // Toggles the menu. When it is closed, only the photo entry is made visible and the table,
        // list and edit entries are hidden; when it is open, hideFabMenu closes it.
        fabSettingsGroup.setOnClickListener(v -> {
            if (fabMenuOpen) hideFabMenu();
            else {
                fabEditGroup.setVisibility(View.GONE);
                fabPhotoGroup.setVisibility(View.VISIBLE);
                tableViewGroup.setVisibility(View.GONE);
                listViewGroup.setVisibility(View.GONE);
                fabMenuOpen = true;
            }
        });

        tableViewGroup.setOnClickListener(v -> {
            // Records the chosen layout under clickaction (table here, card in the list handler)
            // before switching which container is visible.
            prefs.putText("clickaction", "table");
            hideFabMenu();
            tableLayoutGroup.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        });

        listViewGroup.setOnClickListener(v -> {
            prefs.putText("clickaction", "card");
            hideFabMenu();
            recyclerView.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.GONE);
            tableLayoutGroup.setVisibility(View.GONE);

        });
        // Puts the menu into its closed state. It must run after the menu views are looked up
        // above, because it sets their visibility.
        hideFabMenu();
        // After the first pass, rows mean the card list is shown and the table hidden. No rows,
        // including when the source list was null or empty, show the empty text instead.
        if(reportRows != null && reportRows.size() >0 ){
            recyclerView.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.GONE);
            tableLayoutGroup.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.GONE);
        }else{
            emptyTextView.setVisibility(View.VISIBLE);
        }
        // The empty-text color comes from the fontcolor preference. A missing or malformed value
        // makes parseColor throw, and the catch keeps the layout's color.
        try {
            String colorcode = FormData.getText("fontcolor");
            emptyTextView.setTextColor(Color.parseColor(colorcode));
        }catch (Exception e){

        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView. Nulling the field stops a second call from
        // unregistering the same receiver again, which would throw.
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * Receives row actions from RequestReportAdapter. Most calls are forwarded to static callbacks
     * on RequestApprovalActivity or WhitelistApprovalActivity, which must be set before any row
     * action fires. The int arguments of onOrderCreated and onPageLoaded are used as indexes into
     * reportRows.
     */
    public final class ReportCallbacks implements RechargeCallback {

        @Override
        public final void onRechargeResult(int totalAmount, String phoneNumber) {
            RequestApprovalActivity.approvalCallback.onRechargeResult(totalAmount, phoneNumber);
        }

        @Override
        public final void onOrderCreated(int amount, String text1, String text2, String text3, String action,List<Map> htmlString) {
            // The incoming list argument is not forwarded; the chosen row's selection entry takes
            // its place, cast unchecked to List<Map>.
            HashMap<String, String> row = reportRows.get(amount);
            Log.d("keyvalue", "selection");
            Object selection = ((Map) row).get("selection");
            Log.d("keyvalue1", ""+selection);
            RequestApprovalActivity.approvalCallback.onOrderCreated(amount, text1, text2, text3, action,(List<Map>)selection);
        }

        @Override
        public final void onPageLoaded(int pageNumber) {
            // url_data must be a Gson LinkedTreeMap holding url and url_type keys, as Gson
            // produces when JSON objects are parsed into untyped maps; any other type throws
            // ClassCastException here.
            Object object =  reportRows.get(pageNumber).get("url_data");
            LinkedTreeMap<String,String> map = (LinkedTreeMap)object;

            videoUrl = new String();
            // Stored in the field because showVideoPopup reads it from the fragment rather than
            // taking it as an argument.
            videoUrl = map.get("url").toString();
            // url_type is matched ignoring case. IMAGE and VIDEO both open the player popup, PDF
            // is queued for download, and any other value does nothing.
            if(map.get("url_type").toString().equalsIgnoreCase("IMAGE") || map.get("url_type").toString().equalsIgnoreCase("VIDEO")) {
                showVideoPopup(RequestReportFragment.this);
            }else if(map.get("url_type").toString().equalsIgnoreCase("PDF")){
                DownloadManager.Request request;
                // API 33 and above need the media read permissions, API 23 to 32 need runtime
                // storage read and write, and below 23 these are granted at install time, so no
                // check is made. When a permission is missing, the request is sent with code 200
                // and the method returns, so no download starts on this call.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!permissionHelper.hasMediaPermissions()) {
                            requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO}, 200);
                            return;
                        } else {
                            showProgressDialog(RequestReportFragment.this);
                            downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                            request = new DownloadManager.Request(Uri.parse(videoUrl));
                        }
                    } else {
                        int writeExternalStorage = PermissionUtil.check(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int readExternalStorage = PermissionUtil.check(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);

                        boolean hasPermissions = writeExternalStorage == PackageManager.PERMISSION_GRANTED &&
                                readExternalStorage == PackageManager.PERMISSION_GRANTED;
                        if (!hasPermissions) {
                            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                            return;
                        } else {
                            showProgressDialog(RequestReportFragment.this);
                            downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);

                            // create an intent to download file from server
                            request = new DownloadManager.Request(Uri.parse(videoUrl));
                        }
                    }

                }else{
                    showProgressDialog(RequestReportFragment.this);
                    downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    request = new DownloadManager.Request(Uri.parse(videoUrl));
                }
                // The request gets an empty title. The id returned by enqueue is not kept;
                // completion arrives through the broadcast that the receiver registered in
                // onCreateView listens for.
                request.setTitle("");
                downloadManager.enqueue(request);
            }
        }

        @Override
        public final void onPaymentStarted(int order, String operatorcode,String amount, String phoneNum, String mode) {
            // Payment and submission events are passed unchanged to the activities' static
            // listeners.
            RequestApprovalActivity.approvalCallback.onPaymentStarted(order,operatorcode,amount,phoneNum,mode);

        }
        @Override
        public final void onSubmitted(int order, String id ,String action) {
            WhitelistApprovalActivity.statusListener.onSubmitted(order,id,action);

        }

    }

    /**
     * Static helper that stores the new dialog on the given fragment, so that fragment must have
     * an attached activity.
     */
    public static void showProgressDialog(RequestReportFragment req_report){
        req_report.progressDialog = new ProgressDialog2(req_report.getActivity());
        req_report.progressDialog.setTitle("Please wait");
        req_report.progressDialog.setMessage("While Processing");
        req_report.progressDialog.show();
    }

    /**
     * Opens a full-screen focusable popup that plays videoUrl, which must already be set, and
     * wires its download, cancel and close buttons.
     */
    public static void showVideoPopup(RequestReportFragment req_report){
        LayoutInflater inflater = (LayoutInflater) req_report.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.videodownload, null);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable = true;


        req_report.videoPopup = new PopupWindow(popupView, width, height, focusable);
        req_report.videoPopup.setTouchable(true);
        req_report.videoPopup.setOutsideTouchable(true);

        // A background drawable, even one with no bitmap, is set because on older platform
        // versions PopupWindow handles outside touches only when it has a background.
        req_report.videoPopup.setBackgroundDrawable(new BitmapDrawable(req_report.getActivity().getResources(), (Bitmap)null));
        req_report.videoPopup.setAnimationStyle(R.style.PopupAnimation);
        req_report.videoPopup.getContentView().setFocusableInTouchMode(true);
        req_report.videoPopup.getContentView().setFocusable(true);
        req_report.videoPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        req_report.videoPlayerView = popupView.findViewById(R.id.videoplayerview);
        ProgressBar progressDashborad = popupView.findViewById(R.id.progressdashboard);
        ImageView img =  popupView.findViewById(R.id.image);
        Button_ipay cancelBtn =  popupView.findViewById(R.id.cancelbtn);
        Button_ipay downloadBtn =  popupView.findViewById(R.id.downloadbtn);


        // Opens the download bottom sheet, which starts DownloadTask.
        downloadBtn.setOnClickListener( view -> {
            req_report.showDownloadDialog(req_report.getActivity());
        });

        cancelBtn.setOnClickListener(new ApprovalDialogDismissListener(req_report));


        // Both IMAGE and VIDEO links are played in the player view; the image view and progress
        // bar stay hidden.
        img.setVisibility(View.GONE);
        req_report.videoPlayerView.setVisibility(View.VISIBLE);
        progressDashborad.setVisibility(View.GONE);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // A new player is created each time the popup opens and stored on the fragment in place of
        // any earlier one.
        req_report.exoPlayer = VideoPlayerFactory.create(req_report.getActivity(),trackSelector);

        String cacheName = CacheHelper.getCacheName(req_report.getActivity(),"SampleApp");
        DataSourceFactory dataSourceFactory = new DataSourceFactory(req_report.getActivity(),cacheName);

        Uri videoUri = Uri.parse(req_report.videoUrl) ;
        Extractors extractors = new Extractors();
        com.google.android.exoplayer2.upstream.a_2 lcp = new com.google.android.exoplayer2.upstream.a_2();

        VideoSource mediaSource = new VideoSource(videoUri,dataSourceFactory,extractors,lcp,1024*1024);

        req_report.exoPlayer.prepare(mediaSource);
        req_report.exoPlayer.setPlayWhenReady(true);

        req_report.videoPlayerView.setUseController(true);
        req_report.videoPlayerView.f();
        req_report.videoPlayerView.setPlayer(req_report.exoPlayer);
        ImageView btnDismiss =  popupView.findViewById(R.id.closeBtn);
        btnDismiss.setOnClickListener(new ApprovalDialogCancelListener(req_report));
    }

    /**
     * progressView must be assigned before execute, because AsyncTask runs onPreExecute on the
     * calling thread inside execute, and that method sets the progress ring. The sheet cannot be
     * dismissed by touch or back, so it closes only through the cancel icon or onPostExecute.
     */
    public final void showDownloadDialog(Activity activity) {
        downloadDialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.downloadprogress, null);
        progressView = view.findViewById(R.id.pgb_progress4);

        downloadTask = new DownloadTask(getActivity());
        // execute uses the default serial executor, so this download waits behind any other
        // AsyncTask still running in the process.
        downloadTask.execute();
        ImageView cancel_alert_btn = (ImageView)view.findViewById(R.id.cancelalert);
        cancel_alert_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel(true) interrupts the worker, and the read loop also stops at its next
                // chunk once isCancelled is true. onCancelled, not onPostExecute, then releases
                // the wake lock.
                downloadTask.cancel(true); // Stop the download task
                downloadDialog.dismiss();
            }
        });
        downloadDialog.setContentView(view);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadDialog.show();

    }

    /**
     * Streams the file at the videourl preference into app external storage, names it after the
     * sbookname preference, and reports percentage progress to progressView. It reads these values
     * from prefs, not from the videoUrl field, and ignores its execute arguments. A null result
     * means success; any other result is an error message shown in a toast.
     */
    public final class DownloadTask extends AsyncTask<String, Integer, String> {

        public final Context context;
        public PowerManager.WakeLock wakeLock;

        public DownloadTask(FragmentActivity context) {
            this.context = context;
        }

        @Override
        public final String doInBackground(String... strings) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;

            // Installs an empty VM policy, which clears any VM-level StrictMode checks for the
            // whole process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            ContextWrapper cw = new ContextWrapper(getActivity());
            String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            String directoryName = baseDir + "/SBOOK";
            // The directory and file name built here are rebuilt the same way in onPostExecute, so
            // the two must stay in step for the shared file to be the one written.
            downloadDir = cw.getExternalFilesDir(directoryName);

            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }

            String dir_path = downloadDir.getAbsolutePath();
            // For example, a sbookname of report1 gives report1.mp4 inside that directory; an
            // existing file of that name is overwritten.
            downloadPath = dir_path+ "/" + prefs.getText("sbookname")+ ".mp4";
            try {
                String url1 = prefs.getText("videourl");
                URL url = new URL(url1);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // A non-200 reply is returned as text, for example Server returned HTTP 404 Not
                // Found, which onPostExecute shows as an error.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // getContentLength is -1 when the server sends no length, and then no progress is
                // published.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();

                output = new FileOutputStream(downloadPath);
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Checked once per 4096-byte chunk. On cancel the loop stops, and the bytes
                    // already written stay in the file.
                    if (isCancelled()) {
                        input.close();
                        break;
                    }
                    // Progress is the share of bytes read so far: 2048 of 8192 gives 25. total is
                    // a long, so total * 100 does not overflow as an int would past about 21 MB.
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL or a dropped connection, is returned as its
                // text.
                return e.toString();
            } finally {
                // Streams are closed and the connection dropped on every path, including the early
                // HTTP return and cancellation.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;

        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The partial wake lock is tagged with this task's class name.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            // The wake lock is released in onPostExecute, or in onCancelled after a cancel.
            wakeLock.acquire();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            progressView.setProgress(0.0F);
            // The ring runs from 0 to 100 to match the percentages doInBackground publishes.
            progressView.setMax(100);

        }

        @Override
        public final void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressView.setProgress((int) progress[0]);
        }

        @Override
        public final void onCancelled(String result) {
            // Checks isHeld so the release after a cancel does not throw when the lock is no
            // longer held.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        /*
         * Executed after download completes
         */
        @Override
        public final void onPostExecute(String result) {
            // Releases the wake lock taken in onPreExecute and closes the sheet before reporting
            // the result.
            wakeLock.release();
            downloadDialog.dismiss();
            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();

            } else {
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    ContextWrapper cw = new ContextWrapper(getActivity());
                    String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String directoryName = baseDir + "/SBOOK";
                    downloadDir = cw.getExternalFilesDir(directoryName);
                    String dir_path = downloadDir.getAbsolutePath();
                    String imagePath = dir_path + "/" + prefs.getText("sbookname") + ".mp4";
                    File imageFile = new File(imagePath);
                    Uri imageUri;

                    // FileProvider turns the path into a content URI. The authority must match a
                    // provider declared for the app and the path must fall inside its configured
                    // paths; otherwise getUriForFile throws IllegalArgumentException, which the
                    // catch below logs.
                    imageUri = FileProvider.getUriForFile(getActivity(), "com.ixdenia.easyphotopicker.fileprovider", new File(imagePath));


                    Intent Sharing_intent = new Intent();
                    Sharing_intent.setAction(Intent.ACTION_SEND);
                    Sharing_intent.putExtra(Intent.EXTRA_TEXT, prefs.getText("sbookname"));
                    Sharing_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Grants the receiving app read access to the content URI.
                    Sharing_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Sharing_intent.setType("video/*");
                    startActivity(Intent.createChooser(Sharing_intent, "Share..."));

                } catch (Exception e) {
                    // A sharing failure is only logged; the success toast below still appears.
                    e.printStackTrace();
                }
                Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();


            }

        }
    }




    /*
     * Tints every TextView inside the given view white
     * */
    public final void tintTextWhite(View view) {
        // Walks the view tree depth first. Any TextView, including subclasses such as the
        // SearchView's query field, is tinted and not searched further, and each ViewGroup has its
        // children visited in order. A null view is ignored.
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
            } else if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    tintTextWhite(vg.getChildAt(i));
                }
            }
        }
    }


    /*
    * Create the overflow
    * */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {


        // Any failure while setting up the search box, such as a missing menu item or search
        // service, is printed and leaves the menu as inflated so far.
        try {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.menu_search, menu);


            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            // Setting the width of searchview
            searchView.setMaxWidth(Integer.MAX_VALUE);

            // listening to search query text change
            searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));
            // The listener returns false for every query event, so SearchView keeps its default
            // behavior.
            searchView.setOnQueryTextListener(new SearchQueryListener());

            // For tinting the text white
            tintTextWhite(searchView);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * INVISIBLE keeps the entries' layout space, unlike GONE. The settings icon is reset and
     * fabMenuOpen cleared so the next settings click opens the menu again.
     */
    public final void hideFabMenu() {
        fabEditGroup.setVisibility(View.INVISIBLE);
        fabPhotoGroup.setVisibility(View.INVISIBLE);
        tableViewGroup.setVisibility(View.INVISIBLE);
        listViewGroup.setVisibility(View.INVISIBLE);
        settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
        fabMenuOpen = false;
    }


}
