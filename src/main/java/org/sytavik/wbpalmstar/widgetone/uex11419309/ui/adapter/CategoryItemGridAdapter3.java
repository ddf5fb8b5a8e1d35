/*
 * Binds GlobalArticleItem entries into the same row layout as CategoryItemGridAdapter, but the
 * title view is always hidden, so each row shows only its image. Image width is the item's gwidth
 * scaled from a 720-pixel design to the screen width. onBindViewHolder passes the cast holder to
 * bindCategoryItem, which sets the image, title state and a listener holding the position. A click
 * opens WebViewActivity for style "29" with a non-empty link, and otherwise calls
 * ActivityGoto.style. Unlike CategoryItemGridAdapter, the count is never capped.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ActivityGoto;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.GlobalArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.WebViewActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ScreenUtils;

public class CategoryItemGridAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<GlobalArticleItem> gaiList = new ArrayList<>();
    Context mcontext;
    String key;

    public CategoryItemGridAdapter3(ArrayList<GlobalArticleItem> gaiList, Context mcontext, String key) {
        this.gaiList = gaiList;
        this.mcontext = mcontext;
        this.key = key;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent attachment, because RecyclerView adds the row itself, and
        // every row uses this one layout.
        return new HolderCategoryItem(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item_gridadapter, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only produces HolderCategoryItem.
        HolderCategoryItem recommendHolder = (HolderCategoryItem) viewHolder;
        bindCategoryItem(recommendHolder, i);
    }


    public void bindCategoryItem(HolderCategoryItem holder, final int position) {
        if (gaiList != null) {
            if (gaiList.get(position) != null && gaiList.size() > 0) {

                // image width scales the item's design width (based on 720) to the screen width
                int item_with = ScreenUtils.getScreenWidth((Activity) mcontext)*Integer.parseInt(gaiList.get(position).getGwidth())/720;
                // With a 720-pixel screen, a gwidth of "720" gives the full 720 pixels and "240"
                // gives 240. On a 1440-pixel screen the same values give 1440 and 480.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(item_with, LinearLayout.LayoutParams.WRAP_CONTENT);
                // FIT_XY with adjustViewBounds and a wrap-content height lets the image fill the
                // computed width, with the height taken from the image's proportions.
                holder.nurseHead.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.nurseHead.setAdjustViewBounds(true);
                holder.nurseHead.setLayoutParams(linearParams);
                // DiskCacheStrategy.ALL caches the source and the resized image on disk. A rebind
                // of a recycled holder replaces any load still pending on this view.
                Glide.with(mcontext)
                        .load(gaiList.get(position).getGimgurl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.nurseHead);
            }
        }
        // The text is set and then the view is hidden with GONE, so the title takes no layout
        // space.
        holder.nurseItemName.setText(gaiList.get(position).getGtitle());
        holder.nurseItemName.setVisibility(View.GONE);
        // The colour is still parsed even though the title is hidden, so a malformed gtitlecolor
        // makes Color.parseColor throw during the bind.
        if(gaiList.get(position).getGtitlecolor()!=null&&gaiList.get(position).getGtitlecolor().length()!=0){
            holder.nurseItemName.setTextColor(Color.parseColor(gaiList.get(position).getGtitlecolor()));}

        // Each bind creates a new listener holding the position as it was at bind time.
        holder.recommendNurseLl.setOnClickListener(new HolderNurseItemOnclik(position));
    }


    @Override
    public int getItemCount() {
        // Every item in the list is shown.
        return gaiList.size();
    }
    public class HolderCategoryItem extends RecyclerView.ViewHolder {
        ImageView nurseHead;
        TextView nurseItemName;
        LinearLayout recommendNurseLl;

        public HolderCategoryItem(View itemView) {
            super(itemView);
            nurseHead = (ImageView) itemView.findViewById(R.id.category_iv);
            nurseItemName = (TextView) itemView.findViewById(R.id.category_tv);
            recommendNurseLl = (LinearLayout) itemView.findViewById(R.id.recommend_nurse_ll);
        }
    }
    /**
     * Looks up the item when clicked, using the index stored at bind time.
     */
    class HolderNurseItemOnclik implements View.OnClickListener {
        int position;

        public HolderNurseItemOnclik(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only an empty link fails the "" test, and a null style makes equals throw
            // NullPointerException.
            if (!"".equals(gaiList.get(position).getGlink()) && gaiList.get(position).getGstyle().equals("29")) {
                Intent intent = new Intent(mcontext, WebViewActivity.class);
                intent.putExtra("alink", gaiList.get(position).getGlink());
                mcontext.startActivity(intent);
            } else{

                // For every other item, ActivityGoto.style receives the style, title and id.
                ActivityGoto.style((Activity)mcontext,gaiList.get(position).getGstyle(),gaiList.get(position).getGtitle(),gaiList.get(position).getGid());
            }
        }
    }
}
