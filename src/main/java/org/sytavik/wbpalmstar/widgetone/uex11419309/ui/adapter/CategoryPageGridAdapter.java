/*
 * Shows a list of GlobalArticleItem entries in a RecyclerView, one cell per item. Each cell gets
 * the item's title and an image that Glide loads at the item's own width and height. A tap opens
 * WebViewActivity with the item's link when the link is non-empty and the style is "29". Any other
 * tap goes to ActivityGoto.style. The list and context come only from the constructor, and the
 * context must be an Activity for the ActivityGoto branch.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ActivityGoto;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.GlobalArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.WebViewActivity;

public class CategoryPageGridAdapter extends RecyclerView.Adapter<CategoryPageGridAdapter.MyViewHolder> {
    ArrayList<GlobalArticleItem> gaiList = new ArrayList<GlobalArticleItem>();
    Context mcontext;
    String key;

    public CategoryPageGridAdapter(ArrayList<GlobalArticleItem> gaiList, Context context, String key) {
        this.gaiList = gaiList;
        this.mcontext = context;
        this.key = key;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_gridadapter , parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_title.setText(gaiList.get(position).getGtitle());
        if (gaiList != null && gaiList.get(position) != null && gaiList.size() > 0) {
            // gwidth and gheight are strings parsed with Integer.parseInt, so a missing or
            // non-numeric value throws NumberFormatException during binding. DiskCacheStrategy.ALL
            // keeps both the source and the resized image on disk.
            Glide.with(mcontext).load(gaiList.get(position).getGimgurl()).override(Integer.parseInt(gaiList.get(position).getGwidth()), Integer.parseInt(gaiList.get(position).getGheight())).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.category_iv);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal "29" goes first in neither comparison, so getGstyle() must not be
                // null. A style of "29" with an empty link falls through to ActivityGoto.
                if (!"".equals(gaiList.get(position).getGlink()) && gaiList.get(position).getGstyle().equals("29")) {
                    Intent intent = new Intent(mcontext, WebViewActivity.class);
                    intent.putExtra("alink", gaiList.get(position).getGlink());
                    mcontext.startActivity(intent);
                } else {
                    // The cast requires mcontext to be an Activity; any other Context throws
                    // ClassCastException on tap.
                    ActivityGoto.style((Activity) mcontext, gaiList.get(position).getGstyle(),gaiList.get(position).getGtitle(),gaiList.get(position).getGid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, or the RecyclerView's first count
        // query throws.
        return gaiList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView category_iv;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.category_tv);
            category_iv = itemView.findViewById(R.id.category_iv);
        }
    }
}
