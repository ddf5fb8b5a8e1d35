/*
 * Lists the doctors. Building the view starts the doctor-list request, and the answer's categoryd
 * entries fill the list. Tapping a row opens DoctorDetailIntroduce with that doctor's id, name,
 * description and photo. A non-200 answer shows the server's message; a failed request shows the
 * network-error toast.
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
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.DoctorDetailIntroduce;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.ProfessorAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Categoryd;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpFragment;

/**
 * The doctors (咨询专业医生) from the server; a row opens the doctor's introduction.
 */
public class DoctorListFragment extends MvpFragment<MainPresenter> implements MainView {
    ProfessorAdapter adapter;

    public static DoctorListFragment newInstance() {
        return new DoctorListFragment();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is built in code, so no layout file is involved.
        ListView listView = new ListView(getActivity());
        adapter = new ProfessorAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // getItem is cast to Categoryd, the type that getDataSuccess fills the adapter with.
            Categoryd item = (Categoryd) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), DoctorDetailIntroduce.class);
            intent.putExtra("id", item.getId());
            // The doctor's name travels under the key "title".
            intent.putExtra("title", item.getName());
            intent.putExtra("desc", item.getDescribe());
            intent.putExtra("photo", item.getImg());
            startActivity(intent);
        });
        // Sent each time the view is created, so a rebuilt view asks the server again. The
        // presenter already exists because it is made in onCreate.
        mvpPresenter.doctorlistRetrofitRxjava();
        return listView;
    }

    @Override
    public void getDataSuccess(MainModel model) {
        // The adapter exists by now, because it is created in onCreateView before the request
        // starts.
        if ("200".equals(model.getResultcode())) {
            adapter.addData(model.getResultvalue().getCategoryd());
        } else {
            // A non-200 answer shows the server's own message rather than a fixed text.
            ToastUtils.show(model.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // A fixed network-error text, whatever the failure was.
        ToastUtils.show(getString(R.string.error_network));
    }
}
