/*
 * Lists the stored clients and lets the user open one, log in to one, add one or edit the list.
 * onCreate shows the list at once when SessionStore already holds a token; otherwise it first
 * requests an auth token and closes the screen if that request fails. showClientList builds the
 * list and the two toolbar actions. Tapping a client whose amount is loaded makes it the current
 * user and opens the main screen, while other clients open the login screen. Results from the add
 * screen (request 323) and the edit screen (325) rebuild the list, or send the app back to bank
 * entry when no clients remain.
 */
package by.st.bmobile.activities.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBUser;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.items.client.ClientItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.NetworkCallback;
import app.core.AcodeApi;
import app.core.BaseActivity;
import app.core.ActivityMarker;
import app.core.ItemAdapter;
import app.core.AuthToken;
import app.core.ActionCallback;
import app.core.ToolbarAction;
import app.core.ClientRepository;
import app.core.UserListRepository;
import app.core.MessageDialog;
import app.core.SessionStore;
import app.core.ListItem;
import app.core.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseClientActivity extends BaseActivity implements ActivityMarker {
    @BindView(R.id.acc_company_recycler)
    public RecyclerView companyRecycler;
    @BindView(R.id.acc_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.acc_options_menu)
    public LinearLayout actionLayout;

    /**
     * Created in showClientList; the item clicks, the exit dialog and onActivityResult all read
     * the items through it.
     */
    public ItemAdapter adapter;

    public ToolbarAction changeItem = new ToolbarAction(R.drawable.ic_company_change, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChooseClientActivity.this.showExitDialog();
        }
    });

    /**
     * Request code 325 is matched in onActivityResult when the editor returns.
     */
    public ToolbarAction settingsItem = new ToolbarAction(R.drawable.ic_company_settings, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivityForResult(EditClientsActivity.getStartIntent(ChooseClientActivity.this), 325);
        }
    });

    /**
     * -1 means no active client: the extra is left out, and onCreate falls back to the same -1
     * default.
     */
    public static Intent getDefaultIntent(Context context) {
        return getIntentForActiveClient(context, -1);
    }

    public static Intent getIntentForActiveClient(Context context, long activeClientuserId) {
        Intent intent = new Intent(context, ChooseClientActivity.class);
        if (activeClientuserId != -1) {
            intent.putExtra("extra_active_client_id", activeClientuserId);
        }
        return intent;
    }

    /**
     * Clears what ties the app to the current bank session. It logs out only when a session token
     * is present, empties the in-memory user list and current user, wipes both repositories, then
     * opens EnterBankActivity and closes this screen.
     */
    public final void resetToEnterBank() {
        if (!TextUtils.isEmpty(BMobileApp.requireInstance().getUserSessionToken())) {
            AcodeApi.logout(this);
        }

        BMobileApp.requireInstance().setUserList(null);
        BMobileApp.requireInstance().setCurrentUser(null);
        UserListRepository.deleteAll(this);
        ClientRepository.deleteAll(this);
        startActivity(EnterBankActivity.getStartIntent(this));
        finish();
    }

    // 1 marks a client other than the active one, 0 any other case
    public final int computeClientItemType(long currentUserId, boolean isClient) {
        int type = 0;

        // buildClientItems passes isClient as "id differs from currentUserId", so type 1 lands on
        // the entry whose id equals currentUserId. With currentUserId 7, user 7 gets isClient
        // false and type 1, and user 8 gets true and type 0; with -1 every entry gets 0.
        if (currentUserId != -1 && !isClient) {
            type = 1;
        }

        return type;
    }

    public final List<ListItem> buildClientItems(long currentUserId) {
        List<MBUser> users = ClientRepository.getClients(this);
        List<ListItem> items = new ArrayList<>();

        // Items keep the repository's order, and each one also gets a flag saying whether it is
        // the active client.
        for (int i = 0; i < users.size(); i++) {
            items.add(new ClientItem(users.get(i),
                    computeClientItemType(currentUserId, !users.get(i).getUserId().equals(currentUserId)),
                    users.get(i).getUserId().equals(currentUserId)));
        }

        return items;
    }

    /**
     * Builds the adapter first and the options menu and toolbar actions after it, so the toolbar
     * buttons appear only once the list exists; in onCreate that can be after the token request.
     */
    public final void showClientList(long currentUserId) {
        adapter = new ItemAdapter(this, buildClientItems(currentUserId), new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                ClientItem clientItem = (ClientItem) item;

                // A client with its amount loaded opens directly. A client still loading (progress
                // visible) ignores the tap, and any other client goes to EnterClientActivity with
                // its name and login.
                if (clientItem.isAmountLoaded()) {
                    boolean isSelectedNew = selectClientItem(clientItem);
                    // This screen is finished before the main screen starts, so it does not stay
                    // underneath it.
                    finish();

                    // The first flag is true only when the client's user list is not fast-login
                    // and its password is saved; the second says whether the chosen client differs
                    // from the previous current user.
                    startActivity(MainContentActivity.createIntentWithFlags(ChooseClientActivity.this,
                            !clientItem.getClient().getMBUserList().isFastLogin() && clientItem.getClient().getIsPasswordSaved(),
                            isSelectedNew));

                } else if (!clientItem.isProgressVisible()) {
                    Intent clientInfoIntent = EnterClientActivity.createIntent(ChooseClientActivity.this);

                    clientInfoIntent.putExtra("client_name", clientItem.getClient().getClientName());
                    clientInfoIntent.putExtra("login", clientItem.getClient().getLogin());
                    startActivity(clientInfoIntent);
                }
            }
        });
        companyRecycler.setAdapter(adapter);

        setupOptionsMenu(actionLayout);
        addToolbarActions(changeItem, settingsItem);
    }

    /**
     * Walks the adapter's items and compares them by reference. The tapped item becomes the
     * current user in BMobileApp, and every other item is reloaded. Returns true when the tapped
     * client is not equal to the user that was current before. Every adapter item is cast to
     * ClientItem.
     */
    public final boolean selectClientItem(ClientItem clientItem) {
        boolean isSelectedClientNew = false;

        for (ListItem listItem : adapter.getItems()) {
            if (clientItem == listItem) {
                MBUser previousUser = BMobileApp.requireInstance().requireUser();
                MBUser currentUser = clientItem.getClient();

                isSelectedClientNew = !currentUser.equals(previousUser);
                BMobileApp.requireInstance().setCurrentUser(clientItem.getClient());
            } else {
                ((ClientItem) listItem).reload();
            }
        }

        return isSelectedClientNew;
    }

    /**
     * Asks for confirmation before leaving. The exit action remembers the current user's login,
     * reloads the items whose amount was loaded, and hands that login to redirectToLogin; the
     * cancel button is given no callback.
     */
    public final void showExitDialog() {
        ActionCallback exitCallback = new ActionCallback() {
            @Override
            public void run() {
                String login = null;

                if (BMobileApp.requireInstance().requireUser() != null) {
                    login = BMobileApp.requireInstance().requireUser().getLogin();
                }

                for (ListItem item : ChooseClientActivity.this.adapter.getItems()) {
                    ClientItem clientItem = (ClientItem) item;

                    if (clientItem.isAmountLoaded()) {
                        clientItem.reload();
                    }
                }

                BMobileApp.requireInstance().redirectToLogin(ChooseClientActivity.this, login);
            }
        };
        new MessageDialog(this, getString(R.string.exit_message),
                exitCallback, getString(R.string.exit), null,
                getString(R.string.bmobile_cancel), null).showIfActive();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 323 comes from the add screen and 325 from the editor; other codes and non-OK results
        // leave the list as it is.
        if (resultCode == RESULT_OK
                && (requestCode == 325 || requestCode == 323)) {
            // When the editor deleted every client there is nothing left to choose, so the session
            // is reset to bank entry.
            if (ClientRepository.getClients(this).isEmpty()) {
                resetToEnterBank();
            } else {
                // The add screen returns the new client's id; the editor returns no data, which
                // gives -1 and no active marking.
                long userId = data != null ? data.getLongExtra("extra_user_id", -1) : -1;
                adapter.replaceItems(buildClientItems(userId));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_client);
        setupToolbar(toolbar, false, false, -1);

        // -1 when the intent was built without an active client.
        final long activeUserId = getIntent().getLongExtra("extra_active_client_id", -1);

        companyRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The list is shown only once a token exists. Without one, a token is requested first, and
        // on failure the error is shown with finish() as its callback.
        if (!TextUtils.isEmpty(SessionStore.getInstance().getToken())) {
            showClientList(activeUserId);
        } else {
            getPresenter().setLoading(true);
            AcodeApi.requestAuthToken(BMobileApp.requireInstance().getApplicationContext(), new NetworkCallback<AuthToken>() {
                @Override
                public void onSuccess(AuthToken response) {
                    getPresenter().setLoading(false);

                    showClientList(activeUserId);
                }

                @Override
                public void onError(MBNetworkException exception) {
                    getPresenter().setLoading(false);
                    showErrorWithListener(exception, new ActionCallback() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.ic_add_new_client)
    public void AddNewClientClick() {
        // Request code 323 is matched in onActivityResult, which rebuilds the list with the new
        // client marked.
        startActivityForResult(AddNewClientActivity.getStartIntent(this), 323);
    }
}
