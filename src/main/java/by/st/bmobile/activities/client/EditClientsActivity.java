/*
 * Editor for the stored client list. Items can be dragged to reorder them and removed through each
 * item's delete listener, but ClientRepository is not changed until the tick action saves. Saving
 * writes each remaining client's position as its order index, stores that order, deletes the
 * collected clients and leaves with RESULT_OK. onBackPressed reports RESULT_OK whenever changed is
 * set, and ChooseClientActivity uses that to rebuild its list.
 */
package by.st.bmobile.activities.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBUser;

import butterknife.BindView;

import by.st.bmobile.items.client.ClientDragItem;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.ActivityMarker;
import app.core.DraggableListAdapter;
import app.core.ToolbarAction;
import app.core.ItemTouchCallback;
import app.core.ClientRepository;
import app.core.DraggableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class EditClientsActivity extends BaseActivity implements ActivityMarker {
    @BindView(R.id.aec_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.aec_options_menu)
    public LinearLayout actionLayout;
    @BindView(R.id.aec_client_recycler)
    public RecyclerView clientsRecycler;

    public DraggableListAdapter adapter;
    /**
     * Set by a save and also by a deletion alone, so leaving by back or the close icon without
     * saving still returns RESULT_OK.
     */
    public boolean changed = false;
    /**
     * Collects clients removed through the delete listener. They are deleted on save.
     */
    public List<MBUser> clients = new ArrayList<>();

    public ToolbarAction saveItem = new ToolbarAction(R.drawable.ic_tick, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<MBUser> list = new ArrayList<>();

            // Each client's position in the adapter becomes its order index; the third row, for
            // example, gets 2.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                MBUser client = ((ClientDragItem) adapter.getItems().get(i)).getClient();

                client.setOrderIndex(i);
                list.add(client);
            }

            ClientRepository.updateOrder(EditClientsActivity.this, list);

            // Deleted clients were already removed from the adapter, so they are not part of the
            // list given to updateOrder.
            for (MBUser client : clients) {
                ClientRepository.deleteClient(EditClientsActivity.this, client);
            }

            changed = true;
            onBackPressed();
        }
    });

    public ClientDragItem.DeleteListener dragListener = new ClientDragItem.DeleteListener() {
        @Override
        public void onItemDelete(ListItem item) {
            // The client is queued for deletion and its row is removed from the adapter; the
            // repository stays unchanged until save.
            clients.add(((ClientDragItem) item).getClient());
            adapter.removeAll(item);
            changed = true;
        }
    };

    public static Intent getStartIntent(Context context) {
        return new Intent(context, EditClientsActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_clients);
        setupToolbar(toolbar, true, false, R.drawable.ic_close);

        setupOptionsMenu(actionLayout);
        addToolbarActions(saveItem);

        // The same helper is attached to the recycler and handed to the adapter.
        ItemTouchHelper ith = new ItemTouchCallback();

        ith.attachToRecyclerView(clientsRecycler);
        clientsRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DraggableListAdapter(this, buildDragItems(), ith);
        clientsRecycler.setAdapter(adapter);
    }

    public final List<DraggableItem> buildDragItems() {
        List<MBUser> users = ClientRepository.getClients(this);
        List<DraggableItem> items = new ArrayList<>();

        for (int i = 0; i < users.size(); i++) {
            items.add(new ClientDragItem(users.get(i), dragListener));
        }

        return items;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon goes through onBackPressed, so it reports the same result as the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            setResult(RESULT_OK, null);
        }

        super.onBackPressed();
    }
}
