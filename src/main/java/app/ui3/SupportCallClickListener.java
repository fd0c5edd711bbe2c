/*
 * Opens a dialog for the support entry at position in SupportAdapter's items. The header shows the
 * bankName text rendered as HTML, and each comma-separated part of accountNo is listed through
 * CallNumberAdapter. The header colour follows the "fontcolor" preference, and the dialog gets
 * Call and Cancel buttons.
 */
package app.ui3;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;

public final class SupportCallClickListener implements View.OnClickListener {
    public final SupportAdapter owner;
    public final int position;

    public SupportCallClickListener(SupportAdapter supportAdapter, int position) {
        this.owner = supportAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        Object systemService = owner.context.getSystemService("layout_inflater");
        View inflate = ((LayoutInflater) systemService).inflate(R.layout.item_call, null);
        builder.setView(inflate);
        TextView header = (TextView) inflate.findViewById(R.ViewIds.header);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.ViewIds.supportCallRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(owner.context));
        recyclerView.setNestedScrollingEnabled(false);
        // split drops trailing empty strings: "111,222" gives two entries, "111," gives one, and
        // an empty accountNo gives one empty entry.
        String[] split = this.owner.items.get(this.position).accountNo.split(",");
        header.setText(Html.fromHtml(this.owner.items.get(this.position).bankName));

        try {
            PrefsStore prefsStore = new PrefsStore(owner.context);
            String fontcolor = PrefsStore.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                // A white font colour is drawn as black, and an empty or null preference keeps the
                // layout's colour. A bad colour string is printed and ignored.
                if (fontcolor.equals("#ffffff")) {
                    header.setTextColor(Color.parseColor("#000000"));
                } else{
                    header.setTextColor(Color.parseColor(fontcolor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(new CallNumberAdapter(owner.context, split));

        // Buttons are set on the created dialog, not on the builder, so that the Cancel listener
        // can be given the dialog itself.
        AlertDialog dialog = builder.create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Call", new NoOpDialogClickListener());
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DismissOnClickListener(dialog));
        dialog.show();
    }
}
