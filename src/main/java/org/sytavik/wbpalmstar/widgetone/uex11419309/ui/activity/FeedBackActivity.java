/*
 * Lets the user type feedback and submit it. Tapping the button sends the edit text's content to
 * the presenter. Any success callback toasts the server's result message and closes the screen. A
 * failure shows the network-error string and keeps the screen open, so the text can be sent again.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;

public class FeedBackActivity extends MvpActivity<MainPresenter> implements MainView {

    @Bind(R.id.feedback_edt)
    EditText feedbackEdt;
    @Bind(R.id.feedback_btn)
    Button feedbackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * @return 布局文件ID
     */
    @Override
    protected int getLayoutId() {

        return R.layout.feedback;
    }

    /**
     * 创建P层对象
     */
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public void init() {
        getToolbarTitle().setText("反馈问题");
    }

    @Override
    public void getDataSuccess(MainModel model) {
        // There is no result-code check, so any success callback shows the message and finishes.
        ToastUtils.show(model.getResultmsg());
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @OnClick(R.id.feedback_btn)
    public void onViewClicked() {
        // The text is passed exactly as typed, with no trimming or length check here.
        mvpPresenter.feedbackRetrofitRxjava(feedbackEdt.getText().toString());
    }

}
