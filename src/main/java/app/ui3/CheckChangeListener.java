/*
 * On each click, copies the checkbox's checked state into the CountItem held in the checkbox's tag
 * and into the item at the fixed position in the owning SelectionAdapter's list, so both stay in
 * step.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckBox;

import com.ixdenia.model.CountItem;

public final class CheckChangeListener implements View.OnClickListener {
    public final SelectionAdapter owner;

    public final int position;

    public CheckChangeListener(SelectionAdapter selectionAdapter, int i) {
        this.owner = selectionAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        CountItem item = (CountItem) ((View) checkBox).getTag();
        item.enabled = checkBox.isChecked();
        this.owner.items.get(this.position).enabled = checkBox.isChecked();
    }
}
