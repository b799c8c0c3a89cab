/*
 * A TextView subclass that adds no behavior; its only constructor is the one XML layout inflation
 * calls.
 */
package com.evnotia.iugreatmusic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CoustomTextView extends TextView {

	public CoustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
