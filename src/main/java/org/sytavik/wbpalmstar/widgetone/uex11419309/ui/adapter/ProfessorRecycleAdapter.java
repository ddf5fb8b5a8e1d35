/*
 * Shows a list of Doctor records as cards in a RecyclerView and routes taps on them to other
 * screens. Callers fill the list with addDatas, which appends, or empty it with clearAdapter; both
 * notify the view to redraw. Every position reports the single view type TYPE_TYPE, so
 * onCreateViewHolder inflates a HolderProfessor and bindHolderProfessor copies one doctor's fields
 * into it. Binding also gives the holder that doctor and the adapter's current key. A card tap
 * uses them to open DoctorDetailActivity, while the consult button opens WebViewActivity with the
 * doctor's business link.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ActivityGoto;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Doctor;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.DoctorDetailActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.WebViewActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.ClickProxy;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.GlideRoundTransform;

public class ProfessorRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, for building intents and for starting activities. MypOnclickListener
     * also casts it to Activity, so that path needs an Activity here.
     */
    private Context context;
    /**
     * Created empty with the adapter; addDatas copies the caller's rows into it rather than
     * keeping the caller's list.
     */
    ArrayList<Doctor> doctorlist = new ArrayList<>();
    /**
     * Null until the first addDatas; it ends up in the detail screen's title, as built in
     * HolderProfessor.onClick.
     */
    private String key;

    public ProfessorRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the rows already held; it does not replace them. The key is overwritten on each
     * call, so only the last key is used; each bind hands it to the holder.
     */
    public void addDatas(ArrayList<Doctor> doctorlist, String key) {
        this.doctorlist.addAll(doctorlist);
        this.key = key;
        notifyDataSetChanged();
    }

    /**
     * Leaves key as it was; calling this before addDatas turns the append into a full replace.
     */
    public void clearAdapter() {
        this.doctorlist.clear();
        notifyDataSetChanged();
    }

    /**
     * The one value getItemViewType returns for every position, so the default branch in
     * onCreateViewHolder is not reached through this adapter's own types.
     */
    public static final int TYPE_TYPE = 12;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TYPE:
                // The key is captured when the holder is created; each bind renews it.
                holder = new HolderProfessor(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_doctor1, parent, false), key);
                break;
            default:
                Log.d("error", "viewholder is null");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The instanceof check keeps the cast from failing; any other holder is left unbound.
        if (holder instanceof HolderProfessor) {
            bindHolderProfessor((HolderProfessor) holder, position);
            return;
        }
    }

    private void bindHolderProfessor(HolderProfessor holder, final int position) {

        // Glide applies the transforms in the order given: CenterCrop fills the view first, then
        // GlideRoundTransform, built with 10, runs on the cropped image.
        Glide.with(context).load(doctorlist.get(position).getDimgurl()).transform(new CenterCrop(context), new GlideRoundTransform(context, 10)).into(holder.professorItemImg);//载入专家头像
        holder.professorItemName.setText(doctorlist.get(position).getDname());//载入专家名
        holder.professorItemPostion.setText(doctorlist.get(position).getDposition());//载入专家头衔
        holder.professorItemHot.setText(doctorlist.get(position).getDpeoplehot());//专家热度
        holder.professorItemBookingNumber.setText(doctorlist.get(position).getDasknumber());//专家预约次数
        holder.professorItemHospital.setText(doctorlist.get(position).getDhospital());//专家所在医院
        holder.professorItemSection.setText(doctorlist.get(position).getDsection());//专家所在专科
        holder.professorItemDesc.setText(doctorlist.get(position).getDdesc());//专家描述
        holder.professorItemScore.setText(doctorlist.get(position).getDscore());
        // A new listener replaces the previous one on every bind, because holders are reused for
        // other positions; the lambda looks the doctor up by position only when tapped.
        holder.professorItemConsult.setOnClickListener((v) -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("alink", doctorlist.get(position).getDbusinesslink());
            context.startActivity(intent);
        });
        // The card's click handler reads this doctor and the current key. Until the first bind,
        // doctor is null.
        holder.adddata(doctorlist.get(position));
        holder.key = key;
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than throwing if the list is null.
        return doctorlist != null ? doctorlist.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_TYPE;
    }

    /**
     * On click, casts context to Activity and forwards style, key and an empty string to
     * ActivityGoto.style; both strings are fixed at construction.
     */
    class MypOnclickListener implements View.OnClickListener {
        String key, style;

        public MypOnclickListener(String key, String style) {
            this.key = key;
            this.style = style;

        }

        @Override
        public void onClick(View view) {
            ActivityGoto.style((Activity) context, style, key, "");
        }
    }

    /**
     * Holds the card's views, plus the bound doctor and key that its own onClick reads.
     */
    public class HolderProfessor extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView homeRequiredArticleCard;
        ImageView professorItemImg;
        TextView professorItemName, professorItemPostion, professorItemHot, professorItemBookingNumber, professorItemHospital, professorItemSection, professorItemDesc;
        SuperButton professorItemConsult;
        TextView professorItemScore;
        Doctor doctor;
        String key;

        /**
         * Views are looked up once here; the card's clicks are routed through a ClickProxy built
         * around this holder.
         */
        public HolderProfessor(View itemView, String key) {
            super(itemView);
            professorItemImg = itemView.findViewById(R.id.professor_item_img);
            professorItemName = itemView.findViewById(R.id.professor_item_name);
            professorItemPostion = itemView.findViewById(R.id.professor_item_postion);
            professorItemHot = itemView.findViewById(R.id.professor_item_hot);
            professorItemBookingNumber = itemView.findViewById(R.id.professor_item_booking_number);
            professorItemHospital = itemView.findViewById(R.id.professor_item_hospital);
            professorItemSection = itemView.findViewById(R.id.professor_item_section);
            professorItemDesc = itemView.findViewById(R.id.professor_item_desc);
            professorItemConsult = itemView.findViewById(R.id.professor_item_consult);
            professorItemScore = itemView.findViewById(R.id.professor_item_score);
            homeRequiredArticleCard = itemView.findViewById(R.id.home_required_article_card);
            //设置点击事件监听
            homeRequiredArticleCard.setOnClickListener(new ClickProxy(this));
            this.key = key;
        }

        /**
         * Builds the detail intent from the doctor set by adddata. Most values are joined to an
         * empty string, so a null field arrives as the text "null"; alink and gstyle are passed as
         * returned.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(context, DoctorDetailActivity.class);
            intent.putExtra("aid", "" + doctor.getDid());
            intent.putExtra("atitle", "" + doctor.getDname());
            intent.putExtra("adesc", "" + doctor.getDdesc());
            intent.putExtra("aphoto", "" + doctor.getDimgurl());
            intent.putExtra("alink", doctor.getDlink());
            intent.putExtra("gstyle", doctor.getGstyle());
            // The key gets 详情 appended, so a key of X gives the title X详情 and a null key gives
            // null详情.
            intent.putExtra("categorygtitle", key + "详情");
            context.startActivity(intent);
        }

        /**
         * Called from each bind so that a card tap acts on the row currently shown.
         */
        public void adddata(Doctor doctor) {
            this.doctor = doctor;
        }
    }

}
