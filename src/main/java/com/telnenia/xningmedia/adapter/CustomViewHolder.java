/*
 * Builds one carousel page for the banner library. It inflates the banner item layout, loads the
 * image from the data's address with Glide and sets the title text.
 */
package com.telnenia.xningmedia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.module.index.bean.CustomData;

/**
 * 轮播图的一页：图片和标题
 */
public class CustomViewHolder implements BannerViewHolder<CustomData> {
    @Override
    public View createView(Context context, int position, CustomData data) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_custom, null);
        Glide.with(context).load(data.getUrl()).into((ImageView) view.findViewById(R.id.iv_banner));
        ((TextView) view.findViewById(R.id.tv_banner_title)).setText(data.getTitle());
        return view;
    }
}
