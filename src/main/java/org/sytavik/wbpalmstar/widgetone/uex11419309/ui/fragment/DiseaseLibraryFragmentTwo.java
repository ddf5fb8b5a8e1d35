/*
 * Shows a single text block, taken from the "hinfo" fragment argument, in hospitalInfoTv. onAttach
 * stores the argument in hinfo, and because onAttach runs before onCreateView, initBase can set
 * the text right after binding. The MainView callbacks only show toasts, for a non-"200" result
 * code or a network error, and the loading hooks do nothing.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpFragment;


public class DiseaseLibraryFragmentTwo extends MvpFragment<MainPresenter> implements MainView {

    @Bind(R.id.hospital_info_tv)
    TextView hospitalInfoTv;
    private View rootView = null;

    String hinfo;

    @Override
    public void getDataSuccess(MainModel model) {
        String resultcode = model.getResultcode();
        // The literal is the receiver of equals, so a null result code is treated as a failure and
        // its message is shown.
        if (!"200".equals(resultcode)) {
            ToastUtils.show(model.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /*添加布局*/
        rootView = inflater.inflate(R.layout.fragment_diseaselibrary_two, container, false);
        /*绑定控件*/
        ButterKnife.bind(this, rootView);
        /*数据初始化*/
        initBase();
        return rootView;
    }

    private void initBase() {
        // If the fragment has no arguments, hinfo is still null here and the text view is given
        // null.
        hospitalInfoTv.setText(hinfo);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Bundle.get returns Object, so the value is cast to String; a value of another type
            // stored under "hinfo" would throw ClassCastException here.
            hinfo = (String) getArguments().get("hinfo");
        }
    }


    public static DiseaseLibraryFragmentTwo newInstance() {
        return new DiseaseLibraryFragmentTwo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

}
