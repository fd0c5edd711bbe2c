/*
 * Backs an expandable list with groups of FormField entries, where each group holds child
 * FormFields. allGroups is a private copy of the input, while filteredGroups is the caller's own
 * list; filter empties that list and refills it from allGroups. Child rows show a heading, a value
 * and up to two photos loaded with Glide. Tapping a photo stores its address in prefs under
 * "imageview", and showImagePopup then reads that key to load a full-window zoomable image.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.model.FormField;
import com.ixdenia.model.NewZoomableImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ExpandableInfoAdapter extends BaseExpandableListAdapter {

    public final Activity activity;
    /**
     * filter reads this list but never changes it, so every query starts again from the full data.
     */
    public final ArrayList<FormField> allGroups;
    /**
     * This is the same list object the caller passed in. Every getter reads it, and filter changes
     * it in place.
     */
    public final ArrayList<FormField> filteredGroups;
    public PopupWindow popupWindow;
    public final PrefsStore prefs;

    public ExpandableInfoAdapter(FragmentActivity activity, ArrayList<FormField> groupList) {
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        this.activity = activity;
        allGroups = new ArrayList<>();
        allGroups.addAll(groupList);
        // Because this list is kept rather than copied, the caller's list also reflects each
        // filter result.
        filteredGroups = groupList;
        new HashMap<>();
        this.prefs = new PrefsStore(activity);
    }

    /**
     * The popup fills the window in both dimensions (-1 is MATCH_PARENT), is shown at gravity 17
     * (Gravity.CENTER) over the decor view, and can be dismissed by an outside touch. Each call
     * replaces the adapter's popupWindow field.
     */
    public static void showImagePopup(final ExpandableInfoAdapter adapter) {
        final Activity activity = adapter.activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        View popupView = inflater.inflate(R.layout.zoomimage, (ViewGroup) null);
        adapter.popupWindow = new PopupWindow(popupView, -1, -1, true);
        adapter.popupWindow.setTouchable(true);
        adapter.popupWindow.setOutsideTouchable(true);
        adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        adapter.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        adapter.popupWindow.getContentView().setFocusableInTouchMode(true);
        adapter.popupWindow.getContentView().setFocusable(true);
        adapter.popupWindow.showAtLocation(activity.getWindow().getDecorView(), 17, 0, 0);
        ProgressBar progressBar = (ProgressBar) popupView.findViewById(R.id.progressdashboard);
        NewZoomableImageView imageView = (NewZoomableImageView) popupView.findViewById(R.id.image);
        // PrefsTableSteps.loadStoredImage receives the prefs, the "imageview" key and a Glide
        // manager, so the image shown is whatever address a click last stored under that key. The
        // progress bar is handed to the request's listener.
        androidx.constraintlayout.core.parser.PrefsTableSteps.loadStoredImage(adapter.prefs, "imageview", com.bumptech.glide.Glide.with(activity)).listener(new ProgressBarImageListener(progressBar)).into(imageView);
        ((ImageView) popupView.findViewById(R.id.closeBtn)).setOnClickListener(new DismissClickListener2(adapter));
    }

    /**
     * For example, groups A{"Name","Phone"} and B{"Address"} with the query "na" keep A with only
     * "Name" and drop B. Only child headings are matched, never group titles. A matching group is
     * rebuilt as a new FormField from its title and the matching children, so the groups in
     * allGroups are left untouched.
     */
    public final void filter(String str) {
        String lowerCase = str.toLowerCase();
        Log.v("MyListAdapter", String.valueOf(this.filteredGroups.size()));
        // Clearing first prevents old results from piling up, and since this list is the caller's,
        // the caller's list is emptied too.
        this.filteredGroups.clear();
        if (lowerCase.isEmpty()) {
            this.filteredGroups.addAll(this.allGroups);
            Log.v("MyListAdapter1", String.valueOf(this.filteredGroups.size()));
        } else {
            Log.v("MyListAdapter2", String.valueOf(this.filteredGroups.size()));
            Log.v("MyListAdapter23", String.valueOf(this.allGroups.size()));
            Iterator<FormField> it = this.allGroups.iterator();
            while (it.hasNext()) {
                FormField next = it.next();
                ArrayList<FormField> arrayList = next.children;
                ArrayList<FormField> arrayList2 = new ArrayList<>();
                Iterator<FormField> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    FormField next2 = it2.next();
                    Log.d("type", "" + next2.heading);
                    Log.d("typequery", lowerCase);
                    if (next2.heading.toLowerCase().contains(lowerCase)) {
                        arrayList2.add(next2);
                    }
                }
                if (arrayList2.size() > 0) {
                    FormField filteredGroup = new FormField(next.title,arrayList2);
                    Log.d("MyListAdapter11", "sss");
                    this.filteredGroups.add(filteredGroup);
                }
            }
        }
        Log.v("MyListAdapter", String.valueOf(this.filteredGroups.size()));
        notifyDataSetChanged();
    }

    @Override
    public final Object getChild(int i, int i2) {
        // The indices refer to filteredGroups, so the same position can point to a different child
        // after each filter.
        return this.filteredGroups.get(i).children.get(i2);
    }

    @Override
    public final long getChildId(int i, int i2) {
        // A child's id is its index within its group, so children at the same index in different
        // groups share an id.
        return (long) i2;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        // A fresh infosublayout view is inflated on every call, and the convertView passed in is
        // not reused.
        final FormField Model = (FormField) getChild(i, i2);
        Activity activity2 = this.activity;

        View inflate = ((LayoutInflater) activity2.getSystemService("layout_inflater")).inflate(R.layout.infosublayout, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.textviewFilterNameheading)).setText(Model.heading);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image1);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.image2);
        // The address is stored before the popup opens because showImagePopup reads it from prefs
        // rather than taking it as an argument.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExpandableInfoAdapter adapter = ExpandableInfoAdapter.this;
                adapter.prefs.putText("imageview", "https://www.photos.example/photo?info=" + Model.firstPhoto);
                ExpandableInfoAdapter.showImagePopup(adapter);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExpandableInfoAdapter adapter = ExpandableInfoAdapter.this;
                adapter.prefs.putText("imageview", "https://www.photos.example/photo?info=" + Model.secondPhoto);
                ExpandableInfoAdapter.showImagePopup(adapter);
            }
        });
        // An empty photo code hides the view with GONE so it takes no space in the row; otherwise
        // the view is shown and its image is loaded.
        if (Model.firstPhoto.equals("")) {
            Log.d("chkimage1", "ss");
            imageView.setVisibility(View.GONE);
        } else {
            Log.d("chkimage1visible", "ss");
            imageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(activity2).load("https://www.photos.example/photo?info=" + Model.firstPhoto).listener(new ImageLoadListenerFirst()).into(imageView);
        }
        if (Model.secondPhoto.equals("")) {
            Log.d("chkimage2", "ss");
            imageView2.setVisibility(View.GONE);
        } else {
            Log.d("chkimage2visible", "ss");
            imageView2.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(activity2).load("https://www.photos.example/photo?info=" + Model.secondPhoto).listener(new ImageLoadListenerSecond()).into(imageView2);
        }
        ((TextView) inflate.findViewById(R.id.textviewFilterNamevalue)).setText(Model.value);
        return inflate;
    }

    @Override
    public final int getChildrenCount(int i) {
        return this.filteredGroups.get(i).children.size();
    }

    @Override
    public final Object getGroup(int i) {
        return this.filteredGroups.get(i);
    }

    @Override
    public final int getGroupCount() {
        return this.filteredGroups.size();
    }

    @Override
    public final long getGroupId(int i) {
        return (long) i;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        // The title is set in style 1, which is Typeface.BOLD. The groupStatus view is looked up
        // but nothing is written to it.
        String str = this.filteredGroups.get(i).title;
        View inflate = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.filter_header_layout, (ViewGroup) null);
        TextView textView = (TextView) inflate.findViewById(R.id.lblListHeader);
        textView.setTypeface((Typeface) null, 1);
        textView.setText(str);
        TextView textView2 = (TextView) inflate.findViewById(R.id.groupStatus);
        return inflate;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int i, int i2) {
        // Child rows are not selectable; the photo taps work through their own click listeners.
        return false;
    }
}
