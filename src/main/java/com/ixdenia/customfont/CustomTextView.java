/*
 * A TextView that can switch to a font file from the app's assets at runtime.
 */
package com.ixdenia.customfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A null path keeps the current typeface; otherwise the path is resolved inside the assets
	 * folder.
	 */
	public void setTypeFace(String typeface) {
		if (typeface != null) {
			this.setTypeface(Typeface.createFromAsset(this.getContext()
					.getAssets(), typeface));
		}
	}
}
