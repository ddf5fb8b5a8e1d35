/*
 * Feeds a grid of avatar images. Each cell is a square ImageView, and Glide loads its picture from
 * the item's image URL, showing a placeholder until the image arrives. When the grid hands back a
 * cell, that cell is reused and only its image is reloaded.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.UheadImgList;

/**
 * Avatar grid: one picture per cell.
 */
public class GridviewHeadPicAdapter extends BaseAdapter {
    Context context;
    ArrayList<UheadImgList> list;

    public GridviewHeadPicAdapter(Context context, ArrayList<UheadImgList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is used directly, so it must not be null.
        return list.size();
    }

    @Override
    public UheadImgList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell keeps the size, scaling and padding set below; only the image changes.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 96 dp converted to pixels; for example, a density of 3.0 gives a 288 px square.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
        }
        // Loading into a reused view replaces any load still pending for it, so a fast scroll does
        // not leave a stale picture in the cell.
        Glide.with(context).load(list.get(position).getImgurl()).placeholder(R.drawable.sale_nopic).into(imageView);
        return imageView;
    }
}
