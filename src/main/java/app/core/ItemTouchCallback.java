package app.core;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * Lets the rows of a DraggableListAdapter be dragged up and down to reorder them; the adapter's
 * list takes the new order. Rows are not swiped away.
 */
public class ItemTouchCallback extends ItemTouchHelper {

    public ItemTouchCallback() {
        super(new SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                DraggableListAdapter adapter = (DraggableListAdapter) recyclerView.getAdapter();
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                if (adapter == null || from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
                    return false;
                }
                Collections.swap(adapter.getItems(), from, to);
                adapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
    }
}
