/*
 * Frame layout that shows one adapter view at a time for an unbounded position, mapped onto the
 * adapter with floorMod. A self-reposting runnable advances it every timeSpan ms, and a horizontal
 * drag of more than 20 px moves it one page. Each change removes the old child, asks the adapter
 * for a new view without recycling, and tells the indicator the position modulo sideBuffer.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 轮播：一次显示适配器的一页，定时或左右滑动换页，指示器显示 位置 % mSideBuffer
 */
public class ViewFlow extends FrameLayout {
	private Adapter adapter;
	private CircleFlowIndicator indicator;
	private long timeSpan = 3000;
	private int sideBuffer = 1;
	/**
	 * Grows by one with the timer and by plus or minus one with swipes; it may become negative.
	 */
	private int position;
	private float downX;
	private final Runnable flow = new Runnable() {
		@Override
		public void run() {
			setSelection(position + 1);
			// Reposts itself, so the flow keeps running until removeCallbacks removes it.
			postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		// Setting an adapter jumps back to its first page.
		setSelection(0);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setmSideBuffer(int sideBuffer) {
		// Kept at 1 or more so the floorMod in setSelection never divides by zero.
		this.sideBuffer = Math.max(sideBuffer, 1);
	}

	public void setSelection(int position) {
		this.position = position;
		removeAllViews();
		if (adapter != null && adapter.getCount() > 0) {
			// floorMod keeps negative positions in range; position -1 with 5 pages shows page 4.
			addView(adapter.getView(Math.floorMod(position, adapter.getCount()), null, this));
		}
		if (indicator != null) {
			// Example: with sideBuffer 3, position 7 lights dot 1.
			indicator.setCurrent(Math.floorMod(position, sideBuffer));
		}
	}

	public void startAutoFlowTimer() {
		// Removing first keeps repeated starts from posting a second runnable and doubling the
		// speed.
		removeCallbacks(flow);
		postDelayed(flow, timeSpan);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// Takes the gesture from the children once it has moved more than 20 px horizontally from
		// the down point.
		return Math.abs(ev.getX() - downX) > 20;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > 20) {
			// A finger ending left of its down point goes to the next page, and one ending right
			// goes to the previous page.
			setSelection(position + (ev.getX() < downX ? 1 : -1));
		}
		// Always true, so this view keeps receiving the gesture up to ACTION_UP.
		return true;
	}
}
