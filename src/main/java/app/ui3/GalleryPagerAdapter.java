/*
 * Pages through product images in a ViewPager, one page per file name in images. Each page
 * inflates a gallery layout and has Glide load the picture from the stored domain, followed by
 * /images/products/ and the file name, with disk caching. Pages are added to and removed from the
 * container directly, and each page view also serves as its own key object.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.R;

import app.prefs.PrefsStore;

public final class GalleryPagerAdapter extends PagerAdapter {

    public final Context context;
    public final String[] images;
    public final PrefsStore preferences;

    public GalleryPagerAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
        preferences = new PrefsStore(context);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup rowView = (ViewGroup) inflater.inflate(R.layout.fragment_gallery, container, false);

        ImageView imageView = rowView.findViewById(R.id.image_view);
        ImageView imagePlay = rowView.findViewById(R.id.image_play);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        RequestManager requestManager = Glide.with(context);
        StringBuilder url = new StringBuilder();
        url.append(preferences.getText("domain"));
        url.append("/images/products/");
        // Example: a domain value D and the name "a.jpg" give "D/images/products/a.jpg". If
        // getText returns null, StringBuilder writes the text "null" in its place.
        RequestBuilder<Drawable> request = requestManager.load(url.append(images[position]).toString());
        // ALL caches both the fetched source and the decoded result, so revisiting a page can be
        // served from disk.
        request.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        container.addView(rowView);
        return rowView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
