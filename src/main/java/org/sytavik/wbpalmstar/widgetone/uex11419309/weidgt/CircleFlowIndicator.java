/*
 * Draws count dots in a centred row. The dot at current is opaque white and the rest are
 * translucent white; ViewFlow moves current through the package-private setCurrent.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播指示器：每页一个圆点，当前页为实心白点
 */
public class CircleFlowIndicator extends View {
	private int count;
	private int current;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 圆点个数；width 为屏幕宽度（圆点居中排在其中） */
	public void setCircleCount(int width, int count) {
		this.count = count;
		invalidate();
	}

	void setCurrent(int current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a quarter of the height and dot centres are three radii apart. For width
		// 300, height 40 and 3 dots: r = 10, start = (300 - 60) / 2 = 120, centres at 120, 150,
		// 180.
		float r = getHeight() / 4f;
		float start = (getWidth() - (count - 1) * r * 3) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
			canvas.drawCircle(start + i * r * 3, getHeight() / 2f, r, paint);
		}
	}
}
