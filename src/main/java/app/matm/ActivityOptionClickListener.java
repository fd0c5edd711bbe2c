/*
 * Forwards any click to MatmActivity's static rechargeCallback, calling onPageLoaded with 0.
 */
package app.matm;

import android.view.View;

import com.ixdenia.matm.MatmActivity;

public final class ActivityOptionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MatmActivity.rechargeCallback.onPageLoaded(0);
    }
}
