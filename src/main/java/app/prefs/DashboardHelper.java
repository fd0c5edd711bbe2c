/*
 * Stores lists, maps and single objects as Gson text in the default shared preferences and reads
 * them back by key. It also offers static UI helpers: error and restart dialogs, full-screen image
 * and video popups, a tutorial tooltip, and expand and collapse animations. Smaller helpers cover
 * JSON field lookups, query-string building and permission checks. The constructor fills the
 * static appContext, loader and sessionStore that the static methods read, so one instance must
 * exist before they run. A Gson-based load for a key never written returns null. Most methods
 * after the permission checks delegate to earlier ones under other names.
 */
package app.prefs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.fenchtose.tooltip.Tooltip;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.ixdenia.AEPSActivity;
import com.ixdenia.Axisbbps.AxisServiceProviderActivity;
import com.ixdenia.R;
import com.ixdenia.Splash;
import com.ixdenia.model.CustomerRecord;
import com.ixdenia.model.FormField;
import com.ixdenia.model.submenulist;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import libs.mjn.prettydialog.PrettyDialog;

import org.json.JSONException;

import anim.TipAnimation;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import app.dialog.ErrorDialog;
import compat.ContextUtils;
import datasource.DataSourceFactory;
import extractor.ExtractorProvider;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import reflect.TypeToken;
import source.VideoSource;
import target.LoadTarget;
import util.CacheHelper;

public class DashboardHelper {


    /**
     * Set by every constructor call and read by the static methods, so a static call made before
     * any instance exists finds it null. Code that casts it to Activity, as showTutorialTooltip
     * does, needs an Activity context here.
     */
    public static Context appContext;
    /**
     * Replaced on each construction. resetAndRestartApp writes the session values through it when
     * its OK button is pressed.
     */
    public static PrefsStore sessionStore;
    /**
     * One dialog shared by showError and resetAndRestartApp. Each call sets its title, message and
     * OK handler again before showing it, so the last call's settings are the ones in effect.
     */
    public static ErrorDialog loader;

    /**
     * Shared by showDashboardImage and showVideoTutorial. Their close and dismiss listeners read
     * this field when they run, so they act on whichever popup was opened last.
     */
    public static PopupWindow tutorialPopup;
    /**
     * Pixel size of tip_dimen_regular, passed twice, together with tooltipColor, when the tooltip
     * is built.
     */
    public final int tooltipDimen;
    public final int tooltipColor;
    /**
     * Kept in a field so the video popup's close and dismiss listeners can release it. Each
     * showVideoTutorial call replaces it with a new player.
     */
    public VideoPlayer player = null;

    /**
     * Set by showTutorialTooltip before it calls addTutorialItem, which inflates each row with
     * this inflater into that container.
     */
    public LayoutInflater inflater;
    public LinearLayout itemsContainer;

    /**
     * The tooltip last built by showTutorialTooltip. Its close button clears this field after
     * using it.
     */
    public Tooltip tooltip;

    public Activity activity;
    public static final String requestCode = String.valueOf(184);
    /**
     * These static strings start empty and keep their values across screens until they are
     * overwritten. resetState clears only pendingUrl.
     */
    public static String pendingUrl = "", pendingText = "", pendingAmount = "", pendingTitle = "", pendingType = "", pendingStatus = "", pendingId = "",
            pendingMessage = "";
    /**
     * Static, so the last provider chosen stays visible to every screen until it is replaced.
     */
    public static String selectedProviderId = "", selectedProviderName = "";


    /**
     * Hands the list, a new editor on the default preferences and the key to
     * PrefsTableSteps.storeListAsJson. saveList, saveMapList, saveListWithFragment,
     * saveMultipleUploads, saveDetailsArray and saveTutorial make the same call, differing only in
     * key or context type.
     */
    public static void savePrefList(ArrayList arrayItems, String listName, Activity activity)
    {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(arrayItems,
                PreferenceManager.getDefaultSharedPreferences(activity).edit(), listName);
    }
    public static void saveList(ArrayList arrayItems, String listName, Activity activity)
    {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(arrayItems,
                PreferenceManager.getDefaultSharedPreferences(activity).edit(), listName);
    }

    /**
     * Writes under the fixed key "customerParams" through appContext, so a helper must have been
     * constructed first. A null list is stored as the text "null", which loads back as null.
     */
    public static void saveCustomerParams(List arrayItems)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(arrayItems);
        editor.putString("customerParams", json);
        editor.apply();
        editor.commit();
    }

    /**
     * settings.getString yields null for a missing key, and Gson turns null into null, so callers
     * must handle a null list. The element type comes from CustomerParamsType.
     */
    public static List loadCustomerParams(AxisServiceProviderActivity context)
    {
        SharedPreferences settings;
        List petList;
        settings = PreferenceManager.getDefaultSharedPreferences(context);

        Gson gson = new Gson();
        String json = settings.getString("customerParams", null);
        Type type = new CustomerParamsType().getType();
        petList = gson.fromJson(json, type);

        return petList;
    }

    /**
     * Gson text of the list goes under listName. apply writes in the background, so the method
     * returns before the disk write finishes; saveListForKey does exactly the same.
     */
    public static void saveArrayForKey(ArrayList arrayItems, String listName, Activity activity)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(arrayItems);
        editor.putString(listName, json);
        editor.apply();
    }

    public static void saveListForKey(ArrayList arrayItems, String listName, Activity activity)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(arrayItems);
        editor.putString(listName, json);
        editor.apply();
    }

    /**
     * Each HashMap becomes one element of the stored list. showGatewayList routes through this
     * method.
     */
    public static void saveMapList(ArrayList<HashMap<String, String>> arrayList, String listName, Activity activity)
    {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(arrayList,
                PreferenceManager.getDefaultSharedPreferences(activity).edit(), listName);
    }

    /**
     * Stores one FormField under "investmentget". loadInvestment reads it back with the
     * InvestmentType token.
     */
    public static void saveInvestment(FormField investmentget, Activity activity)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(investmentget);
        editor.putString("investmentget", json);
        editor.apply();
        editor.commit();
    }

    /**
     * Stored under "aepsreturndata" and read back by loadAepsReturnData.
     */
    public static void saveAepsReturnData(HashMap investmentget, AEPSActivity activity)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(investmentget);
        editor.putString("aepsreturndata", json);
        editor.apply();
        editor.commit();
    }

    /**
     * Gson serializes the JsonArrayWrapper object's own fields under "static_amount".
     * loadStaticAmount rebuilds it with StaticAmountType, so both sides depend on that class's
     * field layout.
     */
    public static void saveStaticAmount(JsonArrayWrapper investmentget, Activity activity)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(investmentget);
        editor.putString("static_amount", json);
        editor.apply();
        editor.commit();
    }

    public static void saveListWithFragment(ArrayList arrayItems, String listName, FragmentActivity activity)
    {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(arrayItems,
                PreferenceManager.getDefaultSharedPreferences(activity).edit(), listName);
    }

    /**
     * Key "multipleupload" pairs with loadMultipleUploads. It uses appContext rather than a passed
     * activity.
     */
    public static void saveMultipleUploads(ArrayList investmentget)
    {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(investmentget,
                PreferenceManager.getDefaultSharedPreferences(appContext).edit(), "multipleupload");
    }

    /**
     * Key "detailsarray" pairs with loadDetailsArray.
     */
    public static void saveDetailsArray(ArrayList array, FragmentActivity activity)
    {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(array,
                PreferenceManager.getDefaultSharedPreferences(activity).edit(), "detailsarray");
    }

    /**
     * Key "tutorial" is read by loadTutorialList, which showTutorialTooltip uses both to pick its
     * layout and to fill its rows.
     */
    public static void saveTutorial(ArrayList array, Activity activity)
    {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(array,
                PreferenceManager.getDefaultSharedPreferences(activity).edit(), "tutorial");
    }

    /**
     * Gson turns null into the text "null", and parsing that text gives null. So after this call
     * loadTutorialList returns null, and showTutorialTooltip takes its fewer-than-three branch and
     * adds no rows.
     */
    public static void clearTutorial()
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson((Object) null);
        editor.putString("tutorial", json);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores the whole map as one JSON object under a fixed key, using the passed activity's
     * preferences.
     */
    public static void saveRazorpayHash(HashMap arrayItems, FragmentActivity activity)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(arrayItems);
        editor.putString("razorpayhashmap", json);
        editor.apply();
        editor.commit();
    }

    /**
     * Opens the send link with ACTION_VIEW, putting phone and message into the query text exactly
     * as given. A failure to start an activity, such as no app handling the link, is printed and
     * swallowed, so the caller carries on.
     */
    public static void openWhatsApp(String phone, String message)
    {
        try
        {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            String messagewithinfo = "http://api.whatsapp.com/send?phone=" + phone + "&text=" + message;
            sendIntent.setData(Uri.parse(messagewithinfo));
            appContext.startActivity(sendIntent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen popup holding an image that Glide loads from imagename, with a spinner,
     * and a close button that dismisses it.
     */
    public static void showDashboardImage(String imagename)
    {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View pop_layout = inflater.inflate(R.layout.dashboardimage, null);
        // The last argument makes the popup focusable, so it receives key events such as back
        // while it is shown.
        tutorialPopup = new PopupWindow(pop_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        tutorialPopup.setTouchable(true);
        tutorialPopup.setOutsideTouchable(false);
        // The background is a drawable with no bitmap, so the window itself paints nothing behind
        // the layout.
        tutorialPopup.setBackgroundDrawable(new BitmapDrawable(appContext.getResources(), (Bitmap) null));
        tutorialPopup.setAnimationStyle(R.style.PopupAnimation);
        tutorialPopup.getContentView().setFocusableInTouchMode(true);
        tutorialPopup.getContentView().setFocusable(true);
        tutorialPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        tutorialPopup.showAtLocation(pop_layout, Gravity.CENTER, 0, 0);

        final ProgressBar progressBar = (ProgressBar) pop_layout.findViewById(R.id.progressdashboard);
        ImageView dashboardimage = (ImageView) pop_layout.findViewById(R.id.image);
        dashboardimage.setVisibility(View.VISIBLE);

        // Callback a, which receives the loaded Drawable, hides the spinner; b, which receives
        // only the target, shows it again. The progress bar is declared final so the anonymous
        // listener can capture it.
        com.bumptech.glide.Glide.with(appContext).load(imagename).listener(new com.bumptech.glide.request.d_2<Drawable>() {
            @Override
            public final void a(Drawable drawable, LoadTarget target) {
                // progress bar stop when isLoaded...
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public final void b(LoadTarget target) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }).into(dashboardimage);

        ImageView closeBtn = (ImageView) pop_layout.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                tutorialPopup.dismiss();
            }
        });
    }


    /**
     * Parses the value under key as ArrayList<String> from appContext's preferences. A missing key
     * or the stored text "null" gives null.
     */
    public static ArrayList loadStringList(String key)
    {
        ArrayList petList;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>()
        {
        }.getType();
        petList = gson.fromJson(json, type);
        return petList;
    }

    /**
     * Same read pattern, using the activity's preferences and the element type from
     * ActivityListType. loadActivityListAlt differs only in using ActivityListAltType.
     */
    public static ArrayList loadActivityList(Activity activity, String key)
    {
        ArrayList petList;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = settings.getString(key, null);
        Type type = new ActivityListType().getType();
        petList = gson.fromJson(json, type);
        return petList;
    }

    public static ArrayList loadActivityListAlt(Activity activity, String key)
    {
        ArrayList petList;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = settings.getString(key, null);
        Type type = new ActivityListAltType().getType();
        petList = gson.fromJson(json, type);
        return petList;
    }

    /**
     * Parses CustomerRecord elements. Gson throws JsonSyntaxException if the stored text is not
     * JSON of a matching shape.
     */
    public static ArrayList loadModelList(String paramName)
    {
        ArrayList petList;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString(paramName, null);
        Type type = new TypeToken<ArrayList<CustomerRecord>>()
        {
        }.getType();
        petList = gson.fromJson(json, type);
        return petList;
    }

    /**
     * Reads the fixed key "listitem1notificationdata" with the NotificationListType token.
     */
    public static ArrayList loadNotificationList()
    {
        ArrayList petList;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString("listitem1notificationdata", null);
        Type type = new NotificationListType().getType();
        petList = gson.fromJson(json, type);
        return petList;
    }

    /**
     * The element type comes from PrefListAltType. The raw list is returned under the map-list
     * signature without any check.
     */
    public static ArrayList<HashMap<String, String>> loadPrefListAlt(Activity activity, String key)
    {
        ArrayList petList;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = settings.getString(key, null);
        Type type = new PrefListAltType().getType();
        petList = gson.fromJson(json, type);
        return petList;
    }

    /**
     * Parses ArrayList<HashMap<String, String>> from appContext's preferences. getMapList,
     * getSavedList, loadSlots and the two-argument loadMapList all end here, and
     * loadMapListFromKey repeats the same read.
     */
    public static ArrayList<HashMap<String, String>> loadMapList(String paramName)
    {
        ArrayList<HashMap<String, String>> petList;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString(paramName, null);
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>()
        {
        }.getType();
        petList = gson.fromJson(json, type);
        return petList;
    }

    public static ArrayList<HashMap<String, String>> loadMapListFromKey(String paramName)
    {
        ArrayList<HashMap<String, String>> petList;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString(paramName, null);
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>()
        {
        }.getType();
        petList = gson.fromJson(json, type);
        return petList;
    }

    /**
     * Reads a FormField list by key through appContext. getInvestmentList delegates here.
     */
    public static ArrayList<FormField> loadTransactionList(String paramName)
    {
        ArrayList<FormField> petList;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString(paramName, null);
        Type type = new TypeToken<ArrayList<FormField>>()
        {
        }.getType();
        petList = gson.fromJson(json, type);
        return petList;
    }

    /**
     * The element type comes from ListForKeyType. loadPrefObjects casts this result to a list of
     * string maps without checking it.
     */
    public static ArrayList loadListForKey(Activity activity, String key)
    {
        ArrayList stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = settings.getString(key, null);
        Type type = new ListForKeyType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }

    /**
     * Despite the name, the result is typed with FormField elements, while the actual element type
     * comes from StringListFromPrefsType. getArrayForKey and getFieldList delegate here.
     */
    public static ArrayList<FormField> loadStringListFromPrefs(Activity activity, String key)
    {
        ArrayList stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = settings.getString(key, null);
        Type type = new StringListFromPrefsType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }

    /**
     * Reads "multipleupload", the key saveMultipleUploads writes.
     */
    public static ArrayList loadMultipleUploads()
    {
        ArrayList stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString("multipleupload", null);
        Type type = new MultipleUploadType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }

    /**
     * Reads "detailsarray", the key saveDetailsArray writes.
     */
    public static ArrayList loadDetailsArray(Activity activity)
    {
        ArrayList stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = settings.getString("detailsarray", null);
        Type type = new DetailsArrayType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }

    /**
     * Reads the fixed key "calculation" with the CalculationType token.
     */
    public static ArrayList loadCalculation(Activity activity)
    {
        ArrayList stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = settings.getString("calculation", null);
        Type type = new CalculationType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }

    /**
     * Counterpart of saveStaticAmount. It returns null if nothing was stored.
     */
    public static JsonArrayWrapper loadStaticAmount()
    {
        JsonArrayWrapper stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString("static_amount", null);
        Type type = new StaticAmountType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }

    public static HashMap loadAepsReturnData(Activity activity)
    {
        HashMap stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = settings.getString("aepsreturndata", null);
        Type type = new AepsReturnDataType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }

    /**
     * Reads "balance_data" with BalanceDataType. It returns null when the key is absent.
     */
    public static HashMap loadBalanceData(Activity activity)
    {
        HashMap stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = settings.getString("balance_data", null);
        Type type = new BalanceDataType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }

    /**
     * Returns null when nothing was saved, or after clearTutorial. The raw result is returned as
     * ArrayList<submenulist>, whose getList, getType and getUrl feed addTutorialItem.
     */
    public static ArrayList<submenulist> loadTutorialList()
    {
        ArrayList stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString("tutorial", null);
        Type type = new TutorialType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }

    /**
     * Reads through appContext, not an activity, so a helper must have been constructed first.
     */
    public static FormField loadInvestment()
    {
        FormField stringSet;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString("investmentget", null);
        Type type = new InvestmentType().getType();
        stringSet = gson.fromJson(json, type);
        return stringSet;
    }


    /**
     * Animates from the current measured height. The duration is that height divided by screen
     * density, about one millisecond per dp, so 300 px at density 2.0 takes 150 ms. A layout never
     * measured has height 0, which gives a zero duration.
     */
    public static void collapseView(LinearLayout layout)
    {
        final int initialHeight = layout.getMeasuredHeight();
        Animation anim = new CollapseAnimation(initialHeight, layout);
        anim.setDuration((int) (initialHeight / layout.getContext().getResources().getDisplayMetrics().density));
        layout.startAnimation(anim);
    }
    /**
     * Measures the height the content wants, then shrinks the layout to 1 px and makes it visible
     * so it starts almost closed. The duration follows the same one-millisecond-per-dp rule, here
     * applied to the target height.
     */
    public static void expandView(LinearLayout layout)
    {
        layout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//measure
        final int targetHeight = layout.getMeasuredHeight();

        layout.getLayoutParams().height = 1;
        layout.setVisibility(View.VISIBLE);
        final int initialHeight = layout.getMeasuredHeight();

        Animation anim = new ExpandAnimation(initialHeight, layout);
        anim.setDuration((int) (targetHeight / layout.getContext().getResources().getDisplayMetrics().density));
        layout.startAnimation(anim);
    }

    /**
     * Builds a tooltip anchored to anchor inside parent, with one row per saved tutorial entry.
     * Three or more entries use verticaltutoriallayout; fewer, or none, use tutoriallayout. For
     * example, 4 entries give the vertical layout with 4 rows, and 2 entries give the other layout
     * with 2 rows. Both branches set inflater and itemsContainer before adding rows, because
     * addTutorialItem reads them.
     */
    public final void showTutorialTooltip(View anchor, ViewGroup parent)
    {
        // Casts the stored context, so the helper must have been built with an Activity, or this
        // throws ClassCastException.
        activity = (Activity) appContext;
        ArrayList tutorialList = loadTutorialList();
        Log.d("tutorialsize", (tutorialList != null ? tutorialList.size() : 0) + "");
        if (tutorialList != null && loadTutorialList().size() >= 3)
        {
            View tooltipView = activity.getLayoutInflater().inflate(R.layout.verticaltutoriallayout, null);
            RelativeLayout relativeLayout = tooltipView.findViewById(R.id.tooltiplayout);
            inflater = activity.getLayoutInflater();


            // Setting a click listener makes the tooltip body clickable, so taps on it are
            // consumed instead of reaching the views underneath.
            relativeLayout.setOnClickListener(new NoOpClickListener());
            ImageView closeBtn = (ImageView) tooltipView.findViewById(R.id.cancelalert);
            // The lambda refers to the tooltip field, because the local of the same name declared
            // below is not in scope here. It clears the field once it has used it.
            closeBtn.setOnClickListener(v ->
            {
                tooltip.b(true);
                tooltip = null;
            });

            itemsContainer = (LinearLayout) tooltipView.findViewById(R.id.ll_add_user);
            if (loadTutorialList() != null && loadTutorialList().size() > 0)
            {
                for (int i = 0; i < loadTutorialList().size(); i++)
                {
                    addTutorialItem(loadTutorialList().get(i).getList(), loadTutorialList().get(i).getType(), loadTutorialList().get(i).getUrl());
                }
            }


            // The builder is filled field by field and then built; the result is stored in
            // this.tooltip so the close button's lambda can reach it.
            Tooltip.a_2 builder;
            builder = new Tooltip.a_2(appContext);

            builder.d = anchor;
            builder.e = 3;
            builder.l = new TipAnimation();
            builder.m = true;
            builder.f = true;
            builder.c = tooltipView;
            builder.g = new Tooltip.b_2(tooltipDimen, tooltipDimen, tooltipColor);
            builder.b = parent;
            builder.n = true;
            Tooltip tooltip = builder.a();
            this.tooltip = tooltip;
        }
        else
        {
            // Same steps as the branch above, but with tutoriallayout and
            // NoOpTutorialClickListener.
            View tooltipView = activity.getLayoutInflater().inflate(R.layout.tutoriallayout, null);
            RelativeLayout relativeLayout = tooltipView.findViewById(R.id.tooltiplayout);
            inflater = activity.getLayoutInflater();


            relativeLayout.setOnClickListener(new NoOpTutorialClickListener());
            ImageView closeBtn = (ImageView) tooltipView.findViewById(R.id.cancelalert);
            closeBtn.setOnClickListener(v ->
            {
                tooltip.b(true);
                tooltip = null;
            });

            itemsContainer = (LinearLayout) tooltipView.findViewById(R.id.ll_add_user);
            if (loadTutorialList() != null && loadTutorialList().size() > 0)
            {
                for (int i = 0; i < loadTutorialList().size(); i++)
                {
                    addTutorialItem(loadTutorialList().get(i).getList(), loadTutorialList().get(i).getType(), loadTutorialList().get(i).getUrl());
                }
            }


            Tooltip.a_2 builder;
            builder = new Tooltip.a_2(appContext);

            builder.d = anchor;
            builder.e = 3;
            builder.l = new TipAnimation();
            builder.m = true;
            builder.f = true;
            builder.c = tooltipView;
            builder.g = new Tooltip.b_2(tooltipDimen, tooltipDimen, tooltipColor);
            builder.b = parent;
            builder.n = true;
            Tooltip tooltip = builder.a();
            this.tooltip = tooltip;
        }
    }

    /**
     * Needs the inflater and itemsContainer set by showTutorialTooltip. Inflating against the
     * container with attachToRoot false gives the row the container's layout params, and addView
     * then attaches it. The row shows name, and tapping it hands this helper, type and url to
     * VideoClickListener.
     */
    public final void addTutorialItem(String name, String type, String url)
    {
        View itemView;
        // dynamically adding
        itemView = inflater.inflate(R.layout.tutorialtooltip, itemsContainer, false);
        Log.d("videourl", type + "");
        Log.d("videourl", name + "");
        TextView txtTotal = (TextView) itemView.findViewById(R.id.txt_total);
        txtTotal.setText(name);
        txtTotal.setOnClickListener(new VideoClickListener(this, type, url));
        itemsContainer.addView(itemView);

    }


    /**
     * Opens a full-screen popup with the player view shown and the image and spinner hidden. It
     * builds a new player through VideoPlayerFactory and starts streaming url straight away. The
     * media source combines a data source factory using CacheHelper's user agent, an
     * ExtractorProvider and a load-error policy.
     */
    public final void showVideoTutorial(String url)
    {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View pop_layout = inflater.inflate(R.layout.videotutorial, null);
        tutorialPopup = new PopupWindow(pop_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        tutorialPopup.setTouchable(true);
        // Unlike the image popup, this one accepts outside touches, which can dismiss it without
        // the close button. The dismiss listener below releases the player in that case.
        tutorialPopup.setOutsideTouchable(true);
        tutorialPopup.setBackgroundDrawable(new BitmapDrawable(appContext.getResources(), (Bitmap) null));
        tutorialPopup.setAnimationStyle(R.style.PopupAnimation);
        tutorialPopup.getContentView().setFocusableInTouchMode(true);
        tutorialPopup.getContentView().setFocusable(true);
        tutorialPopup.showAtLocation(pop_layout, Gravity.CENTER, 0, 0);

        PlayerView videoplayerview = (PlayerView) pop_layout.findViewById(R.id.videoplayerview);
        ProgressBar progressBarDashboard = (ProgressBar)pop_layout.findViewById(R.id.progressdashboard);
        ImageView image = (ImageView)pop_layout.findViewById(R.id.image);

        image.setVisibility(View.GONE);
        videoplayerview.setVisibility(View.VISIBLE);
        progressBarDashboard.setVisibility(View.GONE);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();

        player = VideoPlayerFactory.create(appContext, trackSelector);
        String userAgent = CacheHelper.getUserAgent(appContext, "DemoApp");
        DataSourceFactory DataSourceFactory = new DataSourceFactory(appContext, userAgent);
        Uri VideoURI = Uri.parse(url);

        ExtractorProvider extractorProvider = new ExtractorProvider();
        com.google.android.exoplayer2.upstream.a_2 LoadErrorHandlingPolicy = new com.google.android.exoplayer2.upstream.a_2();
        VideoSource mediaSource = new VideoSource(VideoURI, DataSourceFactory , extractorProvider , LoadErrorHandlingPolicy , (1024 * 1024));

        //Prepare the player with the source.
        player.prepare(mediaSource);
        // Playback starts as soon as the prepared source has buffered enough, with no further call
        // needed.
        player.setPlayWhenReady(true);
        videoplayerview.setUseController(true);
        videoplayerview.f();
        videoplayerview.setPlayer(player);
        ImageView closeBtn = (ImageView) pop_layout.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Releases the player before dismissing. Dismissing then also runs the listener
                // below.
                if (player != null)
                {
                    player.release();
                }
                tutorialPopup.dismiss();

            }
        });
        // Covers dismissals that do not come from the close button, so the player is released
        // whichever way the popup closes.
        tutorialPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (player != null)
                    player.release();
                tutorialPopup.dismiss();

            }
        });

    }


    /**
     * Every construction replaces the static appContext, loader and sessionStore that the static
     * methods share, so the most recently constructed helper's context is the one they use.
     */
    public DashboardHelper(Context context)
    {
        DashboardHelper.appContext = context;
        Resources res = context.getResources();
        loader = new ErrorDialog(context);
        sessionStore = new PrefsStore(context);
        res.getDimensionPixelOffset(R.dimen.tooltip_width);
        tooltipColor = ContextUtils.getColor(context,R.color.colorPrimary);
        res.getDimensionPixelOffset(R.dimen.tooltip_padding);
        res.getDimensionPixelSize(R.dimen.tip_dimen_small);
        tooltipDimen = res.getDimensionPixelSize(R.dimen.tip_dimen_regular);
        res.getDimensionPixelOffset(R.dimen.tip_radius);
    }

    /**
     * Reuses the shared loader; its OK handler only dismisses it. showMessage delegates here.
     */
    public static void showError(String message)
    {
        loader.setTitle("Oops");
        loader.setMessage(message);
        loader.showOkButton();
        loader.setOnOkClick(new app.callback.DismissCallback() { public void onOk() { loader.dismiss(); } });
        loader.show();
    }

    /**
     * Shows message on the shared loader. On OK it empties the "dashboardcall" and "logincheck"
     * session values, sets the counter to 0 and starts Splash. handleMessage, showAlertMessage,
     * sessionExpired and showSessionExpired all delegate here.
     */
    public static void resetAndRestartApp(String message)
    {
        try
        {
            loader.setTitle("");
            loader.setMessage(message);
            loader.showOkButton();
            loader.setOnOkClick(new app.callback.DismissCallback() { public void onOk()
            {
                sessionStore.putText("dashboardcall", "");
                sessionStore.putText("logincheck", "");
                sessionStore.putCounter(0);
                Intent intent = new Intent(appContext, Splash.class);
                // NEW_TASK lets a non-Activity context start the screen. Combined with it,
                // CLEAR_TASK removes the task's existing activities first, so back does not return
                // to them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                appContext.startActivity(intent);
            }});
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // show runs outside the try, so the dialog still appears even if setting it up threw.
        loader.show();
        loader.setDismissable(false);
    }

    /**
     * Builds a new dialog from appContext on each call. The lambda passed with the "OK" label
     * dismisses it.
     */
    public static void showPrettyDialog(String message)
    {
        PrettyDialog prettyDialog = new PrettyDialog(appContext);
        prettyDialog.g(message);
        prettyDialog.f(R.drawable.ic_notification_blue);
        prettyDialog.d(
                "OK",
                R.color.pdlg_color_white,
                R.color.colorPrimary,
                () -> prettyDialog.dismiss()
        );

        prettyDialog.show();
    }

    /**
     * Only an Action of "1" gives true. "0", "", "5", "2", any other value, and a JSONException
     * from the wrapper all give false; for example, {"Action":"5"} yields false. checkResponse
     * delegates here.
     */
    public static boolean isActionSuccessful(String response)
    {
        try
        {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(response);
            String action = jsonObject.getString("Action");
            if(action.equals("") || action.equals("0"))
            {
                return false;
            }
            else if(action.equals("1"))
            {
                return true;
            }
            else if(action.equals("5"))
            {
                return false;
            }
            else if(action.equals("2"))
            {
                return false;
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores SerializationUtil's string form of the list, not Gson JSON, so it is read back with
     * loadSerializedList rather than the Gson loaders. On IOException an empty string is stored,
     * which loadSerializedList turns into an empty list.
     */
    public static void saveSerializedList(ArrayList arrayList, String key, Activity activity)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        try
        {
            String json = SerializationUtil.serialize(arrayList);
            editor.putString(key, json);
        }
        catch (IOException e)
        {
            String json = "";
            editor.putString(key, json);
        }

        editor.apply();
        editor.commit();
    }

    /**
     * A missing key, empty text, or an IOException from deserialize each leave the new empty list
     * as the result.
     */
    public static ArrayList loadSerializedList(Activity activity, String key)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        String json = settings.getString(key, "");
        ArrayList petList = new ArrayList<>();
        if(!json.isEmpty())
        {
            try
            {
                petList = (ArrayList) SerializationUtil.deserialize(json);
            }
            catch (IOException ignored)
            {

            }
        }
        return petList;
    }

    /**
     * Parses object as JSON and returns the text under key. A parse failure prints the trace and
     * returns "", which callers cannot tell apart from an empty value. getValue, getString,
     * getJsonValue and parseField delegate here.
     */
    public static String getJsonString(String key, String object)
    {
        try
        {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(object);
            return jsonObject.getString(key);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when parsing object or reading key throws JSONException.
     */
    public static JsonObjectWrapper getJsonObjectByKey(String key, String object)
    {
        try
        {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(object);
            JsonObjectWrapper json = jsonObject.getJsonObject(key);

            if(json.equals("null") || json.equals(""))
            {
                return null;
            }
            else
            {
                return json;
            }
        }
        catch (JSONException ignored)
        {

        }
        return null;
    }

    /**
     * Returns null instead of throwing when the wrapper raises JSONException for index. getObject,
     * getJsonObject, getArrayObject and getObjectAt delegate here.
     */
    public static JsonObjectWrapper getJsonObjectAt(JsonArrayWrapper object, int index)
    {
        try
        {
            return object.getJsonObject(index);
        }
        catch (JSONException ignored)
        {

        }
        return null;
    }

    /**
     * Gson rebuilds a JsonObjectWrapper from the "personal_settings" text using
     * PersonalSettingsType. The result is null when the key is absent.
     */
    public static JsonObjectWrapper loadPersonalSettings()
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        String json = settings.getString("personal_settings", null);
        Type type = new PersonalSettingsType().getType();
        return gson.fromJson(json, type);
    }


    /**
     * Form-encodes with UTF-8, so "a b&c" becomes "a+b%26c". Every Java platform must support
     * UTF-8, so the checked exception is only rethrown unchecked.
     */
    public static synchronized String urlEncode(String data)
    {
        try
        {
            return URLEncoder.encode(data, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Joins key=value pairs with "&", encoding both sides: {"a":"1","b":"x y"} gives a=1&b=x+y, in
     * the map's iteration order, and an empty map gives "". A null key or value throws
     * NullPointerException from toString. The method holds the class lock, and calling the
     * synchronized urlEncode inside it works because that lock is reentrant.
     */
    public static synchronized String buildQueryString(HashMap map)
    {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
        {
            // The separator goes before every pair except the first.
            if (sb.length() > 0)
            {
                sb.append("&");
            }

            sb.append(String.format("%s=%s", urlEncode(entry.getKey().toString()), urlEncode(entry.getValue().toString())));
        }

        return sb.toString();
    }

    /**
     * Returns null on JSONException. getArray, parseArray and getJsonArray delegate here.
     */
    public static JsonArrayWrapper getJsonArrayFromString(String key, String object)
    {
        try
        {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(object);
            return jsonObject.getJsonArray(key);
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * True only when all three media-read permissions are granted; any one denied gives false.
     */
    public static boolean hasMediaPermissions()
    {
        int permissionCheckAudios = ContextUtils.checkSelfPermission(appContext, Manifest.permission.READ_MEDIA_AUDIO);
        int permissionCheckImages = ContextUtils.checkSelfPermission(appContext, Manifest.permission.READ_MEDIA_IMAGES);
        int permissionCheckVideos = ContextUtils.checkSelfPermission(appContext, Manifest.permission.READ_MEDIA_VIDEO);
        if (permissionCheckAudios != PackageManager.PERMISSION_GRANTED || permissionCheckImages != PackageManager.PERMISSION_GRANTED || permissionCheckVideos != PackageManager.PERMISSION_GRANTED)
        {
            return false;
        }
        else
        {
            return true;
        }
    }


    /**
     * Adds CAMERA to the same check and logs each raw result, where 0 means granted.
     */
    public static boolean hasAllPermissionsWithCamera()
    {
        int permissionCheckAudios = ContextUtils.checkSelfPermission(appContext, Manifest.permission.READ_MEDIA_AUDIO);
        int permissionCheckImages = ContextUtils.checkSelfPermission(appContext, Manifest.permission.READ_MEDIA_IMAGES);
        int permissionCheckVideos = ContextUtils.checkSelfPermission(appContext, Manifest.permission.READ_MEDIA_VIDEO);
        int resultCamera = ContextUtils.checkSelfPermission(appContext, Manifest.permission.CAMERA);
        Log.d("resultaudio", permissionCheckAudios + "");
        Log.d("resultimages", permissionCheckImages + "");
        Log.d("resultvideo", permissionCheckVideos + "");
        Log.d("resultcamera", resultCamera + "");
        return permissionCheckAudios == PackageManager.PERMISSION_GRANTED
                && permissionCheckImages == PackageManager.PERMISSION_GRANTED
                && permissionCheckVideos == PackageManager.PERMISSION_GRANTED
                && resultCamera == PackageManager.PERMISSION_GRANTED;
    }


    // Names the callers use for members above.
    public static String urlPrefix = "";
    /** The version code sent as "appversioncode" (the same value as requestCode). */
    public static final String appVersionCode = requestCode, versionCode = requestCode;
    /** The device id sent as "deviceid"; empty when none is known. */
    public static String deviceId = "";
    /** g6 (loans): the same version code and device id under the names BankLoanActivity uses. */
    public static final String APP_VERSION_CODE = requestCode;
    /**
     * Starts empty like deviceId. The two are separate fields, so setting one leaves the other
     * unchanged.
     */
    public static String APP_DEVICE_ID = "";

    public static String getValue(String key, String json)
    {
        return getJsonString(key, json);
    }

    public static String getString(String key, String json)
    {
        return getJsonString(key, json);
    }

    public static String getJsonValue(String key, String json)
    {
        return getJsonString(key, json);
    }

    public static void showMessage(String message)
    {
        showError(message);
    }

    /**
     * Returns loadStringListFromPrefs's list under a raw type.
     */
    public static ArrayList getArrayForKey(Activity activity, String key)
    {
        return loadStringListFromPrefs(activity, key);
    }

    public static ArrayList<HashMap<String, String>> loadPrefObjects(Activity activity, String key)
    {
        return (ArrayList<HashMap<String, String>>) loadListForKey(activity, key);
    }

    // More names the callers use (g7: reports, recharge, bbps, dmt, aeps).
    public static final String deviceNumber = requestCode, responseString = requestCode, versionCodeString = requestCode;

    public static String parseField(String key, String json)
    {
        return getJsonString(key, json);
    }

    public static JsonArrayWrapper getArray(String key, String json)
    {
        return getJsonArrayFromString(key, json);
    }

    public static JsonArrayWrapper parseArray(String key, String json)
    {
        return getJsonArrayFromString(key, json);
    }

    public static JsonObjectWrapper getObject(JsonArrayWrapper array, int index)
    {
        return getJsonObjectAt(array, index);
    }

    public static JsonObjectWrapper getJsonObject(JsonArrayWrapper array, int index)
    {
        return getJsonObjectAt(array, index);
    }

    /** Called on Action "5": shows the message and restarts the app on OK. */
    public static void handleMessage(String message)
    {
        resetAndRestartApp(message);
    }

    /** Called on Action "5": shows the message and restarts the app on OK. */
    public static void showAlertMessage(String message)
    {
        resetAndRestartApp(message);
    }

    public static boolean checkResponse(String response)
    {
        return isActionSuccessful(response);
    }

    // More names the callers use (g4: payment gateway, UPI, funding).
    public static String serverUrl = "", baseUrl = "", appKey = "";

    public static JsonArrayWrapper getJsonArray(String key, String json)
    {
        return getJsonArrayFromString(key, json);
    }

    public static JsonObjectWrapper getArrayObject(JsonArrayWrapper array, int index)
    {
        return getJsonObjectAt(array, index);
    }

    /** Stores the gateway list under listName; the gateway picker reads it back from there. */
    public static void showGatewayList(ArrayList<HashMap<String, String>> list, String listName, Activity activity)
    {
        saveMapList(list, listName, activity);
    }

    /**
     * Same result as loadTutorialList, including null when nothing has been saved.
     */
    public static ArrayList<submenulist> getSubMenuList()
    {
        return loadTutorialList();
    }

    /** Called on Action "5": shows the message and restarts the app on OK. */
    public static void sessionExpired(String message)
    {
        resetAndRestartApp(message);
    }

    /**
     * An instance method, so it needs a constructed helper with an Activity context, just as
     * showTutorialTooltip does.
     */
    public final void showMenuPopup(View anchor, ViewGroup parent)
    {
        showTutorialTooltip(anchor, parent);
    }

    public static void showSessionExpired(String message)
    {
        resetAndRestartApp(message);
    }

    public static JsonObjectWrapper getObjectAt(JsonArrayWrapper array, int index)
    {
        return getJsonObjectAt(array, index);
    }

    public static void openWhatsapp(String phone, String message)
    {
        openWhatsApp(phone, message);
    }

    public static void saveFields(ArrayList arrayItems, String listName, FragmentActivity activity)
    {
        saveListWithFragment(arrayItems, listName, activity);
    }

    /** Clears the pending link before a screen is opened from the dashboard. */
    public static void resetState()
    {
        // The other pending fields keep their values.
        pendingUrl = "";
    }

    public static ArrayList<HashMap<String, String>> getMapList(String paramName)
    {
        return loadMapList(paramName);
    }

    // Sign-in form sheet (SignInTransparent): its stored "buttons" and "fields" lists.
    public static ArrayList<HashMap<String, String>> getMapList(Activity activity, String key) { return loadPrefObjects(activity, key); }
    public static ArrayList<FormField> getFieldList(Activity activity, String key) { return loadStringListFromPrefs(activity, key); }

    // Investment screen: names it reads the stored lists under.
    public static ArrayList<FormField> getInvestmentList(String key) { return loadTransactionList(key); }
    /**
     * context is ignored and the read goes through appContext, as it does for getSavedList and
     * loadSlots.
     */
    public static ArrayList<HashMap<String, String>> loadMapList(String key, Context context) { return loadMapList(key); }
    public static ArrayList<HashMap<String, String>> getSavedList(Context context, String key) { return loadMapList(key); }
    public static ArrayList<HashMap<String, String>> loadSlots(String key, Context context) { return loadMapList(key); }
    /**
     * optJSONObject returns null for an index out of range or a value that is not an object,
     * instead of throwing.
     */
    public static org.json.JSONObject getJsonObject(org.json.JSONArray array, int index) { return array.optJSONObject(index); }
    // PinFragment reads the name of the shared preferences file PrefsStore opens.
    public static final String prefsName = "instantpay";
    // BusBookingReview reads the fare lists BusSeatSelectionNew saved as JSON text in default preferences.
    public static String getAppDetail(Context context, String key) { return PreferenceManager.getDefaultSharedPreferences(context).getString(key, ""); }
}
