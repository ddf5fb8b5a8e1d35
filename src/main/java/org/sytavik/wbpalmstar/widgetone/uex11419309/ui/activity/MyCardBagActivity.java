/*
 * Shows the user's cards. On creation it asks the server for the cards of the user whose id came
 * in the "uid" extra, and fills the list from the answer's categorya entries. A non-200 code or an
 * empty list shows the no-data toast; a failed request shows the network-error toast.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.StatusListAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;

/**
 * 我的卡包: the cards the server holds for the user given by the extra "uid".
 */
public class MyCardBagActivity extends MvpActivity<MainPresenter> implements MainView {
    StatusListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card_bag;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already inflated the layout and created the
        // presenter.
        getToolbarTitle().setText("我的卡包");
        adapter = new StatusListAdapter(this);
        ((ListView) findViewById(R.id.my_card_bag_lv)).setAdapter(adapter);
        // A missing extra sends a null uid, which Retrofit leaves out of the query.
        mvpPresenter.mycardbagRetrofitRxjava(getIntent().getStringExtra("uid"));
    }

    @Override
    public void getDataSuccess(MainModel model) {
        // Both tests must pass: the code must be "200" and there must be at least one card.
        // Otherwise the no-data toast shows and the list stays as it was.
        if ("200".equals(model.getResultcode()) && model.getResultvalue().getCategorya().size() > 0) {
            adapter.addData(model.getResultvalue().getCategorya());
        } else {
            ToastUtils.show(getString(R.string.get_no_data));
        }
    }

    @Override
    public void getDataFail(String msg) {
        // The failure message from the presenter is not shown; a fixed network-error text is shown
        // instead.
        ToastUtils.show(getString(R.string.error_network));
    }
}
