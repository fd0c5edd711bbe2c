package libs.mjn.prettydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for com.github.mjn1369:prettydialog's PrettyDialog (JitPack only, obfuscated:
 * f = setIcon, g = setMessage, d = addButton): a plain dialog with an icon, the message and one
 * button a call, each button running its callback.
 */
public class PrettyDialog extends Dialog {

    public final LinearLayout layout;
    public final ImageView icon;
    public final TextView message;

    public PrettyDialog(Context context) {
        super(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        message = new TextView(context);
        layout.addView(icon);
        layout.addView(message);
        setContentView(layout);
    }

    public PrettyDialog f(int iconRes) {
        icon.setImageResource(iconRes);
        return this;
    }

    public PrettyDialog g(String text) {
        message.setText(text);
        return this;
    }

    /** An obfuscated no-argument setter of the library (callers chain it before d); changes nothing here. */
    public PrettyDialog e() {
        return this;
    }

    public PrettyDialog d(String text, int textColor, int backgroundColor, final PrettyDialogCallback callback) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(getContext().getResources().getColor(textColor));
        button.setBackgroundColor(getContext().getResources().getColor(backgroundColor));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
        layout.addView(button);
        return this;
    }
}
