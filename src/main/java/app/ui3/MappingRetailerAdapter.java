/*
 * Shows each mapped retailer, a map from field name to value, as a card of label/value pairs split
 * across two columns plus an assign button. Binding clears and refills both columns. Values under
 * phone-type keys become tappable to place a call once CALL_PHONE is granted. The assign button
 * stores the row's "mobile" value in PrefsStore and then opens TalsaLorActivity. getItemViewType
 * always returns 1, so every holder is a MappingViewHolder.
 */
package app.ui3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.sps.R;
import com.ixdenia.MappingRetailer.MappingRetailer;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.talsalor.TalsaLorActivity;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public final class MappingRetailerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final Activity activity;

    /**
     * Stores the mobile number of the row whose assign button was tapped, under the key "mapnum".
     */
    public final PrefsStore sessionManager;
    /**
     * Shared state that each bind overwrites, and that assign-button clicks overwrite again, so it
     * only reflects the most recent of those.
     */
    public Map<String, String> currentRow;

    // Declare the data set as a field in the adapter
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Points to the same list object as items, not a copy, so any change made through one is seen
     * through the other.
     */
    public final ArrayList<HashMap<String, String>> itemsCopy;

    /**
     * MappingRetailer is stored both as the context and as the activity, so it must be an Activity
     * subclass. The activity form is what the permission request and the call intent use.
     */
    public MappingRetailerAdapter(MappingRetailer context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.activity = context;

        sessionManager = new PrefsStore(context);

        this.items = items;
        this.itemsCopy = items;
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
            ProgressBar pb = (ProgressBar) v.findViewById(com.ixdenia.R.id.loadmore_progress);
        }
    }

    public final class MappingViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final LinearLayout leftLinearLayout, rightLinearLayout;
        public final Button_ipay assignButton;

        public MappingViewHolder(View v) {
            super(v);
            mView = v;

            leftLinearLayout = (LinearLayout) v.findViewById(com.ixdenia.R.id.ll_what_new);
            rightLinearLayout = (LinearLayout) v.findViewById(com.ixdenia.R.id.ll_what_new1);
            // The assign button inside the mappingretailerreport layout; onBindViewHolder gives it
            // a new listener on every bind.
            assignButton = (Button_ipay) v.findViewById(com.ixdenia.R.id.assignuser);
        }
    }

    @Override
    public int getItemCount() {
        // One adapter position per row map; there is no footer row.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        items.size();
        return 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, leaving the card partly filled.
        // Examples are a ClassCastException for another holder type, or an index past the end.
        try {
            Map<String, String> obj = items.get(position);
            getItemViewType(position);
            final MappingViewHolder normalHolder;
            normalHolder = (MappingViewHolder) holder;

            currentRow = new HashMap<>();
            currentRow = items.get(position);

            // Counts every entry visited, hidden ones included; odd counts go left and even counts
            // go right.
            final int[] count = {0};

            final ViewGroup left = (ViewGroup) normalHolder.leftLinearLayout;
            final ViewGroup right = (ViewGroup) normalHolder.rightLinearLayout;

            // Both columns (left here, right further down) are emptied before the loop adds
            // anything, because recycled holders keep the previous row's views.
            left.removeAllViews();

            // Each bind replaces the earlier listener, so the button always refers to the position
            // of the latest bind.
            normalHolder.assignButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rereads the row at the position captured when binding instead of trusting
                    // currentRow, which later binds overwrite. If the list changed without a
                    // rebind, this may pick another row or throw IndexOutOfBoundsException.
                    currentRow = items.get(position);

                    // The number is passed through preferences before the activity starts; the
                    // Intent below carries no extras.
                    sessionManager.putText("mapnum", currentRow.get("mobile"));


                    Intent intnt = new Intent(context, TalsaLorActivity.class);
                    context.startActivity(intnt);
                }
            });

            right.removeAllViews();

            // Entries alternate between the left and the right column
            for (final Map.Entry<String, String> entry : currentRow.entrySet()) {
                // HashMap iteration order decides placement. If the entries come out as mobile,
                // id, city, then mobile is count 1 (left), and id is count 2 (the right slot,
                // hidden). City is count 3 and also goes left.
                count[0]++;
                if (count[0] % 2 != 0) {
                    // Left entry: a regular key label over a bold value, full width, left-aligned,
                    // at most two lines, 13 sp text, 5 px vertical margins.
                    FontTextView textView = new FontTextView(context);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 5, 0, 5);
                    textView.setLayoutParams(params);
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    textView.setMaxLines(2);
                    textView.setTextSize(13);

                    textView.setText(entry.getKey());
                    textView.setWidth(2);

                    FontBoldTextView fontBoldTextView = new FontBoldTextView(context);

                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(0, 5, 0, 5);

                    fontBoldTextView.setLayoutParams(params1);
                    fontBoldTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    fontBoldTextView.setMaxLines(2);
                    fontBoldTextView.setTextSize(13);
                    fontBoldTextView.setWidth(2);

                    fontBoldTextView.setText(entry.getValue());


                    // Only the exact keys whatsapp, alter_mobile and mobile react to a tap,
                    // matched with case-sensitive equals; taps on other values do nothing.
                    fontBoldTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (entry.getKey().equals("whatsapp") || entry.getKey().equals("alter_mobile") || entry.getKey().equals("mobile")) {
                                // Without CALL_PHONE, the tap only requests it with request code
                                // 101, and the result goes to the activity's permission callback.
                                // No call is made on that tap, so the user must tap again once the
                                // permission is granted.
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 101);
                                } else {
                                    // An empty number is ignored rather than dialling a bare
                                    // "tel:" URI.
                                    if (!entry.getValue().equals("")) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:" + entry.getValue()));
                                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(callIntent);
                                    }
                                }
                            }

                        }
                    });

                    // Black is set as the default after the click listener is attached; the status
                    // check below may replace it.
                    fontBoldTextView.setTextColor(context.getResources().getColor(R.color.black));

                    // Keys TxnStatus or Status in any casing qualify. FAILURE is red, Success is
                    // green, Pending is yellow (all ignoring case), and any other value stays
                    // black.
                    if (entry.getKey().equalsIgnoreCase("TxnStatus") || entry.getKey().equalsIgnoreCase("TxnStatus") || entry.getKey().equalsIgnoreCase("Status")) {

                        if (entry.getValue().equalsIgnoreCase("FAILURE")) {
                            fontBoldTextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.red));
                        } else if (entry.getValue().equalsIgnoreCase("Success")) {
                            fontBoldTextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.green_success));
                        } else if (entry.getValue().equalsIgnoreCase("Pending")) {
                            fontBoldTextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                        }

                    }

                    // The exact key "id" is never shown, although it has already advanced the
                    // counter and shifted later entries.
                    if (entry.getKey().equals("id")) {

                    } else {
                        left.addView(textView);
                        left.addView(fontBoldTextView);
                    }
                } else {
                    // Right entry: same sizing as the left, with right gravity so the label and
                    // value sit against the right edge.
                    FontTextView textView = new FontTextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 5, 0, 5);
                    textView.setLayoutParams(params);
                    textView.setGravity(Gravity.RIGHT);
                    textView.setMaxLines(2);
                    textView.setText(entry.getKey());
                    textView.setTextSize(13);
                    textView.setWidth(2);

                    //mapping textview
                    FontBoldTextView mappingtextView = new FontBoldTextView(context);
                    LinearLayout.LayoutParams params_key = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_key.setMargins(0, 5, 0, 5);

                    mappingtextView.setLayoutParams(params_key);
                    mappingtextView.setGravity(Gravity.RIGHT);
                    mappingtextView.setMaxLines(2);
                    mappingtextView.setTextSize(13);
                    mappingtextView.setWidth(2);
                    mappingtextView.setTextColor(context.getResources().getColor(R.color.black));

                    mappingtextView.setText(entry.getValue());

                    // Same tap-to-call behaviour as the left value: phone-type keys only, a
                    // permission request first if needed, and nothing for an empty value.
                    mappingtextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (entry.getKey().equals("whatsapp") || entry.getKey().equals("alter_mobile") || entry.getKey().equals("mobile")) {
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 101);
                                } else {
                                    if (!entry.getValue().equals("")) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:" + entry.getValue()));
                                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(callIntent);
                                    }
                                }
                            }
                        }
                    });

                    // Same status colouring as in the left column.
                    if (entry.getKey().equalsIgnoreCase("TxnStatus") || entry.getKey().equalsIgnoreCase("TxnStatus") || entry.getKey().equalsIgnoreCase("Status")) {

                        if (entry.getValue().equalsIgnoreCase("FAILURE")) {
                            mappingtextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.red));
                        } else if (entry.getValue().equalsIgnoreCase("Success")) {
                            mappingtextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.green_success));
                        } else if (entry.getValue().equalsIgnoreCase("Pending")) {
                            mappingtextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                        }

                    }


                    // The "id" field is hidden here too, after having taken an even count.
                    if (entry.getKey().equals("id")) {

                    } else {
                        right.addView(textView);
                        right.addView(mappingtextView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null if viewType is neither 0 nor 1.
        RecyclerView.ViewHolder vh = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;

        switch (viewType) {
            case 0:
                view = inflater.inflate(com.ixdenia.R.layout.item_progress, parent, false);
                vh = new ProgressViewHolder(view);
                break;

            case 1:
                // This layout supplies the two column containers and the assignuser button that
                // MappingViewHolder looks up.
                view = inflater.inflate(com.ixdenia.R.layout.mappingretailerreport, parent, false);
                vh = new MappingViewHolder(view);
                break;
        }
        return vh;
    }
}
