/*
 * Used as a DiscreteSeekBar value transformer that previews each size on a TextView and rebinds
 * the apply button so that it saves that size. Each transform call replaces the button's listener,
 * so a click stores whichever value was transformed last.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixdenia.Views.Button_ipay;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class FontSizeSeekListener extends DiscreteSeekBar.NumericTransformer {
        public final ProfileFragment owner;
        public final TextView preview;
        public final Button_ipay applyButton;
        public final AlertDialog dialog;

         public FontSizeSeekListener(ProfileFragment this$0, TextView textView, Button_ipay button, AlertDialog alertDialog) {
            this.owner = this$0;
            this.preview = textView;
            this.applyButton = button;
            this.dialog = alertDialog;
        }

        @Override
        public final int transform(final int size) {
            // setTextSize with a single number treats it as scaled pixels.
            preview.setTextSize(size);
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The size is saved as its decimal string, for example 18 becomes "18", the
                    // same format FontSize14ClickListener writes under "fontstyle".
                    owner.preferences.putText("fontstyle", String.valueOf(size));
                    dialog.dismiss();
                }
            });
            // The value is returned unchanged, so this transformer does not alter the number it
            // was given.
            return size;
        }
    }
