/*
 * A search screen. A keyword, typed or picked from the hot-word grid, is sent to the article
 * search endpoint, and the reply replaces the result list. Hot words are read from the local
 * database through DatabaseAdapter once, when the screen opens. Each result opens DetailActivity
 * with "搜索" as its KEY. search() is the single path both inputs take, and adapter is the state it
 * shares with the click listener.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.adapter.StatusListAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Categorya;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.db.DatabaseAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;

/**
 * 搜索：输入框与热门关键字（HomeActivity 存入数据库），搜到的文章点击打开详情
 */
public class SearchThing extends BaseActivity {
	/**
	 * Read by the go button and written when a hot word is tapped.
	 */
	EditText search_et;
	/**
	 * Cleared and refilled on each successful search reply.
	 */
	StatusListAdapter adapter;
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_thing);
		search_et = (EditText) findViewById(R.id.search_et);
		findViewById(R.id.title_mv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.search_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes blank input arrive as "", which search refuses.
				search(search_et.getText().toString().trim());
			}
		});
		// The same list backs both the grid and its click handler, so a position maps straight to
		// its word.
		final ArrayList<String> hot = DatabaseAdapter.getIntance(this).getInfo();
		GridView hot_gv = (GridView) findViewById(R.id.search_hot);
		hot_gv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hot));
		hot_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The box is filled first so it shows the word, and a later go tap repeats the
				// search.
				search_et.setText(hot.get(position));
				search(hot.get(position));
			}
		});
		ListView lv = (ListView) findViewById(R.id.search_result);
		adapter = new StatusListAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Categorya item = adapter.getItem(position);
				Intent intent = new Intent(SearchThing.this, DetailActivity.class);
				intent.putExtra("id", "" + item.getId());
				intent.putExtra("title", "" + item.getTitle());
				intent.putExtra("desc", "" + item.getDescribe());
				intent.putExtra("photo", item.getImg());
				intent.putExtra("KEY", "搜索");
				startActivity(intent);
			}
		});
	}

	/**
	 * Only an empty string is refused; hot words are passed through without trimming.
	 */
	protected void search(String keyword) {
		if (keyword.length() == 0) {
			Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// Earlier requests are not cancelled, so when searches overlap, whichever reply arrives
		// last decides the list.
		asyncHttpClient.get(HttpConstants.selarticle, HttpConstants.selarticle(keyword), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String json = new String(responseBody);
				if (!new JsonValidator().validate(json)) {
					Toast.makeText(SearchThing.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
					return;
				}
				ResponseData data = GsonUtil.fromJson(json, ResponseData.class);
				// Cleared before the code is checked, so a failed or empty search also removes the
				// previous results. Invalid JSON returns earlier and leaves them.
				adapter.clearAdapter();
				// Three outcomes: a non-200 code shows the server message; a null or empty list
				// shows "not found"; otherwise the rows are added.
				if (!data.getResultcode().equals("200")) {
					Toast.makeText(SearchThing.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
				} else if (data.getResultvalue().getCategorya() == null || data.getResultvalue().getCategorya().isEmpty()) {
					Toast.makeText(SearchThing.this, "没有找到相关内容", Toast.LENGTH_SHORT).show();
				} else {
					adapter.addData(data.getResultvalue().getCategorya());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// On network failure the old results stay, since clearing happens only on success.
				Toast.makeText(SearchThing.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
