/*
 * Pages images in a ViewPager, one page per map in pages. Whatever each map holds under "value" is
 * passed to Glide's load and drawn into a zoomable image view. A progress bar on the page is shown
 * when the listener's b callback runs and hidden when a runs. Each page's root view is also its
 * page key, which is why isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefsStore;

import com.google.gson.internal.LinkedTreeMap;
import com.ixdenia.R;
import com.ixdenia.model.NewZoomableImageView;

import java.util.ArrayList;
import java.util.List;

public final class ImageSliderAdapter extends PagerAdapter {
    public final List<String> labels;
    public final ArrayList<LinkedTreeMap<Object,Object>> pages;
    public final List<Integer> resourceIds;

    /**
     * Reassigned on every instantiateItem, so it holds the image view of the page instantiated
     * last, which need not be the page on screen.
     */
    public NewZoomableImageView imageView;
    public final Context context;

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {

        // The string is the value of Context.LAYOUT_INFLATER_SERVICE, so the returned service is a
        // LayoutInflater.
        Object systemService = this.context.getSystemService("layout_inflater");
        View inflate = ((LayoutInflater) systemService).inflate(R.layout.crackersimage, (ViewGroup) null);
        imageView = (NewZoomableImageView) inflate.findViewById(R.ViewIds.image);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.ViewIds.headerlayout);
        try {
            ProgressBar bar = inflate.findViewById(R.ViewIds.progressdashboard);
            com.bumptech.glide.Glide.with(context).load(this.pages.get(position).get("value")).listener(new com.bumptech.glide.request.d_2<Drawable>() {
                @Override
                public final void a(Object obj, v3.GlideTarget target) {
                    bar.setVisibility(View.GONE);
                }

                @Override
                public final void b(v3.GlideTarget target) {
                    bar.setVisibility(View.VISIBLE);
                }
            }).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } catch (Exception e) {
            // A failure while setting up the load is printed, and the page is still added to the
            // pager and returned.
            e.printStackTrace();
        }
        ((ViewPager) viewGroup).addView(inflate, 0);
        return inflate;
    }

    public ImageSliderAdapter(Activity activity, ArrayList arrayList) {
        Matrix matrix = new Matrix();

        this.context = activity;
        this.resourceIds = null;
        this.labels = null;
        this.pages = arrayList;
        new PrefsStore(activity);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
