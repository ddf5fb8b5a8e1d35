/*
 * Asks the presenter for prize-wheel data as soon as the activity is created. When the reply
 * qualifies, it fills a LotteryView with nine hard-coded entries, so the response only decides
 * whether they appear. The reply comes back through getDataSuccess or getDataFail.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;

import butterknife.Bind;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.other.LotteryView;

public class LotteryActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * Holds the entries for the LotteryView. getDataSuccess appends to this list and passes the
     * whole list on.
     */
    List<LotteryView.IconTitleModel> datas = new ArrayList<>();
    @Bind(R.id.lotteryview)
    LotteryView lotteryview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intDate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public void intDate() {
        // Called from onCreate after super.onCreate, and the result is reported back through the
        // MainView callbacks.
        mvpPresenter.getRotateRetrofitRxjava();
    }

    @Override
    public void getDataFail(String message) {
        ToastUtils.show(getString(R.string.error_network));
    }


    @Override
    public void getDataSuccess(MainModel model) {
        // The list is filled only when the code is "200", the reply carries no user, and both
        // rotate and its luckybag are present. The nested getters expect resultvalue to be set
        // whenever the code is "200".
        if ("200".equals(model.getResultcode())) {

            if (model.getResultvalue().getUser() == null) {
                if (model.getResultvalue().getRotate() != null) {
                    if (model.getResultvalue().getRotate().getLuckybag() != null) {
                        // The positions run 0 to 8, and the last string runs "1" to "9", one ahead
                        // of each position. Position 4 alone has an empty fourth argument and
                        // carries the draw-prompt label.
                        datas.add(new LotteryView.IconTitleModel(0, "http://images.lottery.example/faces/1.png", "福袋一", "http://images.lottery.example/dximgs/122.jpg", "1"));
                        datas.add(new LotteryView.IconTitleModel(1, "http://images.lottery.example/faces/2.png", "福袋二","http://images.lottery.example/dximgs/122.jpg", "2"));
                        datas.add(new LotteryView.IconTitleModel(2, "http://images.lottery.example/faces/3.png", "福袋三","http://images.lottery.example/dximgs/122.jpg", "3"));
                        datas.add(new LotteryView.IconTitleModel(3, "http://images.lottery.example/faces/4.png", "福袋四","http://images.lottery.example/dximgs/122.jpg", "4"));
                        datas.add(new LotteryView.IconTitleModel(4, "http://images.lottery.example/app1dxbxhs/Public/imgs/touming.png", "我要抽奖","", "5"));
                        datas.add(new LotteryView.IconTitleModel(5, "http://images.lottery.example/faces/5.png", "福袋五","http://images.lottery.example/dximgs/122.jpg", "6"));
                        datas.add(new LotteryView.IconTitleModel(6, "http://images.lottery.example/faces/6.png", "福袋六","http://images.lottery.example/dximgs/122.jpg", "7"));
                        datas.add(new LotteryView.IconTitleModel(7, "http://images.lottery.example/faces/7.png", "福袋七","http://images.lottery.example/dximgs/122.jpg", "8"));
                        datas.add(new LotteryView.IconTitleModel(8, "http://images.lottery.example/app1dxbxhs/Public/imgs/touming.png", "谢谢参与","http://images.lottery.example/dximgs/122.jpg", "9"));

                        lotteryview.setData(datas);
                    }
                }
            }
        }
        // Runs for every reply, including non-200 codes, so the server's message is shown each
        // time.
        ToastUtils.show(model.getResultmsg());
    }

}
