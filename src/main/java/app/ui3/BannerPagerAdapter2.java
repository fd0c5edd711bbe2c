/*
 * Supplies a ViewPager with one banner page for each map in the list given to the constructor.
 * Each page inflates the accbanner layout, loads that map's "url" value into its image with Glide
 * using full disk caching, and is inserted into the pager at child index 0. instantiateItem
 * returns the page view itself as the page key, so isViewFromObject can match by identity and
 * destroyItem can remove the key directly as a view.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefsStore;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BannerPagerAdapter2 extends PagerAdapter {
    public final Context context;
    public final List<Integer> images;
    public final List<String> titles;
    public final ArrayList<HashMap<String, String>> pages;


    public BannerPagerAdapter2(FragmentActivity context, ArrayList<HashMap<String, String>> images) {
        this.context = context;
        this.images = null;
        this.titles = null;

        this.pages = images;
        PrefsStore prefsUtil = new PrefsStore(context);
    }


    @Override
    public final int getCount() {
        // The page count is the number of maps, so an empty list gives an empty pager and
        // instantiateItem is never called.
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Context context = this.context;
        LayoutInflater _inflater = (LayoutInflater) context.getSystemService("layout_inflater");

        View banner_view = _inflater.inflate(R.layout.accbanner, null);
        ImageView imageView = (ImageView) banner_view.findViewById(R.id.textView);



        // Errors thrown while the listener is attached or the Glide request is built are printed
        // and swallowed. The page is still added to the pager, just without an image.
        try {
            imageView.setOnClickListener(new NoOpClickListener());
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(pages.get(position).get("url")).dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ViewPager) container).addView(banner_view, 0);

        // This view is the object the pager later passes back to isViewFromObject and destroyItem.
        return banner_view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
