/*
 * Lists a doctor's detail records in a pull-to-refresh RecyclerView and forwards booking and
 * verification-code actions from the rows to MainPresenter. onCreateView binds the views and
 * builds the adapter in initBase. onViewCreated then requests the records for the "aid" extra of
 * the hosting activity's intent, and getDataSuccess appends the returned list to the adapter.
 * onRefresh clears the adapter and repeats the same request. The adapter must exist before any
 * response arrives, and the onCreateView-then-onViewCreated order ensures this.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.interfacepackage.ItemClickListener;
import org.sytavik.wbpalmstar.widgetone.uex11419309.interfacepackage.ItemClickListenerAptmtscheduling;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpFragment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter.DoctorDetailRecycleAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.BiuEditText;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.SpaceItemDecoration;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.DividerRVDecoration;

public class DoctorDetailFragment extends MvpFragment<MainPresenter> implements MainView, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private View rootView = null;
    private DoctorDetailRecycleAdapter adapter;
    @Bind(R.id.lay_refresh)
    SwipeRefreshLayout layRefresh;
    /**
     * Holds the code input view passed by the most recent Onclickgetcode callback; each new code
     * request replaces it.
     */
    BiuEditText myappointmentPhoneCodeEt;

    @Override
    public void getDataSuccess(MainModel model) {
        String resultcode = model.getResultcode();
        // Records are appended only for a "200" code with a non-null list, but the server message
        // is shown as a toast for every response, success included.
        if ("200".equals(resultcode)) {
            if (model.getResultvalue().getDoctord() != null) {
                adapter.addDatas(model.getResultvalue().getDoctord());//初始化数据
            }

        }
        ToastUtils.show(model.getResultmsg());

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
        rootView = inflater.inflate(R.layout.home_fragment_recycle, container, false);
        /*绑定控件*/
        ButterKnife.bind(this, rootView);
        /*数据初始化*/
        initBase();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id is read from the activity's intent rather than from the fragment arguments, so
        // every instance of this fragment in that activity requests the same aid.
        mvpPresenter.doctordetailRetrofitRxjava(getActivity().getIntent().getStringExtra("aid"));
    }

    private void initBase() {
        /*swipeRefreshLayout 基本设置*/
        layRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        layRefresh.setOnRefreshListener(this);
        /*设置recyclerView的显示样式为线性显示*/
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        /*设置分割线*/
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10);
        recyclerView.addItemDecoration(spaceItemDecoration);
        //添加分割线
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The second layout manager set just above replaces the first, while both item decorations
        // stay, so rows get the 10-unit spacing and the divider.
        recyclerView.addItemDecoration(new DividerRVDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        Bundle args = getArguments();
        // The adate argument goes to the adapter only when it is present; otherwise the
        // one-argument constructor is used.
        String adate="";
        if(args!=null&&args.getString("adate")!=null){
            adate = args.getString("adate");

            adapter = new DoctorDetailRecycleAdapter(getActivity(),adate);
            recyclerView.setAdapter(adapter);
        }else {
            adapter = new DoctorDetailRecycleAdapter(getActivity());
            /*设置适配器*/
            recyclerView.setAdapter(adapter);
        }

        //给recyclerView添加按钮监听

        adapter.setOnItemClickListener(new ItemClickListenerAptmtscheduling() {
            @Override
            public void Onclick(String aid, String astatus, String agradestatus, String adate, String atime, String arealname, String arealmobile) {
                // The presenter call takes adate last, after arealmobile, unlike the order in
                // which the callback receives it.
                mvpPresenter.submitbookingweekRetrofitRxjava(aid, astatus, agradestatus, atime, arealname, arealmobile, adate);
            }
        });
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void OnLongClick(View view, int postion) {

            }

            @Override
            public void Onclick(View view, int postion) {
            }

            @Override
            public void Onclickgetcode(String s, View etbiu) {
                // Requests a code for s with the fixed "isregister" type and keeps the row's input
                // view, which must be a BiuEditText or the cast throws.
                mvpPresenter.getcodeRetrofitRxjava(s, "isregister");
                //获取到验证码输入框
                myappointmentPhoneCodeEt=(BiuEditText) etbiu;
            }
            @Override
            public void Onclickrb(int a) {

            }

            @Override
            public void Onclick(boolean b, int a, int b2, int c, int d) {

            }
        });
    }

    /*刷新方法*/
    @Override
    public void onRefresh() {
        // The work is posted to a Handler created on the calling thread, so it runs after this
        // callback returns. Clearing first stops getDataSuccess, which appends, from adding the
        // fresh records after the old ones. The spinner is stopped as soon as the request is
        // started, not when its result arrives.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                /*刷新数据*/
                if (adapter.getItemCount() != 0) {
                    /*清空adapter*/
                    adapter.clearAdapter();
                }

                /*获取数据*/
                mvpPresenter.doctordetailRetrofitRxjava(getActivity().getIntent().getStringExtra("aid"));
                /*关闭刷新动画*/
                layRefresh.setRefreshing(false);
                /*通知数据集变化*/
                adapter.notifyDataSetChanged();
            }
        });

    }

    public static DoctorDetailFragment newInstance() {
        return new DoctorDetailFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view hierarchy has been torn down.
        ButterKnife.unbind(this);

    }

}
