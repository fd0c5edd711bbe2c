package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixdenia.Views.Button_ipay;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Seek bar of ProfileFragment's "Recharge Font Size" dialog: each value is previewed, and OK
 * stores the latest one as text under fontsize (the key the recharge screens read), then closes
 * the dialog. The report dialog does the same under fontstyle (FontSizeSeekListener).
 */
public final class FontSizeTransformer extends DiscreteSeekBar.NumericTransformer {
    public final ProfileFragment owner;
    public final TextView preview;
    public final Button_ipay applyButton;
    public final AlertDialog dialog;

    public FontSizeTransformer(ProfileFragment owner, TextView preview, Button_ipay applyButton, AlertDialog dialog) {
        this.owner = owner;
        this.preview = preview;
        this.applyButton = applyButton;
        this.dialog = dialog;
    }

    @Override
    public int transform(final int size) {
        preview.setTextSize(size);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.preferences.putText("fontsize", String.valueOf(size));
                dialog.dismiss();
            }
        });
        return size;
    }
}
