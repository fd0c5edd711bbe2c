/*
 * Binds each package row, held as a map of strings, into a holiday result card: dates, offer and
 * struck-through prices, a Glide-loaded image, and service icons switched by Yes/No fields. The
 * constructor keeps the caller's list by reference, so getItemCount and onBindViewHolder see its
 * current contents. PackageViewHolder finds the card's views once. onBindViewHolder then sets the
 * texts and both states of each switched icon, because a recycled holder arrives still showing
 * another row. A click on the header layout goes to OpenPackageClickListener with the adapter and
 * that row's map.
 */
package app.booking;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Packages.PackageListActivity;
import com.ixdenia.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.prefs.PrefsStore;

public final class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.PackageViewHolder> {
    public final Context context;
    public ArrayList<HashMap<String, String>> packages = new ArrayList<>();
    public final PrefsStore settings;
    /**
     * Rebuilt on each bind whose pak_dates is non-empty, so it only ever holds the most recent
     * such row's dates.
     */
    public StringBuilder datesBuilder;

    public final class PackageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView packageImage;
        public final TextView packageName;
        public final TextView nightsAndDays;
        public final TextView maxPrice;
        public final TextView price;
        public final TextView morePrice;
        public final ImageView busIcon;
        public final TextView transferIcon;
        public final TextView hotelIcon;
        public final TextView restaurantIcon;
        public final TextView sightseeingIcon;
        public final TextView guideIcon;
        public final TextView visaIcon;
        public final TextView flightIcon;
        public final RelativeLayout headerLayout;
        public final ImageView highlightsIcon;
        public final ImageView trainIcon;
        public final ImageView newHighlightIcon;
        /**
         * Looks up the card's views once per holder, so binding reuses them instead of searching
         * the layout each time.
         */
        public PackageViewHolder(View view) {
            super(view);
            this.packageImage = view.findViewById(R.id.packageImage);
            this.nightsAndDays = view.findViewById(R.id.tvNightAndDays);
            this.packageName = view.findViewById(R.id.tvPackageName);
            this.maxPrice = view.findViewById(R.id.tvPackageMaxPrice);
            this.price = view.findViewById(R.id.tvPackagePrice);
            this.morePrice = view.findViewById(R.id.tvPackageMorePrice);
            this.flightIcon = view.findViewById(R.id.icFlight);
            this.hotelIcon = view.findViewById(R.id.icHotel);
            this.transferIcon = view.findViewById(R.id.icTransfer);
            this.restaurantIcon = view.findViewById(R.id.icRestaurant);
            this.sightseeingIcon = view.findViewById(R.id.icSiteSeeing);
            this.visaIcon = view.findViewById(R.id.icvisa);
            this.guideIcon = view.findViewById(R.id.icguide);
            this.headerLayout = view.findViewById(R.id.headerlayout);
            this.highlightsIcon = view.findViewById(R.id.ichighlights);
            this.newHighlightIcon = view.findViewById(R.id.newhightlight);
            this.busIcon = view.findViewById(R.id.icbus);
            this.trainIcon = view.findViewById(R.id.ictrain);
        }
    }

    @Override
    public final PackageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PackageViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.holiday_search_result_item, viewGroup, false));
    }

    /**
     * Stores the given list itself, not a copy. Its elements must be HashMap<String, String>, or
     * reading one in onBindViewHolder throws ClassCastException.
     */
    public PackageListAdapter(PackageListActivity packageListActivity, ArrayList list) {
        this.context = packageListActivity;
        this.packages = list;
        this.settings = new PrefsStore(packageListActivity);
    }

    @Override
    public final void onBindViewHolder(PackageViewHolder packageViewHolder, int position) {
        PackageViewHolder holder = packageViewHolder;
        HashMap map = this.packages.get(position);
        // Parses pkg_date and only prints what it derives. A missing value, one shorter than seven
        // characters, or a parse failure throws inside the try and is just printed, so the row
        // still binds.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            Date date = simpleDateFormat.parse(((String) map.get("pkg_date")).substring(0, 7));
            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse((String) map.get("pkg_date"));
            new SimpleDateFormat("dd MMMM yyyy").format(date1);
            // DateFormat.parse reads from the start and ignores trailing text, so the full
            // yyyy-MM-dd value still parses with the yyyy-MM pattern.
            Date date2 = simpleDateFormat.parse((String) map.get("pkg_date"));
            Calendar c = Calendar.getInstance();
            c.setTime(date2);
            System.out.println(c.get(Calendar.MONTH) + c.get(Calendar.DAY_OF_MONTH) + c.get(Calendar.YEAR));
            new SimpleDateFormat("yyyy-dd-MM");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm:ss a");
            System.out.println("Date: " + DateFormat.getDateInstance().format(date));
            System.out.println("Time: " + simpleDateFormat2.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This check sits outside any try, so pak_dates must be present; a null value throws
        // NullPointerException and aborts the bind.
        if (!((String) map.get("pak_dates")).equals("")) {
            // Expects comma-separated yyyy-MM-dd entries. Two valid entries become "dd MMM | dd
            // MMM", with month abbreviations from the default locale.
            String[] strArray = ((String) map.get("pak_dates")).split(",");
            this.datesBuilder = new StringBuilder();
            for (int index = 0; index < strArray.length; index++) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(strArray[index]);
                    String formattedDate = new SimpleDateFormat("dd MMM").format(date);
                    this.datesBuilder.append(formattedDate);
                    // The separator goes only between entries. A failed entry appends nothing, so
                    // if the last entry fails the text ends with " | ".
                    if (index == strArray.length - 1) {
                        this.datesBuilder.append("");
                    } else {
                        this.datesBuilder.append(" | ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The dates go into the packageName view. When pak_dates is empty this view is
            // cleared, so a recycled holder does not keep the previous row's text.
            TextView textView = holder.packageName;
            textView.setText(this.datesBuilder);
        } else {
            holder.packageName.setText("");
        }

        String actualPrice = (String) map.get("off_price");
        SpannableString ss1 = new SpannableString(actualPrice);
        // AbsoluteSizeSpan(20) means 20 pixels, and flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. A
        // null off_price throws here, with no catch around it.
        ss1.setSpan(new AbsoluteSizeSpan(20), 0, ((String) map.get("off_price")).length(), 18);

        String offerPercentage = (String) map.get("offer") + " off";
        SpannableString ss2 = new SpannableString(offerPercentage);
        ss2.setSpan(new AbsoluteSizeSpan(20), 0, ss2.length(), 18);
        // Joining ss1 to a String keeps only its characters, so only the offer text carries a size
        // span. For example, off_price 12000 and offer 10% give "₹ 12000 10% off".
        CharSequence priceText = TextUtils.concat("\u20b9 " + ss1, " ", ss2);

        // The undiscounted price: act_price 15000 shows as "₹15000" struck through, and a null
        // act_price shows as "₹null".
        String medForwardedPrice = "\u20b9" + (String) map.get("act_price");
        SpannableString ss3 = new SpannableString(medForwardedPrice);
        ss3.setSpan(new StrikethroughSpan(), 0, medForwardedPrice.length(), 0);
        TextView textView2 = holder.morePrice;
        textView2.setText(ss3);

        // Glide.with(context) ties the load to the list activity's lifecycle.
        com.bumptech.glide.RequestManager glideRequestManager = com.bumptech.glide.Glide.with(context);
        // The image URL is the domain value from PrefsStore, then "/images/packages/", then the
        // row's list_image, joined as plain strings.
        String imageUrl = PrefsStore.getText("domain");
        String strImagePath = "/images/packages/";
        // Loading into packageImage replaces any request still pending for a recycled holder.
        // dontAnimate skips the fade-in, and DiskCacheStrategy.ALL keeps both the source and the
        // resized copy on disk.
        String imagePathUrl = imageUrl + strImagePath + (String) map.get("list_image");
        ((com.bumptech.glide.RequestBuilder) glideRequestManager.load(imagePathUrl).dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(holder.packageImage);

        // Views are filled by layout role, not field name: nightsAndDays shows pkg_name, maxPrice
        // shows the duration, and price shows the offer text.
        String packageName = (String) map.get("pkg_name");
        TextView textView3 = holder.nightsAndDays;
        textView3.setText(packageName);

        StringBuilder nightsAndDaysBuilder = new StringBuilder();
        String strNights = (String) map.get("nights");
        // For example, nights 4 and days 5 give "4 Nights / 5 Days"; a missing value appears as
        // "null".
        nightsAndDaysBuilder = nightsAndDaysBuilder.append(strNights).append(" Nights / ").append((String) map.get("days")).append(" Days");
        TextView textView4 = holder.maxPrice;
        textView4.setText(nightsAndDaysBuilder.toString());
        TextView textView5 = holder.price;
        textView5.setText(priceText);

        // guide, flights, meals, sightseeing and hotels show their icon only on an exact "Yes".
        // Any other value, such as "yes", hides it, and a missing key throws NullPointerException.
        boolean hasGuide = ((String) map.get("guide")).equals("Yes");
        if (hasGuide) {
            holder.guideIcon.setVisibility(View.VISIBLE);
        } else {
            holder.guideIcon.setVisibility(View.GONE);
        }

        boolean hasFlight = ((String) map.get("flights")).equals("Yes");
        if (hasFlight) {
            holder.flightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.flightIcon.setVisibility(View.GONE);
        }

        // train, bus, visa, cruise and highlights work the other way round: only an exact "No"
        // hides the icon, so any other value shows it.
        boolean noTrain = ((String) map.get("train")).equals("No");
        if (noTrain) {
            holder.trainIcon.setVisibility(View.GONE);
        } else {
            holder.trainIcon.setVisibility(View.VISIBLE);
        }

        boolean noBus = ((String) map.get("bus")).equals("No");
        if (noBus) {
            holder.busIcon.setVisibility(View.GONE);
        } else {
            holder.busIcon.setVisibility(View.VISIBLE);
        }

        boolean hasMeals = ((String) map.get("meals")).equals("Yes");
        if (hasMeals) {
            holder.restaurantIcon.setVisibility(View.VISIBLE);
        } else {
            holder.restaurantIcon.setVisibility(View.GONE);
        }

        boolean hasSightseeing = ((String) map.get("sightseeing")).equals("Yes");
        if (hasSightseeing) {
            holder.sightseeingIcon.setVisibility(View.VISIBLE);
        } else {
            holder.sightseeingIcon.setVisibility(View.GONE);
        }

        boolean hasHotel = ((String) map.get("hotels")).equals("Yes");
        if (hasHotel) {
            holder.hotelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.hotelIcon.setVisibility(View.GONE);
        }

        boolean noVisa = ((String) map.get("visa")).equals("No");
        if (noVisa) {
            holder.visaIcon.setVisibility(View.GONE);
        } else {
            holder.visaIcon.setVisibility(View.VISIBLE);
        }

        // The cruise field drives highlightsIcon, while highlights drives newHighlightIcon.
        boolean noCruise = ((String) map.get("cruise")).equals("No");
        if (noCruise) {
            holder.highlightsIcon.setVisibility(View.GONE);
        } else {
            holder.highlightsIcon.setVisibility(View.VISIBLE);
        }

        boolean noHighlights = ((String) map.get("highlights")).equals("No");
        if (noHighlights) {
            holder.newHighlightIcon.setVisibility((View.GONE));
        } else {
            holder.newHighlightIcon.setVisibility((View.VISIBLE));
        }

        RelativeLayout layout = holder.headerLayout;
        // A new listener on each bind captures this row's map, so a recycled header opens the
        // package it now shows.
        layout.setOnClickListener(new OpenPackageClickListener(this, map));
    }

    @Override
    public final int getItemCount() {
        // Reports the shared list's current size; after the caller changes the list, RecyclerView
        // needs a notify call to redraw.
        return this.packages.size();
    }
}
