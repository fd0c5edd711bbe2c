/*
 * A click dismisses the skuPopup window stored on the cliq object that was passed in.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final TataCliq cliq;

    @Override
    public final void onClick(View v) {
        this.cliq.skuPopup.dismiss();
    }

    public DismissClickListener2(TataCliq cliq) {
        this.cliq = cliq;
    }
}
