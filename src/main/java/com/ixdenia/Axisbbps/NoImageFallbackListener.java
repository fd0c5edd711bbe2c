/*
 * Logs when an SVG load starts; when the load is cleared it logs again and shows the noimage
 * drawable in the holder's image view.
 */
package com.ixdenia.Axisbbps;

import android.util.Log;

import app.svg.SvgLoadListener;

import com.ixdenia.R;

public final class NoImageFallbackListener implements SvgLoadListener {
    public final BillerAdapter.ViewHolder holder;

    public NoImageFallbackListener(BillerAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onLoadStarted() {
        Log.d("failed2","ss");
    }

    @Override
    public final void onLoadCleared() {
        Log.d("failed","ss");
        this.holder.imageView.setImageResource(R.drawable.noimage);
    }
}
