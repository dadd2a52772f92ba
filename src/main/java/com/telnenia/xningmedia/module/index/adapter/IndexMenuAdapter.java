/*
 * Shows column names as a tappable list and highlights the one the user last tapped. A tap stores
 * the row's position, tells the optional listener and redraws every row. Each bind then gives the
 * selected row the highlight colour and every other row the unselected colour.
 */
package com.telnenia.xningmedia.module.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.module.index.bean.ColumnListBean;

import java.util.List;

public class IndexMenuAdapter extends RecyclerView.Adapter<IndexMenuAdapter.ViewHolder> {

    private List<ColumnListBean.DataBean> mList;
    private Context mContext;
    /**
     * Colour string for the selected row, read by Color.parseColor. Null or empty falls back to
     * R.color.color_index, so any non-empty value must be in a form parseColor accepts.
     */
    private String mColor;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public  IndexMenuAdapter(List<ColumnListBean.DataBean> list, Context mContext, String color) {
        this.mList = list;
        this.mContext = mContext;
        this.mColor = color;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public IndexMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = View.inflate(parent.getContext(), R.layout.item_menu, null);

        return new ViewHolder(inflate);
    }

    /**
     * Shared by all rows. Since no position equals -1, nothing is highlighted until the first tap.
     */
    private int mIndex = -1;//-1 表示没有条目被选中

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ColumnListBean.DataBean column = mList.get(position);

        holder.text.setText(column.getColumnName());

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position captured when this row was bound, which is the value every
                // row compares against when it is next bound.
                mIndex = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
                // Rebinds every row, not just the tapped one, so the previously selected row loses
                // its highlight and only one row ever shows it.
                notifyDataSetChanged();
            }
        });

        // Both branches set a colour because a recycled holder keeps the colour from the row it
        // showed before.
        if (mIndex == position) {

            if (TextUtils.isEmpty(mColor)){
                holder.text.setTextColor(mContext.getResources().getColor(R.color.color_index));
            } else {
                holder.text.setTextColor(Color.parseColor(mColor));
            }

        } else {
            holder.text.setTextColor(mContext.getResources().getColor(R.color.colorunTheme));
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;


        public ViewHolder(View inflate) {
            super(inflate);
            text = (TextView) inflate.findViewById(R.id.text);
        }
    }

    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, int position);
    }

}
