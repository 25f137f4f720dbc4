/*
 * Callbacks that an adapter implements so that a touch-helper callback can pass it drag moves,
 * removals, and the start and end of an item's selection, each with the affected ViewHolder.
 */
package com.fenvoria.pigmoney.adapter.recycle;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {
    //数据交换
    void onItemMove(RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder);

    //数据删除
    void onItemDissmiss(RecyclerView.ViewHolder fromHolder);

    //数据选中
    void onItemSelect(RecyclerView.ViewHolder selectHolder);

    //数据清除
    void onItemClear(RecyclerView.ViewHolder selectHolder);
}
