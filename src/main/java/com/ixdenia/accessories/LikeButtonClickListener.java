/*
 * Click handler for a post row that sets the holder's like button to the liked drawable when
 * tapped.
 */
package com.ixdenia.accessories;

import android.view.View;

import com.ixdenia.R;

import java.util.HashMap;

public final class LikeButtonClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final HashMap productData;

    public LikeButtonClickListener(PostViewHolder holder, HashMap productData) {
        this.holder = holder;
        this.productData = productData;
    }

    @Override
    public final void onClick(View view) {
        String productId = (String) productData.get("pid");
        // The image is set unconditionally, so tapping again keeps the liked image rather than
        // toggling back.
        holder.likeButton.setImageResource(R.drawable.likefacebook);
    }
}
