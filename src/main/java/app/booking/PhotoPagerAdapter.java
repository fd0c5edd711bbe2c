/*
 * Pages through PhotoViewActivity's photos list, one PhotoFragment per entry. getItem gives each
 * fragment the activity directly and its index through a "num" argument. The fragment reads the
 * index in onCreate and, in onCreateView, loads that entry with Glide. The fragment manager keeps
 * the argument bundle when it recreates a fragment, but not the activity field, so onCreateView
 * falls back to getActivity().
 */
package app.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdenia.Packages.PhotoViewActivity;
import com.ixdenia.R;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    public final PhotoViewActivity activity;

    public static class PhotoFragment extends Fragment {
        public PhotoViewActivity activity;
        public int position;

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the index defaults to 1, not 0, so a fragment created outside
            // getItem shows the second entry.
            this.position = this.getArguments() != null ? this.getArguments().getInt("num") : 1;
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.gallery_photo, container, false);
            ImageView imageView = rootView.findViewById(R.id.ivGalleryPhoto);
            TextView textView = rootView.findViewById(R.id.tvImageCaption);
            // Restores the activity link for fragments the system rebuilds, which never pass
            // through getItem.
            if (this.activity == null && this.getActivity() instanceof PhotoViewActivity) {
                this.activity = (PhotoViewActivity) this.getActivity();
            }
            PhotoViewActivity activity = this.activity;
            // This check only guards the caption. The image load below needs activity to be
            // non-null and position to be less than photoUrls.size().
            if (activity != null && activity.photos.size() != 0 && this.activity.photos.size() > this.position) {
                String caption = this.activity.photos.get(this.position);
            }
            if (activity != null) {
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.getActivity()).load(this.activity.photos.get(this.position)).dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(imageView);
            }

            return rootView;
        }
    }


    public PhotoPagerAdapter(FragmentManager fm, PhotoViewActivity photoViewActivity) {
        super(fm);
        this.activity = photoViewActivity;
    }

    @Override
    public final int getCount() {
        // The page count follows photos.size(), so an empty list gives no pages and photos must be
        // set before the pager asks.
        return this.activity.photos.size();
    }

    @Override
    public final Fragment getItem(int position) {
        PhotoFragment fragment = new PhotoFragment();
        fragment.activity = this.activity;
        Bundle bundle = new Bundle();
        // Stored in the arguments rather than a field, so the index survives when the fragment is
        // recreated.
        bundle.putInt("num", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
