/*
 * Shows a growing list of strings, one per mylist_item row. Rows are only appended, through
 * addData.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

/**
 * 标签列表：每行一条文字（专家详情的标签）
 */
public class HealthGoodDoctorIntroduceAdapter extends BaseAdapter {
	protected Context context;
	private ArrayList<String> list = new ArrayList<String>();

	public HealthGoodDoctorIntroduceAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends, never replaces: adding the same data twice shows every entry twice.
	 */
	public void addData(ArrayList<String> data) {
		list.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is offered for reuse; the text is reset on every call.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mylist_item, null);
		}
		((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position));
		return convertView;
	}
}
