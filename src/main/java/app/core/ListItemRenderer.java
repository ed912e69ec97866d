package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Draws items straight into a container, without a RecyclerView: the container's old rows are
 * removed, then each item's view is inflated, set up, bound and added in list order.
 */
public class ListItemRenderer {

    public void render(ViewGroup container, List<? extends ListItem> items) {
        render(container, items, null);
    }

    public void render(ViewGroup container, List<? extends ListItem> items, final ItemClickListener clickListener) {
        container.removeAllViews();
        Context context = container.getContext();
        for (final ListItem item : items) {
            View view = createView(item, context, container);
            if (clickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(item);
                    }
                });
            }
            container.addView(view);
        }
    }

    /**
     * The item's view, inflated for parent (null for none) without being added, set up and bound.
     */
    public static View createView(ListItem item, Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(item.getLayoutId(), parent, false);
        item.init(context, view);
        item.bind(context, view);
        return view;
    }
}
