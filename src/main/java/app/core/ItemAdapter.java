/*
 * RecyclerView adapter over a list of ListItem objects in which each item supplies its own layout:
 * getItemViewType returns the item's layout id, and onCreateViewHolder inflates that same id as
 * the view type. Each holder keeps the click and long-click listeners that were set when it was
 * created. onBindViewHolder calls the item's init once for each new pairing of item and holder,
 * and calls bind on every pass. The list-editing methods change only the backing list.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    public final Context context;
    /**
     * Owned by the adapter: the constructors and replaceItems copy elements in, so later changes
     * to a caller's list are not seen here.
     */
    public final List<ListItem> items = new ArrayList<>();

    /**
     * Read only when a holder is created, so changing it later affects only holders created
     * afterwards.
     */
    public ItemClickListener clickListener;
    public Listener longClickListener;



    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        public final ItemClickListener clickListener;
        public final Listener longClickListener;

        public final View itemView;
        public ListItem item;

        public ItemViewHolder(View itemView, ItemClickListener clickListener, Listener longClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.clickListener = clickListener;
            this.longClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A click with no listener, or before any item is bound, is ignored.
            if (clickListener != null && item != null) {
                clickListener.onItemClick(item);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true only when a listener received the item, which consumes the long press;
            // otherwise false lets the view handle it.
            if (longClickListener != null && item != null) {
                longClickListener.onEvent(item);
                return true;
            }

            return false;
        }

    }

    public ItemAdapter(Context context) {
        this(context, new ArrayList<ListItem>());
    }

    /**
     * This constructor leaves items empty and sets no long-click listener.
     */
    public ItemAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.clickListener = itemClickListener;
    }

    public ItemAdapter(Context context, List<? extends ListItem> elements) {
        this(context, elements, null);
    }

    public ItemAdapter(Context context, List<? extends ListItem> items, ItemClickListener itemClickListener) {
        this(context, items, itemClickListener, null);
    }

    public ItemAdapter(Context context, List<? extends ListItem> items, ItemClickListener itemClickListener, Listener longClickListener) {
        this.context = context;
        this.items.addAll(items);
        this.clickListener = itemClickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * None of the list-editing methods notify the adapter, so the caller must call a notify method
     * afterwards or the RecyclerView keeps showing stale rows.
     */
    public void addItems(Collection<? extends ListItem> itemsArray) {
        items.addAll(itemsArray);
    }

    public void replaceItems(List<? extends ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void removeItems(List<ListItem> items) {
        this.items.removeAll(items);
    }

    public void removeItem(int index) {
        // An index at or past the end is ignored, for example removeItem(5) on 5 items; a negative
        // index still reaches remove and throws.
        if(items.size() > index)
            items.remove(index);
    }

    public void updateItem(ListItem item) {
        // The lookup uses equals, and only the first matching position is refreshed; an item that
        // is not in the list changes nothing.
        int index = items.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public ListItem getItem(int position) {
        return items.get(position);
    }

    public List<ListItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ListItem listItem = items.get(position);
        View view = holder.itemView;

        // Items are compared by identity: rebinding the same instance, as after updateItem, skips
        // init and only calls bind, while a recycled holder that gets a different item runs init
        // first.
        boolean firstRebind = holder.item == null || holder.item != listItem;
        holder.item = listItem;

        if (firstRebind) {
            holder.item.init(context, view);
        }

        holder.item.bind(context, view);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(viewType, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view, clickListener, longClickListener);
        view.setTag(R.id.data, holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }
}
