/*
 * Shows a paged list of articles of the type named by the launching intent's "KEY" extra, under a
 * header with up to two banner images. init first requests the banner data through menberpic, then
 * adds the banner header and a hidden loading footer, and loads page 1 through menber. Reaching
 * the end of the list makes AutoLoadListener call callBack1, which advances pageNo1 and fetches
 * the next page. lock1 is set in onStart and cleared in onFinish, so scrolling while a page is
 * loading starts no second request. Each page is appended to StatusListAdapter, and onDestroy
 * cancels the client's pending requests.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.StatusListAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Categorya;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Sortseel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.AutoLoadListener;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;

public class Organization extends BaseActivity implements OnClickListener{
	private MyApplication appContext;
	StatusListAdapter menberAdapter;
	ListView lv;
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	/**
	 * Page counter starting at 1; each request asks for pageSize1 = 10 items.
	 */
	private int pageNo1 = 1;
	private int pageSize1 = 10;
	/**
	 * True from a page request's onStart until its onFinish.
	 */
	private boolean lock1;
	LinearLayout stress_banner_ll;
	RelativeLayout layout_no_data;
	/**
	 * Banner entries from menberpic. The field stays null until that request succeeds, so the
	 * banner click handlers return early before then.
	 */
	ArrayList<Sortseel> sortseelpic;
	ImageView stress_banner;
	ImageView stress1_banner;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_activity);
		initfindbyid();
		init();
	}
	private void initfindbyid() {
		lv = (ListView) findViewById(R.id.menber_listview);
		// The banner header is inflated without a parent, so its two image views are looked up
		// inside it rather than in the activity layout.
		stress_banner_ll = (LinearLayout) View.inflate(this, R.layout.stress_banner_ll, null);
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		footView = LayoutInflater.from(this).inflate(R.layout.loading_footer, null);
		menberAdapter = new StatusListAdapter(this);
		stress_banner = (ImageView) stress_banner_ll.findViewById(R.id.stress_bannerid);
		stress1_banner = (ImageView) stress_banner_ll.findViewById(R.id.stress1_bannerid);
	}
	private TextView title_tv;
	private ImageView title_mv;
	private void init() {
		menberpic();
		appContext = (MyApplication) getApplication();
		// Without a network connection this opens the system Wi-Fi picker. Setup continues
		// afterwards, so the requests are still sent.
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(this, "没有网络，请获取网络！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
			intent.putExtra("extra_prefs_show_button_bar", true);
			intent.putExtra("wifi_enable_next_on_connect", true);
			startActivity(intent);
		}
		// The header and footer are added before setAdapter, which older ListView versions
		// require.
		lv.addHeaderView(stress_banner_ll);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, 50);
		footView.setLayoutParams(layoutParams);
		footView.setVisibility(View.GONE);
		lv.addFooterView(footView);
		title_mv = (ImageView) findViewById(R.id.title_mv);
		title_mv.setOnClickListener(this);
		menber(getIntent().getExtras().getString("KEY"), "" + pageNo1,
				"" + pageSize1);
		title_tv = (TextView) findViewById(R.id.title_tv_center);
		title_tv.setText("癫痫医院");
		lv.setAdapter(menberAdapter);
		AutoLoadListener autoListener = new AutoLoadListener(callBack1);
		lv.setOnScrollListener(autoListener);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the banner header, so list positions are one ahead of adapter
				// positions. Tapping position 3 opens adapter item 2.
				if(position<1){
					return;
				}
				Categorya resulvalue =menberAdapter.getItem(position-1);
				Intent intent = new Intent();
				intent.setClass(Organization.this, DetailActivity.class);
				intent.putExtra("id", ""+resulvalue.getId());
				intent.putExtra("title", ""+resulvalue.getTitle());
				intent.putExtra("desc", ""+resulvalue.getDescribe());
				intent.putExtra("photo", resulvalue.getImg());
				intent.putExtra("KEY",getIntent().getExtras().getString("KEY"));
				startActivity(intent);
			}
		});
		stress_banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first banner opens sortseelpic entry 0 and needs at least one entry; the
				// second banner below needs at least two.
				if(sortseelpic==null){
					return;
				}if(sortseelpic.size()>=1){
					Intent intent = new Intent();
					intent.setClass(Organization.this, DetailActivity.class);
					intent.putExtra("id", ""+sortseelpic.get(0).getId());
					intent.putExtra("title", ""+sortseelpic.get(0).getTitle());
					intent.putExtra("desc", ""+sortseelpic.get(0).getDescribe());
					intent.putExtra("photo", sortseelpic.get(0).getImg());
					intent.putExtra("KEY", getIntent().getExtras().getString("KEY"));
					startActivity(intent);
				}
				
			}
		});
		stress1_banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sortseelpic==null){
					return;
				}if(sortseelpic.size()>=2){
					Intent intent = new Intent();
					intent.setClass(Organization.this, DetailActivity.class);
					intent.putExtra("id", ""+sortseelpic.get(1).getId());
					intent.putExtra("title", ""+sortseelpic.get(1).getTitle());
					intent.putExtra("desc", ""+sortseelpic.get(1).getDescribe());
					intent.putExtra("photo", sortseelpic.get(1).getImg());
					intent.putExtra("KEY", getIntent().getExtras().getString("KEY"));
					startActivity(intent);
				}
				
			}
		});
	}

	private View footView;
	AutoLoadListener.AutoLoadCallBack callBack1 = new AutoLoadListener.AutoLoadCallBack() {
		@Override
		public void execute() {
			// For example, with page 1 shown this requests page 2 and reveals the footer. onFinish
			// hides the footer again.
			if (!lock1) { // 如果没有在加载，才去加载下一页
				// 访问接口，获取数据
				pageNo1++;
				footView.setVisibility(View.VISIBLE);
				menber(getIntent().getExtras().getString("KEY"), "" + pageNo1,
						"" + pageSize1);
			}
		}
	};
	// 获取单个列表数据
	@SuppressWarnings("deprecation")

	protected void menber(String type, String pageNo, String pageSize) {
		// An empty adapter resets the counter to 1. This changes only later requests, not the
		// pageNo string the caller already passed in.
		if (menberAdapter.getCount() == 0) {
			pageNo1 = 1;
		}
		asyncHttpClient.get(HttpConstants.articlec,
				HttpConstants.sortsel(type, pageNo, pageSize),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						lock1 = true;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String responseJsonStr = new String(responseBody);
						ResponseData responseData = GsonUtil.fromJson(
								responseJsonStr, ResponseData.class);
						if (new JsonValidator().validate(responseJsonStr)) {
						} else {
							Toast.makeText(Organization.this, "服务器json格式错误,正在抢修",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (responseData.getResultcode().equals("200")) {
							ArrayList<Categorya> categorya = responseData
									.getResultvalue().getCategorya();
							// A missing or empty page adds nothing, and pageNo1 stays advanced, so
							// the next scroll asks for the following page number.
							if (categorya == null || categorya.size() <= 0) {
								return;
							}
							menberAdapter.addData(categorya);
						} else {
							Toast.makeText(Organization.this, "获取数据失败", Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// onFinish runs after success, failure and the early returns alike. The
						// empty-state view, the lock and the footer are therefore always reset
						// once a request ends.
						if (menberAdapter.getCount() == 0) {
							layout_no_data.setVisibility(View.VISIBLE);
						} else {
							layout_no_data.setVisibility(View.GONE);
						}
						lock1 = false;
						footView.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Example: if page 3 fails, the counter drops back to 2, and the next
						// scroll raises it to 3 again.
						pageNo1--; // 这一页没有取到，下次加载仍取这一页
						Toast.makeText(Organization.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
	protected void menberpic() {
		// A single unpaged request that does not use the "KEY" type; its result fills the two
		// header banners.
		asyncHttpClient.get(this, HttpConstants.pointhos,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String responseJsonStr = new String(responseBody);
						ResponseData responseData = GsonUtil.fromJson(
								responseJsonStr, ResponseData.class);
						if (new JsonValidator().validate(responseJsonStr)) {
						} else {
							Toast.makeText(Organization.this, "服务器json格式错误,正在抢修",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (responseData.getResultcode().equals("200")) {
							sortseelpic = responseData
									.getResultvalue().getSortseel();
							if (sortseelpic == null || sortseelpic.size() <= 0) {
								return;
							}
							Glide.with(Organization.this)
							.load(sortseelpic.get(0).getImg())
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(stress_banner);
							// Exactly one entry hides the second banner, and two or more entries
							// load only the first two images. An empty list returns earlier and
							// leaves both image views untouched.
							if (sortseelpic.size()==1) {
								stress1_banner
								.setVisibility(View.GONE);
							}
							if (sortseelpic.size() > 1) {
								Glide.with(Organization.this)
								.load(sortseelpic.get(1).getImg())
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.into(stress1_banner);
							}

						} else {
							Toast.makeText(Organization.this, "获取数据失败", Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					// Failures show nothing; sortseelpic stays as it was, null if no earlier
					// request succeeded.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
					}
				});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing true interrupts requests still running on this client once the screen is
		// destroyed.
		asyncHttpClient.cancelAllRequests(true);
	}
	@Override
	public void onClick(View v) {
		// Only the title back arrow is registered with this listener, and it closes the screen.
		switch (v.getId()) {
		case R.id.title_mv:
			finish();
			break;
		default:
			break;
		}
	}
	
}
