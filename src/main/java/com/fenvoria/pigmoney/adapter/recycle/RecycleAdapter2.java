/*
 * Lists NewIconModel records, each with a name and a drawable looked up by name, opens
 * RecordItemDetailsActivity with the tapped name, and lets the user reorder rows by dragging. The
 * list is held by reference, so moves and removals also change the caller's list. A move does not
 * reorder list objects: onItemMove trades seven fields between the two records in place, writes
 * both through NewIconDBUtil.updateData, then animates the rows. Because each swap is saved at
 * once, onItemClear only resets the view scale.
 */
package com.fenvoria.pigmoney.adapter.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordItemDetailsActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;

import java.util.List;

/**
 * Shows NewIconModel rows. Dragging swaps rows on screen. Each swap exchanges the field values of
 * the two rows and writes both to the database, so every place keeps its row and itemid.
 */
public class RecycleAdapter2 extends RecyclerView.Adapter<RecycleAdapter2.MyViewHolder> implements ItemTouchHelperAdapter {
    private Context mContext;
    private List<NewIconModel> mDatas;

    /**
     * Scratch references to the two records of the latest swap, set only in onItemMove.
     */
    private NewIconModel fromModel;
    private NewIconModel toModel;
    private ItemTouchHelper mItemHelper;

    public RecycleAdapter2(Context mContext, List<NewIconModel> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setData(List<NewIconModel> mData) {
        this.mDatas = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_bookkeeping_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if (mDatas.size() > position) {
            final String name = mDatas.get(position).getName();
            holder.tv_text.setText(name);
            // getIdentifier returns 0 when no drawable with that name exists in Config.PACKAGE.
            int res = mContext.getResources().getIdentifier(mDatas.get(position).getIconId(), "drawable", Config.PACKAGE);
            holder.iv_icon.setImageResource(res);

            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        VibratorUtil.instance().click();
                        // Reads the holder's position at click time instead of the bound position,
                        // which can be out of date after rows are moved.
                        RecordItemDetailsActivity.startActivity(mContext, mDatas.get(holder.getAdapterPosition()).getName());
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
        private LinearLayout rlItem;
        private ImageView iv_icon;
        private TextView tv_text;

        public MyViewHolder(View view) {
            super(view);
            rlItem = view.findViewById(R.id.ll_view);
            tv_text = view.findViewById(R.id.tv_recort);
            iv_icon = view.findViewById(R.id.ic_recort);
        }
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder) {
        int fromPosition = fromHolder.getAdapterPosition();
        int toPosition = toHolder.getAdapterPosition();
        // Swaps contents, not objects. If index 0 holds a record named Food and index 1 one named
        // Rent, afterwards the record at 0 carries Rent's values and the one at 1 carries Food's.
        // Each object stays at its index along with anything not copied below.
        if (fromPosition < mDatas.size() && toPosition < mDatas.size()) {
            fromModel = mDatas.get(fromPosition);
            toModel = mDatas.get(toPosition);
            //交换
            // The copy keeps fromModel's values before they are overwritten.
            NewIconModel saveModel = new NewIconModel(fromModel.getName(), fromModel.getIconId(),
                    fromModel.getMoney(), fromModel.getInitMoney(), fromModel.getText1(), fromModel.getText2(), fromModel.getType());

            fromModel.setMoney(toModel.getMoney());
            fromModel.setIconId(toModel.getIconId());
            fromModel.setInitMoney(toModel.getInitMoney());
            fromModel.setName(toModel.getName());
            fromModel.setText1(toModel.getText1());
            fromModel.setText2(toModel.getText2());
            fromModel.setType(toModel.getType());

            toModel.setMoney(saveModel.getMoney());
            toModel.setIconId(saveModel.getIconId());
            toModel.setInitMoney(saveModel.getInitMoney());
            toModel.setName(saveModel.getName());
            toModel.setText1(saveModel.getText1());
            toModel.setText2(saveModel.getText2());
            toModel.setType(saveModel.getType());

            // Both records are written on every swap, so a drag that passes three rows makes three
            // swaps and six updates.
            NewIconDBUtil.updateData(fromModel);
            NewIconDBUtil.updateData(toModel);
            // Moves the row views to match; mDatas keeps its order of objects.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder fromHolder) {
        //侧滑消失删除数据
        int fromPosition = fromHolder.getAdapterPosition();
        // Removes the entry from the shared list only; no database call is made here.
        mDatas.remove(fromPosition);
        notifyItemRemoved(fromPosition);
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder selectHolder) {
        //选中整个item的时候放大
        selectHolder.itemView.setScaleX(1.2f);
        selectHolder.itemView.setScaleY(1.2f);
    }

    /**
     * No save happens here, because onItemMove has already written each swap.
     */
    @Override
    public void onItemClear(RecyclerView.ViewHolder selectHolder) {
        //恢复之前的大小
        selectHolder.itemView.setScaleX(1f);
        selectHolder.itemView.setScaleY(1f);
    }
}
