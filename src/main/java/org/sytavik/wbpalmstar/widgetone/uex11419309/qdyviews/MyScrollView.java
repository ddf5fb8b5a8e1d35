/*
 * A plain ScrollView under its own class name, with no behaviour of its own.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.qdyviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页内容的滚动视图
 */
public class MyScrollView extends ScrollView {
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
