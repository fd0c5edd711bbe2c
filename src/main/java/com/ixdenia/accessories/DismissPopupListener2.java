/*
 * A click dismisses the zoomPopup window held by the PostViewHolder given to the constructor.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class DismissPopupListener2 implements View.OnClickListener {
    public final PostViewHolder popup;

    @Override
    public final void onClick(View v) {
        this.popup.zoomPopup.dismiss();
    }

    public DismissPopupListener2(PostViewHolder holder) {
        this.popup = holder;
    }
}
