/*
 * Lists the experts of the category passed as "KEY". The adapter is attached while still empty,
 * and one request to HttpConstants.categoryd fills it, with the fixed arguments "1" and "20" to
 * sortsel. Rows are appended when the reply arrives. A tap opens DoctorDetailIntroduce with that
 * entry's id, name, description and image, plus the same KEY.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.ProfessorAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Categoryd;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;

/**
 * 专家列表（标题 "KEY"），点击一行打开专家简介
 */
public class ProfessorActivity extends BaseActivity {
	/**
	 * Shared by the click listener and the response handler, so taps read the rows the reply
	 * added.
	 */
	ProfessorAdapter adapter;
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reason_list);
		// Used as the title, the request argument and the extra passed on.
		final String key = getIntent().getStringExtra("KEY");
		((TextView) findViewById(R.id.title_tv_center)).setText(key);
		findViewById(R.id.title_mv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView lv = (ListView) findViewById(R.id.reason_listview);
		// The no-data view shows whenever the adapter is empty: while the request runs, after a
		// failure, and after an empty reply.
		lv.setEmptyView(findViewById(R.id.reason_no_data));
		adapter = new ProfessorAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ProfessorAdapter.getItem returns Object, hence the cast.
				Categoryd m = (Categoryd) adapter.getItem(position);
				Intent intent = new Intent(ProfessorActivity.this, DoctorDetailIntroduce.class);
				// Appending "" turns every value into a string, null included, so a missing field
				// arrives as the text "null".
				intent.putExtra("id", m.getId() + "");
				intent.putExtra("title", m.getName() + "");
				intent.putExtra("desc", m.getDescribe() + "");
				intent.putExtra("photo", m.getImg() + "");
				intent.putExtra("KEY", key);
				startActivity(intent);
				// Called right after startActivity so this launch uses these animations instead of
				// the default.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// Sent once per onCreate. Nothing clears the adapter, so a screen instance loads its list
		// only once.
		asyncHttpClient.get(HttpConstants.categoryd, HttpConstants.sortsel(key, "1", "20"), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String json = new String(responseBody);
				if (!new JsonValidator().validate(json)) {
					Toast.makeText(ProfessorActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
					return;
				}
				ResponseData data = GsonUtil.fromJson(json, ResponseData.class);
				// A "200" reply with a null list adds nothing and shows no toast, leaving the
				// empty view. Only a non-200 code shows the server message.
				if (data.getResultcode().equals("200") && data.getResultvalue().getCategoryd() != null) {
					adapter.addData(data.getResultvalue().getCategoryd());
				} else if (!data.getResultcode().equals("200")) {
					Toast.makeText(ProfessorActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// The list stays empty and the no-data view remains.
				Toast.makeText(ProfessorActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
