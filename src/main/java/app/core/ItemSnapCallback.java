package app.core;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipes an ItemAdapter2 row to the left: only its main content (the holder's click view) moves,
 * and never further than its actions view is wide, so a swiped row stays open on its actions.
 * Rows without an actions view do not swipe; rows do not move up or down.
 */
public class ItemSnapCallback extends ItemTouchHelper.SimpleCallback {

    public ItemSnapCallback() {
        super(0, ItemTouchHelper.LEFT);
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        return actionsWidth(holder) > 0 ? super.getSwipeDirs(recyclerView, holder) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View content = content(holder);
        float offset = Math.max(dX, -actionsWidth(holder));
        getDefaultUIUtil().onDraw(c, recyclerView, content, offset, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        getDefaultUIUtil().clearView(content(holder));
    }

    private static float actionsWidth(RecyclerView.ViewHolder holder) {
        return holder instanceof FloatProvider ? ((FloatProvider) holder).getValue() : 0f;
    }

    private static View content(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemAdapter2.ItemHolder && ((ItemAdapter2.ItemHolder) holder).clickView != null) {
            return ((ItemAdapter2.ItemHolder) holder).clickView;
        }
        return holder.itemView;
    }
}
