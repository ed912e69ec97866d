/*
 * Shows one client's name in a draggable row with a delete control. A tap on delete hands this
 * item to the DeleteListener given at construction, which decides what removal does; the item
 * itself changes nothing.
 */
package by.st.bmobile.items.client;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import quavavel.MBUser;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.vtb.business.R;

import app.core.DragItem;
import app.core.ListItem;

public class ClientDragItem extends DragItem {

    @BindView(R.id.icd_client_name) public TextView tvClientName;
    @BindView(R.id.icd_client_del) public View deleteView;
    public MBUser client;
    public DeleteListener listener;

    public ClientDragItem(@NonNull MBUser client, @NonNull DeleteListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public int getDragViewId() {
        // The drag view id is the view used to drag this row.
        return R.id.icd_grag_item;
    }

    @Override
    public void bind(Context ctx, View v) {
        tvClientName.setText(client.getClientName());
    }

    @OnClick(R.id.icd_client_del)
    public void clientDelClick(){
        listener.onItemDelete(this);
    }

    public MBUser getClient() {
        return client;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_drag;
    }

    public interface DeleteListener {
        void onItemDelete(ListItem listItem);
    }
}
