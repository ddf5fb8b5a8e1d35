/*
 * Shows user comments in a RecyclerView, each row with avatar, name, content and date. Comments
 * arrive through addDatas, which appends them, and clearAdapter empties the list; both redraw
 * every row. The inflater is built once in the constructor and reused for each new row. The
 * context given to the constructor is also what Glide loads into.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.UserComment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.CircleImageView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.GlideRoundTransform;

public class CommitAdapter extends RecyclerView.Adapter<CommitAdapter.MyViewHolder> {
    /**
     * Starts empty and changes only through addDatas and clearAdapter.
     */
    ArrayList<UserComment> usercommentlist = new ArrayList<UserComment>();
    private Context context;
    String key;
    private LayoutInflater inflater;
    public OnItemClickListener mOnItemClickListerer;
    public void setmOnItemClickListerer(OnItemClickListener onItemClickListerer) {
        this.mOnItemClickListerer = onItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  inflater.inflate(R.layout.item_video_commit,parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The avatar is center-cropped, then round-transformed; the target view is a
        // CircleImageView as well.
        Glide.with(context).load(usercommentlist.get(position).getUcface()).transform(new CenterCrop(context), new GlideRoundTransform(context)).into(holder.videorelateIv);
        holder.videocommenteNameTv.setText(usercommentlist.get(position).getUcname());
        holder.videocommenteContentTv.setText(usercommentlist.get(position).getUccontent());
        holder.videocommenteDateTv.setText(usercommentlist.get(position).getUcdate());
    }

    @Override
    public int getItemCount() {
        return usercommentlist.size();
    }

    public CommitAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces: calls with 10 and then 5 comments leave 15 rows. key is
     * overwritten by each call, so it holds only the last value. notifyDataSetChanged rebinds
     * every row, not just the new ones.
     */
    public void addDatas(ArrayList<UserComment> beans,String key) {
        usercommentlist.addAll(beans);
        this.key = key;
        notifyDataSetChanged();
    }

    /**
     * Call this before loading a fresh first page, since addDatas alone would keep the old
     * comments ahead of the new ones.
     */
    public void clearAdapter() {
        usercommentlist.clear();
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked row's position together with the adapter's current key.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String key);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView videorelateIv;
        TextView videocommenteNameTv;
        TextView videocommenteContentTv;
        TextView videocommenteDateTv;
        TextView videocommentePraisenumberTv;
        LinearLayout videocommentLl;

        /**
         * Views are found once per holder and reused when the RecyclerView rebinds the holder to
         * another position.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            videorelateIv = (CircleImageView) itemView.findViewById(R.id.videocommente_iv);
            videocommenteNameTv = (TextView) itemView.findViewById(R.id.videocommente_name_tv);
            videocommenteContentTv = (TextView) itemView.findViewById(R.id.videocommente_content_tv);
            videocommenteDateTv = (TextView) itemView.findViewById(R.id.videocommente_date_tv);
            videocommentLl = (LinearLayout) itemView.findViewById(R.id.videocomment_ll);

        }
    }

}
