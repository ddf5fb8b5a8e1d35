/*
 * Shows a hospital's details. When the view is created it requests the hospital info for the "id"
 * extra of the host activity's intent. It then places a DiseaseLibraryFragmentTwo carrying the
 * answer's hinfo text into hospital_detail_frame. Errors show the server's message or the
 * network-error toast.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpFragment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ActivityUtils;

/**
 * Asks the server for the text of the hospital whose "id" the screen was started with and shows
 * it through DiseaseLibraryFragmentTwo (argument "hinfo").
 */
public class HospitalDetailFragment extends MvpFragment<MainPresenter> implements MainView {

    public static HospitalDetailFragment newInstance() {
        return new HospitalDetailFragment();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout supplies hospital_detail_frame, which the inner fragment is placed into once
        // the answer arrives.
        View rootView = inflater.inflate(R.layout.hospital_detail_fragment, container, false);
        // The id comes from the activity's intent, not from fragment arguments, so the host must
        // be started with an "id" extra.
        mvpPresenter.hospitalinfoRetrofitRxjava(getActivity().getIntent().getStringExtra("id"));
        return rootView;
    }

    @Override
    public void getDataSuccess(MainModel model) {
        if ("200".equals(model.getResultcode())) {
            Bundle bundle = new Bundle();
            // The answer's hinfo text is handed on under the key "hinfo".
            bundle.putString("hinfo", model.getResultvalue().getHinfo());
            DiseaseLibraryFragmentTwo fragmentTwo = DiseaseLibraryFragmentTwo.newInstance();
            fragmentTwo.setArguments(bundle);
            // Uses the child fragment manager so that the inner fragment belongs to this fragment
            // rather than to the activity.
            ActivityUtils.addFragmentToActivity(getChildFragmentManager(), fragmentTwo, R.id.hospital_detail_frame);
        } else {
            // A non-200 answer shows the server's own message, and no inner fragment is added.
            ToastUtils.show(model.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
