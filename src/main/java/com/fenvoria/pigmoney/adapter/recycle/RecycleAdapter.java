/*
 * Turns a comma-separated string of names into tappable rows that open SaveMoneyActivity, and lets
 * the user reorder the rows by dragging. The constructor parses the string once into mDatas.
 * onItemMove swaps entries as a drag passes over rows. onItemClear runs when the dragged item is
 * released; it joins mDatas back into the same comma format and writes it to preferences. The
 * stored order therefore changes only at drop, not on each move.
 */
package com.fenvoria.pigmoney.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.SaveMoneyActivity;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.VibratorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Names in display order; indices here match adapter positions, which the move and remove
     * methods rely on.
     */
    private List<String> mDatas;
    private Activity mContext;
    private ItemTouchHelper mItemHelper;

    public RecycleAdapter(Activity context, String save) {
        mContext = context;
        // Empty pieces are dropped: "a,,b" splits into "a", "", "b" and keeps [a, b], so an empty
        // input gives an empty list.
        String[] split = save.split(",");
        mDatas = new ArrayList<>();
        for (String str : split) {
            if (!StringUtils.isEmpty(str)) {
                mDatas.add(str);
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed, so the XML root's layout_ attributes are not applied against the
        // RecyclerView.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_savemoney_type, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Guards against a position past the end of mDatas; a row bound there keeps whatever it
        // showed before.
        if (mDatas.size() > position) {
            final String name = mDatas.get(position);
            holder.tv_text.setText(name);

            // A new listener is set on every bind; each click vibrates and opens SaveMoneyActivity
            // with no extras, so the tapped name is not passed on.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        VibratorUtil.instance().click();
                        Intent i = new Intent(mContext, SaveMoneyActivity.class);
                        mContext.startActivity(i);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public void setItemHelper(ItemTouchHelper helper) {
        mItemHelper = helper;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItem;
        private ImageView icon;
        private TextView tv_text;

        public MyViewHolder(View view) {
            super(view);
            rlItem = view.findViewById(R.id.rlItem);
            tv_text = view.findViewById(R.id.tv_text);
            icon = view.findViewById(R.id.icon);
        }
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder) {
        int fromPosition = fromHolder.getAdapterPosition();
        int toPosition = toHolder.getAdapterPosition();
        // Both positions must fall inside mDatas. One swap per step fits drags that pass one row
        // at a time: dragging from 0 to 1 in [a, b, c] gives [b, a, c], which onItemClear later
        // saves as b,a,c.
        if (fromPosition < mDatas.size() && toPosition < mDatas.size()) {
            //交换
            Collections.swap(mDatas, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder fromHolder) {
        //侧滑消失删除数据
        int fromPosition = fromHolder.getAdapterPosition();
        // Only the in-memory list changes here; the stored string is rewritten in onItemClear.
        mDatas.remove(fromPosition);
        notifyItemRemoved(fromPosition);
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder selectHolder) {
        //选中整个item的时候放大
        selectHolder.itemView.setScaleX(1.2f);
        selectHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder selectHolder) {
        //恢复之前的大小
        selectHolder.itemView.setScaleX(1f);
        selectHolder.itemView.setScaleY(1f);

        try {
            // Puts a comma before every entry except the first, using an empty saveStr to detect
            // the first entry. mDatas holds no empty names, so [b, a, c] becomes b,a,c and an
            // empty list stores an empty string.
            String saveStr = "";
            for (String str : mDatas) {
                if (!StringUtils.isEmpty(saveStr)) {
                    saveStr = saveStr + "," + str;
                } else {
                    saveStr = str;
                }
            }
            // The result uses the format the constructor parses, so passing the saved string back
            // rebuilds the same order.
            PrefManager.setPrefString("SAVE_KEY", saveStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
