/*
 * RecyclerView adapter over a list of DraggableItem objects, each of which supplies its own layout
 * id, one-time view setup, per-bind binding and the id of a drag handle view. A holder runs init
 * only when it receives a different item instance, and bind on every bind; pressing the drag
 * handle starts a drag through the ItemTouchHelper. Click and long-click listeners are copied from
 * the adapter fields into each holder when it is created, so they must be set before the first
 * holders exist. removeItems sends either one range notification or one per removed position.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DraggableListAdapter extends RecyclerView.Adapter<DraggableListAdapter.ItemViewHolder> {

    /**
     * Owned by the adapter; getItems returns this same list, so changes made through it are not
     * notified.
     */
    public final List<DraggableItem> items = new ArrayList<>();

    public final Context context;
    public ItemClickListener itemclicklistenerLocal;
    public Listener itemlongclicklistenerLocal;
    /**
     * Handed to every new holder; when null, drag handles get no touch listener.
     */
    public ItemTouchHelper itemtouchhelperLocal;

    public DraggableListAdapter(Context context, List<? extends DraggableItem> listItems, ItemTouchHelper touchHelper) {
        this.context = context;
        this.items.addAll(listItems);
        this.itemtouchhelperLocal = touchHelper;
    }

    /**
     * Matches items by equals and skips any not in the list; only positions found before removal
     * are reported.
     */
    public void removeItems(List<? extends ListItem> removeItems) {
        List<Integer> indexesToRemove = new ArrayList<>();
        List<ListItem> listIToRemove = new ArrayList<>();
        for (ListItem item : removeItems) {
            int index = this.items.indexOf(item);
            if (index >= 0) {
                indexesToRemove.add(index);
                listIToRemove.add(item);
            }
        }
        if (indexesToRemove.size() > 0) {
            items.removeAll(listIToRemove);
            // Positions must be ascending for the range check below
            Collections.sort(indexesToRemove);

            int firstIndex = indexesToRemove.get(0);
            int lastIndex = indexesToRemove.get(indexesToRemove.size() - 1);
            // Contiguous positions give one range call: for list A,B,C,D, removing B and C gives 1
            // and 2, and 2-1 equals 2-1, so notifyItemRangeRemoved(1, 2); removing B and D gives 1
            // and 3, so notifyItemRemoved(3) then notifyItemRemoved(1).
            if (lastIndex - firstIndex == indexesToRemove.size() - 1) {
                notifyItemRangeRemoved(firstIndex, indexesToRemove.size());
            }
            else {
                // Notify from the end so earlier positions are still valid
                for (int i = indexesToRemove.size() - 1; i >= 0; i--) {
                    notifyItemRemoved(indexesToRemove.get(i));
                }
            }
        }
    }

    public void removeAll(ListItem... removedItems) {
        removeItems(Arrays.asList(removedItems));
    }

    public DraggableItem getItem(int position) {
        return items.get(position);
    }

    public List<DraggableItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        boolean doSetup = false;
        // Setup runs only when the holder receives a different item instance (identity, not
        // equals). bind runs on every bind.
        if (holder.item == null || holder.item != items.get(position)) doSetup = true;
        holder.item = items.get(position);
        if (doSetup) holder.item.init(context, holder.itemView);
        holder.item.bind(context, holder.itemView);
        // The handle is looked up on every bind and a new listener replaces any earlier one; items
        // whose layout lacks the handle id cannot be dragged from it.
        if (holder.touchHelper != null && holder.itemView.findViewById(holder.item.getDragViewId()) != null) {
            holder.itemView.findViewById(holder.item.getDragViewId()).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        // The drag starts on the first touch of the handle, with no long-press
                        // needed; returning false lets other touch handling still run.
                        holder.touchHelper.startDrag(holder);
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used directly as the layout resource, so getLayoutId must return a
        // layout id.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        ItemViewHolder vh = new ItemViewHolder(v, itemclicklistenerLocal, itemlongclicklistenerLocal, itemtouchhelperLocal);
        // Lets code that holds only the item view get back its holder through this tag.
        v.setTag(R.id.viewholder_tag, vh);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so items with the same layout share recycled
        // holders and onCreateViewHolder can inflate it directly.
        return items.get(position).getLayoutId();
    }

    /**
     * No change notification is sent; the caller must notify the adapter after replacing the list.
     */
    public void setItems(List<? extends DraggableItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public static class ItemViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

        public DraggableItem item;
        public final View itemView;
        public final ItemClickListener itemClickListener;
        public final Listener itemLongClickListener;
        public final ItemTouchHelper touchHelper;

        public ItemViewHolder(View v, ItemClickListener listener, Listener longListener, ItemTouchHelper touchHelper) {
            super(v);
            this.itemView = v;
            this.itemClickListener = listener;
            this.itemLongClickListener = longListener;
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            this.touchHelper = touchHelper;
        }

        @Override
        public void onClick(View v) {
            // item is null until the first bind, so clicks before that are ignored.
            if (itemClickListener != null && item != null) {
                itemClickListener.onItemClick(item);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true only when the listener ran, so an unhandled long press is not consumed.
            boolean handled = false;
            if (itemLongClickListener != null && item != null) {
                itemLongClickListener.onEvent(item);
                handled = true;
            }
            return handled;
        }
    }
}
