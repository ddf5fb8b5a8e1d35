/*
 * Shows a two-level category browser: one list holds parent categories and a second lists the
 * children of the selected parent, and clicking a child opens WebViewActivity with that child's
 * URL. onAttach reads the parent list from the arguments and builds a parallel list of child
 * lists. Because onAttach runs before onCreateView, initBase already has data for the adapters.
 * initBase preselects parent 0 and wires the parent click listener, which rebuilds the child
 * adapter for the clicked index and records that index for the child click handler. The MainView
 * callbacks only report failures as toasts.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.GlobalArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.SGlobalArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpFragment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.WebViewActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter.DiseaseLibraryAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter.SubAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.view.MymultiListView;

/**
 * @description 疾病库
 */


public class DiseaseLibraryFragmentOne extends MvpFragment<MainPresenter> implements MainView {


    @Bind(R.id.sublistview)
    MymultiListView sublistview;
    @Bind(R.id.mymultilistview)
    MymultiListView mymultilistview;
    private View rootView = null;
    private DiseaseLibraryAdapter myAdapter;
    ArrayList<GlobalArticleItem> gDiseaselist;
    /**
     * Holds one child list per parent at the same index as gDiseaselist, so
     * gDiseaselistchild.get(p) gives the children of parent p.
     */
    ArrayList<ArrayList<SGlobalArticleItem>> gDiseaselistchild;
    /*当前选中的父栏目位置*/
    int location = 0;
    /*父栏目id、标题*/
    String categorygid, categorygtitle;

    ArrayList<SGlobalArticleItem> cc;


    @Override
    public void getDataSuccess(MainModel model) {
        String resultcode = model.getResultcode();
        // Only a non-"200" result code is reported, as a toast with the server message; a null
        // code also counts as non-200 because the literal is the receiver of equals.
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
        rootView = inflater.inflate(R.layout.fragment_diseaselibrary_one, container, false);
        /*绑定控件*/
        ButterKnife.bind(this, rootView);
        /*数据初始化*/
        initBase();
        return rootView;
    }

    private void initBase() {


        // The adapter gets the list built in onAttach; with no fragment arguments that list is
        // empty and both lists show nothing.
        myAdapter = new DiseaseLibraryAdapter(getActivity(), gDiseaselist);
        mymultilistview.setAdapter(myAdapter);
        myAdapter.setSelectedPosition(0);
        myAdapter.notifyDataSetInvalidated();
        selectDefult();
        /*listview的item的点击监听*/
        mymultilistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The clicked index is stored in location so the child handler reads from the same
            // parent the child adapter was built from; for example, clicking parent 2 and then
            // child 1 opens the URL of gDiseaselistchild.get(2).get(1).
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //更新子栏目
                location = position;
                myAdapter.setSelectedPosition(position);
                myAdapter.notifyDataSetInvalidated();
                // A new SubAdapter is made on every parent click, given the whole child list
                // together with the clicked parent index.
                subAdapter = new SubAdapter(getActivity(), gDiseaselistchild, position);
                sublistview.setAdapter(subAdapter);
                //子栏目点击事件
                sublistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("alink", gDiseaselistchild.get(location).get(i).getSwturl());

                        getActivity().startActivity(intent);
                    }
                });
            }

        });
    }

    private SubAdapter subAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both lists are recreated on each attach, so a second attach rebuilds the child lists
        // instead of appending to the old ones.
        gDiseaselist = new ArrayList<>();
        gDiseaselistchild = new ArrayList<>();
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args != null) {
                // The argument is cast unchecked to ArrayList<GlobalArticleItem>, and the loop
                // then appends each parent's child list to gDiseaselistchild in the same order.
                gDiseaselist = (ArrayList<GlobalArticleItem>) args.getSerializable("categorykey");

                for (int i = 0; i < gDiseaselist.size(); i++) {
                    gDiseaselistchild.add(gDiseaselist.get(i).getSglobalarticleitem());
                }
            }
        }
    }


    public static DiseaseLibraryFragmentOne newInstance() {
        return new DiseaseLibraryFragmentOne();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list fields after the view is destroyed; they stay null until the next
        // onCreateView binds them again.
        ButterKnife.unbind(this);

    }

    /*默认显示第一个父栏目的子栏目*/
    private void selectDefult() {
        // Shows the children of parent 0 to match the selection made in initBase. The child
        // listener set here has no action, so a child click opens a page only after a parent row
        // has been clicked and the listener from initBase replaces this one.
        myAdapter.notifyDataSetInvalidated();
        subAdapter = new SubAdapter(getActivity(), gDiseaselistchild, 0);
        sublistview.setAdapter(subAdapter);
        //子栏目点击事件
        sublistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

}
