/*
 * Shows a swipeable pager of photos starting at a given position, with a "current / total"
 * counter. The photo list and start index come from the intent's photo_array and position extras.
 * If reading them throws, the screen closes before any view is touched. The counter is set once at
 * start and again on every page selection.
 */
package com.ixdenia.Packages;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixdenia.R;

import app.booking.PhotoPagerAdapter;

import java.util.ArrayList;

public class PhotoViewActivity extends AppCompatActivity {
    public ArrayList<String> photos;
    public ViewPager pager;
    public int startPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        try {
            // Missing extras leave b null, so the next line throws and the catch closes the
            // screen. finish alone would not stop onCreate, so the return is needed.
            Bundle b = getIntent().getExtras();
            photos = b.getStringArrayList("photo_array");
            startPosition = b.getInt("position");
        } catch (Exception e) {
           finish();
           return;
        }
        pager = (ViewPager) findViewById(R.id.photoPager);
        PhotoPagerAdapter mAdapter =  new PhotoPagerAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(mAdapter);
        pager.setCurrentItem(startPosition);
        TextView tvGalleryText = (TextView) findViewById(R.id.tvGalleryText);
        // The counter is 1-based: position 0 of five photos shows "1 / 5".
        tvGalleryText.setText((startPosition + 1) + " / " + photos.size());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TextView tvGalleryText = (TextView) findViewById(R.id.tvGalleryText);
                tvGalleryText.setText((position + 1) + " / " + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
