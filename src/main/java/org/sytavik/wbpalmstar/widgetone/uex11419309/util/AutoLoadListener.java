/*
 * Scroll listener that calls its callback whenever the list comes to rest with its last row
 * visible; onScroll does nothing.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.util;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 列表滚动到底部并停下时，回调加载下一页
 */
public class AutoLoadListener implements OnScrollListener {
	public interface AutoLoadCallBack {
		void execute();
	}

	private AutoLoadCallBack callBack;

	public AutoLoadListener(AutoLoadCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: with 20 rows, a last visible position of 19 equals count - 1, so an idle stop
		// there calls execute. Every later idle stop at the end calls it again.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			callBack.execute();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
