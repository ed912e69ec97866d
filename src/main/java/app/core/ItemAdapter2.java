/*
 * Feeds a RecyclerView from a list of ListItem objects and uses each item's layout id as its view
 * type, so onCreateViewHolder can inflate that layout directly. When a holder is bound, the item's
 * init runs only if the holder gets a new item instance, while bind runs every time. Click and
 * long-click listeners go on the item's main content view or on the whole row. Attaching to a
 * RecyclerView creates a snap helper and a fresh list of attached holders, which collects holders
 * that have a click view while they are on screen.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ListItem> items;
    public ItemClickListener clickListener;
    public Listener longClickListener;
    /**
     * This is null until onAttachedToRecyclerView runs, and that must happen before the window
     * attach and detach callbacks use it.
     */
    public List<ItemHolder> attachedHolders;
    /**
     * This is set by attachSnapHelper. releaseSnapHelper() does nothing while it is null.
     */
    public ItemSnapHelper releaseSnapHelper;

    public ItemAdapter2(Context context, ItemClickListener clickListener) {
        this(context, new ArrayList<>(), clickListener, null);
    }

    public ItemAdapter2(Context context, List<? extends ListItem> items,
                       ItemClickListener clickListener, Listener longClickListener) {
        this.context = context;
        // The adapter keeps its own copy, so later changes to the caller's list don't reach it,
        // and setItems can clear and refill it.
        this.items = new ArrayList<>(items);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    public void releaseSnapHelper() {
        if (releaseSnapHelper != null) {
            releaseSnapHelper.release();
        }
    }

    public final LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    public List<ListItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, and onCreateViewHolder passes it
        // straight to the inflater.
        return items.get(position).getLayoutId();
    }

    public void setItems(List<? extends ListItem> items) {
        // This clears and refills the same list object, so a list obtained from getItems stays
        // current.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * <strong>Warning:</strong> this method is not recommended!
     * Be sure to call {@link #notifyDataSetChanged()} manually if use this method!
     *
     * @param items must not be null
     */
    @Deprecated
    public final void setItemsSilently(List<? extends ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public final void attachSnapHelper(ItemSnapHelper helper) {
        releaseSnapHelper = helper;
    }

    /**
     * <strong>Warning:</strong> this method is not recommended!
     *
     * @param items must not be null
     * @see #setItems(List)
     */
    @Deprecated
    public void replaceItems(List<? extends ListItem> items) {
        setItemsSilently(items);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        final ItemSnapCallback snapHelperFactory = new ItemSnapCallback();
        final ItemSnapHelper snapHelper = new ItemSnapHelper(snapHelperFactory);
        snapHelper.attachToRecyclerView(recyclerView);
        // The helper is stored so that releaseSnapHelper can release it later.
        attachSnapHelper(snapHelper);

        // Tracked holders start empty each time the adapter attaches to a RecyclerView.
        attachedHolders = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemHolder instances.
        final ItemHolder itemHolder = (ItemHolder) holder;
        ListItem currentItem = items.get(position);

        // Compared by identity: init runs only when the holder receives a different item
        // instance, while bind runs on every call.
        boolean shouldBind = itemHolder.item == null || itemHolder.item != currentItem;

        // The holder's item is assigned before init, so it matches the row even when init is
        // skipped.
        itemHolder.item = currentItem;

        View itemView = holder.itemView;
        if (shouldBind) {
            itemHolder.item.init(context, itemView);
        }

        // Read after init, so an item may create or look up these views during init. Every item
        // here must be a DocumentListItem for the cast to succeed.
        itemHolder.clickView = ((DocumentListItem) currentItem).getMainContentView();
        itemHolder.widthView = ((DocumentListItem) currentItem).getActionsView();
        itemHolder.item.bind(context, holder.itemView);

        // Listeners go on the item's click view if it has one, otherwise on the whole row. The
        // position is read at click time, so moves after binding are respected.
        if (itemHolder.clickView != null) {
            itemHolder.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or the data has
                    // changed without a new layout, and the click is dropped in that case.
                    if (clickListener != null && position != RecyclerView.NO_POSITION) {
                        // The item is looked up in the live list by its current position, not
                        // taken from the holder's item at bind time.
                        clickListener.onItemClick(items.get(position));
                    }
                }
            });

            itemHolder.clickView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (longClickListener != null && position != RecyclerView.NO_POSITION) {
                        longClickListener.onEvent(items.get(position));
                        // Returning true consumes the long press. False lets it pass on when there
                        // is no listener or no valid position.
                        return true;
                    }
                    return false;
                }
            });
        } else {
            itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (clickListener != null && position != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(items.get(position));
                    }
                }
            });

            itemHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (longClickListener != null && position != RecyclerView.NO_POSITION) {
                        longClickListener.onEvent(items.get(position));
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType. Passing false for attachToRoot leaves
        // adding the view to the RecyclerView.
        View itemView = getInflater().inflate(viewType, parent, false);
        final ItemHolder holder = new ItemHolder(itemView);
        // tag key under which the holder is kept on its view
        itemView.setTag(67109509, holder);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Only holders with a click view are tracked. clickView is set during bind, which
            // happens before the view is attached to the window.
            if (itemHolder.clickView != null) {
                attachedHolders.add(itemHolder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removing a holder that was never added leaves the list unchanged.
        attachedHolders.remove(holder);
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements FloatProvider {

        public ListItem item;
        public View clickView;
        public View widthView;
        public View rootView;

        public ItemHolder(View item) {
            super(item);
            this.rootView = item;
        }

        @Override
        public float getValue() {
            // Returns the actions view's width in pixels, or 0 when the item has no actions view.
            // The width is also 0 before the view has been laid out.
            return widthView != null ? widthView.getWidth() : 0f;
        }

    }

}
