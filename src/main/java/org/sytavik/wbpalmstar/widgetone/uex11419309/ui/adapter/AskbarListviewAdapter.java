/*
 * Supplies ListView rows for articles from an internal list that callers grow with addDatas and
 * empty with clearAdapter. Both calls notifyDataSetChanged so the list redraws. getView inflates a
 * row only when no recycled view is offered and stores the looked-up TextViews in a ViewHolder tag
 * for reuse. It then writes each item's title, description and glance count into the row.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ArticleItem;

public class AskbarListviewAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Starts empty and is never replaced, so getCount is zero until addDatas runs.
	 */
	private ArrayList<ArticleItem> list = new ArrayList<ArticleItem>();
	public AskbarListviewAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Appends rather than replaces, so earlier rows stay; a null argument makes addAll throw.
	 */
	public void addDatas(List<ArticleItem> datas) {
		list.addAll(datas);
		notifyDataSetChanged();
	}
	@Override
	public ArticleItem getItem(int position) {

		return list.get(position);
	}
	public void clearAdapter() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the slot, not the article, after
		// clearAdapter.
		return position;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Recycled views already carry the ViewHolder tag set in this branch, so the view lookups
		// run once per inflated row.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ask_bar_article_item, null);
			holder.askbartitletv = (TextView) convertView.findViewById(R.id.ask_bar_article_title_tv);
			holder.askbardescbtv = (TextView) convertView.findViewById(R.id.ask_bar_article_desc_tv);
			holder.askbarwatchnumber = (TextView) convertView.findViewById(R.id.ask_bar_wactch_number_tv);
			holder.pubtimeha = (TextView) convertView.findViewById(R.id.ask_bar_article_date_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ArticleItem item = list.get(position);
		holder.askbartitletv.setText(item.getAtitle());
		holder.askbardescbtv.setText(item.getAdescribe());
		holder.askbarwatchnumber.setText(item.getAglancenumber());
		return convertView;
	}
	/**
	 * Static, so each holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		public TextView askbartitletv;
		public TextView askbardescbtv;
		public TextView askbarwatchnumber;
		public TextView pubtimeha;

	}
}
