/*
 * Binds GlobalArticleItem entries into rows that each show an image, a title and a description.
 * The image is requested at the item's own gwidth and gheight, with no screen scaling.
 * onBindViewHolder passes the cast holder to bindCategoryItem, which loads the image, fills both
 * texts and attaches a listener holding the position to the row container. A click opens
 * WebViewActivity for style "29" with a non-empty link, and otherwise calls ActivityGoto.style
 * with the context cast to Activity.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class CategoryLeftImgItemGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<GlobalArticleItem> gaiList = new ArrayList<>();
    Context mcontext;
    String key;

    public CategoryLeftImgItemGridAdapter(ArrayList<GlobalArticleItem> gaiList, Context mcontext, String key) {
        this.gaiList = gaiList;
        this.mcontext = mcontext;
        this.key = key;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses home_required_category_item, and the holder below needs its four ids from that
        // layout.
        return new HolderCategoryItem(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_required_category_item, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HolderCategoryItem recommendHolder = (HolderCategoryItem) viewHolder;
        bindCategoryItem(recommendHolder, i);
    }


    public void bindCategoryItem(HolderCategoryItem holder, final int position) {
        if (gaiList != null) {
            if (gaiList.get(position) != null && gaiList.size() > 0) {
                // The override uses the raw parsed values, so gwidth "200" and gheight "150"
                // request a 200x150-pixel image on any screen. parseInt throws
                // NumberFormatException for non-numeric text.
                Glide.with(mcontext)
                        .load(gaiList.get(position).getGimgurl())
                        .override( Integer.parseInt(gaiList.get(position).getGwidth()),  Integer.parseInt(gaiList.get(position).getGheight()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.nurseHead);
            }
        }
        // The title and description are set outside the null checks above, so they run for every
        // bound row.
        holder.nurseItemName.setText(gaiList.get(position).getGtitle());
        holder.nurseItemDesc.setText(gaiList.get(position).getGdesc());

        // The listener sits on the row's outer LinearLayout, so a tap anywhere in the row triggers
        // it.
        holder.homeRequiredArticleCard.setOnClickListener(new HolderNurseItemOnclik(position));
    }


    @Override
    public int getItemCount() {
        // Every item in the list is shown, with no cap.
        return gaiList.size();
    }
    public class HolderCategoryItem extends RecyclerView.ViewHolder {
        ImageView nurseHead;
        TextView nurseItemName;
        TextView nurseItemDesc;
        LinearLayout homeRequiredArticleCard;

        public HolderCategoryItem(View itemView) {
            super(itemView);
            nurseHead = (ImageView) itemView.findViewById(R.id.home_required_article_iv);
            nurseItemName = (TextView) itemView.findViewById(R.id.home_required_title_tv);
            // No cast is needed here, because findViewById is generic and infers TextView from the
            // field type.
            nurseItemDesc=itemView.findViewById(R.id.home_required_desc_tv);
            homeRequiredArticleCard = (LinearLayout) itemView.findViewById(R.id.home_required_article_card);
        }
    }
    /**
     * Reads gaiList at the stored index only when clicked.
     */
    class HolderNurseItemOnclik implements View.OnClickListener {
        int position;

        public HolderNurseItemOnclik(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // A null link passes the "" test, and a null style makes equals throw
            // NullPointerException. Style "29" with a non-empty link opens the web view with the
            // link under "alink".
            if (!"".equals(gaiList.get(position).getGlink()) && gaiList.get(position).getGstyle().equals("29")) {
                Intent intent = new Intent(mcontext, WebViewActivity.class);
                intent.putExtra("alink", gaiList.get(position).getGlink());
                mcontext.startActivity(intent);
            } else{

                // For every other item, navigation goes to ActivityGoto.style with the item's
                // style, title and id.
                ActivityGoto.style((Activity)mcontext,gaiList.get(position).getGstyle(),gaiList.get(position).getGtitle(),gaiList.get(position).getGid());
            }
        }
    }
}
