/*
 * CountDownTimer that shows the remaining whole seconds on a button and keeps it disabled from the
 * first tick, then restores the original text and re-enables it at the end.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码的倒计时：计时中按钮不可点，结束后恢复
 */
public class Countdown extends CountDownTimer {
	private Button button;
	private CharSequence text;

	public Countdown(Button button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		// The original text is captured here, before any tick overwrites it.
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Integer division drops the fraction; 59 999 ms left shows 59.
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText(text);
	}
}
