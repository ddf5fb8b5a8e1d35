/*
 * Shows GlobalArticleItem images in a RecyclerView as card rows with no text. Each image is
 * requested at half the screen width, with a height that alternates between rows. The bind path
 * and click rule match CategoryItemGridAdapter: bindCategoryItem loads the image and attaches a
 * listener holding the position. A click opens WebViewActivity when the style is "29" and the link
 * is non-empty, and otherwise calls ActivityGoto.style. The context is cast to Activity for both
 * the screen width and navigation.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ActivityGoto;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.GlobalArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.WebViewActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ScreenUtils;

public class CategoryItemGridAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<GlobalArticleItem> gaiList = new ArrayList<>();
    Context mcontext;
    String key;

    public CategoryItemGridAdapter1(ArrayList<GlobalArticleItem> gaiList, Context mcontext, String key) {
        this.gaiList = gaiList;
        this.mcontext = mcontext;
        this.key = key;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The holder casts recommend_nurse_ll in this layout to CardView, so that view must be a
        // CardView or the cast throws ClassCastException.
        return new HolderCategoryItem(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item_gridadapter2, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HolderCategoryItem recommendHolder = (HolderCategoryItem) viewHolder;
        bindCategoryItem(recommendHolder, i);
    }


    public void bindCategoryItem(HolderCategoryItem holder, final int position) {
        if (gaiList != null) {
            // position%2 is 0 or 1, so on a 1080-pixel screen position 0 asks Glide for 540x400,
            // position 1 for 540x500, and position 2 for 540x400 again.
            if (gaiList.get(position) != null && gaiList.size() > 0) {
                    // half screen width; odd positions get a taller image for a staggered look
                    Glide.with(mcontext)
                            .load(gaiList.get(position).getGimgurl())
                            .override( ScreenUtils.getScreenWidth((Activity) mcontext) / 2,  position%2*100+400)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.nurseHead);
            }
        }

        // The listener goes on the whole card, and a new one is made on each bind with the current
        // position.
        holder.recommendNurseLl.setOnClickListener(new HolderNurseItemOnclik(position));
    }


    @Override
    public int getItemCount() {
        // Every item in the list is shown, with no cap like the one in CategoryItemGridAdapter.
        return gaiList.size();
    }

    /**
     * Holds only the image and the card, because this layout's rows carry no title.
     */
    public class HolderCategoryItem extends RecyclerView.ViewHolder {
        ImageView nurseHead;
        CardView recommendNurseLl;

        public HolderCategoryItem(View itemView) {
            super(itemView);
            nurseHead = (ImageView) itemView.findViewById(R.id.category_iv);
            recommendNurseLl = (CardView) itemView.findViewById(R.id.recommend_nurse_ll);
        }
    }

    /**
     * Reads gaiList at the stored index at click time, not at bind time.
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
            } else {

                // For every other item, ActivityGoto.style receives the style, title and id and
                // does the navigation.
                ActivityGoto.style((Activity)mcontext,gaiList.get(position).getGstyle(),gaiList.get(position).getGtitle(),gaiList.get(position).getGid());
            }
        }
    }
}
