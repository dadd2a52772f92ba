/*
 * Row holder for CommonAdapter. The first call for a row inflates the layout and stores the holder
 * in the view's tag. Later calls with that recycled view read the holder back. Child views are
 * looked up by id once and then served from a cache.
 */
package com.telnenia.xningmedia.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * CommonAdapter 的行：缓存行内的控件，convertView 复用时一起复用。
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is the only link between a recycled row and its holder, and get depends on it.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // This assumes convertView was created by this class with the same layout. Any other tag
        // gives a ClassCastException.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The first lookup of an id uses findViewById and stores the result in the cache. Later
     * lookups skip the tree search.
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /** 隐藏任意控件（文字、图片或布局） */
    public void setTextGone(int viewId) {
        // Visibility persists when a row is recycled, so convert should call setTextVisible on
        // rows that must show the view again.
        getView(viewId).setVisibility(View.GONE);
    }

    public void setTextVisible(int viewId) {
        getView(viewId).setVisibility(View.VISIBLE);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    public void setImageByUrl(int viewId, String url, Context context) {
        Glide.with(context).load(url).into((ImageView) getView(viewId));
    }

    public void setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }
}
