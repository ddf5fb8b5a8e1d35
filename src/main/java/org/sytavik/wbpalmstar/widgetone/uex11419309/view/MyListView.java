/*
 * ListView that takes the full height of all its rows instead of scrolling within a fixed height.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行、不自行滚动的列表（放在可滚动的页面里）
 */
public class MyListView extends ListView {
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets ListView measure every row; the shift keeps that size
		// within the bits a MeasureSpec can hold.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
