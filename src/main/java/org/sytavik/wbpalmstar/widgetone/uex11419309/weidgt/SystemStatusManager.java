/*
 * Adds a hidden full-width view, as tall as the system status bar, at the top of the window's
 * decor view. Callers show or hide it and set its background to tint the area under a transparent
 * status bar.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏的着色：在状态栏下方放一块状态栏高的视图
 */
public class SystemStatusManager {
	private View statusBarView;

	public SystemStatusManager(Activity activity) {
		// The height comes from the platform's status_bar_height dimen; when that resource is not
		// found the view is 0 px tall.
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		statusBarView = new View(activity);
		// Stays hidden until setStatusBarTintEnabled(true).
		statusBarView.setVisibility(View.GONE);
		((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int res) {
		statusBarView.setBackgroundResource(res);
	}
}
