/*
 * Lists the video lectures. Building the view starts the lecture request, and the answer's
 * categorya entries fill the list. Tapping a row opens DetailActivity with the lecture's id,
 * title, description and photo, plus the fixed section name 视频讲堂 under "KEY". Non-200 answers show
 * the server's message; failures show the network-error toast.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.DetailActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.StatusListAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Categorya;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpFragment;

/**
 * The video lectures (视频讲堂) from the server; a row opens the lecture's detail page.
 */
public class LectureDoctorFragment extends MvpFragment<MainPresenter> implements MainView {
    StatusListAdapter adapter;

    public static LectureDoctorFragment newInstance() {
        return new LectureDoctorFragment();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is built in code, with no layout file.
        ListView listView = new ListView(getActivity());
        adapter = new StatusListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // StatusListAdapter.getItem returns a Categorya, so no cast is needed.
            Categorya item = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("desc", item.getDescribe());
            intent.putExtra("photo", item.getImg());
            // A fixed section label; EpilepsyWikiFragment sends its category title under the same
            // key.
            intent.putExtra("KEY", "视频讲堂");
            startActivity(intent);
        });
        // Sent each time the view is created, so a rebuilt view loads the list again.
        mvpPresenter.lectureRetrofitRxjava();
        return listView;
    }

    @Override
    public void getDataSuccess(MainModel model) {
        // Only a "200" code fills the list; any other code shows the server's message instead.
        if ("200".equals(model.getResultcode())) {
            adapter.addData(model.getResultvalue().getCategorya());
        } else {
            ToastUtils.show(model.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // A fixed network-error text, whatever the failure was.
        ToastUtils.show(getString(R.string.error_network));
    }
}
