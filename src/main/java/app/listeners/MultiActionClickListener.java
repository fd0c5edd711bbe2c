/*
 * Shared click handler whose behaviour is chosen by the integer type given at construction. Type 0
 * treats target as the DashboardFragment and acts on its first "shortcuts" entry. It copies
 * tutorial and popup media settings from any notification submenu whose page matches that entry's
 * mtype, then dispatches on mtype to a fetch, a fragment swap or a new activity. Any other type
 * treats target as a CommonPaymentActivity and closes it with a key-exchange failure message. Each
 * case casts target, so the caller must pair type with the right class.
 */
package app.listeners;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.ixdenia.ChatSkyActivity;
import com.ixdenia.Packages.PackageListActivity;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.ServiceProviderActivity;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.model.submenulist;

import app.prefs.DashboardHelper;
import app.ui.CallBackFragment2;
import in.raltevik.payment.sdk.CommonPaymentActivity;
import json.JsonObjectWrapper;

import java.util.ArrayList;

@SuppressWarnings({"ALL", "rawtypes"})
public final class MultiActionClickListener implements View.OnClickListener {

    // 0 selects the dashboard-shortcut path; every other value selects the payment-exit path.
    public final int type;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                DashboardFragment fragment = (DashboardFragment) target;

                Menu menu;
                int i;
                MenuItem menuItem;

                AppBarLayout appBarLayout = DashboardFragment.appBarLayout;


                try {

                    // Null is saved before the search, so if no submenu matches, null is the last
                    // tutorial saved.
                    DashboardHelper.saveTutorial(null, fragment.getActivity());

                    ArrayList<JsonObjectWrapper> shortcutList = fragment.getJsonList("shortcuts");

                    String paramString = "";

                    int position = 1;
                    String itemid = "3";
                    String click_action = "";
                    // This reads the first shortcut before any size check. An empty list throws
                    // IndexOutOfBoundsException here, the outer catch prints it, and the click
                    // ends.
                    String mtype = shortcutList.get(0).getString("mtype");
                    ArrayList<NotificationItem> mNotificationList = new ArrayList<NotificationItem>();

                    mNotificationList = fragment.getNotificationList("listitem1notificationdata");


                    // A null or empty notification list skips the matching loop entirely.
                    if (mNotificationList != null && mNotificationList.size() > 0) {

                        for (int i1 = 0; i1 < mNotificationList.size(); i1++) {

                            NotificationItem mnotificationitem = mNotificationList.get(i1);

                            ArrayList<submenulist> submenuList = mnotificationitem.submenuList;

                            for (int j = 0; j < submenuList.size(); j++) {

                                // Every matching submenu in every notification is applied in turn,
                                // so when several match, the last one's tutorial, popup image and
                                // popup video are the values left.
                                if (mtype.equals(submenuList.get(j).getPage())) {

                                    DashboardHelper.saveTutorial(submenuList.get(j).getTutorialist(), fragment.getActivity());

                                    fragment.prefs.putString("dashpopupimage", submenuList.get(j).getPopupimage1());
                                    fragment.prefs.putString("dashpopupvideo", submenuList.get(j).getPopupvideo1());

                                }
                            }


                        }
                    }


                    if (shortcutList.size() > 0) {

                        JsonObjectWrapper jsonObjectWrapper = shortcutList.get(0);


                        String MType = jsonObjectWrapper.getString("mtype");


                        // Example: an mtype of "IPAY" stores the shortcut's mname as the selected
                        // service in SessionStore and then starts the AEPS bank fetch.
                        if (jsonObjectWrapper.getString("mtype").equals("iAEPS") || jsonObjectWrapper.getString("mtype").equals("IPAY") || jsonObjectWrapper.getString("mtype").equals("PSP") || jsonObjectWrapper.getString("mtype").equals("AEPS")) {

                            SessionStore.getInstance().selectedService = jsonObjectWrapper.getString("mname");

                            fragment.fetchAepsBanks();

                        } else if (jsonObjectWrapper.getString("mtype").equals("REDEEM")) {

                            SessionStore.getInstance().selectedService = jsonObjectWrapper.getString("mname");

                            fragment.fetchBankDetails();

                        } else if (jsonObjectWrapper.getString("mtype").equals("CCare")) {


                            // Swaps in the support fragment and selects the matching
                            // bottom-navigation tab, so the screen and the tab agree.
                            fragment.replaceFragment(new CallBackFragment2(), "Support");


                            ParentActivity.bottomNavigation.setSelectedItemId(R.id.menu_cc);


                            menu = ParentActivity.bottomNavigation.getMenu();
                            // At the first checked item this returns from onClick and skips the
                            // break below; with no item checked, the loop ends and the switch
                            // breaks as usual.
                            for (i = 0; i < ParentActivity.bottomNavigation.getMenu().size(); i++) {
                                menuItem = menu.getItem(i);

                                if (menuItem.isChecked()) {
                                    menuItem.getItemId();
                                    return;
                                }
                            }


                        } else if (jsonObjectWrapper.getString("mtype").equals("PTC") || jsonObjectWrapper.getString("mtype").equals("FAS")) {

                            // PTC and FAS share one fetch and, unlike the AEPS, REDEEM and UPIQR
                            // branches, store no selected service.
                            fragment.fetchPoliceChallanDetails();

                        } else if (jsonObjectWrapper.getString("mtype").equals("UPIQR")) {

                            SessionStore.getInstance().selectedService = jsonObjectWrapper.getString("mname");

                            // An empty gateway id is stored before the KYC check starts.
                            fragment.prefs.putString("gatewayid", "");

                            fragment.checkKyc();

                        } else if (jsonObjectWrapper.getString("mtype").equals("PACKAGE")) {

                            Intent intent = new Intent(fragment.getActivity(), PackageListActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            fragment.startActivity(intent);


                        } else if (jsonObjectWrapper.getString("mtype").equals("CHAT")) {

                            /**
                             * Open Chat Intent
                             */

                            Intent intent = new Intent(fragment.getActivity(), ChatSkyActivity.class);

                               fragment.getActivity().startActivity(intent);


                        } else {

                            // Fallback for any other mtype: opens the service-provider screen with
                            // the shortcut's mname and mtype, plus fixed extras: position 1, item
                            // id "3", action "0", and empty data and click_action.
                            Intent intent = new Intent(fragment.getActivity(), ServiceProviderActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            intent.putExtra("Selectedservice", jsonObjectWrapper.getString("mname"));
                            intent.putExtra("data", paramString);
                            intent.putExtra("name", jsonObjectWrapper.getString("mname"));
                            intent.putExtra("type", jsonObjectWrapper.getString("mtype"));
                            intent.putExtra("position", position);
                            intent.putExtra("itemid", itemid);
                            intent.putExtra("action", "0");
                            intent.putExtra("click_action", click_action);
                            fragment.startActivity(intent);


                        }


                    }

                } catch (Exception e) {
                    // Any exception in this case is only printed, and the click then does nothing
                    // more.
                    e.printStackTrace();
                }
                break;
            default:
                // Any type other than 0 lands here, so target must be a CommonPaymentActivity;
                // otherwise the cast throws outside any try.
                CommonPaymentActivity activity = (CommonPaymentActivity) target;

                String LOG_TAG = CommonPaymentActivity.LOG_TAG;

                System.out.println("Key_Exchange_Retry_Initiated...");

                // Ends the payment screen with the reason "Key Exchange Failed"; the printed line
                // is the only other effect.
                activity.exitActivity("Key Exchange Failed");
                break;
        }
    }
}
