/*
 * Builds a city list from the citylist_cities string array. A tapped city is returned to the
 * caller with result code 2 under the extra "city". Leaving by the title button sets no result, so
 * the caller sees RESULT_CANCELED.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter.CityAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.ContactItemInterface;

/**
 * 城市列表：点击一个城市，以结果码 2 和 extra "city" 返回
 */
public class CityListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylist_activity);
		((TextView) findViewById(R.id.title_tv_center)).setText("选择城市");
		findViewById(R.id.title_mv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final ArrayList<ContactItemInterface> cities = new ArrayList<ContactItemInterface>();
		for (final String city : getResources().getStringArray(R.array.citylist_cities)) {
			// Each lambda captures its own loop value and returns it as getDisplayInfo.
			cities.add(() -> city);
		}
		ListView lv = (ListView) findViewById(R.id.citylist_listview);
		lv.setAdapter(new CityAdapter(this, R.layout.citylist_item, cities));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Result code 2 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller
				// has to test for 2 itself.
				setResult(2, new Intent().putExtra("city", cities.get(position).getDisplayInfo()));
				finish();
			}
		});
	}
}
