/*
 * RecyclerView adapter over a caller-owned list of channel entries. Each row shows the entry's
 * name. Clicks go to an optional listener with the row's current adapter position.
 */
package com.telnenia.xningmedia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.module.index.bean.MenuAccountBean;

import java.util.ArrayList;

/**
 * 直播频道列表：每行一个频道名，点击回报位置。
 */
public class SelectExchangeNumRecyclerAdapter extends RecyclerView.Adapter<SelectExchangeNumRecyclerAdapter.Holder> {
    private final Context mContext;
    private final ArrayList<MenuAccountBean.DataBean> mList;
    /**
     * This may stay null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public SelectExchangeNumRecyclerAdapter(Context context, ArrayList<MenuAccountBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row keeps its layout parameters
        // and RecyclerView adds it itself.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_select_exchange_num, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.tv_name.setText(mList.get(position).getName());
        // A new click handler is set on every bind, replacing the one from the holder's previous
        // item.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time rather than captured from the bind, so
                // it stays right after items move. It can be NO_POSITION (-1) while the adapter is
                // updating.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;

        Holder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
