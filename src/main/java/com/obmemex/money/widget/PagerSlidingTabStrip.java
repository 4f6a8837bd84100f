/*
 * Horizontally scrolling strip with its scroll bar hidden, which reads three optional attributes
 * when inflated from XML: allowWidthFull, disableViewPager and a slidingBlock drawable, kept in
 * fields.
 */
package com.obmemex.money.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.obmemex.money.R;

public class PagerSlidingTabStrip extends HorizontalScrollView {

	private Drawable slidingBlock = null;

	private boolean disableViewPager = false;
	private boolean allowWidthFull = false;

	public PagerSlidingTabStrip(Context context) {
		// Passing null attributes skips styled-attribute reading, so all three fields keep their
		// defaults.
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		if (attrs != null) {
			TypedArray attributes = context.obtainStyledAttributes(attrs,
					R.styleable.PagerSlidingTabStrip);
			if (attributes != null) {
				allowWidthFull = attributes.getBoolean(R.styleable.PagerSlidingTabStrip_allowWidthFull, false);
				disableViewPager = attributes.getBoolean(R.styleable.PagerSlidingTabStrip_disableViewPager, false);
				slidingBlock = attributes.getDrawable(R.styleable.PagerSlidingTabStrip_slidingBlock);
				// Recycling returns the TypedArray for reuse, so every read must come before it.
				attributes.recycle();
			}
		}
	}
}
