/*
 * Shows all images of one ArticleItem as a RecyclerView grid, one cell per URL in getAmultiimgurl.
 * Each cell is sized to a third of the screen width, and its image is loaded through Glide.
 * Tapping any cell opens DetailActivity for the whole article, not for the single image. The
 * context must be an Activity, since both sizing and the tap use it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.DetailActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ScreenUtils;

public class ComplexGvRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArticleItem mcategory = new ArticleItem();
    Context mcontext;

    public ComplexGvRecycleAdapter(ArticleItem category, Context context) {

        this.mcategory = category;
        this.mcontext = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ComplexGvRecycleAdapter.ComplexGvRecycle(LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ComplexGvRecycle holders.
        bindComplexGvRecycle((ComplexGvRecycle) holder, position);
    }

    public void bindComplexGvRecycle(ComplexGvRecycle faGvRecycle, int position) {
        final int itemUiWidth = 3;
        // a third of the screen width, with a 110:74 aspect ratio
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth((Activity) mcontext) / itemUiWidth, ScreenUtils.getScreenWidth((Activity) mcontext) / itemUiWidth * 74 / 110);
        // On a 1080 px wide screen the cell is 360 by 242 px. 360 × 74 = 26640, and integer
        // division by 110 truncates to 242. Multiplying before dividing keeps that precision.
        faGvRecycle.headpicGvIv.setLayoutParams(linearParams);
        Glide.with(mcontext).load(mcategory.getAmultiimgurl().get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(faGvRecycle.headpicGvIv);
        // Every cell gets a listener on the same article, so every image leads to the same detail
        // screen.
        faGvRecycle.headpicGvIv.setOnClickListener(new HrcategoryOnclik(mcategory));
    }


    @Override
    public int getItemCount() {
        // A null image list yields no cells instead of an exception.
        if (mcategory.getAmultiimgurl() != null) {
            return mcategory.getAmultiimgurl().size();
        }
        return 0;
    }

    public class ComplexGvRecycle extends RecyclerView.ViewHolder {
        ImageView headpicGvIv;

        public ComplexGvRecycle(View view) {
            super(view);
            headpicGvIv = view.findViewById(R.id.headpic_gv__iv);
        }
    }

    class HrcategoryOnclik implements View.OnClickListener {
        ArticleItem hrcategory;

        public HrcategoryOnclik(ArticleItem hrcategory) {
            this.hrcategory = hrcategory;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(mcontext, DetailActivity.class);
            // Concatenating with "" turns a null field into the text "null" instead of a null
            // extra.
            intent.putExtra("aid", "" + hrcategory.getAid());
            intent.putExtra("atitle", "" + hrcategory.getAtitle());
            intent.putExtra("adesc", "" + hrcategory.getAdescribe());
            // Only the first image is passed as the photo, and only when the list has at least one
            // entry; otherwise the extra is absent.
            if (hrcategory.getAmultiimgurl() != null && hrcategory.getAmultiimgurl().size() > 0) {
                intent.putExtra("aphoto", "" + hrcategory.getAmultiimgurl().get(0));
            }
            intent.putExtra("alink", hrcategory.getAlink());
            intent.putExtra("gstyle", hrcategory.getGstyle());
            // A fixed suffix is appended to the category title to form the detail screen's title.
            intent.putExtra("categorygtitle", hrcategory.getGtitle() + "详情");
            mcontext.startActivity(intent);
        }
    }
}
