/*
 * Copies the adapter's subscriberId to the clipboard on tap and shows a short "Copied" toast.
 */
package app.ui3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public final class CopyClickListener implements View.OnClickListener {
    public final DthDetailsAdapter owner;

    @Override
    public final void onClick(View view) {
        DthDetailsAdapter adapter = this.owner;

        try {
            // Without a clipboard service the copy is skipped but the toast still shows. Any
            // exception is logged, not thrown.
            ClipboardManager manager = (ClipboardManager) adapter.activity.getSystemService("clipboard");
            ClipData data = ClipData.newPlainText("text", (CharSequence) adapter.subscriberId);
            if (manager != null) {
                manager.setPrimaryClip(data);
            }

            Toast toast = Toast.makeText(adapter.activity, "Copied", Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public CopyClickListener(DthDetailsAdapter owner) {
        this.owner = owner;
    }
}
