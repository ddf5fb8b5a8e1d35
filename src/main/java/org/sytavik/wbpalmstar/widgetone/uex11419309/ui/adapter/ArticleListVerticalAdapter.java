/*
 * Renders a vertical RecyclerView list of articles, one row per ArticleItem in a list shared with
 * the caller. onCreateViewHolder inflates a single row layout and caches its views in
 * ArticleListVerticalItem. bindArticleListVertical fills those views and attaches two listeners
 * that keep only the row index and read marticleItem when tapped. A tap on the card starts
 * DetailActivity with the item's fields as extras. A tap on the comment count goes to the listener
 * set through setOnItemClickListener.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.interfacepackage.ItemClickListenerComment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.DetailActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ScreenUtils;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.StringUtil;

public class ArticleListVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loading and for starting DetailActivity, and cast to Activity to measure the
     * screen during binding, so it must be an Activity.
     */
    Context mcontext;
    /**
     * Read by binding and by both click listeners; the constructor replaces the initial empty list
     * with the caller's list, which may be null.
     */
    ArrayList<ArticleItem> marticleItem = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; comment taps do nothing while it is null.
     */
    private ItemClickListenerComment mListenerComment;
    public ArticleListVerticalAdapter(ArrayList<ArticleItem> articleItems, Context context){
        marticleItem = articleItems;
        mcontext = context;
    }
    public void setOnItemClickListener(ItemClickListenerComment listener){
        this.mListenerComment = listener;
    }

    /**
     * Holds the child views of one inflated row so binding does not repeat findViewById.
     */
    public class ArticleListVerticalItem extends RecyclerView.ViewHolder{
        ImageView homeRequiredArticleIv1;
        TextView homeRequiredTitleTv1,homeRequiredDateTv1,homeRequiredGlancenumberTv1,homeArticleMoreTv, homeRequiredSourceTv1,
                commentNumberTv,likeNumberTv,homeRequiredDescTv;

        LinearLayout  homeRequiredArticleCard1,
                homeTopArticleColumnLl;
        public ArticleListVerticalItem(View itemView) {
            super(itemView);
            homeRequiredArticleCard1 = itemView.findViewById(R.id.home_required_article_card1);
            homeTopArticleColumnLl = itemView.findViewById(R.id.home_top_article_column_ll);
            homeArticleMoreTv = itemView.findViewById(R.id.home_article_more_tv);
            homeRequiredDateTv1 = itemView.findViewById(R.id.home_required_date_tv1);
            homeRequiredGlancenumberTv1 = itemView.findViewById(R.id.home_required_glancenumber_tv1);
            homeRequiredSourceTv1 = itemView.findViewById(R.id.home_required_source_tv1);
            homeRequiredArticleIv1 = itemView.findViewById(R.id.home_required_article_iv1);
            homeRequiredTitleTv1 = itemView.findViewById(R.id.home_required_title_tv1);
            commentNumberTv = itemView.findViewById(R.id.comment_number_tv);
            likeNumberTv = itemView.findViewById(R.id.like_number_tv);
            homeRequiredDescTv = itemView.findViewById(R.id.home_required_desc_tv);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent for layout params but does not attach, because RecyclerView attaches
        // the row itself; viewType is ignored, so every row uses this one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_required_article_item1, parent, false);
        ArticleListVerticalItem holder = new ArticleListVerticalItem(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ArticleListVerticalItem.
        bindArticleListVertical((ArticleListVerticalItem)holder, position);
    }

    /**
     * Glide scales the image to a third of the screen width, and the height is derived with
     * integer division. On a 1080 px screen the width is 360, then 360/110 gives 3, and 3*80 gives
     * a height of 240. The two listeners capture postion, not the item.
     */
    public void bindArticleListVertical(ArticleListVerticalItem itemView, int postion){
        //装载item图片
        Glide.with(mcontext)
                .load(marticleItem.get(postion).getAimgurl())
                .override(ScreenUtils.getScreenWidth((Activity) mcontext)/3,ScreenUtils.getScreenWidth((Activity) mcontext)/3/110*80)
                .fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.homeRequiredArticleIv1);
        // Stays empty when StringUtil.isEmpty reports an empty description, so the row shows only
        // the red [详细] suffix.
        String adescribe = "";
        if(!StringUtil.isEmpty(marticleItem.get(postion).getAdescribe())){
            // Descriptions under 50 characters are shown whole; from 50 on they go through
            // StringUtil.getConvert3gpString with 50 and "..." as arguments.
            if(marticleItem.get(postion).getAdescribe().length()<50){
                adescribe = marticleItem.get(postion).getAdescribe();
            }
            else{
                adescribe = StringUtil.getConvert3gpString(marticleItem.get(postion).getAdescribe(),50,"...");
            }

        }
        //装载item详情
        itemView.homeRequiredDescTv.setText(Html.fromHtml(adescribe+ "<font color='#ff3300'>[详细]</font>"));
        //装载item日期
        itemView.homeRequiredDateTv1.setText(marticleItem.get(postion).getAdate());
        //装载item标题
        itemView.homeRequiredTitleTv1.setText(marticleItem.get(postion).getAtitle());
        //装载item浏览量
        itemView.homeRequiredGlancenumberTv1.setText(marticleItem.get(postion).getAglancenumber());
        //装载按钮事件监听
        itemView.homeRequiredArticleCard1.setOnClickListener(new MyOnclickListener(postion));
        //装载来源
        itemView.homeRequiredSourceTv1.setText(marticleItem.get(postion).getAsource());
        //评论数
        itemView.commentNumberTv.setText(marticleItem.get(postion).getAcommentnumber());
        //点赞数量
        itemView.likeNumberTv.setText(marticleItem.get(postion).getAlikenumber());
        //装载评论点击事件
        itemView.commentNumberTv.setOnClickListener(new MyOnclickcommentListener(postion));

    }

    @Override
    public int getItemCount() {
        // Reports no rows when the constructor received a null list, so no binding is attempted.
        if (marticleItem == null) {
            return 0;
        }

        return marticleItem.size();
    }

    //利用内部类进行监听，监听跳转信息
    class MyOnclickListener implements View.OnClickListener{
        /**
         * Index fixed at bind time; the item is looked up in marticleItem only when the card is
         * tapped.
         */
        int postion1;
        public MyOnclickListener(int position) {
            postion1 = position;
        }

        @Override
        public void onClick(View view) {
            // Builds an explicit intent to DetailActivity. Prefixing "" makes the first four
            // extras Strings. alink and gstyle keep their getter's type, and categorygtitle is the
            // item's gtitle followed by 详情.
            Intent intent = new Intent();
            intent.setClass(mcontext, DetailActivity.class);
            intent.putExtra("aid", ""+marticleItem.get(postion1).getAid());
            intent.putExtra("atitle", ""+marticleItem.get(postion1).getAtitle());
            intent.putExtra("adesc", ""+marticleItem.get(postion1).getAdescribe());
            intent.putExtra("aphoto",""+marticleItem.get(postion1).getAimgurl());
            intent.putExtra("alink",(marticleItem.get(postion1).getAlink()));
            intent.putExtra("gstyle", (marticleItem.get(postion1).getGstyle()));
            intent.putExtra("categorygtitle", (marticleItem.get(postion1).getGtitle() + "详情"));
            mcontext.startActivity(intent);

        }
    }

    class MyOnclickcommentListener implements View.OnClickListener{
        /**
         * Index captured at bind time, like postion1.
         */
        int postion2;
        public MyOnclickcommentListener(int position) {
            postion2 = position;
        }

        @Override
        public void onClick(View view1) {
            // The listener field is read at tap time, so a listener set after binding still gets
            // taps, and it receives the whole ArticleItem rather than the index.
            if (mListenerComment != null) {
                mListenerComment.Onclick(view1, marticleItem.get(postion2));
            }
        }
    }
}
