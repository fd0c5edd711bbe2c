/*
 * Shows one image banner per submenulist item in a ViewPager and routes a tap on a banner by the
 * item's mtype. instantiateItem inflates the smallbanner layout, loads getImage() with Glide,
 * attaches a click listener for that position and adds the page to the pager; destroyItem removes
 * it again. Each tap first writes the item's name and page into PrefsStore. Then "IN" or "URL"
 * opens IncentivesCustomActivity, "OUT" opens the stored page in a Custom Tab, and any other mtype
 * opens Dynamicaction with extras taken from the item.
 */
package app.ui3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefsStore;

import com.ixdenia.Dynamicaction;
import com.ixdenia.R;
import com.ixdenia.incentives.IncentivesCustomActivity;
import com.ixdenia.model.submenulist;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;

public final class BannerPagerAdapter4 extends PagerAdapter {
    public final Context context;
    public final List<Integer> ids;
    public final ArrayList<submenulist> items;
    public final PrefsStore prefs;
    public final List<String> titles;

    /**
     * The context must be an Activity, since the cast below throws ClassCastException otherwise.
     * The list is kept as given, not copied, so getCount follows later changes to it once the
     * pager is told through notifyDataSetChanged.
     */
    public BannerPagerAdapter4(Context context, ArrayList arrayList) {
        this.context = context;
        List list = null;
        this.ids = list;
        this.titles = list;
        Activity activity = (Activity) context;
        this.items = arrayList;
        this.prefs = new PrefsStore(context);
    }

    @Override
    public final int getCount() {
        // One page per item, so an empty list gives an empty pager.
        return this.items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so a page matches only its own
        // view.
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, final int i) {
        Context context = this.context;
        // The layout is inflated with no parent and is added to the pager only at the end, at
        // index 0.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View inflate = layoutInflater.inflate(R.layout.smallbanner, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view);
        try {
            // The listener keeps the position i and reads items at click time, so it acts on
            // whatever item sits at i when the banner is tapped.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BannerPagerAdapter4 bannerPagerAdapter4 = BannerPagerAdapter4.this;
                    ArrayList arrayList = bannerPagerAdapter4.items;
                    String strSubMenu = ((submenulist) arrayList.get(i)).getStrSubMenu();
                    PrefsStore prefsStore = bannerPagerAdapter4.prefs;
                    // Both values are stored before the branch so that the OUT branch, which reads
                    // "page" back through PrefsStore.getText, sees this item's page.
                    prefsStore.putText("incentivename", strSubMenu);
                    prefsStore.putText("page", ((submenulist) arrayList.get(i)).getPage());
                    Intent intent;
                    // The mtype checks are exact and case-sensitive, and a null mtype throws a
                    // NullPointerException inside onClick.
                    if (((submenulist) arrayList.get(i)).getMtype().equals("IN") || ((submenulist) arrayList.get(i)).getMtype().equals("URL")) {
                        intent = new Intent(bannerPagerAdapter4.context, IncentivesCustomActivity.class);
                        intent.putExtra("click_action", "");
                    } else {
                        if (((submenulist) arrayList.get(i)).getMtype().equals("OUT")) {
                            // Opens the stored page in a Custom Tab
                            String url = PrefsStore.getText("page");
                            TabIntent.Builder customTabsBuilder = new TabIntent.Builder();
                            customTabsBuilder.setToolbarColor(ContextCompat.getColor(bannerPagerAdapter4.context, R.color.colorAccent));
                            Intent viewIntent = new Intent("android.intent.action.VIEW");
                            ColorParams schemeParams = new ColorParams();
                            if (!viewIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null,
                                        viewIntent);
                            }
                            viewIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            Integer toolbarColor = schemeParams.toolbarColor;
                            Bundle bundle = new Bundle();
                            if (toolbarColor != null) {
                                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                            }
                            TabIntent customTabsIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(viewIntent, bundle,
                                    "androidx.browser.customtabs.extra.SHARE_STATE", 0, viewIntent);
                            BitmapFactory.decodeResource(bannerPagerAdapter4.context.getResources(), R.drawable.starcommunicationslogo);
                            Uri uri = Uri.parse(PrefsStore.getText("page"));
                            Intent tabIntent = customTabsIntent.intent;
                            tabIntent.setData(uri);
                            PendingIntent.getActivity(bannerPagerAdapter4.context, 100, tabIntent, PendingIntent.FLAG_IMMUTABLE);
                            customTabsBuilder.applyDefaults();
                            // The tab is started from the builder set up with the accent toolbar
                            // color and the url read at the start of this branch. The return keeps
                            // the shared startActivity below from running, since no intent is
                            // assigned on this path.
                            customTabsBuilder.build().launchUrl(bannerPagerAdapter4.context, Uri.parse(url));
                            return;
                        }
                        Log.d("namevalue", "" + ((submenulist) arrayList.get(i)).getStrSubMenu());
                        // Reached for every mtype other than IN, URL and OUT. CLEAR_TOP brings an
                        // existing Dynamicaction in the task forward by closing the activities
                        // above it.
                        intent = new Intent(bannerPagerAdapter4.context, Dynamicaction.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The data type goes into both type and click_action, while subclickaction
                        // carries the mtype that chose this branch.
                        intent.putExtra("type", ((submenulist) arrayList.get(i)).getStrDataType());
                        intent.putExtra("click_action", ((submenulist) arrayList.get(i)).getStrDataType());
                        intent.putExtra("popup", "");
                        intent.putExtra("body", "");
                        intent.putExtra("page", "");
                        intent.putExtra("name", ((submenulist) arrayList.get(i)).getStrSubMenu());
                        intent.putExtra("popupimage", ((submenulist) arrayList.get(i)).getPopupimage1());
                        intent.putExtra("popupvideo", ((submenulist) arrayList.get(i)).getPopupvideo1());
                        intent.putExtra("subclickaction", ((submenulist) arrayList.get(i)).getMtype());
                    }
                    bannerPagerAdapter4.context.startActivity(intent);
                }
            });
            // Glide caches both the original and the resized image on disk and shows it without a
            // fade. An exception while setting the listener or starting the load is printed, and
            // the page is still added below.
            Log.d("imagedata", "" + this.items.get(i).getImage());
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(this.items.get(i).getImage()).dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ViewPager) viewGroup).addView(inflate, 0);
        return inflate;
    }

    /**
     * The container must be a ViewPager, as in instantiateItem, and the object given is the view
     * returned there.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }
}
