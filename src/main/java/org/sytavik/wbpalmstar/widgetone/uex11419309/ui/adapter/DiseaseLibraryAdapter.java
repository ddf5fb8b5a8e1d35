/*
 * ListView adapter that shows the titles of GlobalArticleItem entries and highlights one selected
 * row. The caller sets that row with setSelectedPosition. getView draws it in the primary colour
 * on white and all other rows black on transparent. The adapter does not refresh itself, so the
 * caller must notify the list after changing the selection.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.GlobalArticleItem;

public class DiseaseLibraryAdapter extends BaseAdapter {
    Context context;
    ArrayList<GlobalArticleItem> sgai;
    int last_item;// 最后一个视图
    LayoutInflater inflater;
    /**
     * -1 matches no position, because positions start at 0, so no row is highlighted until a
     * selection is set.
     */
    private int selectedPosition = -1;

    static public class ViewHolder {
        public TextView textView;
        public LinearLayout layout;
    }

    public DiseaseLibraryAdapter(Context context, ArrayList<GlobalArticleItem> sgai) {
        this.context = context;
        this.sgai = sgai;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sgai.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the GlobalArticleItem at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row; otherwise the ViewHolder stored in its tag is
        // reused, avoiding repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mylist_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.textview);
            viewHolder.layout = convertView.findViewById(R.id.colorlayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //当前选中的position就是我们想要的，修改其姓名字体颜色
        if (selectedPosition == position) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.layout.setBackgroundColor(Color.WHITE);
        } else {
            viewHolder.textView.setTextColor(Color.BLACK);
            viewHolder.layout.setBackgroundColor(Color.TRANSPARENT);
        }
        viewHolder.textView.setText(sgai.get(position).getGtitle());
        return convertView;
    }

    /**
     * Only stores the position; the list keeps its old colours until notifyDataSetChanged or
     * another redraw calls getView again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
