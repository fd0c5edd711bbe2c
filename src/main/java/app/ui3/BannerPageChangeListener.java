/*
 * Shows or hides the next and previous arrows of a banner pager as the user scrolls. The choice
 * depends on the page position and the size of the banner adapter's zoomBanners list; the other
 * callbacks only write log lines.
 */
package app.ui3;

import android.util.Log;
import android.widget.ImageView;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
   public final BannerPagerAdapter3 banner;
   public final ImageView nextButton;
   public final ImageView prevButton;

   @Override
   public final void onPageSelected(int position) {
      Log.d("pageselected", "sdsd");
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      StringBuilder positionText = new StringBuilder();
      positionText.append(position);
      Log.d("positionviewpager", positionText.toString());
      BannerPagerAdapter3 banner = this.banner;
      StringBuilder sizeText = new StringBuilder();
      sizeText.append(banner.zoomBanners.size());
      Log.d("bannerviewpager", sizeText.toString());
      // The last page is checked before page 0, so with a single banner (lastIndex 0) the next
      // arrow is hidden and the previous one is shown. With three banners, position 2 hides next,
      // position 0 hides previous, and position 1 shows both.
      int lastIndex = banner.zoomBanners.size() - 1;
      ImageView prevButton = this.prevButton;
      ImageView nextButton = this.nextButton;
      if (position == lastIndex) {
         nextButton.setVisibility(View.GONE);
         prevButton.setVisibility(View.VISIBLE);
      } else if (position == 0) {
         nextButton.setVisibility(View.VISIBLE);
         prevButton.setVisibility(View.GONE);
      } else if (position < banner.zoomBanners.size()) {
         nextButton.setVisibility(View.VISIBLE);
         prevButton.setVisibility(View.VISIBLE);
      }
      Log.d("pagescrolled", "sdsd");
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
      Log.d("pagescrollstate", "sdsd");
   }

public BannerPageChangeListener(BannerPagerAdapter3 banner, ImageView nextButton, ImageView prevButton) {
	  this.banner = banner;
	  this.nextButton = nextButton;
	  this.prevButton = prevButton;
}}
