/*
 * Connects ItemTouchHelper to an ItemTouchHelperAdapter. A long press starts a left-or-right drag
 * and swiping is off. Each move, selection start and drop is forwarded to the adapter.
 */
package com.fenvoria.pigmoney.adapter.recycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter){
        mAdapter =adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //拖拽方向
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //不支持侧滑
        int swipeFlags = 0;
        // Drags run only left or right and the swipe flags are 0, so items cannot be dragged
        // vertically or swiped away.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder,target);
        // Returning true tells the helper the move was applied, so the drag continues from the
        // target's position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // When a drag ends the state is IDLE and the holder passed is null, so the adapter is told
        // only about an actual selection.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            mAdapter.onItemSelect(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //防止RecyclerView正在更新
        if (!recyclerView.isComputingLayout()){
            // While the RecyclerView is computing layout, this hook is skipped entirely; for
            // RecycleAdapter that also means the order is not saved for that drop.
            mAdapter.onItemClear(viewHolder);
        }
    }

    // 长按开始拖动
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    // 不允许侧滑
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
