/*
 * Relative layout that inflates home_import_menu into itself and exposes three menu items for
 * callers to wire up. Its close button hides and disables the menu and shows HomeActivity's static
 * ripple view again. animation slides the items in, and rl_closeVisiableAnimation fades the close
 * button in.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.HomeActivity;

/**
 * 浮动菜单：在线问诊的各项（rl_pc, rl_sdcard, first_ball）和关闭按钮；关闭后重新显示冲击环按钮
 */
public class ImportMenuView extends RelativeLayout {
	public View rl_pc, rl_sdcard, first_ball;
	private View close;

	public ImportMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated into this layout itself, so the findViewById calls below find the menu layout's
		// children.
		inflate(context, R.layout.home_import_menu, this);
		rl_pc = findViewById(R.id.home_menu_pc);
		rl_sdcard = findViewById(R.id.home_menu_sdcard);
		first_ball = findViewById(R.id.home_menu_ball);
		close = findViewById(R.id.home_menu_close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
				setEnabled(false);
				// HomeActivity.ripple is a static field and must be set before the close button is
				// pressed, or this line throws.
				HomeActivity.ripple.setVisibility(View.VISIBLE);
			}
		});
	}

	/** 关闭按钮淡入 */
	public void rl_closeVisiableAnimation() {
		close.setVisibility(View.VISIBLE);
		close.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
	}

	/** 各项自下而上进入 */
	public void animation(Context context) {
		// Each item loads its own copy of the animation, and all three start together.
		for (View item : new View[] { first_ball, rl_pc, rl_sdcard }) {
			item.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottomitem_in));
		}
	}
}
