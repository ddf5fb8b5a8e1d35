/*
 * Expert rows: each Categoryd fills the name, description and image of a professor_item layout.
 * Entries accumulate through addData, and clearAdapter empties them.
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
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Categoryd;

/**
 * 专家列表：头像、姓名与简介
 */
public class ProfessorAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Categoryd> list = new ArrayList<Categoryd>();

	public ProfessorAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends to what is shown; call clearAdapter first to replace.
	 */
	public void addData(ArrayList<Categoryd> data) {
		list.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Notifies at once, so an attached empty view appears.
	 */
	public void clearAdapter() {
		list.clear();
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
		// A row is inflated only when none is offered for reuse; every field is rewritten below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.professor_item, null);
		}
		Categoryd item = list.get(position);
		((TextView) convertView.findViewById(R.id.professor_item_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.professor_item_desc)).setText(item.getDescribe());
		// sale_nopic shows until Glide finishes the load; both source and transformed images are
		// cached on disk.
		Glide.with(context).load(item.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.sale_nopic).into((ImageView) convertView.findViewById(R.id.professor_item_img));
		return convertView;
	}
}
