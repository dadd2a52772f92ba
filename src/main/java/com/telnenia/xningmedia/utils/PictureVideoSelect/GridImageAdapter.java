/*
 * Shows the selected media as grid cells, followed by one add cell while fewer than selectMax
 * items are chosen. The list is shared by reference, so the caller edits it and must call a notify
 * method itself, because setList and setSelectMax do not refresh the grid. Taps on the add cell go
 * to the constructor's listener; taps on media go to the optional OnItemClickListener.
 */
package com.telnenia.xningmedia.utils.PictureVideoSelect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnenia.xningmedia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片/视频的网格，末尾一格"添加"（未到上限时）。点添加格回调 onAddPicClick，点已选项回调位置。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;
    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The cap is 9 until setSelectMax changes it; with a cap of 0, an empty list shows no cells at
     * all, not even the add cell.
     */
    private int selectMax = 9;
    private OnItemClickListener mOnItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.mContext = context;
        this.mOnAddPicClickListener = listener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: three items give four cells, and nine items give nine cells
        // with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the one just past the last item; when the list is full no position
        // reaches list.size(), so every cell is media.
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.fiv.setImageResource(R.mipmap.add_pic);
            // The add listener is required; it is called without a null check.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            Glide.with(mContext).load(list.get(position).getPath()).into(holder.fiv);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays correct after items move. It is NO_POSITION (-1) if the item was
                    // removed before the next layout.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView fiv;

        Holder(View itemView) {
            super(itemView);
            fiv = itemView.findViewById(R.id.fiv);
        }
    }
}
