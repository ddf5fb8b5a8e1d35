/*
 * Binds the four views of the password-recovery screen to FindPwdActivity's fields. Clicks on both
 * the get-code button and the submit button go to the single onViewClicked(View), which tells them
 * apart by view id. Each listener is a DebouncingOnClickListener. unbind clears all four fields.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

public class FindPwdActivity$$ViewBinder<T extends org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.FindPwdActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.find_telphone_edit_id, "field 'findTelphoneEditId'");
        target.findTelphoneEditId = finder.castView(view, R.id.find_telphone_edit_id, "field 'findTelphoneEditId'");
        // castView casts to the field's type, XButton, so the view in the layout must be of that
        // type or binding fails with this field name.
        view = finder.findRequiredView(source, R.id.getCode_Btn_id, "field 'getCodeBtnId' and method 'onViewClicked'");
        target.getCodeBtnId = finder.castView(view, R.id.getCode_Btn_id, "field 'getCodeBtnId'");
        // The view variable is reused, so this listener is attached to the get-code button before
        // view is reassigned below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.find_code_edit_id, "field 'findCodeEditId'");
        target.findCodeEditId = finder.castView(view, R.id.find_code_edit_id, "field 'findCodeEditId'");
        // The second click target; its listener passes the clicked view so the activity's switch
        // takes the submit branch.
        view = finder.findRequiredView(source, R.id.findpwd_success_btn_id, "field 'findpwdSuccessBtnId' and method 'onViewClicked'");
        target.findpwdSuccessBtnId = finder.castView(view, R.id.findpwd_success_btn_id, "field 'findpwdSuccessBtnId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.findTelphoneEditId = null;
        target.getCodeBtnId = null;
        target.findCodeEditId = null;
        target.findpwdSuccessBtnId = null;
    }
}
