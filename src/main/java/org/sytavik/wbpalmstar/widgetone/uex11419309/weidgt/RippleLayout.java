/*
 * Relative layout that, on click, animates a translucent white circle from its centre over 300 ms,
 * drawn above its children. When the circle finishes it is cleared and the listener is told this
 * view's id.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 点击后播放一圈冲击环，播完通知 RippleFinishListener（带本视图的 id）
 */
public class RippleLayout extends RelativeLayout {
	public interface RippleFinishListener {
		void rippleFinish(int id);
	}

	private RippleFinishListener listener;
	private float radius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		paint.setColor(0x66FFFFFF);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ripple();
			}
		});
	}

	public void setRippleFinishListener(RippleFinishListener listener) {
		this.listener = listener;
	}

	private void ripple() {
		// The end radius is the larger side, which covers the whole view. For 200 x 80 it ends at
		// 200, while the farthest corner is about 108 from the centre.
		ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(getWidth(), getHeight()));
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				// Every animation frame stores the new radius and redraws; dispatchDraw reads it.
				radius = (Float) a.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator a) {
				// Cleared before the listener runs. A click during the animation starts a second
				// animator, and each end calls the listener again.
				radius = 0;
				invalidate();
				if (listener != null) {
					listener.rippleFinish(getId());
				}
			}
		});
		animator.start();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after super.dispatchDraw so the circle covers the children; at radius 0 nothing is
		// drawn.
		if (radius > 0) {
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		}
	}
}
