/*
 * Text watcher whose three callbacks do nothing, for places that need a TextWatcher instance but
 * react to no edits.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空文本监听器
 */
public final class EmptyTextWatcher2 implements TextWatcher {
    /**
     * Holds no state, so one instance behaves the same wherever it is attached.
     */
    public EmptyTextWatcher2() {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 文本改变后不需实现
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 文本改变前不需实现
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 文本改变时不需实现
    }
}
