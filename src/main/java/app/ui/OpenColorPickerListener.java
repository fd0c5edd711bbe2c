/*
 * Click handler that builds and shows the theme color dialog for a ProfileFragment. It paints the
 * dialog's previews from the saved "color" and "fontcolor" values, or from default resources when
 * those are empty. It then registers live preview callbacks on both pickers and wires the apply
 * and reset buttons, which reach the fragment through this listener. The two labels switch between
 * the app-color and font-color picker panels.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.ixdenia.R;

/** Opens the app/font color picker dialog and wires its buttons. */
public final class OpenColorPickerListener implements View.OnClickListener {
    /** Owning fragment; used for context, Resources and prefs. */
    public final ProfileFragment fragment;

    public OpenColorPickerListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        ProfileFragment f = fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(f.getActivity());
        View v2 = f.getActivity().getLayoutInflater().inflate(R.layout.color_picker_layout, null);
        builder.setView(v2);
        AlertDialog dialog = builder.create();
        // A fixed 1000 by 1000 pixel window, so the dialog's physical size depends on screen
        // density.
        dialog.getWindow().setLayout(1000, 1000);
        dialog.show();
        ColorPickerView appColorPicker = v2.findViewById(R.id.color_picker_view);
        ColorPickerView fontColorPicker = v2.findViewById(R.id.fontcolor_picker_view);
        LinearLayout colorPickerLayout = v2.findViewById(R.id.colorPickerLayout);
        LinearLayout fontcolorPickerLayout = v2.findViewById(R.id.fontcolorPickerLayout);
        TextView appColorText = v2.findViewById(R.id.appColorText);
        TextView fontColorText = v2.findViewById(R.id.fontColorText);
        Button appColorOkBtn = v2.findViewById(R.id.appColorOkBtn);
        Button resetColorOkBtn = v2.findViewById(R.id.resetColorOkBtn);
        // Each label shows its own panel and hides the other; ShowSecondPanelListener takes the
        // font panel as its first argument, so that panel becomes visible.
        appColorText.setOnClickListener(new ShowFirstPanelListener(colorPickerLayout, fontcolorPickerLayout));
        fontColorText.setOnClickListener(new ShowSecondPanelListener(fontcolorPickerLayout, colorPickerLayout));
        // If a saved value is malformed, Color.parseColor throws; the catch then skips the preview
        // callbacks and applyTextColors, but the button listeners below are still attached.
        try {
            String appColor = f.preferences.getText("color");
            // A saved value such as "#ff3366cc" is parsed as ARGB and used for all four
            // backgrounds; an empty string falls back to colorPrimary.
            if (!appColor.equals("")) {
                appColorText.setBackgroundColor(Color.parseColor(appColor));
                fontColorText.setBackgroundColor(Color.parseColor(appColor));
                appColorOkBtn.setBackgroundColor(Color.parseColor(appColor));
                resetColorOkBtn.setBackgroundColor(Color.parseColor(appColor));
            } else {
                appColorText.setBackgroundColor(f.getResources().getColor(R.color.colorPrimary));
                fontColorText.setBackgroundColor(f.getResources().getColor(R.color.colorPrimary));
                resetColorOkBtn.setBackgroundColor(f.getResources().getColor(R.color.colorPrimary));
                appColorOkBtn.setBackgroundColor(f.getResources().getColor(R.color.colorPrimary));
            }
            String fontColor = f.preferences.getText("fontcolor");
            if (!fontColor.equals("")) {
                fontColorText.setTextColor(Color.parseColor(fontColor));
                appColorText.setTextColor(Color.parseColor(fontColor));
                resetColorOkBtn.setTextColor(Color.parseColor(fontColor));
                appColorOkBtn.setTextColor(Color.parseColor(fontColor));
            } else {
                // With no saved font color, the previews default to white text.
                fontColorText.setTextColor(f.getResources().getColor(com.lib.sps.R.color.white));
                appColorText.setTextColor(f.getResources().getColor(com.lib.sps.R.color.white));
                resetColorOkBtn.setTextColor(f.getResources().getColor(com.lib.sps.R.color.white));
                appColorOkBtn.setTextColor(f.getResources().getColor(com.lib.sps.R.color.white));
            }
            // AppColorChangeListener repaints the backgrounds and FontColorChangeListener the text
            // colors of the same four previews.
            appColorPicker.p.add(new AppColorChangeListener(this, appColorText, fontColorText, appColorOkBtn, resetColorOkBtn));
            fontColorPicker.p.add(new FontColorChangeListener(this, fontColorText, appColorText, appColorOkBtn, resetColorOkBtn));
            f.applyTextColors();
        } catch (Exception e) {
            e.printStackTrace();
        }
        appColorOkBtn.setOnClickListener(new ApplyThemeClickListener(this, fontColorPicker, appColorPicker, dialog));
        resetColorOkBtn.setOnClickListener(new ResetThemeClickListener(this, dialog));
    }
}
