/*
 * Binds a list of GlobalArticleItem entries into a RecyclerView. Each row shows an image sized
 * from the item's design width, a title with an optional colour, and a clickable container.
 * onBindViewHolder casts the holder made by onCreateViewHolder and passes it to bindCategoryItem,
 * which loads the image with Glide and attaches a listener that captures the row position. On
 * click, an item with style "29" and a non-empty link opens WebViewActivity, and any other item
 * goes to ActivityGoto.style. The context is cast to Activity for the screen width and for
 * navigation, so it has to be an Activity, and getItemCount can cap the rows at four or five
 * depending on mytype.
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

public class CategoryItemGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both constructors overwrite this initial empty list with the caller's list, so the adapter
     * reads the caller's own list object on every bind and count.
     */
    ArrayList<GlobalArticleItem> gaiList = new ArrayList<>();
    Context mcontext;
    String key;

    public CategoryItemGridAdapter(ArrayList<GlobalArticleItem> gaiList, Context mcontext, String key) {
        this.gaiList = gaiList;
        this.mcontext = mcontext;
        this.key = key;
    }
    /**
     * Picks the row cap in getItemCount: 5 caps at five, 4 caps at four, and any other value shows
     * every item. That includes the default 0 left by the three-argument constructor.
     */
    int mytype;
    /**
     * Same as the three-argument constructor, but also sets mytype, which limits how many rows
     * getItemCount reports.
     */
    public CategoryItemGridAdapter(ArrayList<GlobalArticleItem> gaiList, Context mcontext, String key,int mytype) {
        this.gaiList = gaiList;
        this.mcontext = mcontext;
        this.key = key;
        this.mytype=mytype;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row gets the same layout and holder class.
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new HolderCategoryItem(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item_gridadapter, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns HolderCategoryItem.
        HolderCategoryItem recommendHolder = (HolderCategoryItem) viewHolder;
        bindCategoryItem(recommendHolder, i);
    }


    public void bindCategoryItem(HolderCategoryItem holder, final int position) {
        if (gaiList != null) {
            if (gaiList.get(position) != null && gaiList.size() > 0) {

                // image width scales the item's design width (based on 720) to the screen width
                int item_with = ScreenUtils.getScreenWidth((Activity) mcontext)*Integer.parseInt(gaiList.get(position).getGwidth())/720;
                // With a 1080-pixel screen and gwidth "360", item_with is 1080*360/720 = 540
                // pixels. Multiplying before dividing keeps the integer result exact, and parseInt
                // throws NumberFormatException if gwidth is not a decimal integer.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(item_with, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The width is fixed and the height wraps content. With adjustViewBounds on, the
                // view's height follows the loaded image's aspect ratio.
                holder.nurseHead.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.nurseHead.setAdjustViewBounds(true);
                holder.nurseHead.setLayoutParams(linearParams);
                // When a recycled holder is rebound, Glide cancels any earlier load into the same
                // view. DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
                Glide.with(mcontext)
                        .load(gaiList.get(position).getGimgurl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.nurseHead);
            }
        }
        // This runs outside the null checks above, so it reads gaiList.get(position) for every
        // bound row.
        holder.nurseItemName.setText(gaiList.get(position).getGtitle());
        // A colour is applied only for a non-empty string. Color.parseColor accepts forms like
        // "#RRGGBB" and throws IllegalArgumentException for text it cannot parse, and with no
        // colour the view keeps the one it already has.
        if(gaiList.get(position).getGtitlecolor()!=null&&gaiList.get(position).getGtitlecolor().length()!=0){
            holder.nurseItemName.setTextColor(Color.parseColor(gaiList.get(position).getGtitlecolor()));
        }
        // Set explicitly so the title is always shown here, unlike CategoryItemGridAdapter3, which
        // hides it.
        holder.nurseItemName.setVisibility(View.VISIBLE);

        // Each bind creates a new listener that holds the position as it was at bind time.
        holder.recommendNurseLl.setOnClickListener(new HolderNurseItemOnclik(position));
    }


    @Override
    public int getItemCount() {
        // For example, with mytype 5, a list of 8 items reports 5 and a list of 3 reports 3.
        if(mytype==5){
            if(gaiList.size()>5){
                return 5;
            }else{
                return gaiList.size();
            }
        }else if (mytype==4){
            if(gaiList!=null&&gaiList.size()>4){
                return 4;
            }else{
                return gaiList.size();
            }
        }else{

        return gaiList.size();
        }
    }

    /**
     * Holds the three views found once per inflated row, so later binds reuse them without
     * searching the layout again.
     */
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
     * Reads gaiList at the stored index only when clicked, so it acts on whatever item sits at
     * that index at that moment.
     */
    class HolderNurseItemOnclik implements View.OnClickListener {
        int position;

        public HolderNurseItemOnclik(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // "".equals is true only for an empty link, so a null link still passes the first
            // test. getGstyle must not be null, or equals throws NullPointerException.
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
