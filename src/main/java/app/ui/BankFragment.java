/*
 * Fragment that shows the stored balance, a tab pager of bank-detail pages and a floating button
 * that expands three contact shortcuts. onCreateView does the setup once: it reads ids and theme
 * colors from PrefsStore and builds the pager, adding a first "Distributor" tab when the parent id
 * differs from the admin id. It also sets the fab's visibility from a saved option list.
 * loadPreferenceList turns a JSON string from the default shared preferences into a list of string
 * maps with Gson. The callback popup passes each row's index to CallbackItemClickListener.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import androidx.fragment.app.FragmentPagerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BankFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PrefsStore prefs;
    /**
     * Start as empty strings; onCreateView replaces them with the stored "parent" and "admin_id"
     * values and compares them to choose the tabs.
     */
    public String parentId = "", adminId = "";
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public FontTextView balanceText;
    public StringBuilder balanceBuilder;
    public FloatingActionButton fab;
    /**
     * Tracks whether the three shortcut layouts are shown; the fab click toggles it, and
     * onCreateView resets it to false after hiding them.
     */
    public boolean fabExpanded = false;
    public LinearLayout layoutWhatsapp, layoutCallback, addUserLayout,whatsappChannel;
    public DashboardHelper dashboardHelper;
    public Edittext_ipay searchInput;
    /**
     * Assigned in onCreateView before any click can open the callback popup, which inflates one
     * row per saved entry with it.
     */
    public LayoutInflater layoutInflater;
    public ProgressDialog2 progressDialog;
    public  PopupWindow popupWindow;
    public BottomSheetDialog bottomSheet;
    // Sheet asking for the number to call back on (see CallbackItemClickListener).
    public com.google.android.material.bottomsheet.BottomSheetDialog updateSheet;
    public View updateView;
    public Edittext_ipay mobileField;
    public String title, subtitle;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Local variable that shadows the rootView field; every view lookup in this method goes
        // through the local.
        View rootView = inflater.inflate(R.layout.fragment_bank, container, false);
        prefs = new PrefsStore(getContext());
        parentId = PrefsStore.getText("parent");
        adminId = PrefsStore.getText("admin_id");
        FloatingActionButton fabEdit = rootView.findViewById(R.id.fabEdit);
        FloatingActionButton fabPhoto = rootView.findViewById(R.id.fabPhoto);
        layoutWhatsapp = rootView.findViewById(R.id.layoutwhatsapp);
        layoutCallback = rootView.findViewById(R.id.layoutcallback);
        whatsappChannel = rootView.findViewById(R.id.whatsappchannel);
        fab = rootView.findViewById(R.id.fab);
        LinearLayout layoutFabSearch = rootView.findViewById(R.id.layoutFabSearch);
        layoutFabSearch.setVisibility(View.GONE);

        /******Whatsapp channel Link*******/
        whatsappChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent khuljaSimSim = new Intent(Intent.ACTION_VIEW);
                // Opens the URI stored under "wa_channel" with an ACTION_VIEW intent, letting the
                // system choose the app that handles it.
                khuljaSimSim.setData(Uri.parse(prefs.getText("wa_channel")));
                startActivity(khuljaSimSim);
            }
        });

        layoutWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dashboardHelper is assigned later in onCreateView, but clicks arrive only after
                // the view is returned, so it is set by then.
                dashboardHelper.openWhatsApp(prefs.getText("CC_Whatsapp"), prefs.getText("CC_Whatsapp_messgae"));
            }
        });

        layoutCallback.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Each click inflates a fresh popup layout, so rows go into an empty container and
                // do not pile up across openings.
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupcopybene, null);
                addUserLayout = popupView.findViewById(R.id.ll_add_user);

                TextView titlebeneficiary = popupView.findViewById(R.id.titlebeneficiary);

                titlebeneficiary.setText("Get CallBack From ?");

                // loadPreferenceList re-reads and re-parses the saved JSON on every call; a
                // missing "callback" key yields null, and then the popup holds only its cancel
                // button.
                if (loadPreferenceList("callback") != null && loadPreferenceList("callback").size() > 0) {
                    for (int j = 0; j < loadPreferenceList("callback").size(); j++) {
                        String s1 = loadPreferenceList("callback").get(j).get("list_name");
                        View listItem = layoutInflater.inflate(R.layout.addcopybene, addUserLayout, false);
                        Button_ipay uploadKyc = listItem.findViewById(R.id.upload_kyc);
                        uploadKyc.setText(s1);
                        // Each button's listener is given this fragment and its row index j.
                        int finalJ = j;
                        uploadKyc.setOnClickListener(new CallbackItemClickListener(BankFragment.this, finalJ));
                        addUserLayout.addView(listItem);
                    }
                }
                Button_ipay btnCancel = popupView.findViewById(R.id.btn_cancel);
                btnCancel.setOnClickListener(new DismissClickListener(BankFragment.this));
                // Full-screen, focusable popup, kept in the popupWindow field where other
                // listeners given this fragment can reach it.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // A BitmapDrawable with no bitmap gives the window an empty background, which
                // PopupWindow needs before outside touches take effect.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }
        });


        fab.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Toggles the three shortcut layouts together; INVISIBLE rather than GONE keeps
                // their space in the layout.
                if (fabExpanded) {
                    layoutWhatsapp.setVisibility(View.INVISIBLE);
                    layoutCallback.setVisibility(View.INVISIBLE);
                    whatsappChannel.setVisibility(View.INVISIBLE);
                    fabExpanded = false;
                } else {
                    layoutWhatsapp.setVisibility(View.VISIBLE);
                    layoutCallback.setVisibility(View.VISIBLE);
                    whatsappChannel.setVisibility(View.VISIBLE);
                    fabExpanded = true;
                }
            }
        });

        balanceText = rootView.findViewById(R.id.bal_title);
        // The balance line is a fixed symbol prefix followed by the stored "balance" text; any
        // exception is only logged, leaving the view's layout text.
        try {
            balanceBuilder = new StringBuilder();
            balanceBuilder.append("\u20B9 ");
            balanceBuilder.append(prefs.getText("balance"));
            balanceText.setText(balanceBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dashboardHelper = new DashboardHelper(getActivity());
        layoutInflater = getLayoutInflater();
        getLayoutInflater();
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbar = rootView.findViewById(R.id.toolbar1);
        // setupWithViewPager is called before the adapter exists; TabLayout builds its tabs when
        // setAdapter attaches the adapter below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Pages follow insertion order: with parentId "5" and adminId "1" the tabs are Distributor
        // then Company; when both ids match, only Company appears.
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager());
        if (!parentId.equals(adminId)) {
            Bundle bundle2 = new Bundle();
            Fragment fragment2 = new BankDetailsFragment2();
            fragment2.setArguments(bundle2);
            pagerAdapter.fragments.add(fragment2);
            pagerAdapter.titles.add("Distributor");
        }
        Bundle bundle1 = new Bundle();
        Fragment fragment1 = new BankDetailsFragment();
        fragment1.setArguments(bundle1);
        pagerAdapter.fragments.add(fragment1);
        pagerAdapter.titles.add("Company");
        viewPager.setAdapter(pagerAdapter);
        // Expects at least three entries. The third entry's "menu3" set to "1" shows the fab and
        // any other value hides it. If the list is absent or has fewer than three entries, the fab
        // keeps its layout visibility.
        if (loadPreferenceList("callbackoption") != null && loadPreferenceList("callbackoption").size() > 2) {
            String s = loadPreferenceList("callbackoption").get(2).get("menu3");
            if ("1".equals(s)) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }
        }
        // Shortcuts start hidden with fabExpanded false, so the first fab tap shows them.
        layoutWhatsapp.setVisibility(View.INVISIBLE);
        layoutCallback.setVisibility(View.INVISIBLE);
        whatsappChannel.setVisibility(View.INVISIBLE);
        fabExpanded = false;

        // Uses the "color" and "fontcolor" values that the color dialog saves. An empty value
        // keeps the layout colors, and a title color of "#ffffff" is skipped. A string that
        // Color.parseColor rejects throws and is only logged, so any colors later in the block
        // stay unset.
        try {
            String toolbarColor = prefs.getText("color");
            String toolbarTitleColor = prefs.getText("fontcolor");
            if (toolbarColor.length() > 0) {
                tabLayout.setBackgroundColor(Color.parseColor(toolbarColor));
                toolbar.setBackgroundColor(Color.parseColor(toolbarColor));
            }
            if (toolbarTitleColor.length() > 0) {
                if (!toolbarTitleColor.equals("#ffffff")) {
                    toolbarTitle.setTextColor(Color.parseColor(toolbarTitleColor));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }


    /**
     * Pager adapter backed by two parallel raw lists that onCreateView fills before setAdapter;
     * fragments index i pairs with titles index i, so both must be appended together.
     */
    public final class PagerAdapter  extends FragmentPagerAdapter {
        public final ArrayList   fragments = new ArrayList<>();
        public final ArrayList   titles = new ArrayList<>();
        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is attached yet for the
            // position, so the stored instance is the one shown.
            return (Fragment) fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }
    }

    /**
     * Reads the JSON string stored under key in the default shared preferences and parses it with
     * Gson into a list of string maps; a missing key gives null, which both callers check.
     */
    public final ArrayList<HashMap<String, String>> loadPreferenceList(String key) {
        ArrayList<HashMap<String, String>> p;
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String jsonString = prefs1.getString(key, null);
        // CallbackListTypeToken carries the full generic type, so Gson builds string-to-string
        // maps for the elements.
        Type type = new CallbackListTypeToken().getType();
        Gson gson = new Gson();
        p = gson.fromJson(jsonString, type);
        return p;
    }
}
