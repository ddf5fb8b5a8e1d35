/*
 * Supplies banner images from a list of Shuffling items, loading each image URL through Glide. An
 * empty list is shown as a single default picture.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Shuffling;

/**
 * 首页轮播的图片；没有轮播数据时显示一张默认图片
 */
public class ActivitiesImgFlowAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Shuffling> list;

	public ActivitiesImgFlowAdapter(Context context) {
		this(context, new ArrayList<Shuffling>());
	}

	public ActivitiesImgFlowAdapter(Context context, ArrayList<Shuffling> list) {
		this.context = context;
		// The list is kept by reference, so changes the caller makes appear after
		// notifyDataSetChanged.
		this.list = list;
	}

	@Override
	public int getCount() {
		// Never 0: an empty list still yields one cell, which holds the sale_nopic picture.
		return Math.max(list.size(), 1);
	}

	@Override
	public Object getItem(int position) {
		// null for that placeholder cell, so callers must check before casting to Shuffling.
		return list.isEmpty() ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView on every call; convertView is never reused.
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (list.isEmpty()) {
			imageView.setImageResource(R.drawable.sale_nopic);
		} else {
			// Glide caches both the source and the transformed image on disk; sale_nopic shows
			// until the load finishes.
			Glide.with(context).load(list.get(position).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.sale_nopic).into(imageView);
		}
		return imageView;
	}
}
