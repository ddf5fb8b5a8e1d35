/*
 * Wires the six annotated fields of a MessageLoginActivity to their views in the given source, and
 * routes clicks on four of them to the activity's onViewClicked. Each lookup uses
 * findRequiredView, which fails with the quoted description when the layout lacks the id. castView
 * then turns the view into the field's type. unbind nulls every field so the activity stops
 * holding its views.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.mcxtzhang.captchalib.SwipeCaptchaView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.XButton;

public class MessageLoginActivity$$ViewBinder<T extends MessageLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_telphone_edit_id, "field 'findTelphoneEditId'");
    target.findTelphoneEditId = finder.castView(view, R.id.find_telphone_edit_id, "field 'findTelphoneEditId'");
    // The code button, the confirm button, the captcha view and the drag bar all call the same
    // onViewClicked, which tells them apart by view id. DebouncingOnClickListener drops clicks
    // that arrive right after one it has just passed on, so a double tap does not fire twice.
    view = finder.findRequiredView(source, R.id.getCode_Btn_id, "field 'getCodeBtnId' and method 'onViewClicked'");
    target.getCodeBtnId = finder.castView(view, R.id.getCode_Btn_id, "field 'getCodeBtnId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields get no listener; they are only read when the buttons are pressed.
    view = finder.findRequiredView(source, R.id.find_code_edit_id, "field 'findCodeEditId'");
    target.findCodeEditId = finder.castView(view, R.id.find_code_edit_id, "field 'findCodeEditId'");
    view = finder.findRequiredView(source, R.id.findpwd_success_btn_id, "field 'findpwdSuccessBtnId' and method 'onViewClicked'");
    target.findpwdSuccessBtnId = finder.castView(view, R.id.findpwd_success_btn_id, "field 'findpwdSuccessBtnId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeCaptchaView, "field 'swipeCaptchaView' and method 'onViewClicked'");
    target.swipeCaptchaView = finder.castView(view, R.id.swipeCaptchaView, "field 'swipeCaptchaView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dragBar, "field 'dragBar' and method 'onViewClicked'");
    target.dragBar = finder.castView(view, R.id.dragBar, "field 'dragBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.findTelphoneEditId = null;
    target.getCodeBtnId = null;
    target.findCodeEditId = null;
    target.findpwdSuccessBtnId = null;
    target.swipeCaptchaView = null;
    target.dragBar = null;
  }
}
