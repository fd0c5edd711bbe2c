/*
 * Spinner adapter that shows each bank name with a logo loaded by URL through Picasso, and builds
 * the same custom row for the closed spinner and its drop-down list. Names and image URLs are held
 * in two parallel lists matched by index.
 */
package in.raltevik.payment.sdk.aeps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.raltevik.payment.sdk.R;

import java.util.ArrayList;

public class AdapterCustomSpinner extends ArrayAdapter<String> {

    private final Context ctx;
    private final ArrayList<String> contentArray;
    private final ArrayList<String> imageArray;

    public AdapterCustomSpinner(Context context, ArrayList<String> images, ArrayList<String> contents) {
        // Passing contents to the superclass makes the item count follow the names list, so
        // imageArray must be at least as long for every index past zero.
        super(context, R.layout.spinner_custom_item_view, R.id.txt_bank_name, contents);
        ctx = context;
        contentArray = contents;
        imageArray = images;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, prnt);
    }

    /**
     * Inflates a fresh row on every call and ignores any recycled view.
     */
    public View getCustomView(int position, ViewGroup parent) {
        String item = contentArray.get(position);

        LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mySpinner = layoutInflater.inflate(R.layout.spinner_custom_item_view, parent, false);

        TextView main_text = (TextView) mySpinner.findViewById(R.id.txt_bank_name);
        main_text.setText(item);

        ImageView left_icon = (ImageView) mySpinner.findViewById(R.id.img_bank_logo);
        // The first entry is shown without a logo
        if (position == 0) {
            left_icon.setVisibility(View.GONE);
        } else {
            // The bundled logo shows as a placeholder until Picasso replaces it with the
            // downloaded image.
            left_icon.setImageResource(R.drawable.raltevik_logo);

            Picasso.get().load(imageArray.get(position)).into(left_icon,null);
            left_icon.setVisibility(View.VISIBLE);
        }
        return mySpinner;
    }
}
