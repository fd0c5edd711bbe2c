/*
 * An ImageButton that only chains constructors: the one- and two-argument forms pass null
 * attributes and the app's imageButtonStyle attribute as the default style down to the
 * three-argument super call.
 */
package com.ixdenia.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.ixdenia.R;

public class HgSquareFloatButton extends ImageButton
{
	public HgSquareFloatButton(Context context){
		this(context, null);
	}

	public HgSquareFloatButton(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.imageButtonStyle);
	}
	
	public HgSquareFloatButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);		
	}	
	
}
