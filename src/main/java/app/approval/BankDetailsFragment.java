/*
 * Shows approval requests from RequestApprovalActivity.dataList in a RecyclerView and lets the
 * user act on each row. onCreateView builds the list and wires everything up, and onDestroyView
 * undoes the receiver registration it made. Three language radio buttons each rebuild filteredRows
 * and the adapter with a new language string. ReportItemClickHandler reads the tapped row's
 * "url_data" into the shared fileUrl field, then opens an image or video popup or queues a PDF
 * with DownloadManager. showDownloadDialog pairs a bottom sheet with DownloadTask, which saves a
 * video named in preferences, reports progress, then offers a share chooser.
 */
package app.approval;

import android.Manifest;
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
import android.graphics.BitmapFactory;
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adprogressbarlib.AdCircleProgress;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.internal.LinkedTreeMap;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import app.api.RechargeCallback;
import app.dialog.ProgressDialog2;
import app.extractor.ExtractorsFactory;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import app.permission.PermissionChecker;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.source.MediaSourceFactory;
import app.upstream.DataSourceFactory;
import app.util.PlayerUtil;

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

/**
 * Lists the rows of RequestApprovalActivity.dataList whose status matches
 * statusFilters.get(selectedIndex). Tapping a row previews an image or video, or hands a PDF to
 * DownloadManager. Each tab keeps its own filteredRows; statusFilters is static, so every
 * instance shares it. statusFilters is not assigned here; it must already hold an entry at
 * selectedIndex when the view is created, or filtering throws.
 */
public class BankDetailsFragment extends Fragment {

    /**
     * Only the PDF branch on API 33 and later uses this, to check media permissions.
     */
    public DashboardHelper permissionHelper;
    /**
     * Passed to every new RequestListAdapter. The radio handlers set it to "English", "Tamil" or
     * "Malayalam", and the value outlives a recreated view because it is a field.
     */
    public String language = "Tamil";
    public RecyclerView recyclerView;
    public RequestListAdapter adapter;
    public RequestApprovalActivity activity;
    public FontTextView emptyText;
    public String title;
    /**
     * Read from the argument key "ïvalue" and used to index statusFilters. It stays 0 when the
     * fragment has no arguments.
     */
    public int selectedIndex;
    /**
     * Replaced as a whole by each radio handler together with the adapter, so a position the
     * adapter reports always indexes this same list in ReportItemClickHandler.
     */
    public ArrayList<HashMap<String, String>> filteredRows;
    /**
     * Entries are compared case-sensitively: "Pending" keeps rows whose status equals pending
     * ignoring case, and "Approved" does the same for approved. Any other entry keeps rows whose
     * status is neither, so "Rejected" would also keep "Cancelled".
     */
    public static ArrayList<String> statusFilters;
    public RadioGroup radioGroup;
    public FloatingActionButton fab;
    public LinearLayout fabSettingsLayout;
    public LinearLayout fabPhotoLayout;
    public LinearLayout fabEditLayout;
    public LinearLayout listView;
    public LinearLayout tableView;
    public FrameLayout fabFrame;
    public PopupWindow popupWindow;
    public LinearLayout tableLayout;
    public HorizontalScrollView scrollView;
    /**
     * Set by ReportItemClickHandler on each tap, before any popup or download starts. It is the
     * source passed to Glide, the player and DownloadManager.
     */
    public String fileUrl;
    /**
     * Filled in by DownloadTask.doInBackground once it knows the target directory and file name.
     */
    public String downloadPath = null;
    public File downloadDir;
    public DownloadManager downloadManager;
    public PlayerView playerView;
    public ProgressDialog2 progressDialog;
    /**
     * Kept so the cancel icon in the bottom sheet can call cancel(true) on the running task.
     */
    public DownloadTask downloadTask;
    public LinearLayout languageLayout;
    /**
     * True while the settings FAB is open. Its click handler flips it, and resetFabs clears it.
     */
    public boolean settingsExpanded = false;
    public RadioButton radioTamil, radioMalayalam, radioAll;
    /**
     * Created by showDownloadDialog before the task runs. onPreExecute and onProgressUpdate write
     * to it, so it must be assigned before execute().
     */
    public AdCircleProgress progressView;
    /**
     * Closed either by the cancel icon or by DownloadTask.onPostExecute.
     */
    public BottomSheetDialog bottomSheet;

    /**
     * Registered in onCreateView and unregistered in onDestroyView. Nulling it there stops a
     * second unregister on the same instance.
     */
    public DownloadCompleteReceiver2 downloadReceiver;

    /**
     * A new player is built for each video tap and released by that popup's dismiss listener.
     */
    public VideoPlayer player;
    /**
     * Holds the keys "clickaction", "fontcolor", "sbookname" and "videourl" used in this class.
     */
    public PrefsStore preferences;


    /**
     * Returns true only when both WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE are granted. A
     * denial of either gives false. The PDF branch uses it on API 23 to 32.
     */
    public static boolean hasStoragePermission(BankDetailsFragment context) {
        int result = PermissionChecker.checkSelfPermission(context.getActivity(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = PermissionChecker.checkSelfPermission(context.getActivity(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    @SuppressLint("NewApi")
    public final View onCreateView(final LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // Sets a process-wide AppCompat flag so vector drawable resources can be loaded through
        // AppCompat on older platforms. It takes effect before the layout below is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.requestreportview, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        emptyText = (FontTextView) view.findViewById(R.id.txt_no_data);
        fabSettingsLayout = (LinearLayout) view.findViewById(R.id.layoutFabSettings);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        languageLayout = (LinearLayout) view.findViewById(R.id.language);


        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (RequestApprovalActivity) getActivity();
        scrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView1);
        tableView = (LinearLayout) view.findViewById(R.id.tableview);

        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        radioMalayalam = (RadioButton) view.findViewById(R.id.radioButton3);
        radioTamil = (RadioButton) view.findViewById(R.id.radioButton2);
        radioAll = (RadioButton) view.findViewById(R.id.radioButton1);

        listView = (LinearLayout) view.findViewById(R.id.listviewdata);
        fabSettingsLayout = (LinearLayout) view.findViewById(R.id.layoutFabSettings);
        fabEditLayout = (LinearLayout) view.findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = (LinearLayout) view.findViewById(R.id.layoutFabPhoto);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        tableLayout = (LinearLayout) view.findViewById(R.id.tablelayout);
        fabFrame = (FrameLayout) view.findViewById(R.id.fabFrame);
        TableLayout stk = (TableLayout) view.findViewById(R.id.daysalestable);
        permissionHelper = new DashboardHelper(getActivity());

        // Starts empty so the initial filter pass below appends into a fresh list.
        filteredRows = new ArrayList<>();

        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
        fabFrame.setVisibility(View.GONE);
        Bundle bundle = this.getArguments();

        // With no arguments, title stays null and selectedIndex stays 0. title is passed on to
        // every adapter.
        if (bundle != null) {
            title = bundle.getString("name");
            String strtext = bundle.getString("age");
            selectedIndex = bundle.getInt("ïvalue");
        }
        Context thiscontext = getContext();
        preferences = new PrefsStore(thiscontext);
        // The receiver gets a reference to this fragment and listens for DownloadManager's
        // ACTION_DOWNLOAD_COMPLETE, which follows the PDF enqueues further down.
        downloadReceiver = new DownloadCompleteReceiver2(BankDetailsFragment.this);


        // The overload taking flags exists from API 26. RECEIVER_EXPORTED is needed, because the
        // download provider that sends this broadcast runs as a separate app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // Unlike the Tamil and Malayalam handlers, this one does not change radioGroup visibility
        // after filtering.
        radioAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("tamikcall11", "sss");
                // A CompoundButton listener also fires when its button is unchecked. Only the
                // newly checked button rebuilds the list.
                if (isChecked) {
                    filteredRows = new ArrayList<>();

                    language = "English";
                    // When dataList is null or empty, filteredRows is left as the new empty list
                    // while the adapter set earlier stays attached.
                    if (RequestApprovalActivity.dataList != null && RequestApprovalActivity.dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        // Every row must have a "status" value or equalsIgnoreCase throws. For
                        // example, with filter "Pending" and statuses "pending", "Approved" and
                        // "Rejected", only the first row is kept.
                        for (int i = 0; i < RequestApprovalActivity.dataList.size(); i++) {
                            if (statusFilters.get(selectedIndex).equals("Pending")) {
                                if (RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    filteredRows.add(RequestApprovalActivity.dataList.get(i));
                                }
                            } else if (statusFilters.get(selectedIndex).equals("Approved")) {
                                if (RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Approved")) {
                                    filteredRows.add(RequestApprovalActivity.dataList.get(i));
                                }
                            } else {
                                if (!RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Approved") && !RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    filteredRows.add(RequestApprovalActivity.dataList.get(i));

                                }
                                emptyText.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                        // A new adapter is built instead of updating the old one, so the new
                        // language and list reach the rows together.
                        adapter = new RequestListAdapter(filteredRows, activity, language, new BankDetailsFragment.ReportItemClickHandler(), title);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        emptyText.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Same filter as the initial pass, with language "Tamil". Afterwards it hides the radio
        // group when nothing matched.
        radioTamil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d("tamikcall", "sss");
                    filteredRows = new ArrayList<>();

                    language = "Tamil";
                    if (RequestApprovalActivity.dataList != null && RequestApprovalActivity.dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        for (int i = 0; i < RequestApprovalActivity.dataList.size(); i++) {
                            if (statusFilters.get(selectedIndex).equals("Pending")) {
                                if (RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    filteredRows.add(RequestApprovalActivity.dataList.get(i));
                                }
                            } else if (statusFilters.get(selectedIndex).equals("Approved")) {
                                if (RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Approved")) {
                                    filteredRows.add(RequestApprovalActivity.dataList.get(i));
                                }
                            } else {
                                if (!RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Approved") && !RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    filteredRows.add(RequestApprovalActivity.dataList.get(i));

                                }
                            }
                        }
                        emptyText.setVisibility(View.GONE);
                        // filteredRows was just assigned, so the null test never fails here. Only
                        // the size decides whether radioGroup shows.
                        if (filteredRows != null && filteredRows.size() > 0) {
                            radioGroup.setVisibility(View.VISIBLE);

                        } else {
                            radioGroup.setVisibility(View.GONE);
                        }
                        adapter = new RequestListAdapter(filteredRows, activity, language, new BankDetailsFragment.ReportItemClickHandler(), title);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Same filter again with language "Malayalam", and the same radio group visibility rule.
        radioMalayalam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Log.d("tamikcall333", "sss");
                if (isChecked) {
                    filteredRows = new ArrayList<>();
                    language = "Malayalam";
                    if (RequestApprovalActivity.dataList != null && RequestApprovalActivity.dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        for (int i = 0; i < RequestApprovalActivity.dataList.size(); i++) {
                            if (statusFilters.get(selectedIndex).equals("Pending")) {
                                if (RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    filteredRows.add(RequestApprovalActivity.dataList.get(i));
                                }
                            } else if (statusFilters.get(selectedIndex).equals("Approved")) {
                                if (RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Approved")) {
                                    filteredRows.add(RequestApprovalActivity.dataList.get(i));
                                }
                            } else {
                                if (!RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Approved") && !RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Pending")) {
                                    filteredRows.add(RequestApprovalActivity.dataList.get(i));

                                }
                                emptyText.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                        emptyText.setVisibility(View.GONE);
                        if (filteredRows != null && filteredRows.size() > 0) {
                            radioGroup.setVisibility(View.VISIBLE);

                        } else {
                            radioGroup.setVisibility(View.GONE);
                        }
                        adapter = new RequestListAdapter(filteredRows, activity, language, new BankDetailsFragment.ReportItemClickHandler(), title);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                }


            }
        });
        // The first fill runs before any radio fires, so it uses the current language: "Tamil"
        // unless a handler already changed it.
        if (RequestApprovalActivity.dataList != null && RequestApprovalActivity.dataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            for (int i = 0; i < RequestApprovalActivity.dataList.size(); i++) {
                if (statusFilters.get(selectedIndex).equals("Pending")) {
                    if (RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Pending")) {
                        filteredRows.add(RequestApprovalActivity.dataList.get(i));
                    }
                } else if (statusFilters.get(selectedIndex).equals("Approved")) {
                    if (RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Approved")) {
                        filteredRows.add(RequestApprovalActivity.dataList.get(i));
                    }
                } else {
                    if (!RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Approved") && !RequestApprovalActivity.dataList.get(i).get("status").equalsIgnoreCase("Pending")) {
                        filteredRows.add(RequestApprovalActivity.dataList.get(i));

                    }
                }
            }
            emptyText.setVisibility(View.GONE);
            if (filteredRows != null && filteredRows.size() > 0) {
                radioGroup.setVisibility(View.VISIBLE);

            } else {
                radioGroup.setVisibility(View.GONE);
            }
            adapter = new RequestListAdapter(filteredRows, activity, language, new BankDetailsFragment.ReportItemClickHandler(), title);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
        // The language choices appear only when the first pass matched at least one row.
        if (filteredRows != null && filteredRows.size() > 0) {
            languageLayout.setVisibility(View.VISIBLE);

        } else {
            languageLayout.setVisibility(View.GONE);


        }
        // Tapping the photo option only collapses the FAB menu.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFabs();
            }
        });

// Settings FAB click
        fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the menu shows just the photo option and sets the edit, table and list
                // options to GONE. Closing goes through resetFabs, which makes them INVISIBLE.
                if (settingsExpanded) {
                    resetFabs();
                } else {
                    fabEditLayout.setVisibility(View.GONE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    settingsExpanded = true;
                }
            }
        });
        tableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores "table" as the chosen view mode, then shows the horizontally scrolled
                // table instead of the card list.
                preferences.putText("clickaction", "table");
                resetFabs();
                tableLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
        listView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores "card" and switches back to the RecyclerView, hiding the table and its
                // scroll container.
                preferences.putText("clickaction", "card");
                resetFabs();
                recyclerView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                tableLayout.setVisibility(View.GONE);
            }
        });
        // Starts with the FAB menu collapsed. This must run after the FAB views above have been
        // found.
        resetFabs();
        // The card list is the default view whenever rows exist. Otherwise only the empty text is
        // shown.
        if (filteredRows != null && filteredRows.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }

        // A value Color.parseColor rejects throws, and the empty catch keeps the layout's colour.
        // A value such as "#FF0000" turns the text red.
        try {

            String fontcolor = preferences.getText("fontcolor");
            emptyText.setTextColor(Color.parseColor(fontcolor));
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * Pairs with the registration in onCreateView, so a recreated view registers a fresh receiver
     * and removes it again here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }


    /**
     * Blocks on a network read, so it must run off the main thread. It returns null on
     * IOException, and also when BitmapFactory cannot decode the stream. The connection is
     * disconnected in every case.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(
                    url).openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }


    /**
     * Showing Dialog
     */
    public final void showDownloadDialog(Activity activity) {
        bottomSheet = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.downloadprogress, null);
        progressView = view.findViewById(R.id.pgb_progress4);

        // execute() calls onPreExecute synchronously on the calling thread, and that writes to
        // progressView. So the progress view is bound just above, before the task starts.
        downloadTask = new DownloadTask(getActivity());
        downloadTask.execute();

        ImageView cancelAlert = view.findViewById(R.id.cancelalert);
        cancelAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel(true) interrupts the worker, and the read loop in doInBackground checks
                // isCancelled() on each chunk. onCancelled then releases the wake lock.
                downloadTask.cancel(true);
                bottomSheet.dismiss();
            }
        });
        bottomSheet.setContentView(view);
        // Outside taps and back cannot close the sheet. It ends only through the cancel icon or
        // onPostExecute.
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.setCancelable(false);
        bottomSheet.show();
    }

    /**
     * Walks the view tree depth first and turns every TextView, including EditText subclasses,
     * white. ViewGroups are entered recursively, and other views are skipped.
     */
    public final void tintTextViews(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    tintTextViews(viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Options Menu Search Icon
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Any failure while building the search item, such as a missing action view, is printed
        // and leaves the menu as far as it got.
        try {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.menu_search, menu);
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
            // Searchable info comes from the hosting activity's component, so search intents go to
            // that activity's searchable configuration.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // With no maximum width limit, the expanded SearchView can span the whole toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            String searchHintColor = "#ffffff";
            String text = "Search...";
            // The hint is wrapped in a font tag so it renders white, matching the text colour that
            // tintTextViews applies just below.
            searchView.setQueryHint(Html.fromHtml("<font color = " + searchHintColor + ">" + text + "</font>"));
            searchView.setOnQueryTextListener(new SearchQueryListener());
            tintTextViews(searchView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the options keep their layout space. It also restores
     * the settings icon and marks the menu closed.
     */
    public final void resetFabs() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
        fab.setImageResource(R.drawable.ic_settings_black_24dp);
        settingsExpanded = false;
    }

    /**
     * Downloads the video at preferences "videourl" into the app's external files area as
     * "<sbookname>.mp4". doInBackground returns null on success and an error text otherwise.
     * onPostExecute turns that result into a share chooser or an error toast, and a cancel goes to
     * onCancelled instead.
     */
    public final class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Used for the PowerManager lookup and the result toasts.
         */
        public final Context context;
        public PowerManager.WakeLock wakeLock;

        public DownloadTask(FragmentActivity context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;

            // Installs a VM policy with no checks enabled, which replaces any VM policy set before
            // for the whole process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            ContextWrapper cw = new ContextWrapper(getActivity());
            // The absolute path is passed as the type argument, so the folder is created beneath
            // the app's external files directory. mkdirs below creates it when missing.
            downloadDir = cw.getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SBOOK");
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            // For example, "sbookname" set to lesson1 gives ".../lesson1.mp4" inside that folder.
            downloadPath = downloadDir.getAbsolutePath() + "/" + preferences.getText("sbookname") + ".mp4";
            try {
                String download_URL = preferences.getText("videourl");
                URL url = new URL(download_URL);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();

                output = new FileOutputStream(downloadPath);


                // Reads in 4 KB chunks. total is a long so total * 100 cannot overflow; an int
                // would overflow past about 21 MB. For a 10,000 byte file, after two chunks 8192 *
                // 100 / 10000 publishes 81.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling

                    if (isCancelled()) {
                        // A cancel returns null here. The finally block still closes the output
                        // and disconnects, and the partly written file stays on disk.
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL or a write error, becomes the result string
                // shown in the error toast.
                return e.toString();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }

                if (connection != null) {
                    connection.disconnect();
                }
            }
            // null signals success to onPostExecute.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wakeLock.acquire();
            // Resets the bottom sheet's circle to 0 of 100 before any chunk arrives.
            progressView.setProgress(0.0F);
            progressView.setMax(100);

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Runs on the main thread with the percentage from doInBackground, in the range 0 to
            // 100.
            progressView.setProgress(progress[0]);

        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            // onPostExecute is skipped after a cancel, so the lock is released here
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs only when the task was not cancelled. It releases the lock taken in
            // onPreExecute and closes the sheet.
            wakeLock.release();
            bottomSheet.dismiss();
            Toast toast = null;

            if (result != null) {
                toast = Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG);
            } else {
                // Download success
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    ContextWrapper cw = new ContextWrapper(getActivity());
                    downloadDir = cw.getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SBOOK");
                    // The path is rebuilt from preferences rather than read from the downloadPath
                    // field, so it matches the saved file only while "sbookname" is unchanged.
                    String downloadPath = downloadDir.getAbsolutePath() + "/" + preferences.getText("sbookname") + ".mp4";
                    File file = new File(downloadPath);
                    // The authority must match a FileProvider declared by the app, and the file
                    // must lie under its configured paths. Otherwise getUriForFile throws and the
                    // catch below skips sharing.
                    Uri newFileUri = FileProvider.getUriForFile(getActivity(), "com.sampleapp.easyphotopicker.fileprovider", new File(downloadPath));
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, preferences.getText("sbookname"));
                    sendIntent.putExtra(Intent.EXTRA_STREAM, newFileUri);
                    // Lets whichever app the user picks read the content URI without holding
                    // storage permission.
                    sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setType("video/*");
                    startActivity(Intent.createChooser(sendIntent, "Share..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The success toast is shown even when building the share intent failed and was
                // caught.
                toast = Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * Static but bound to one fragment: it stores the new dialog in that fragment's progressDialog
     * field. Each PDF branch calls it before enqueueing.
     */
    public static void showProgressDialog(BankDetailsFragment context) {
        context.progressDialog = new ProgressDialog2(context.getActivity());
        context.progressDialog.setTitle("Please wait");
        context.progressDialog.setMessage("While Processing");
        context.progressDialog.show();
    }

    /**
     * The adapter's callback. onPageLoaded receives a position in filteredRows, and the other
     * three methods forward unchanged to the static RequestApprovalActivity.approvalCallback,
     * which must be set before they are called.
     */
    public final class ReportItemClickHandler implements RechargeCallback {
        @Override
        public void onPageLoaded(int itemObject) {

            // The rows are typed as String maps, but "url_data" holds a Gson LinkedTreeMap at
            // runtime, hence the cast through Object. It must contain "url" and "url_type".
            LinkedTreeMap data = (LinkedTreeMap) (Object) filteredRows.get(itemObject).get("url_data");


            fileUrl = new String();
            fileUrl = data.get("url").toString();


            // url_type is matched ignoring case against IMAGE, VIDEO and PDF. Any other type does
            // nothing.
            if (data.get("url_type").toString().equalsIgnoreCase("IMAGE")) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.downloadimage, null);

                // A full-screen, focusable popup, so the back key dismisses it.
                popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                // A BitmapDrawable with no bitmap draws nothing but gives the popup a non-null
                // background.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                popupWindow.setOnDismissListener(new EmptyDismissListener());
                popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
                Button_ipay cancelBtn = (Button_ipay) customView.findViewById(R.id.cancelbtn);
                Button_ipay downloadBtn = (Button_ipay) customView.findViewById(R.id.downloadbtn);
                cancelBtn.setOnClickListener(new DialogDismissClickListener(BankDetailsFragment.this));
                downloadBtn.setOnClickListener(new PhotoSaveListener(BankDetailsFragment.this));
                ProgressBar progressDialog = (ProgressBar) customView.findViewById(R.id.progressdashboard);
                ImageView closeBtn = (ImageView) customView.findViewById(R.id.image);
                closeBtn.setVisibility(View.VISIBLE);
                // Glide loads fileUrl asynchronously into the R.id.image view held in closeBtn,
                // and the listener receives the spinner. The actual close control is closeBtnimg
                // below.
                com.bumptech.glide.Glide.with(getActivity()).load(fileUrl).listener(new ProgressBarListener(progressDialog)).into(closeBtn);
                ImageView closeBtnimg = (ImageView) customView.findViewById(R.id.closeBtn);
                closeBtnimg.setOnClickListener(new DismissPopupListener(BankDetailsFragment.this));
            } else if (data.get("url_type").toString().equalsIgnoreCase("VIDEO")) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.videodownload, null);
                // Unlike the image popup, this one also dismisses on an outside touch, which
                // releases the player through the dismiss listener.
                popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                // However the popup closes (back, outside touch or its buttons), its player goes.
                popupWindow.setOnDismissListener(() -> player.release());
                popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
                playerView = (PlayerView) customView.findViewById(R.id.videoplayerview);
                ProgressBar progressBarDB = (ProgressBar) customView.findViewById(R.id.progressdashboard);
                ImageView imgPreview = (ImageView) customView.findViewById(R.id.image);
                Button_ipay cancelBtn = (Button_ipay) customView.findViewById(R.id.cancelbtn);
                ((Button_ipay) customView.findViewById(R.id.downloadbtn)).setOnClickListener(new SharePhotoClickListener(BankDetailsFragment.this));
                cancelBtn.setOnClickListener(new PopupCloseClickListener2(BankDetailsFragment.this));

                // Video mode hides the still-image view and spinner from the shared layout and
                // shows the player view instead.
                imgPreview.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                progressBarDB.setVisibility(View.GONE);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                // A fresh player for each tap. It lives until this popup's dismiss listener
                // releases it.
                player = VideoPlayerFactory.create(getActivity(), trackSelector);
                String userAgent = PlayerUtil.getUserAgent(getActivity(), "SampleApp");
                DataSourceFactory dataSourceFactory = new DataSourceFactory(getActivity(), userAgent);
                Uri videoUri = Uri.parse(fileUrl);
                ExtractorsFactory extractorsFactory = new ExtractorsFactory();
                com.google.android.exoplayer2.upstream.a_2 sourcePolicy = new com.google.android.exoplayer2.upstream.a_2();
                MediaSourceFactory videoSource = new MediaSourceFactory(videoUri, dataSourceFactory, extractorsFactory, sourcePolicy, 1024 * 1024);
                // The media source is prepared first, then setPlayWhenReady(true) starts playback
                // as soon as enough is buffered.
                player.prepare(videoSource);
                player.setPlayWhenReady(true);
                playerView.setUseController(true);
                playerView.f();
                // Binds the view to the player built above, so the on-screen controls act on it.
                playerView.setPlayer(player);


                ImageView closeBtnimg = (ImageView) customView.findViewById(R.id.closeBtn);

                closeBtnimg.setOnClickListener(new PopupDismissClickListener2(BankDetailsFragment.this));
            } else if (data.get("url_type").toString().equalsIgnoreCase("PDF")) {
                // Three paths: API 33 and later check media permissions, API 23 to 32 check
                // storage permissions, and older versions grant permissions at install time, so
                // they enqueue directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Android 13
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        if (!permissionHelper.hasMediaPermissions()) {
                            // Uses request code 200, then the tap ends here. This branch does not
                            // resume the download once permission is granted, so the row must be
                            // tapped again.
                            requestPermissions(
                                    new String[]{
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_MEDIA_VIDEO,
                                            Manifest.permission.READ_MEDIA_AUDIO
                                    },
                                    200
                            );
                            return;
                        }
                        showProgressDialog(BankDetailsFragment.this);

                        String url = fileUrl;

                        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(url);
                        DownloadManager.Request request = new DownloadManager.Request(uri);

                        // Set the title of the file to download
                        request.setTitle("");

                        // Enqueue the download
                        downloadManager.enqueue(request);
                    } else {
                        // Both storage permissions must be granted, as hasStoragePermission
                        // checks. Otherwise they are requested with the same code 200 and nothing
                        // is downloaded.
                        if (!BankDetailsFragment.hasStoragePermission(BankDetailsFragment.this)) {
                            BankDetailsFragment.this.requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                    200
                            );
                            return;
                        }
                        BankDetailsFragment.showProgressDialog(BankDetailsFragment.this);
                        String url = fileUrl;

                        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(url);
                        DownloadManager.Request request = new DownloadManager.Request(uri);

                        // Set the title of the file to download
                        request.setTitle("");

                        // Enqueue the download
                        downloadManager.enqueue(request);


                    }
                } else {
                    // Before API 23 there is no runtime permission step, so the download is queued
                    // at once.
                    BankDetailsFragment.showProgressDialog(BankDetailsFragment.this);
                    String url = fileUrl;

                    downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(uri);

                    // Set the title of the file to download
                    request.setTitle("");

                    // Enqueue the download
                    downloadManager.enqueue(request);

                }
            }


        }

        @Override
        public void onRechargeResult(int status, String msg) {
            // Throws NullPointerException if approvalCallback has not been set when the adapter
            // reports a result.
            RequestApprovalActivity.approvalCallback.onRechargeResult(status, msg);

        }

        @Override
        public void onPaymentStarted(int status, String recharge_id, String name, String paymentgateway_id, String transaction_id) {
            // Passes every argument through in the same order.
            RequestApprovalActivity.approvalCallback.onPaymentStarted(status, recharge_id, name, paymentgateway_id, transaction_id);
        }

        @Override
        public void onOrderCreated(int status, String recharge_id, String paymentgateway_id, String msg, String amount, List<Map> paymentlinks) {
            // paymentlinks is forwarded as the same list object.
            RequestApprovalActivity.approvalCallback.onOrderCreated(status, recharge_id, paymentgateway_id, msg, amount, paymentlinks);

        }

        @Override
        public void onSubmitted(int status, String order_id, String msg) {
            // Passes the order id and message straight to the activity's callback.
            RequestApprovalActivity.approvalCallback.onSubmitted(status, order_id, msg);
        }
    }
}
