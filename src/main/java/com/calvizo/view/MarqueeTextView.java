/*
 * Single-line text view that scrolls overflowing text as an endless marquee without needing focus.
 */
package com.calvizo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {


	public MarqueeTextView(Context context) {
		super(context);
		initMarquee();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMarquee();
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMarquee();
	}

	protected void initMarquee(){
		this.setSingleLine(true);
		this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee forever.
		this.setMarqueeRepeatLimit(-1);
	}


	/**
	 * Marquee scrolling only runs on a focused text view, so reporting focus keeps it moving even
	 * when focus is elsewhere.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
