/*
 * Click handler that dismisses ParentActivity's popup window; the popup must exist first, because
 * the field is read without a null check.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.ixdenia.ParentActivity;

public final class ParentDismissClickListener2 implements View.OnClickListener {

    public final ParentActivity activity;

    @SuppressLint("NonConstantResourceId")
    public ParentDismissClickListener2(ParentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();

    }
}
