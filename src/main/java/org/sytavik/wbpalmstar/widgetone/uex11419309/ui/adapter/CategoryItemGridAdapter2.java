/*
 * Shows ArticleItem entries as card rows with a main image and a small head image. A click opens
 * VideoDRoomActivity and passes it the whole item. onBindViewHolder hands the cast holder to
 * bindCategoryItem, which starts two Glide loads and attaches a listener holding the position. It
 * uses the same layout and staggered sizing as CategoryItemGridAdapter1, plus the categoryhead_iv
 * view. The context is cast to Activity to read the screen width.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.VideoDRoomActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ScreenUtils;

public class CategoryItemGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<ArticleItem> gaiList = new ArrayList<>();
    Context mcontext;
    String key;

    public CategoryItemGridAdapter2(ArrayList<ArticleItem> gaiList, Context mcontext, String key) {
        this.gaiList = gaiList;
        this.mcontext = mcontext;
        this.key = key;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Same layout as CategoryItemGridAdapter1, and the holder here also looks up
        // categoryhead_iv in it.
        return new HolderCategoryItem(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item_gridadapter2, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HolderCategoryItem recommendHolder = (HolderCategoryItem) viewHolder;
        bindCategoryItem(recommendHolder, i);
    }


    public void bindCategoryItem(HolderCategoryItem holder, final int position) {
        if (gaiList != null) {
            // The placeholder drawable shows until the main image arrives. On a 1080-pixel screen,
            // even positions request 540x400 and odd positions 540x500, which gives the staggered
            // look.
            if (gaiList.get(position) != null && gaiList.size() > 0) {
                    // half screen width; odd positions get a taller image for a staggered look
                    Glide.with(mcontext)
                            .load(gaiList.get(position).getAimgurl())
                            .placeholder(R.mipmap.zhanwei)
                            .override( ScreenUtils.getScreenWidth((Activity) mcontext) / 2,  position%2*100+400)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.nurseHead);
                // This load has no override, so Glide sizes the head image to the target view's
                // own dimensions.
                Glide.with(mcontext)
                        .load(gaiList.get(position).getApubheadpicurl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.categoryheadIv);
            }
        }

        // Each bind creates a new listener holding the position current at that bind.
        holder.recommendNurseLl.setOnClickListener(new HolderNurseItemOnclik(position));
    }


    @Override
    public int getItemCount() {
        // Every item in the list is shown, with no cap.
        return gaiList.size();
    }

    /**
     * Adds categoryheadIv to the image and card used by CategoryItemGridAdapter1, for the item's
     * head image.
     */
    public class HolderCategoryItem extends RecyclerView.ViewHolder {
        ImageView nurseHead;
        CardView recommendNurseLl;
        ImageView categoryheadIv;

        public HolderCategoryItem(View itemView) {
            super(itemView);
            nurseHead = (ImageView) itemView.findViewById(R.id.category_iv);
            recommendNurseLl = (CardView) itemView.findViewById(R.id.recommend_nurse_ll);
            categoryheadIv=(ImageView)itemView.findViewById(R.id.categoryhead_iv);
        }
    }

    /**
     * Reads gaiList at the stored index at click time.
     */
    class HolderNurseItemOnclik implements View.OnClickListener {
        int position;

        public HolderNurseItemOnclik(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // putSerializable compiles only because ArticleItem is Serializable. The target
            // activity has to read the item back under the key "articleItem".
            Intent intent = new Intent();
            intent.setClass(mcontext, VideoDRoomActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("articleItem", gaiList.get(position));
            intent.putExtras(bundle);
            mcontext.startActivity(intent);
        }
    }
}
