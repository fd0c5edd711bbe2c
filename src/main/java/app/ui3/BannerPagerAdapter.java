package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefsStore;
import com.ixdenia.model.NewZoomableImageView;
import json.JsonObjectWrapper;

import java.util.ArrayList;

/**
 * Pager of the full-screen banner popup: one zoomable image a page, loaded from
 * domain + "/images/banner/" + the item's "banner" name.
 */
public final class BannerPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<JsonObjectWrapper> banners;

    public BannerPagerAdapter(Context context, ArrayList<JsonObjectWrapper> banners) {
        this.context = context;
        // Nothing stored gives a null list, shown as an empty pager.
        this.banners = banners != null ? banners : new ArrayList<JsonObjectWrapper>();
    }

    @Override
    public final int getCount() {
        return banners.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        NewZoomableImageView imageView = new NewZoomableImageView(context);
        try {
            com.bumptech.glide.Glide.with(context)
                    .load(PrefsStore.getText("domain") + "/images/banner/" + banners.get(position).getString("banner"))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ViewPager) container).addView(imageView, 0);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
