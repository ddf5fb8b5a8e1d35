package org.mcxtzhang.captchalib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * Stand-in for the swipe captcha library's SwipeCaptchaView (not served by the registries), called
 * members only. createCaptcha() cuts a gap at a random place in the picture; the slider moves the
 * piece (setCurrentSwipeValue); matchCaptcha() reports success when the piece sits on the gap
 * within a small tolerance, failure otherwise.
 */
public class SwipeCaptchaView extends ImageView {
    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }

    private final Random random = new Random();
    private final Paint gapPaint = new Paint();
    private final Paint piecePaint = new Paint();
    private final int piece;
    private final float tolerance;
    private OnCaptchaMatchCallback callback;
    private int captchaX;
    private int swipeValue;

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        piece = (int) (40 * density);
        tolerance = 3 * density;
        gapPaint.setColor(Color.argb(160, 0, 0, 0));
        piecePaint.setColor(Color.WHITE);
        piecePaint.setStyle(Paint.Style.STROKE);
        piecePaint.setStrokeWidth(2 * density);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.callback = callback;
    }

    /** A new gap somewhere right of the piece's starting place. */
    public void createCaptcha() {
        captchaX = piece + random.nextInt(Math.max(1, getMaxSwipeValue() - piece));
        resetCaptcha();
    }

    public void resetCaptcha() {
        swipeValue = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - piece);
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = value;
        invalidate();
    }

    public void matchCaptcha() {
        if (callback == null) {
            return;
        }
        if (Math.abs(swipeValue - captchaX) <= tolerance) {
            callback.matchSuccess(this);
        } else {
            callback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createCaptcha();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = (getHeight() - piece) / 2;
        // Plain rectangles here, where the library draws the picture's cut-out piece and its gap.
        canvas.drawRect(captchaX, top, captchaX + piece, top + piece, gapPaint);
        canvas.drawRect(swipeValue, top, swipeValue + piece, top + piece, piecePaint);
    }
}
