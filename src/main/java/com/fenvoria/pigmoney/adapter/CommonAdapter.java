/*
 * Generic BaseAdapter for lists whose rows share one layout. getView inflates or recycles a row,
 * keeps a ViewHolder in the row's tag, and hands the position, holder and item to the subclass's
 * bindData. The holder caches each child view by id after its first lookup.
 */
package com.fenvoria.pigmoney.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one row layout: subclasses fill each row in bindData through the holder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    private int layoutResId;

    public CommonAdapter(Context context, List<T> data, int layoutResId) {
        this.mContext = context;
        this.mData = data;
        this.layoutResId = layoutResId;
    }

    /** Replaces the rows and redraws the list. */
    public void setData(List<T> list) {
        // The adapter keeps the given list object, so later changes to that list appear on the
        // next redraw, and the list passed earlier is no longer read.
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so inflating and creating a holder
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(position, holder, getItem(position));
        return convertView;
    }

    public abstract void bindData(int position, ViewHolder holder, T item);

    /** Finds a row's views once and keeps them. */
    public class ViewHolder {
        private SparseArray<View> views = new SparseArray<>();
        private View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                // Each id is looked up once per row; an id the row lacks stores null and is looked
                // up again on the next call.
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unchecked cast: the caller's declared type must match the view, or a
            // ClassCastException is thrown where the result is assigned.
            return (V) view;
        }
    }
}
