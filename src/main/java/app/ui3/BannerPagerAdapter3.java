/*
 * Pages a list of banner JSON objects in a ViewPager, loading each image with Glide from the
 * PrefsStore domain followed by /images/banner/ and the object's banner field. Tapping a page
 * opens a full-screen PopupWindow with a second ViewPager, backed by BannerPagerAdapter over a
 * list that Gson reads back from the bannersdata entry in default SharedPreferences, and opened at
 * the tapped index. selectedIndex and zoomPopup are shared state that the close, arrow and
 * page-change listeners reach through this adapter.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefsStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ixdenia.R;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public final class BannerPagerAdapter3 extends PagerAdapter {
    public final Activity activity;
    public final Context context;
    /**
     * getCount reads this list's size on every call, so the caller must call notifyDataSetChanged
     * after changing it.
     */
    public final ArrayList<JsonObjectWrapper> banners;
    public final PrefsStore preferences;
    public final List<Integer> ids;
    public final List<String> titles;
    /**
     * Set to the popup opened by the latest tap, so that listeners given this adapter can reach
     * it.
     */
    public PopupWindow zoomPopup;
    /**
     * Index of the last tapped page; the zoom pager opens at this page.
     */
    public int selectedIndex;
    public ArrayList<JsonObjectWrapper> zoomBanners;


    public BannerPagerAdapter3(FragmentActivity activity1, ArrayList<JsonObjectWrapper> banners1) {
        ids = null;
        titles = null;
        activity = activity1;
        context = activity1;
        banners = banners1;
        preferences = new PrefsStore(activity1);
    }

    @Override
    public final int getCount() {
        return banners.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // With a null root the layout's own root layout parameters are dropped; the view is added
        // to the container by hand further down, as instantiateItem requires.
        View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_slider, null);

        ImageView textview = itemView.findViewById(R.id.textView);

        try {
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each page's listener captures its own position, so a tap on page 3 opens the
                    // zoom view at index 3.
                    selectedIndex = position;
                    LayoutInflater inflater = activity.getLayoutInflater();
                    @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.productzoom, null);
                    ViewPager viewPager = dialogView.findViewById(R.id.view_pager);
                    ImageView closeButton = dialogView.findViewById(R.id.closebutton);
                    zoomBanners = new ArrayList<>();

                    closeButton.setOnClickListener(new DismissDialogClickListener2(BannerPagerAdapter3.this));


                    SharedPreferences p2 = PreferenceManager.getDefaultSharedPreferences(context);

                    Gson gson = new Gson();

                    String json = p2.getString("bannersdata", null);

                    // The zoom list comes from the stored JSON rather than from banners, so its
                    // length or order can differ; when bannersdata is absent, json is null and
                    // Gson returns null.
                    zoomBanners = gson.fromJson(json, new ListTypeToken().getType());

                    final ImageView rightButton = dialogView.findViewById(R.id.pdpzoom_right_arrow);
                    final ImageView leftButton = dialogView.findViewById(R.id.pdpzoom_left_arrow);


                    rightButton.setOnClickListener(new NextPageClickListener(viewPager));
                    leftButton.setOnClickListener(new PreviousPageClickListener(viewPager));

                    // On the first page only the right arrow is hidden; the left arrow is shown on
                    // opening, and both arrows are handed to BannerPageChangeListener.
                    if (selectedIndex == 0) {
                        rightButton.setVisibility(View.GONE);
                    } else {
                        rightButton.setVisibility(View.VISIBLE);
                    }

                    leftButton.setVisibility(View.VISIBLE);
                    BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(context, zoomBanners);
                    viewPager.setAdapter(bannerPagerAdapter);
                    // The adapter is set first because setCurrentItem needs pages to select.
                    viewPager.setCurrentItem(selectedIndex);

                    viewPager.addOnPageChangeListener(new BannerPageChangeListener(BannerPagerAdapter3.this, rightButton, leftButton));

                    RelativeLayout mainlayout = (RelativeLayout) dialogView.findViewById(R.id.bannerslayout);

                    // MATCH_PARENT in both directions covers the screen, and focusable true lets
                    // the popup take touch and key focus.
                    final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                    zoomPopup = popupWindow;
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A background drawable is set so that outside-touch dismissal works; on older
                    // Android releases PopupWindow needs one for that.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

                    popupWindow.getContentView().setFocusableInTouchMode(true);
                    popupWindow.getContentView().setFocusable(true);
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                }
            });

            // Loading is asynchronous; DiskCacheStrategy.ALL caches both the source and the
            // resized image, and dontAnimate skips the fade. An exception here is only printed,
            // and the page is still added without an image.
            Glide.with(context)
                    .load(PrefsStore.getText("domain") + "/images/banner/" + banners.get(position).getString("banner")).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(textview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ViewPager) container).addView(itemView, 0);
        // The view itself is the key object, which isViewFromObject matches by identity.
        return itemView;
    }

    /**
     * Removes the same view that instantiateItem returned as the key for this page.
     */
    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
