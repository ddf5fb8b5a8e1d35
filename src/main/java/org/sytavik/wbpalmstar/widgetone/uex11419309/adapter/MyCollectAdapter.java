/*
 * A favourites list that reuses the article row layout, filling the title, text and image from
 * each MyCollect.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.MyCollect;

/**
 * 我的收藏：行与文章列表相同（标题、简介与图片）
 */
public class MyCollectAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty and only grows through addData.
	 */
	private ArrayList<MyCollect> list = new ArrayList<MyCollect>();

	public MyCollectAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends, never replaces: repeating a load duplicates rows.
	 */
	public void addData(ArrayList<MyCollect> data) {
		list.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MyCollect getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is offered for reuse; every field is rewritten below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.status_list_item, null);
		}
		MyCollect item = list.get(position);
		((TextView) convertView.findViewById(R.id.status_item_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.status_item_desc)).setText(item.getContent());
		// Each bind starts a Glide load into the row image; sale_nopic shows until it finishes.
		Glide.with(context).load(item.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.sale_nopic).into((ImageView) convertView.findViewById(R.id.status_item_img));
		return convertView;
	}
}
