package app.approval;

import android.view.KeyEvent;
import android.view.View;

public final class KeyConsumeListener2 implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return true;
    }
}
