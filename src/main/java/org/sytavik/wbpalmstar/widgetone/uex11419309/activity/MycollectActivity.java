/*
 * Lists the user's saved favourites from the application's local cache instead of the network, and
 * opens DetailActivity for a tapped entry. onCreate looks up the views first, then initView reads
 * the "collect" cache entry, fills MyCollectAdapter and attaches it to the list. The screen title
 * comes from the "KEY" extra of the launching intent.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.MyCollectAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.MyCollect;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.MycollectList;

public class MycollectActivity extends BaseActivity implements OnClickListener{
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	MycollectList mycolst;
	private MyCollectAdapter adapter;
	ListView mycollect;
	private MyApplication appContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycollect);
		initfindbyid();
		initView();
	}
	private void initView() {
		appContext = (MyApplication) getApplicationContext();
		adapter = new MyCollectAdapter(this);
		// The launching intent must carry extras with a "KEY" string, because getExtras() is
		// dereferenced directly.
		title_tv.setText(getIntent().getExtras().getString("KEY"));
		title_mv.setOnClickListener(this);
		// With no cache the adapter is never attached, so the list stays empty and only a toast
		// appears. The item listener is still registered.
		if(appContext.isReadDataCache("collect")){
			mycolst = (MycollectList) appContext.readObject("collect");
			adapter.addData(mycolst.getMyCollect());
			mycollect.setAdapter(adapter);
		}else{
			Toast.makeText(this, "暂无收藏", Toast.LENGTH_SHORT).show();
		}
		mycollect.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// No header views are added to this list, so the tapped position indexes the
				// adapter directly. Concatenating with "" turns each value into a string,
				// including a null value as "null". The entry's type travels as "KEY".
				MyCollect resulvalue = adapter.getItem(position);
				Intent intent = new Intent();
				intent.setClass(MycollectActivity.this, DetailActivity.class);
				intent.putExtra("id", ""+resulvalue.getId());
				intent.putExtra("title", ""+resulvalue.getTitle());
				intent.putExtra("desc", ""+resulvalue.getContent());
				intent.putExtra("photo", resulvalue.getImg());
				intent.putExtra("KEY",resulvalue.getType());
				startActivity(intent);
			}
		});
	}
	private void initfindbyid() {
		mycollect = (ListView) findViewById(R.id.mycollect);
		title_tv = (TextView) findViewById(R.id.title_tv_center);
		title_mv = (ImageView) findViewById(R.id.title_mv);
	}
	private TextView title_tv;
	private ImageView title_mv;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_mv:
			finish();
			break;

		default:
			break;
		}
	}
	
}
