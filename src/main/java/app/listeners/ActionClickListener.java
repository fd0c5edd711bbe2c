/*
 * Handles a click in one of two ways, chosen by the integer type given at construction: it runs
 * the dashboard's shortcut action, or it hands the click to PanImageActivity. For the dashboard
 * case it reads the shortcut and notification lists from the fragment. It shows any tutorial whose
 * submenu page matches the second shortcut's mtype and saves that submenu's popup media in the
 * fragment's prefs. It then dispatches on the same mtype to a fetch, a fragment swap or an
 * activity launch. Any exception in that path is printed and the click ends.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.CallBackFragment2;
import app.utils.JsonUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.ixdenia.ChatSkyActivity;
import com.ixdenia.Packages.PackageListActivity;
import com.ixdenia.ServiceProviderActivity;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.model.submenulist;
import com.teldevik.onboardinglib.activities.PanImageActivity;
import json.JsonObjectWrapper;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    /**
     * target must be a DashboardFragment when type is 0 and a PanImageActivity otherwise, because
     * onClick casts it without checking.
     */
    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // type 0 opens the second dashboard shortcut; any other type forwards the click to PanImageActivity
        switch (type) {
            case 0:
                DashboardFragment dashboard = (DashboardFragment) target;
                AppBarLayout appBar = DashboardFragment.appBarLayout;

                try {
                    // Called first with no tutorial list, before any matching submenu's tutorial
                    // is shown further down.
                    JsonUtils.showTutorial(null, dashboard.getActivity());


                    ArrayList<JsonObjectWrapper> shortcutItems = dashboard.getJsonList("shortcuts");
                    new ArrayList<>();

                    ArrayList<NotificationItem> tutorialItems = dashboard.getNotificationList("listitem1notificationdata");

                    // With fewer than two shortcuts this get throws, and the catch below ends the
                    // click.
                    String mtype = shortcutItems.get(1).getString("mtype");

                    // Every notification item and every submenu is scanned. Each submenu whose
                    // page equals mtype shows its tutorial and overwrites the saved popup image
                    // and video, so the last match wins.
                    if (tutorialItems != null && tutorialItems.size() > 0) {
                        for (int i = 0; i < tutorialItems.size(); i++) {
                            ArrayList<submenulist> submenuList = tutorialItems.get(i).submenus;
                            for (int j = 0; j < submenuList.size(); j++) {
                                if (mtype.equals(submenuList.get(j).getPage())) {
                                    JsonUtils.showTutorial(submenuList.get(j).getTutorialist(), dashboard.getActivity());
                                    dashboard.prefs.put("dashpopupimage", submenuList.get(j).getPopupimage1());
                                    dashboard.prefs.put("dashpopupvideo", submenuList.get(j).getPopupvideo1());
                                }
                            }
                        }
                    }

                    // Example: an mtype of "REDEEM" takes the second branch, which stores the
                    // shortcut's mname in SessionStore before fetchBankDetails runs.
                    if (shortcutItems.size() > 0) {
                        JsonObjectWrapper selected = shortcutItems.get(1);
                        selected.getString("mtype");

                        // AEPS
                        if (selected.getString("mtype").equals("iAEPS") || selected.getString("mtype").equals("IPAY")
                                || selected.getString("mtype").equals("PSP") || selected.getString("mtype").equals("AEPS")) {

                            dashboard.fetchAepsBanks();

                            // REDEEM
                        } else if (selected.getString("mtype").equals("REDEEM")) {
                            SessionStore.getInstance().selectedName = (selected.getString("mname"));
                            dashboard.fetchBankDetails();

                            // SUPPORT
                        } else if (selected.getString("mtype").equals("CCare")) {
                            dashboard.replaceFragment(new CallBackFragment2(), "Support");

                        } else if (selected.getString("mtype").equals("PTC") || selected.getString("mtype").equals("FAS")) {
                            dashboard.fetchPoliceChallanDetails();

                            // UPI
                        } else if (selected.getString("mtype").equals("UPIQR")) {
                            // gatewayid is reset to an empty string before the KYC check for the
                            // UPI QR shortcut.
                            dashboard.prefs.put("gatewayid", "");
                            SessionStore.getInstance().selectedName = (selected.getString("mname"));
                            dashboard.checkKyc();

                            // PACKAGE
                        } else if (selected.getString("mtype").equals("PACKAGE")) {
                            Intent intent = new Intent(dashboard.getActivity(), PackageListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            dashboard.startActivity(intent);

                            // CHAT
                        } else if (selected.getString("mtype").equals("CHAT")) {
                            Intent intent = new Intent(dashboard.getActivity(), ChatSkyActivity.class);
                            dashboard.getActivity().startActivity(intent);

                            // DEFAULT
                        } else {
                            // Any mtype not matched above opens ServiceProviderActivity with the
                            // shortcut's mname and mtype; position 1 matches the shortcut index
                            // read above.
                            Intent intent = new Intent(dashboard.getActivity(), ServiceProviderActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Selectedservice", selected.getString("mname"));
                            intent.putExtra("data", "");
                            intent.putExtra("name", selected.getString("mname"));
                            intent.putExtra("type", selected.getString("mtype"));
                            intent.putExtra("position", 1);
                            intent.putExtra("itemid", "3");
                            intent.putExtra("action", "0");

                            intent.putExtra("click_action", "");

                            dashboard.startActivity(intent);
                        }
                    }


                } catch (Exception e) {
                    // Exceptions from any lookup, cast or navigation in this branch are only
                    // printed, and no message is shown.
                    e.printStackTrace();
                }
                break;

            default:
                PanImageActivity.I((PanImageActivity) target, view);
                break;
        }

    }
}
