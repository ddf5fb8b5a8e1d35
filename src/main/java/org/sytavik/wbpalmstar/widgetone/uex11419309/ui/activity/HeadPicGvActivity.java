/*
 * Shows a three-column grid of avatar images and lets the logged-in user pick one. onCreate asks
 * the presenter for the avatar list; tapping an item sends that item's id with the user's uid as
 * an update request. Both replies arrive in getDataSuccess. A non-null image list fills uhlist and
 * the grid. A reply whose reface value is "reface" saves a rebuilt login User with the chosen
 * image URL, returns RESULT_OK and closes. The tapped item is kept in info between the tap and
 * that reply.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.UheadImgList;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter.GridviewHeadPicAdapter;

public class HeadPicGvActivity extends MvpActivity<MainPresenter> implements MainView {

    @Bind(R.id.head_gv_pic)
    GridView headGvPic;
    @Bind(R.id.search_tv)
    TextView searchTv;
    GridviewHeadPicAdapter adapter;
    MyApplication appcontext;
    UheadImgList info;
    /**
     * Grows by addAll on each list reply; the adapter is given this same list.
     */
    ArrayList<UheadImgList> uhlist = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.gridview_head_pic;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(getString(R.string.select_head));
        appcontext = (MyApplication) getApplicationContext();
        mvpPresenter.loadDataheadlistRetrofitRxjava();
        // search_tv is part of the grid layout but is not used on this screen, so it is hidden.
        searchTv.setVisibility(View.GONE);
        headGvPic.setNumColumns(3);
        headGvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (uhlist != null) {
                    // An empty list means no avatars are loaded, so a toast is shown instead of an
                    // update request.
                    if (uhlist.size() > 0) {
                        // Remembered so the update reply can read the chosen image URL.
                        info = uhlist.get(position);
                        mvpPresenter.updateheadRetrofitRxjava(info.getId(),  appcontext.getLoginInfo().getUid());
                    } else {
                        ToastUtils.show(getString(R.string.get_no_data));
                    }
                } else {
                    ToastUtils.show(getString(R.string.get_no_data));
                }
            }
        });
    }

    @Override
    public void getDataSuccess(MainModel mainModel) {
        if ("200".equals(mainModel.getResultcode())) {//请求总成功
            // The list check comes first, so a reply that carries both a list and reface is
            // handled as a list reply.
            if (mainModel.getResultvalue().getUheadimglist() != null) {//判断是否有数据
                if (mainModel.getResultvalue().getUheadimglist().size() > 0) {
                    //网络请求获取头像成功,将数据保存刷新列表
                    uhlist.addAll(mainModel.getResultvalue().getUheadimglist());
                    adapter = new GridviewHeadPicAdapter(this, uhlist);
                    headGvPic.setAdapter(adapter);
                    ToastUtils.show(mainModel.getResultmsg());
                } else {
                    ToastUtils.show(getString(R.string.get_no_data));
                }
            } else if ("reface".equals(mainModel.getResultvalue().getReface())) {//头像修改返回数据
                ToastUtils.show(mainModel.getResultmsg());
                // The new User copies uid, telephone, password and name from the current login,
                // and only the face changes. It then replaces the saved login.
                User user = new User();
                user.setUid(appcontext.getLoginInfo().getUid());
                user.setUtelphone(appcontext.getLoginInfo().getUtelphone());
                user.setUpwd(appcontext.getLoginInfo().getUpwd());
                user.setUface(info.getImgurl());//将数据更新
                user.setUname(appcontext.getLoginInfo().getUname());
                appcontext.saveLoginInfo(user);
                // RESULT_OK tells the calling screen that the avatar changed.
                setResult(RESULT_OK);
                finish();
            } else {//未获取到数据
                ToastUtils.show(getString(R.string.get_no_data));
            }
        } else {//请求总失败
            // Non-"200" replies show the server message, for both list and update requests.
            ToastUtils.show(mainModel.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
