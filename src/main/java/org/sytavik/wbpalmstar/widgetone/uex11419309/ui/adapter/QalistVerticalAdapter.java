/*
 * Shows question-and-answer rows built from ArticleItem records. Every row uses one layout, and a
 * mode string, qastate, chosen at construction decides which parts of that layout appear and where
 * taps lead. The adapter keeps the caller's list itself, not a copy, so rows the caller adds show
 * once the caller notifies. On bind, bindQalistVertical fills in doctor details, images and
 * counts, then switches sections by qastate: "eye" and "talk" show the text section and "voice"
 * shows the voice section. Voice-button taps go to a caller-set ItemClickListenerVoice with the
 * row's description and views; other taps start WebViewActivity, QuestionAnswerActivity or
 * DetailActivity, or go through ActivityGoto.style.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.annotation.SuppressLint;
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

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ActivityGoto;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ArticleItem;
import org.sytavik.wbpalmstar.widgetone.uex11419309.interfacepackage.ItemClickListenerComment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.interfacepackage.ItemClickListenerVoice;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.DetailActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.QuestionAnswerActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.WebViewActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.GlideCircleTransform;

public class QalistVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * While this is null, taps on either voice button do nothing, and the wave animation does not
     * start either.
     */
    private ItemClickListenerVoice mListener;
    ArrayList<ArticleItem> marticleItem = new ArrayList<>();
    Context mcontext;
    /**
     * Must be non-null, because bind and the click handlers call equals on it. Any value other
     * than eye, voice or talk skips every mode branch and leaves those sections as inflated.
     */
    String qastate;

    public QalistVerticalAdapter(ArrayList<ArticleItem> marticleItem, Context context, String qastate) {
        this.marticleItem = marticleItem;
        this.mcontext = context;
        this.qastate = qastate;
    }

    public void setOnItemClickListener(ItemClickListenerVoice mListener) {
        this.mListener = mListener;
    }

    /**
     * Set through the second overload. The two overloads differ only in parameter type, so a bare
     * null argument needs a cast to pick one.
     */
    private ItemClickListenerComment mListenerComment;

    public void setOnItemClickListener(ItemClickListenerComment listenerComment) {
        this.mListenerComment = listenerComment;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, so the cast in onBindViewHolder always holds.
        return new QalistVerticalItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_voice_eye_qa, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindQalistVertical((QalistVerticalItem) holder, position);
    }

    public void bindQalistVertical(QalistVerticalItem holder, final int position) {
        // Hidden on every bind, so this layout's column header never shows in this list.
        holder.homeTopArticleColumnLl.setVisibility(View.GONE);

        // Only the first row shows doctorEyeQaLlisshow and hides doctorTitleqaTv, and later rows
        // do the reverse. Both branches set both views because a holder first shown at position 0
        // can be reused further down.
        if (position == 0) {
            holder.doctorEyeQaLlisshow.setVisibility(View.VISIBLE);
            holder.doctorTitleqaTv.setVisibility(View.GONE);
        } else {
            holder.doctorEyeQaLlisshow.setVisibility(View.GONE);
            holder.doctorTitleqaTv.setVisibility(View.VISIBLE);
        }
        //传入条目的标题名
        holder.articleTv.setText(marticleItem.get(position).getAtitle());
        holder.doctorAsourceTv.setText(marticleItem.get(position).getDname());


        Glide.with(mcontext).load(marticleItem.get(position).getDimgurl()).into(holder.doctorHeadIv);//载入医生头像

        holder.doctorPostionTv.setText(marticleItem.get(position).getDposition());//传入医生头衔
        holder.doctorscineceDateTv.setText(marticleItem.get(position).getDhospital());//传入医生所在医院

        Glide.with(mcontext).load(marticleItem.get(position).getAimgurl()).into(holder.doctorVoiceIv);//载入文章图片
        // Both counters show the same getAglancenumber value.
        holder.playnumbersTv.setText(marticleItem.get(position).getAglancenumber());//听语音的人数
        holder.playeyenumbersTv.setText(marticleItem.get(position).getAglancenumber());
        holder.mVolumeView.setVisibility(View.VISIBLE);
        // Resets the wave to the still image on each bind, so a reused holder does not keep an
        // animation started for another row.
        Glide.with(mcontext).load(R.mipmap.yinlang1).into(holder.mVolumeView);

        Glide.with(mcontext).load(marticleItem.get(position).getAimgurl()).into(holder.qaImg);

        //注册点击监听
        holder.doctorVoiceBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wave switches to the animated yinlang image before the listener is told. The
                // listener gets the position, the description, and this holder's stop icon and
                // wave view.
                if (mListener != null) {
                    Glide.with(mcontext).load(R.mipmap.yinlang).asGif().into(holder.mVolumeView);
                    mListener.Onclick(v, position, marticleItem.get(position).getAdescribe(), holder.voicestopIv, holder.mVolumeView);
                }
            }
        });
        // The second wave view is hidden for every row.
        holder.mVolumeView1.setVisibility(View.GONE);

        //注册点击监听
        holder.doctorVoiceBgeye.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Same as the voice button above, except that voicestopeyeIv is handed over in
                // place of voicestopIv.
                if (mListener != null) {
                    Glide.with(mcontext).load(R.mipmap.yinlang).asGif().into(holder.mVolumeView);
                    mListener.Onclick(v, position, marticleItem.get(position).getAdescribe(), holder.voicestopeyeIv, holder.mVolumeView);
                }
            }
        });

        // Opens WebViewActivity with the row's business link. Eye and talk modes hide this button;
        // voice mode leaves it as inflated.
        holder.professorItemConsult.setOnClickListener((v) -> {
            Intent intent = new Intent(mcontext, WebViewActivity.class);
            intent.putExtra("alink", marticleItem.get(position).getDbusinesslink());
            mcontext.startActivity(intent);
        });

        holder.professorItemBooking.setOnClickListener((v) -> {
            // Casts mcontext to Activity, so the adapter must be built with an Activity context or
            // this tap throws ClassCastException. It passes "15", the toolbar_freeappointment
            // string and an empty last argument.
            ActivityGoto.style((Activity) mcontext, "15", mcontext.getString(R.string.toolbar_freeappointment), "");
        });


        // qastate is fixed per adapter, so every row takes the same branch and a reused holder
        // never carries another mode's visibility. Views a branch does not touch keep their layout
        // defaults.
        if (qastate.equals("eye")) {//条目是动态，文字医生，文字用户提问
            holder.doctorVoiceLl.setVisibility(View.GONE);
            holder.doctorEyeQaLl.setVisibility(View.VISIBLE);

            holder.useraskHeadIv.setVisibility(View.GONE);

            holder.doctorAnswerTv.setVisibility(View.GONE);
            holder.doctorVoiceBgeye.setVisibility(View.GONE);
            holder.clickDetailTv.setVisibility(View.GONE);
            holder.professorItemConsult.setVisibility(View.GONE);

        } else if (qastate.equals("voice")) {//条目是语音，文字医生，文字用户提问
            // Voice mode only swaps the two sections; the asker head, answer text and detail link
            // keep their inflated visibility.
            holder.doctorVoiceLl.setVisibility(View.VISIBLE);
            holder.doctorEyeQaLl.setVisibility(View.GONE);

        } else if (qastate.equals("talk")) {//条目是语音聊天，文字部分变为用户提问文字
            holder.doctorVoiceLl.setVisibility(View.GONE);
            holder.doctorEyeQaLl.setVisibility(View.VISIBLE);

            holder.useraskHeadIv.setVisibility(View.VISIBLE);
            // This second load into doctorHeadIv comes after the doctor image set earlier in the
            // method. In talk mode the asker's circular head therefore replaces the doctor image,
            // with the launcher icon shown while it loads.
            Glide.with(mcontext).load(marticleItem.get(position).getApubheadpicurl()).bitmapTransform(new GlideCircleTransform(mcontext)).placeholder(R.mipmap.ic_launcher).into(holder.doctorHeadIv);//载入用户提问者头像

            // Overrides the position check above, so no row shows doctorTitleqaTv in talk mode.
            holder.doctorTitleqaTv.setVisibility(View.GONE);
            holder.doctorAnswerTv.setVisibility(View.GONE);
            holder.doctorVoiceBgeye.setVisibility(View.GONE);
            holder.clickDetailTv.setVisibility(View.VISIBLE);
            holder.professorItemConsult.setVisibility(View.GONE);

        }

        //注册点击监听
        holder.doctorEyeQaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.doctorVoiceLl.setVisibility(View.GONE);
                holder.doctorEyeQaLl.setVisibility(View.VISIBLE);
            }
        });
        //传入条目的标题名
        holder.doctorEyeQaQtv.setText(marticleItem.get(position).getAtitle());
        //传入条目的描述名
        holder.doctorEyeQaAtv.setText(marticleItem.get(position).getAdescribe());

        //注册点击监听
        holder.doctorHeadsetQaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.doctorVoiceLl.setVisibility(View.VISIBLE);
                holder.doctorEyeQaLl.setVisibility(View.GONE);

            }
        });

        //注册点击监听
        holder.doctorVoiceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, QuestionAnswerActivity.class);
                intent.putExtra("aid", "" + marticleItem.get(position).getAid());
                mcontext.startActivity(intent);
            }
        });

        //注册点击监听
        holder.clickDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (qastate.equals("talk")) {
                    Intent intent = new Intent();
                    intent.setClass(mcontext, DetailActivity.class);
                    intent.putExtra("aid", "" + marticleItem.get(position).getAid());
                    intent.putExtra("atitle", "" + marticleItem.get(position).getAtitle());
                    intent.putExtra("adesc", "" + marticleItem.get(position).getAdescribe());
                    intent.putExtra("aphoto", "" + marticleItem.get(position).getAimgurl());
                    intent.putExtra("alink", marticleItem.get(position).getAlink());
                    intent.putExtra("gstyle", marticleItem.get(position).getGstyle());
                    intent.putExtra("categorygtitle", marticleItem.get(position).getGtitle() + "详情");
                    mcontext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mcontext, QuestionAnswerActivity.class);
                    intent.putExtra("aid", "" + marticleItem.get(position).getAid());
                    mcontext.startActivity(intent);
                }

            }
        });
        //注册点击监听
        holder.doctorEyeQaAtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qastate.equals("talk")) {
                    Intent intent = new Intent();
                    intent.setClass(mcontext, DetailActivity.class);
                    intent.putExtra("aid", "" + marticleItem.get(position).getAid());
                    intent.putExtra("atitle", "" + marticleItem.get(position).getAtitle());
                    intent.putExtra("adesc", "" + marticleItem.get(position).getAdescribe());
                    intent.putExtra("aphoto", "" + marticleItem.get(position).getAimgurl());
                    intent.putExtra("alink", marticleItem.get(position).getAlink());
                    intent.putExtra("gstyle", marticleItem.get(position).getGstyle());
                    intent.putExtra("categorygtitle", marticleItem.get(position).getGtitle() + "详情");
                    mcontext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mcontext, QuestionAnswerActivity.class);
                    intent.putExtra("aid", "" + marticleItem.get(position).getAid());
                    mcontext.startActivity(intent);
                }


            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list from the constructor gives an empty list instead of an error.
        return marticleItem == null ? 0 : marticleItem.size();
    }

    /**
     * Only looks up the views of doctor_voice_eye_qa; bindQalistVertical sets all content and
     * listeners.
     */
    public class QalistVerticalItem extends RecyclerView.ViewHolder {

        TextView articleTv;//文章标题
        ImageView doctorVoiceIv;//文章图片
        TextView playnumbersTv;//听语音人数
        TextView playeyenumbersTv;//读动态人数
        LinearLayout homeTopArticleColumnLl;//文章栏目
        TextView homeArticleMoreTv;//点击更多
        LinearLayout doctorVoiceBg;//点击语音播放按钮
        LinearLayout doctorVoiceBgeye;//点击动态按钮
        ImageView voicestopIv;//语音暂停播放按钮
        ImageView voicestopeyeIv;//语音暂停播放按钮
        ImageView mVolumeView;
        ImageView mVolumeView1;

        ImageView doctorEyeQaIv;//点击眼睛按钮
        TextView doctorTitleqaTv;
        TextView doctorAnswerTv;

        TextView doctorEyeQaQtv;//问题标题
        TextView doctorEyeQaAtv;//问题描述

        ImageView doctorHeadsetQaIv;//点击耳机按钮
        LinearLayout doctorVoiceLl;//听语音整体布局
        LinearLayout doctorEyeQaLl;//看动态整体布局

        SuperButton professorItemConsult, professorItemBooking;

        ImageView doctorHeadIv;//医生头像
        TextView doctorAsourceTv;//医生名
        TextView doctorPostionTv;//医生头衔


        TextView doctorscineceDateTv;
        ImageView useraskHeadIv;//用户提问者头像
        TextView clickDetailTv;//点击进入详情
        ImageView qaImg;
        LinearLayout doctorEyeQaLlisshow;


        public QalistVerticalItem(View itemView) {
            super(itemView);
            articleTv = itemView.findViewById(R.id.article_tv);//文章标题
            doctorVoiceIv = itemView.findViewById(R.id.doctor_voice_iv);//文章图片
            playnumbersTv = itemView.findViewById(R.id.playnumbers_tv);//听语音人数
            playeyenumbersTv = itemView.findViewById(R.id.playeyenumbers_tv);//读动态人数
            homeTopArticleColumnLl = itemView.findViewById(R.id.home_top_article_column_ll);//文章栏目
            homeArticleMoreTv = itemView.findViewById(R.id.home_article_more_tv);//点击更多
            doctorVoiceBg = itemView.findViewById(R.id.doctor_voice_bg_LL);//听语音按钮
            doctorVoiceBgeye = itemView.findViewById(R.id.doctor_voice_eye_bg_LL);//看动态按钮
            voicestopIv = itemView.findViewById(R.id.voicestop_iv);//语音暂停播放按钮
            voicestopeyeIv = itemView.findViewById(R.id.voicestop_eye_iv);//语音暂停播放按钮
            mVolumeView = itemView.findViewById(R.id.move_wave_double);
            mVolumeView1 = itemView.findViewById(R.id.move_wave_double1);
            doctorEyeQaIv = itemView.findViewById(R.id.doctor_eye_qa_iv);//点击眼睛按钮
            doctorTitleqaTv = itemView.findViewById(R.id.doctor_titleqa_tv_);
            doctorAnswerTv = itemView.findViewById(R.id.doctor_answer_tv);
            doctorEyeQaQtv = itemView.findViewById(R.id.doctor_eye_qa_qtv);//问题标题
            doctorEyeQaAtv = itemView.findViewById(R.id.doctor_eye_qa_atv);//问题描述
            doctorHeadsetQaIv = itemView.findViewById(R.id.doctor_headset_qa_iv);//点击耳机按钮

            doctorVoiceLl = itemView.findViewById(R.id.doctor_voice_ll);//听语音整体布局
            doctorEyeQaLl = itemView.findViewById(R.id.doctor_eye_qa_ll);//看动态整体布局

            professorItemConsult = itemView.findViewById(R.id.professor_item_consult);
            professorItemBooking = itemView.findViewById(R.id.professor_item_booking);

            doctorHeadIv = itemView.findViewById(R.id.doctor_head_iv);//医生头像
            doctorAsourceTv = itemView.findViewById(R.id.doctor_asource_tv);
            doctorPostionTv = itemView.findViewById(R.id.doctor_postion_tv);
            doctorscineceDateTv = itemView.findViewById(R.id.doctorscinece_date_tv);
            useraskHeadIv = itemView.findViewById(R.id.userask_head_iv);//用户提问者头像
            clickDetailTv = itemView.findViewById(R.id.click_detail_tv);//点击详情
            qaImg = itemView.findViewById(R.id.qa_img);//问答详情头部图片
            doctorEyeQaLlisshow = itemView.findViewById(R.id.doctor_eye_qa_llisshow);

        }
    }

}
