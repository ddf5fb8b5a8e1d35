/*
 * Tag rows from the parent adapter, with one chosen row's colorlayout painted light grey.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;


/**
 * 疾病标签列表：选中的一行以主色底显示
 */
public class DiseaseDetailAdapter extends HealthGoodDoctorIntroduceAdapter {
	/**
	 * -1 matches no row, so nothing is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

	public DiseaseDetailAdapter(Context context) {
		super(context);
	}

	/**
	 * Stores the index only; the highlight redraws at the next notifyDataSetChanged or rebind.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Set on every bind, so a recycled row drops a grey background left from another position.
		view.findViewById(R.id.colorlayout).setBackgroundColor(position == selectedPosition
				? Color.LTGRAY : Color.TRANSPARENT);
		return view;
	}
}
