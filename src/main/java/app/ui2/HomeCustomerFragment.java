/*
 * Shows a customer dashboard screen: onCreateView binds the layout's views into fields, then
 * loadDashboard posts one request and its callback parses the BANNERS, DETAILS, BALANCE,
 * CUSTOMERS, ACCOUNTS and ICONS sections of the reply into fields and saves them through
 * DashboardHelper. After parsing, the callback starts loadNewList's second request, builds a
 * four-page tab pager of child fragments, starts a banner auto-slide Timer, and fills the credit,
 * debit and balance totals. The fields are shared between both network callbacks, the timer task
 * and the click listeners. prefs and dataStore must exist before loadDashboard runs, and onDestroy
 * stops the timer and releases the static app bar.
 */
package app.ui2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.ui3.BalanceAdapter;
import app.ui3.BannerPagerAdapter2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lib.sps.R;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.accountsbook.AccountBookActivity;
import com.ixdenia.model.CustomerRecord;
import com.ixdenia.model.TextModel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import colors.ColorPalette;
import app.avatar.AvatarIcon;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.reflect.TypeToken;
import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;

public class HomeCustomerFragment extends Fragment implements TabLayout.OnTabSelectedListener{


    /**
     * Static, so every instance shares one reference; onCreateView overwrites it and onDestroy
     * clears it only while it still points at this instance's view.
     */
    public static AppBarLayout appBar;
    public View rootView;
    public TextView noDataText;

    public ArrayList<HashMap<String, String>> customerList;
    public EditText queryEditText;
    public ImageView searchIconCross;
    /**
     * Set only by loadNewList's response from its "message" field; loadDashboard's onFailure shows
     * it when it is non-empty.
     */
    public String errorMessage;
    /**
     * The three totals are reset to zero at the start of each loadDashboard call and then summed
     * over the BALANCE rows, so repeated loads do not add up.
     */
    public int totalCredit = 0;
    public int totalDebit = 0;
    public int totalBalanceSum = 0;

    public CollapsingToolbarLayout collapsingToolbar;
    public ViewPager bannerPager, tabPager;
    public ArrayList<TextModel> accountBooks;
    public PrefsStore prefs;
    /**
     * Raw JSON of the latest reply; both network callbacks overwrite it, so it holds whichever
     * response arrived last.
     */
    public String responseJson;
    public ProgressDialog2 progressDialog;
    public ErrorDialog alertDialog;
    /**
     * iconItems is reused: while ACCOUNTS is parsed it is each group's item list, and after that
     * it is replaced by the ICONS list. accountGroups holds one record per account group.
     */
    public ArrayList<CustomerRecord> iconItems, accountGroups;
    public GridLayoutManager gridLayoutManager;

    /**
     * One bullet view per banner, recreated by updateDots on every page change; its length must
     * equal the banner adapter's page count.
     */
    public TextView[] dots;
    public ArrayList<HashMap<String, String>> banners;
    public LinearLayout dotsLayout;
    public DashboardHelper dataStore;
    /**
     * Drives BannerSlideTask; replaced on each successful load and cancelled in onDestroy.
     */
    public Timer bannerTimer;
    public RelativeLayout bannerLayout;
    public ArrayList<String> tabTitles;
    public TabLayout tabLayout;
    public MaterialTextView creditTotal, debitTotal, totalBalance;
    public TextView cashBalanceTitle, custBalanceValue, cashBalanceValue, customerBalanceTitle;
    public TextView cashCredit, cashDebit;
    public TextView bankBalanceTitle, bankBalanceValue, creditBankBalance, debitBankBalance;
    public TextView dseTitle, dseBalance, dseCreditBalance, dseDebitBalance, custDebitBalance;
    public TextView custCreditBalance;
    public ArrayList<HashMap<String, String>> profileDetails;
    public ArrayList<HashMap<String, String>> balanceList;
    public ArrayList<HashMap<String, String>> newListItems;
    public ArrayList<HashMap<String, String>> accountList;

    public RecyclerView balanceSplitList;
    public ImageView expandArrow;
    public RelativeLayout detailsLayout;
    public ConstraintLayout firstConstraintLayout;
    /**
     * Static helper that takes the fragment explicitly. It needs the inner adapter to be created
     * through that instance. It builds a new adapter on the child fragment manager with four pages
     * in a fixed order, and that order gives the tab order once tabLayout is linked to tabPager.
     * Any exception is printed and the pager is left without an adapter.
     */
    public static void setupPager(HomeCustomerFragment homeCustomerFragment) {

        try {
            TabPagerAdapter tabPagerAdapter = homeCustomerFragment.new TabPagerAdapter(homeCustomerFragment.getChildFragmentManager());
            tabPagerAdapter.addFragment(new CustomerListFragment(), "Customers");
            tabPagerAdapter.addFragment(new CustomerListFragment2(), "Accounts");
            tabPagerAdapter.addFragment(new AddCustomerFragment(), "Add Customer");
            tabPagerAdapter.addFragment(new DashboardFragment(), "All Options");


            homeCustomerFragment.tabPager.setAdapter(tabPagerAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the page indicator. It removes every old dot, fills the given array with fresh
     * bullet TextViews in the inactive color, then turns the current one white. Example: 3 banners
     * and page 1 give three dots with only index 1 white. currentPage must be below dots.length;
     * an empty array skips the highlight.
     */
    public static void updateDots(HomeCustomerFragment fragment, int currentPage, TextView[] dots) {
        fragment.dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(fragment.getActivity());
            // The HTML bullet entity is parsed with Html.fromHtml, so the text view shows one
            // bullet character.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(15);
            dots[i].setTextColor(Color.parseColor("#ff2a2e93"));
            fragment.dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Starts the dashboard load. It runs asynchronously, and its callback does all parsing and
     * view setup. The progress dialog created here is later dismissed by loadNewList's callbacks,
     * by the parse catch block, or by this call's onFailure.
     */
    public final void loadDashboard() {

        // Zeroed here because the callback only adds to these fields.
        totalCredit = 0;
        totalDebit = 0;
        totalBalanceSum = 0;
        String personId = "";
        ArrayList<HashMap<String, String>> profileDetailsList = new ArrayList<>();
        ArrayList<HashMap<String, String>> dseArrayList = new ArrayList<>();
        ArrayList<HashMap<String, String>> customerRows = new ArrayList<>();
        // The iconsdata, customerlist and accountlist keys are given null before the request. They
        // get values again only if the response parses far enough to reach the saves near the end
        // of the callback.
        dataStore.saveList(null, "iconsdata", getActivity());

        dataStore.saveMapList(null, "customerlist", getActivity());
        dataStore.saveMapList(null, "accountlist", getActivity());
        progressDialog = new ProgressDialog2(getActivity());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");

        // The request map comes from a helper that is also given the progress dialog. Every key
        // below is added to that map before the call is built.
        HashMap<String, String> map = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(progressDialog);
        map.put("roleid", prefs.getText("roleid"));
        map.put("admin_id", "10001");
        map.put("eDevice","ANDROID");
        map.put("token", prefs.getText("token"));
        map.put("type", "CA");
        map.put("sub_type", "DASH");
        map.put("category", "DASH");
        map.put("userid", prefs.getText("userid"));
        map.put("parentid", prefs.getText("parent"));
        map.put("ca_bus_id", prefs.getText("ca_bus_id"));
        map.put("network1", prefs.getText("network1"));
        map.put("network2", prefs.getText("network2"));
        map.put("networktype", prefs.getText("networktype"));
        map.put("latitude", prefs.getText("latitude"));
        map.put("longitude", prefs.getText("longitude"));
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);

        try {
            map.put("latitude", prefs.getText("latitude"));
            map.put("longitude", prefs.getText("longitude"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Retrofit's enqueue runs the call off the main thread, and on Android it delivers
        // onResponse or onFailure back on the main thread, which is why the callbacks may touch
        // views directly.
        final Call<Object> getValue = RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(map);
        getValue.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Every list field is replaced here, so data from an earlier load never mixes with
                // this one. Views that received the old lists keep their own references.
                ArrayList<HashMap<String, String>> responseList = new ArrayList<>();
                accountList = new ArrayList<>();
                iconItems = new ArrayList<>();
                // The body Retrofit decoded as a generic Object is turned back into a JSON string
                // with Gson, so the JsonObjectWrapper helpers can read it by key.
                responseJson = RestClient.createGson().toJson(response.body());
                DashboardHelper.getJsonString("Action", responseJson);
                ArrayList<HashMap<String, String>> dseArrayList = new ArrayList<>();
                newListItems = new ArrayList<>();
                ArrayList<HashMap<String, String>> customerDetailsList = new ArrayList<>();
                ArrayList<HashMap<String, String>> otherDetails = new ArrayList<>();
                balanceList = new ArrayList<>();

                banners = new ArrayList<>();
                profileDetails = androidx.appcompat.app.ScreenSteps.newList();
                accountBooks = new ArrayList<>();
                balanceList = new ArrayList<>();
                customerList = new ArrayList<>();
                accountGroups = new ArrayList<>();
                // Any exception in the parsing below aborts everything after it, including tab,
                // pager, banner and total setup. It is printed and the progress dialog is closed.
                try {

                    JsonObjectWrapper object = new JsonObjectWrapper(responseJson);
                    Log.d("purchasereport", responseJson);
                    JsonObjectWrapper dataObject = new JsonObjectWrapper(responseJson).getJsonObject("data");

                    // When the reply carries bus_id, it and ubus_id are stored in prefs. This must
                    // happen before loadNewList at the end of this block, because that request
                    // reads ca_bus_id from prefs when it builds its map.
                    if (dataObject.getString("bus_id") != null) {
                        prefs.putText("ca_bus_id", dataObject.getString("bus_id"));
                        prefs.putText("ca_user_bus_id", dataObject.getString("ubus_id"));
                    }
                    // Each banner object is copied into a LinkedHashMap through Gson, which keeps
                    // the server's key order; the list feeds BannerPagerAdapter2, the dots array
                    // size and the slide task's wraparound.
                    JsonArrayWrapper bannersArray = dataObject.getJsonArray("BANNERS");
                    AbstractMap<String, Object> locationMap = new LinkedHashMap<String, Object>();
                    if (bannersArray.length() > 0) {
                        for (int i = 0; i < bannersArray.length(); i++) {
                            JsonObjectWrapper reader = DashboardHelper.getJsonObjectAt(bannersArray, i);
                            LinkedHashMap detailsMap = (LinkedHashMap) RestClient.createGson().fromJson(reader.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                            }.getType());
                            banners.add(detailsMap);
                        }
                    }


                    // Only each entry's name is kept, as a TextModel. The first entry's name later
                    // sets the business name, its letter tile and the businessnamevalue pref. The
                    // other getString calls only read keys, and their results are discarded.
                    JsonArrayWrapper detailsArray = dataObject.getJsonArray("DETAILS");
                    AbstractMap<String, Object> detailsMap = new LinkedHashMap<String, Object>();

                    TextModel accountBookItem;
                    if (detailsArray.length() > 0) {
                        for (int i = 0; i < detailsArray.length(); i++) {
                            JsonObjectWrapper reader = DashboardHelper.getJsonObjectAt(detailsArray, i);
                            accountBookItem = new TextModel();
                            reader.getString("id");
                            reader.getString("account_no");
                            reader.getString("logo");
                            accountBookItem.text = reader.getString("name");
                            reader.getString("bus_id");
                            reader.getString("status");
                            reader.getString("eStatus");
                            reader.getString("aStatus");
                            accountBooks.add(accountBookItem);
                        }
                    }

                    // Each balance row is copied as a map; the later totals read its credit, debit
                    // and balance keys through Integer.parseInt.
                    JsonArrayWrapper balanceItems = dataObject.getJsonArray("BALANCE");
                    AbstractMap<String, Object> balanceMap = new LinkedHashMap<String, Object>();
                    if (balanceItems.length() > 0) {
                        for (int i = 0; i < balanceItems.length(); i++) {
                            JsonObjectWrapper reader = DashboardHelper.getJsonObjectAt(balanceItems, i);
                            LinkedHashMap balanceDetails = (LinkedHashMap) RestClient.createGson().fromJson(reader.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                            }.getType());
                            balanceList.add(balanceDetails);
                        }
                    }


                    // CUSTOMERS is an object whose rows sit under its data key; when that key is
                    // missing, customerList stays empty but is still saved.
                    JsonObjectWrapper customerArray2 = dataObject.getJsonObject("CUSTOMERS");
                    if (customerArray2.has("data")) {
                        JsonArrayWrapper customerArray = customerArray2.getJsonArray("data");
                        AbstractMap<String, Object> customerMap = new LinkedHashMap<String, Object>();
                        if (customerArray.length() > 0) {
                            for (int i = 0; i < customerArray.length(); i++) {
                                JsonObjectWrapper reader = DashboardHelper.getJsonObjectAt(customerArray, i);
                                LinkedHashMap customerDetails = (LinkedHashMap) RestClient.createGson().fromJson(reader.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                                }.getType());
                                // Each customer row gets a bgcolor entry holding
                                // ColorPalette.pickColor() as a string, stored with the row so
                                // later readers of customerdetails or customerlist see the same
                                // color.
                                String bgColor = String.valueOf(ColorPalette.pickColor());
                                customerDetails.put("bgcolor", bgColor);
                                customerList.add(customerDetails);
                            }
                        }
                    }
                    dataStore.saveMapList(customerList, "customerdetails", getActivity());
                    dataStore.saveDetailsArray(accountBooks, getActivity());

                    // ACCOUNTS.data is a list of groups. Each group becomes one CustomerRecord
                    // whose group name comes from the entry and whose items are the records of
                    // that entry's inner data array.
                    JsonObjectWrapper accounts = dataObject.getJsonObject("ACCOUNTS");
                    if (accounts.has("data")) {

                        JsonArrayWrapper newItems = accounts.getJsonArray("data");
                        for (int i = 0; i < newItems.length(); i++) {
                            String viewItemName = newItems.getJsonObject(i).getString("group");
                            HashMap<String, String> accountHashMap = new HashMap<>();
                            accountHashMap.put("group", viewItemName);
                            CustomerRecord record = new CustomerRecord();
                            record.group = newItems.getJsonObject(i).getString("group");
                            // A fresh list per group is needed because record.items keeps a
                            // reference to it; reusing one list would make every group share the
                            // same items.
                            iconItems = new ArrayList<>();
                            CustomerRecord customerRecord;

                            ArrayList<CustomerRecord> customerDetails = new ArrayList<>();
                            JsonArrayWrapper customerArray = newItems.getJsonObject(i).getJsonArray("data");
                            for (int j = 0; j < customerArray.length(); j++) {
                                LinkedHashMap<String, Object> customerDetailsMap = new LinkedHashMap<>();
                                customerRecord = new CustomerRecord();
                                // Only id, name, type, account_no, credit and debit are copied
                                // into the record. The other reads only touch keys, and a failing
                                // read still aborts the whole parse.
                                JsonObjectWrapper jO2 = customerArray.getJsonObject(j);
                                customerRecord.id = jO2.getString("id");
                                customerRecord.name = jO2.getString("name");
                                jO2.getString("userid");
                                customerRecord.type = jO2.getString("type");
                                customerRecord.accountNo = jO2.getString("account_no");
                                customerRecord.credit = jO2.getString("credit");
                                customerRecord.debit = jO2.getString("debit");
                                jO2.getString("A_ACTION");
                                jO2.getString("A_GROUP");
                                jO2.getString("A_SUB_GROUP");
                                jO2.getString("A_AC_NO");
                                iconItems.add(customerRecord);


                            }
                            record.items = iconItems;
                            SessionStore instance = SessionStore.getInstance();
                            accountGroups.add(record);

                        }

                    }
                    dataStore.saveList(accountGroups, "accountsdata", getActivity());

                    // From here, iconItems stops meaning the last account group and holds the
                    // ICONS entries, each keeping its name, its caction as action, and its url.
                    iconItems = new ArrayList<>();
                    JsonArrayWrapper newItems = dataObject.getJsonArray("ICONS");
                    for (int i = 0; i < newItems.length(); i++) {
                        CustomerRecord iconListValues = new CustomerRecord();
                        JsonObjectWrapper icons = newItems.getJsonObject(i);
                        icons.getString("list_order");
                        iconListValues.name = icons.getString("name");
                        icons.getString("logo");
                        iconListValues.action = icons.getString("caction");
                        iconListValues.url = icons.getString("url");
                        icons.getString("sub_type");
                        iconItems.add(iconListValues);
                    }
                    dataStore.saveMapList(profileDetails, "getprofiledetails", getActivity());
                    dataStore.saveList(iconItems, "iconsdata", getActivity());
                    dataStore.saveMapList(customerList, "customerlist", getActivity());
                    dataStore.saveMapList(accountList, "accountlist", getActivity());
                    // Starts the second request only after ca_bus_id has been refreshed above.
                    // That request's callbacks, not this one, dismiss the progress dialog on
                    // success.
                    loadNewList();
                    setupTabListener();
                    // Runs on every successful load, so the tab pager gets a new adapter each
                    // time, and setupWithViewPager rebuilds the tabs from that adapter's page
                    // titles.
                    setupPager(HomeCustomerFragment.this);
                    tabLayout.setupWithViewPager(tabPager);
                    collapsingToolbar.setVisibility(View.VISIBLE);
                    // With no banners, the banner area is hidden and no dots, page listener or
                    // timer are set up.
                    if (banners != null && banners.size() > 0) {
                        bannerLayout.setVisibility(View.VISIBLE);
                        bannerPager.setAdapter(new BannerPagerAdapter2(getActivity(), banners));
                        // The array is sized to the banner count so each pager page has exactly
                        // one dot; the page listener below redraws them with the selected index.
                        dots = new TextView[banners.size()];
                        updateDots(HomeCustomerFragment.this, 0, dots);
                        // Selects the first tab; getTabAt(0) is non-null because
                        // setupWithViewPager has just created the four tabs.
                        TabLayout.Tab selectedTab = tabLayout.getTabAt(0);
                        selectedTab.select();
                        bannerPager.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int i) {
                                updateDots(HomeCustomerFragment.this, i, dots);
                            }

                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        // Cancels any earlier timer before creating a new one, so repeated loads
                        // leave only one slide task running.
                        if (bannerTimer != null) {
                            bannerTimer.cancel();
                        }
                        bannerTimer = new Timer();
                        // The first slide comes 4 seconds after scheduling, then every 6 seconds.
                        bannerTimer.scheduleAtFixedRate(new BannerSlideTask(), 4000, 6000);

                    } else {
                        bannerLayout.setVisibility(View.GONE);
                    }
                    appBar.setVisibility(View.VISIBLE);
                    if (accountBooks != null && accountBooks.size() > 0) {
                        // Writes into static views held by AccountBookActivity, so those fields
                        // must already point at live views when a reply with DETAILS entries
                        // arrives.
                        AccountBookActivity.mainLayout.setVisibility(View.VISIBLE);
                        BalanceAdapter tpa = new BalanceAdapter(getActivity(), balanceList);
                        balanceSplitList.setAdapter(tpa);
                        balanceSplitList.setLayoutManager(gridLayoutManager);
                        AvatarIcon.LetterTileBuilder letterTileBuilder = new AvatarIcon.LetterTileBuilder();
                        // The tile letter is the uppercased first character of the first account
                        // book's name, so "ledger" gives "L". An empty name throws here and skips
                        // the rest of this block through the outer catch.
                        AvatarIcon letterTile = letterTileBuilder.build(R.color.white, String.valueOf(accountBooks.get(0).text.toUpperCase().charAt(0)));
                        AccountBookActivity.businessLogo.setImageDrawable(letterTile);
                        AccountBookActivity.businessNameText.setText(accountBooks.get(0).text);
                        prefs.putText("businessnamevalue", accountBooks.get(0).text);
                        // Sums the rows as integers. Example: credits 100 and 50, debits 40 and
                        // 10, balances 60 and 40 give 150, 50 and 100. A value Integer.parseInt
                        // rejects throws into the outer catch, and the total views are not
                        // updated.
                        for (int i = 0; i < balanceList.size(); i++) {
                            totalCredit += Integer.parseInt(balanceList.get(i).get("credit"));
                            totalDebit += Integer.parseInt(balanceList.get(i).get("debit"));
                            totalBalanceSum += Integer.parseInt(balanceList.get(i).get("balance"));
                        }
                        // Each total is shown behind the currency symbol escape, with credit and
                        // debit given fixed colors.
                        creditTotal.setText("\u20B9 " + String.valueOf(totalCredit));
                        debitTotal.setText("\u20B9 " + String.valueOf(totalDebit));
                        creditTotal.setTextColor(Color.parseColor("#097969"));
                        debitTotal.setTextColor(Color.parseColor("#FF0000"));
                        totalBalance.setText("\u20B9 " + String.valueOf(totalBalanceSum));
                    } else {
                        AccountBookActivity.mainLayout.setVisibility(View.GONE);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();

                alertDialog = new ErrorDialog(getActivity());
                if (errorMessage != null && !errorMessage.equals("")) {
                    alertDialog.setTitle("Oops");
                    alertDialog.setMessage(errorMessage);
                } else {
                    alertDialog.setTitle("Something Went Wrong");
                    alertDialog.setMessage("Try again Later");
                }
                alertDialog.showOkButton();
                alertDialog.setOnOkClick(new RefreshTarget(HomeCustomerFragment.this));
                alertDialog.show();
            }


        });
    }

    /**
     * An inner class, so it can only be made through an instance of the outer fragment. It keeps
     * pages and titles in two parallel lists whose indexes must stay aligned, and
     * FragmentPagerAdapter asks for pages and tab labels by that index.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments = new ArrayList<>();
        private final ArrayList<String> titles = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends to both lists together, which keeps getItem and getPageTitle in step for the
         * same position.
         */
        public void addFragment(Fragment fragment, String title) {

            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Registers this fragment as the tab listener; its three tab callbacks below have empty
     * bodies, so selection changes have no extra effect here.
     */
    public final void setupTabListener() {

        tabLayout.setOnTabSelectedListener(this);
    }


    // Moves the banner pager one page forward, wrapping back to the first page.
    public class BannerSlideTask extends TimerTask {

        @Override
        public void run() {

            final FragmentActivity activity = getActivity();
            if (activity == null) {
                cancel();
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int currentPage = bannerPager.getCurrentItem();
                    // Holds the last valid index. With 3 banners it is 2, so pages go 0, 1, 2,
                    // then back to 0.
                    int totalPages = banners.size() - 1;
                    if (currentPage < totalPages) {
                        bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
                    } else {
                        currentPage = 0;
                        bannerPager.setCurrentItem(currentPage);
                    }

                }
            });

        }



    }


    /**
     * Asks for the group list and saves its data rows under listnew. The progress dialog opened by
     * loadDashboard is dismissed here, and errorMessage is set for loadDashboard's failure dialog.
     */
    public final void loadNewList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", prefs.getText("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("type", "CA");
        map.put("sub_type", "LIST_NEW");
        map.put("ca_type", "GROUP");
        map.put("ca_bus_id", prefs.getText("ca_bus_id"));
        map.put("roleid", prefs.getText("roleid"));
        map.put("token", prefs.getText("token"));
        map.put("appversion", "2.8.9");
        // The helper receives the map together with the appversioncode key and value, and returns
        // the ApiService that sends it.
        ApiService service = android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        final Call<Object> call = service.getResponse(map);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // The dialog closes before parsing, so it is gone even when the parsing below
                    // throws.
                    progressDialog.dismiss();
                    responseJson = "";
                    responseJson = RestClient.createGson().toJson(response.body());

                    newListItems = new ArrayList<>();
                    String Action = DashboardHelper.getJsonString("Action", responseJson);
                    // refreshcall is written on every reply that gets this far, whatever the
                    // Action value.
                    prefs.putText("refreshcall", "refresh");
                    // Only Action "1" is handled as success. A missing Action makes this line
                    // throw, and the outer catch only prints it.
                    if (Action.equals("1")) {
                        JsonObjectWrapper keyObject = new JsonObjectWrapper(responseJson);
                        prefs.putText("new_add", keyObject.getString("new_add"));
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        LinkedHashMap<String, Object> newMap = new LinkedHashMap();
                        JsonArrayWrapper newItems = null;
                        String message = responseJson;
                        // A missing or malformed data array is caught here and leaves newItems
                        // null, so an empty list is still saved under listnew.
                        try {
                            JsonObjectWrapper gist = new JsonObjectWrapper(message);
                            newItems = gist.getJsonArray("data");
                        } catch (JSONException jsonException) {
                            //No Data
                        }

                        if (newItems != null && newItems.length() > 0) {
                            for (int i = 0; i < newItems.length(); i++) {

                                JsonObjectWrapper reader = DashboardHelper.getJsonObjectAt(newItems, i);
                                LinkedHashMap newQuoteMap = (LinkedHashMap) RestClient.createGson().fromJson(reader.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                                }.getType());
                                newListItems.add(newQuoteMap);

                            }
                        }

                        dataStore.saveMapList(newListItems, "listnew", getActivity());
                        // After a successful list load, ca_group_id and purchasetype are reset to
                        // empty strings in prefs.
                        prefs.putText("ca_group_id", "");
                        prefs.putText("purchasetype", "");
                    } else {
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On a failed call both the shared info dialog and the progress dialog are
                // dismissed, and errorMessage keeps its earlier value.
                DialogManager.getInstance().dismissInfo();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(com.ixdenia.R.layout.fragment_home_customer, container, false);
        Log.d("cal1", "sss");
        ExtendedFloatingActionButton addCustomer = (ExtendedFloatingActionButton) rootView.findViewById(com.ixdenia.R.id.efb_add_customer);
        ArrayList<HashMap<String, String>> customerList = new ArrayList<>();
        String catNmae2 = "";
        prefs = new PrefsStore(getActivity());
        dataStore = new DashboardHelper(getActivity());
        FrameLayout bottomSheetLayout = (FrameLayout) rootView.findViewById(com.ixdenia.R.id.bottom_layout);
        noDataText = (TextView) rootView.findViewById(com.ixdenia.R.id.tv_no_data);
        CoordinatorLayout containerParent = (CoordinatorLayout) rootView.findViewById(com.ixdenia.R.id.container_parent);
        FontTextView heading = (FontTextView) rootView.findViewById(com.ixdenia.R.id.toolbar_title);
        ArrayList<CustomerRecord> customerListImage = new ArrayList<>();
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(com.ixdenia.R.id.collapsinglayout);
        queryEditText = (EditText) rootView.findViewById(com.ixdenia.R.id.queryET);
        searchIconCross = (ImageView) rootView.findViewById(com.ixdenia.R.id.search_icon_cross);
        creditTotal = (MaterialTextView) rootView.findViewById(com.ixdenia.R.id.textView7);
        // Overwrites the shared static reference with this instance's app bar.
        appBar = (AppBarLayout) rootView.findViewById(com.ixdenia.R.id.app_bar);
        balanceSplitList = (RecyclerView) rootView.findViewById(com.ixdenia.R.id.balancesplit);
        expandArrow = (ImageView) rootView.findViewById(com.ixdenia.R.id.expandarrow);
        bannerPager = (ViewPager) rootView.findViewById(com.ixdenia.R.id.viewpager);
        tabPager = (ViewPager) rootView.findViewById(com.ixdenia.R.id.viewpager1);
        tabLayout = (TabLayout) rootView.findViewById(com.ixdenia.R.id.tabs);
        detailsLayout = (RelativeLayout) rootView.findViewById(com.ixdenia.R.id.parentlayout);
        // Two columns for the balance split list; this manager is attached in loadDashboard's
        // callback together with the BalanceAdapter.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        firstConstraintLayout = (ConstraintLayout) rootView.findViewById(com.ixdenia.R.id.firstcon);
        LinearLayout editTextContainerSearch = (LinearLayout) rootView.findViewById(com.ixdenia.R.id.edit_text_search_container);
        bannerLayout = (RelativeLayout) rootView.findViewById(com.ixdenia.R.id.bannerlayout);
        debitTotal = (MaterialTextView) rootView.findViewById(com.ixdenia.R.id.textView8);
        totalBalance = (MaterialTextView) rootView.findViewById(com.ixdenia.R.id.totalbalance);
        bannerPager = (ViewPager) rootView.findViewById(com.ixdenia.R.id.viewPager);
        dotsLayout = (LinearLayout) rootView.findViewById(com.ixdenia.R.id.ll_dots);
        RecyclerView customerListView = (RecyclerView) rootView.findViewById(com.ixdenia.R.id.rv_home_customer_list);
        dotsLayout = (LinearLayout) rootView.findViewById(com.ixdenia.R.id.ll_dots);
        bankBalanceTitle = (TextView) rootView.findViewById(com.ixdenia.R.id.bankbalancetitle);
        bankBalanceValue = (TextView) rootView.findViewById(com.ixdenia.R.id.bankbalvalue);
        creditBankBalance = (TextView) rootView.findViewById(com.ixdenia.R.id.creditbankbalance);
        debitBankBalance = (TextView) rootView.findViewById(com.ixdenia.R.id.debitbankbalance);
        // Zero is TabLayout.MODE_SCROLLABLE, so tabs keep their natural width and scroll rather
        // than being squeezed to fit.
        tabLayout.setTabMode(0);
        tabTitles = new ArrayList<>();
        tabTitles.add("My Customers");
        tabTitles.add("Accounts");
        tabTitles.add("Add Customers");
        tabTitles.add("All Options");
        cashBalanceTitle = (TextView) rootView.findViewById(com.ixdenia.R.id.cashbalancetitle);
        custBalanceValue = (TextView) rootView.findViewById(com.ixdenia.R.id.custbalancevalue);
        customerBalanceTitle = (TextView) rootView.findViewById(com.ixdenia.R.id.customerbalancetitle);
        cashBalanceValue = (TextView) rootView.findViewById(com.ixdenia.R.id.cashbalancevalue);
        custCreditBalance = (TextView) rootView.findViewById(com.ixdenia.R.id.custcreditbalance);
        dseTitle = (TextView) rootView.findViewById(com.ixdenia.R.id.dsetitle);
        dseBalance = (TextView) rootView.findViewById(com.ixdenia.R.id.dsebalance);
        Window window = getActivity().getWindow();
        // With ADJUST_PAN the window slides up to keep the focused field visible when the keyboard
        // opens, instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dseCreditBalance = (TextView) rootView.findViewById(com.ixdenia.R.id.dsecreditbalance);
        dseDebitBalance = (TextView) rootView.findViewById(com.ixdenia.R.id.dsedebitbalance);
        custDebitBalance = (TextView) rootView.findViewById(com.ixdenia.R.id.custdebitbalance);
        cashCredit = (TextView) rootView.findViewById(com.ixdenia.R.id.cashcredit);
        cashDebit = (TextView) rootView.findViewById(com.ixdenia.R.id.cashdebit);
        prefs.getText("refreshcall").equals("");



        // Runs on every view creation, so returning to this fragment reloads the dashboard and
        // resets its stored lists.
        loadDashboard();

        // Tapping the search field collapses the app bar and shows the cross; tapping the cross
        // expands the bar again and hides the cross.
        queryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchIconCross.setVisibility(View.VISIBLE);
                appBar.setExpanded(false);

            }
        });
        searchIconCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBar.setExpanded(true);
                searchIconCross.setVisibility(View.GONE);
            }
        });
        ArrayList<TextModel> spinnerList = new ArrayList<>();
        // Toggles the details panel. beginDelayedTransition is called before each visibility
        // change so the layout change inside firstConstraintLayout is animated. The arrow rotation
        // is 90 degrees when the panel is closed and 270 when it is open.
        expandArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailsLayout.getVisibility() == View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(firstConstraintLayout, new AutoTransition());
                    detailsLayout.setVisibility(View.GONE);
                    expandArrow.setRotation(90f);
                } else {
                    TransitionManager.beginDelayedTransition(firstConstraintLayout, new AutoTransition());
                    detailsLayout.setVisibility(View.VISIBLE);
                    expandArrow.setRotation(270f);
                }
            }
        });


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the banner timer so no slide task runs after the fragment is gone, and clears the
        // pager listeners, including the one that redraws the dots.
        super.onDestroy();
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        if(bannerPager !=null){
            bannerPager.clearOnPageChangeListeners();
        }
        // The static field is cleared only if it still holds this instance's view, so a newer
        // instance that already replaced it keeps its own reference.
        if (rootView != null && appBar == rootView.findViewById(com.ixdenia.R.id.app_bar)) {
            appBar = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
