/*
 * Logs a user in by phone number and SMS code, behind a slide-puzzle check. On create it asks the
 * presenter for a picture and loads it into the SwipeCaptchaView. Dragging the SeekBar moves the
 * piece, and releasing it tests the match. Only after a match can a code be requested. Every
 * server reply, whichever request caused it, lands in getDataSuccess, which tells the replies
 * apart by the user and ucode fields.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.toast.ToastUtils;

import org.mcxtzhang.captchalib.SwipeCaptchaView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.Countdown;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.XButton;

public class MessageLoginActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * Becomes true only in matchSuccess, and the code button refuses to send until then. init sets
     * it to false before any click can arrive, so the unboxing in onViewClicked never sees null.
     */
    Boolean ischeckiv;
    @Bind(R.id.find_telphone_edit_id)
    EditText findTelphoneEditId;
    @Bind(R.id.getCode_Btn_id)
    XButton getCodeBtnId;
    @Bind(R.id.find_code_edit_id)
    EditText findCodeEditId;
    @Bind(R.id.findpwd_success_btn_id)
    Button findpwdSuccessBtnId;
    @Bind(R.id.swipeCaptchaView)
    SwipeCaptchaView swipeCaptchaView;
    @Bind(R.id.dragBar)
    SeekBar dragBar;
    MyApplication appcontext;
    /**
     * Kept so onDestroy can cancel a countdown still running when the screen goes away. It stays
     * null until a code request passes the checks.
     */
    private Countdown Counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_login;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Counter != null) {
            Counter.cancel();
        }
    }

    private void init() {
        ischeckiv = false;
        appcontext = (MyApplication) getApplicationContext();
        getToolbarTitle().setText(getString(R.string.bind_contacts));
        // The picture arrives later in getDataSuccess. createCaptcha runs now on what the view
        // already shows, and runs again once the picture is set.
        mvpPresenter.getpiccodeRetrofitRxjava();
        swipeCaptchaView.createCaptcha();
        dragBar.setEnabled(true);
        dragBar.setProgress(0);
        // On a match the bar is locked so the piece cannot move again. On a miss, the puzzle and
        // the bar both go back to the start so the user can retry.
        swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                Toast.makeText(MessageLoginActivity.this, "恭喜你啊 验证成功 可以搞事情了", Toast.LENGTH_SHORT).show();
                dragBar.setEnabled(false);
                ischeckiv = true;
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Log.d("zxt", ("matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]"));
                Toast.makeText(MessageLoginActivity.this, "你有80%的可能是机器人，现在走还来得及", Toast.LENGTH_SHORT).show();
                swipeCaptchaView.resetCaptcha();
                dragBar.setProgress(0);
            }
        });

        dragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Runs at the start of each drag so the bar's range equals the captcha's swipe
                // range. Progress can then be passed straight through as the swipe value.
                dragBar.setMax(swipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", ("onStopTrackingTouch() called with: seekBar = [" + seekBar + "]"));
                swipeCaptchaView.matchCaptcha();
            }
        });

    }

    @Override
    public void getDataSuccess(MainModel model) {
        // With code "200" and no user, the picture URL is loaded into the captcha. A user with a
        // non-null ucode means the code was sent, and nothing more happens. A user with a null
        // ucode is a completed login. A login reply also takes the else branch, so a non-empty
        // randomimg on it reloads the image before the screen finishes.
        if ("200".equals(model.getResultcode())) {
            if (model.getResultvalue().getUser() != null && model.getResultvalue().getUser().getUcode() != null) {
                // 验证码只以短信发到该手机，由用户自己填写
            } else {
                if (!"".equals(model.getResultvalue().getRandomimg())) {
                    // Disk and memory caching are both off, so each picture is fetched fresh. When
                    // it arrives, it replaces the captcha image and createCaptcha rebuilds the
                    // puzzle on it.
                    Glide.with(this).load(model.getResultvalue().getRandomimg())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .thumbnail(0.1f)
                            .centerCrop()
                            .skipMemoryCache(true)
                            .into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                                    swipeCaptchaView.setImageBitmap(bitmap);
                                    swipeCaptchaView.createCaptcha();
                                }
                            });
                }
            }
            if (model.getResultvalue().getUser() != null) {
                if (model.getResultvalue().getUser().getUcode() == null) {
                    // The saved user takes the phone number from the input box, not from the
                    // reply. finish removes this screen, so Back from MyCardBagActivity does not
                    // return to the login form.
                    User user = new User();
                    user.setUid(model.getResultvalue().getUser().getUid());
                    user.setUname(model.getResultvalue().getUser().getUname());
                    user.setUface(model.getResultvalue().getUser().getUface());
                    user.setUtelphone(findTelphoneEditId.getEditableText().toString());
                    user.setUsex(model.getResultvalue().getUser().getUsex());
                    appcontext.saveLoginInfo(user);
                    Intent intent = new Intent(MessageLoginActivity.this, MyCardBagActivity.class);
                    intent.putExtra("uid", model.getResultvalue().getUser().getUid());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                }
            }
        }
        ToastUtils.show(model.getResultmsg());
    }

    @Override
    public void getDataFail(String message) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @OnClick({R.id.getCode_Btn_id, R.id.findpwd_success_btn_id, R.id.swipeCaptchaView, R.id.dragBar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dragBar:
                break;
            case R.id.swipeCaptchaView:
                break;
            case R.id.getCode_Btn_id:
                // The checks run in order: first the puzzle, then the phone pattern. Because
                // matches needs the whole string, the number must be exactly 11 digits, starting
                // with 1 and then a digit from 3 to 8. A number starting 15 followed by nine
                // digits passes; one starting 12, or one only ten digits long, fails.
                if (!ischeckiv) {
                    ToastUtils.show("请先滑动下面的图片进行验证");
                } else if (findTelphoneEditId.getText().toString().matches("^[1][3-8]\\d{9}")) {
                    // A fresh Countdown is started on the code button before the request goes out.
                    // The "isregister" string is passed to the presenter as given.
                    Counter = new Countdown(getCodeBtnId, 60000, 1000);
                    Counter.start();
                    mvpPresenter.getcodeRetrofitRxjava(findTelphoneEditId.getText().toString(), "isregister");
                } else {
                    ToastUtils.show(getString(R.string.telephone_number_illega));
                }
                break;
            case R.id.findpwd_success_btn_id:
                // Sends the two fields with no local check, together with the "lid" extra, which
                // is null if the caller did not supply it.
                mvpPresenter.getMessageLoginRetrofitRxjava(findTelphoneEditId.getText().toString(), findCodeEditId.getText().toString(), getIntent().getStringExtra("lid"));
                break;
        }
    }
}
