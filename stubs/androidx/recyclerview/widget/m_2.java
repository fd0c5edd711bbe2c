package androidx.recyclerview.widget;

import android.content.Context;

/** Obfuscated name of androidx.recyclerview.widget.DividerItemDecoration, built vertical from a context. */
public class m_2 extends DividerItemDecoration {
    public m_2(Context context) {
        super(context, VERTICAL);
    }
}
