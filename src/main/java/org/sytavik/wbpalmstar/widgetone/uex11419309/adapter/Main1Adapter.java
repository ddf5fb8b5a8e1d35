/*
 * A face-picker grid that shows each ImgInfo image as a square cell. A tap sends that image's id
 * and the logged-in phone number to the face-change endpoint. On a "200" reply, the stored login
 * record gets the new image URL and the hosting activity closes with RESULT_OK. Otherwise the
 * server message is shown and the grid stays open.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ImgInfo;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;

/**
 * 头像网格：点选一个头像即提交为用户头像，保存到本机并以 RESULT_OK 返回
 */
public class Main1Adapter extends BaseAdapter {
	/**
	 * Hosts the grid and receives the result and finish() after a successful change.
	 */
	private Activity activity;
	/**
	 * Kept by reference from the caller.
	 */
	private List<ImgInfo> list;
	private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

	public Main1Adapter(Activity activity, List<ImgInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ImgInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img = (ImageView) convertView;
		if (img == null) {
			// 96 dp in pixels: at density 2.0 the cell is 192 px square. The cast drops any
			// fraction.
			int size = (int) (96 * activity.getResources().getDisplayMetrics().density);
			img = new ImageView(activity);
			img.setLayoutParams(new AbsListView.LayoutParams(size, size));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Final so the listener captures this row's item. The listener is replaced on each bind,
		// so a recycled cell always submits its current image.
		final ImgInfo info = list.get(position);
		Glide.with(activity).load(info.getImgurl()).diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.sale_nopic).into(img);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateface(info);
			}
		});
		return img;
	}

	private void updateface(final ImgInfo info) {
		// The application context must be a MyApplication, and a login record must exist, since
		// getTelphone is called on it.
		final MyApplication appcontext = (MyApplication) activity.getApplicationContext();
		asyncHttpClient.get(HttpConstants.ModifyFace,
				HttpConstants.modifyface(appcontext.getLoginInfo().getTelphone(), info.getId()),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						ResponseData data = GsonUtil.fromJson(new String(responseBody), ResponseData.class);
						Toast.makeText(activity, data.getResultmsg(), Toast.LENGTH_SHORT).show();
						// Comparing from the literal side keeps a null result code from throwing;
						// other codes leave only the toast.
						if ("200".equals(data.getResultcode())) {
							User user = appcontext.getLoginInfo();
							// The record is fetched again, changed and saved back through
							// saveLoginInfo.
							user.setFace(info.getImgurl());
							appcontext.saveLoginInfo(user);
							// The result is set before finish so the caller receives RESULT_OK.
							activity.setResult(Activity.RESULT_OK);
							activity.finish();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// The grid stays open for another tap.
						Toast.makeText(activity, "提交数据失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
