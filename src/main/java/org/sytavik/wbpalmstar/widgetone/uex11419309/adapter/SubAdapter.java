/*
 * Shows the second-level disease-library entries (sbtwocase) as one-line rows with only the title.
 * The adapter keeps the caller's list rather than a copy, so the caller must call
 * notifyDataSetChanged after changing that list.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.sbtwocase;

/**
 * 疾病库二级分类列表
 */
public class SubAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<sbtwocase> list;

	public SubAdapter(Context context, ArrayList<sbtwocase> list) {
		this.context = context;
		// The list must not be null, because getCount reads its size.
		this.list = list;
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
		// Reuses a recycled row when one is given. Only the title text is reset.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mylist_item, null);
		}
		((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position).getTitle());
		return convertView;
	}
}
