/*
 * Shows one payment document as a list of rows and offers the actions that document allows through
 * an expandable menu of floating buttons. onCreate gets the document from the ePaymDoc parcel
 * extra, or loads it from the server by the eQueryId extra; without a session token it stores a
 * pending action and opens the login screen instead. Each successful path ends in
 * setupDocumentView, which sets the title and the visibility of the actions button, then builds
 * the rows through the document's render. A chosen action closes the menu, may pass a confirmation
 * dialog in checkActionPrerequisites, and reaches executeAction, which hands the document to
 * SigningManager. onDocumentAction later reloads the document, or closes the screen after a
 * delete.
 */
package by.st.bmobile.activities.documents;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBUser;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentNatBean;
import by.st.bmobile.beans.documents.DocumentSalaryBean;
import by.st.bmobile.beans.documents.renders.DocumentRender;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.domain.entity.PaymentIndication;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.items.common.TwoElementItem;
import by.st.bmobile.items.payment.PaymentDocHeaderItem;
import by.st.bmobile.network.managers.SigningManager;
import by.st.bmobile.service.PushService;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.core.AccountFormatter;
import app.core.BaseActivity;
import app.core.Callback3;
import app.core.DirectActionDialog;
import app.core.DocumentActionDialog2;
import app.core.DocumentActionEvent;
import app.core.DocumentActions;
import app.core.MessageDialog;
import app.core.FabAnimator;
import app.core.ItemAdapter;
import app.core.NetworkCallback;
import org.parceler.Parcels;
import app.core.PaymentIndicationMapper;
import app.core.RuntimeMethodAnnotation;
import app.core.SharePrinter;
import app.core.ToolbarAction;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered with the app session cache from onCreate until onDestroy.
 */
public class DocumentDetailsActivity extends BaseActivity {
    @BindView(R.id.apd_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.apd_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.apd_toolbar_text)
    public TextView toolbarText;
    @BindView(R.id.apd_progress)
    public View vProgress;

    @BindView(R.id.apd_fab)
    public FloatingActionButton fabAction;
    @BindView(R.id.apd_delete_btn)
    public FloatingActionButton fabDelete;
    @BindView(R.id.apd_label_delete)
    public TextView labelDelete;
    @BindView(R.id.apd_visa_btn)
    public FloatingActionButton fabVisa;
    @BindView(R.id.apd_label_visa)
    public TextView labelVisa;
    @BindView(R.id.apd_sign_btn)
    public FloatingActionButton fabSign;
    @BindView(R.id.apd_label_sign)
    public TextView labelSign;
    @BindView(R.id.apd_sign_send_btn)
    public FloatingActionButton fabSignSend;
    @BindView(R.id.apd_label_sign_send)
    public TextView labelSignSend;
    @BindView(R.id.apd_send_btn)
    public FloatingActionButton fabSend;
    @BindView(R.id.apd_label_send)
    public TextView labelSend;
    @BindView(R.id.apd_recall_btn)
    public FloatingActionButton fabRecall;
    @BindView(R.id.apd_label_recall)
    public TextView labelRecall;
    @BindView(R.id.apd_copy_btn)
    public FloatingActionButton fabCopy;
    @BindView(R.id.apd_label_copy)
    public TextView labelCopy;

    @BindView(R.id.apd_dark_foreground)
    public View darkForeground;
    @BindView(R.id.apd_options_menu)
    public LinearLayout menuLayout;

    /**
     * Serves both as the length of the close animation and as the extra delay between successive
     * buttons when the menu opens.
     */
    private static final int ANIM_DURATION = 100;

    /**
     * Current document, replaced by each successful server load. Nearly every method reads it, so
     * it must be set before setupDocumentView or any action handler runs.
     */
    public DocumentBean document;
    /**
     * Holds all seven button and label pairs, not only the allowed ones, so hideActionMenu can
     * reset every button.
     */
    public List<ActionItem> actionItems;
    /**
     * True while the action buttons are expanded; the back press and the main button close the
     * menu instead of doing their usual work.
     */
    public boolean menuOpen;

    /**
     * Id passed to the share presenter. It is set from the current document when share is tapped
     * and is separate from the local of the same name in onCreate.
     */
    public long documentId;

    public SharePrinter presenter2;

    public ItemAdapter adapter = new ItemAdapter(this);

    /**
     * Added to the toolbar only when the document's render supports sharing. A tap copies the
     * current document's id and passes it to the presenter.
     */
    public ToolbarAction shareItem = new ToolbarAction(R.drawable.ic_share,
            new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            documentId = document.getId();
            requestDocumentById();
        }
    });

    /**
     * The key must match what onCreate reads. With no document extra, onCreate loads the document
     * by this id, or defers to login when there is no session.
     */
    public static Intent createIntentForId(Context context, long eQueryId) {
        Intent intent = new Intent(context, DocumentDetailsActivity.class);
        intent.putExtra("eQueryId", eQueryId);
        return intent;
    }

    /**
     * The document is wrapped with Parceler under ePaymDoc, which is the extra onCreate tries
     * first.
     */
    public static Intent createIntentForDocument(Context context, @NonNull DocumentBean document){
        Intent intent = new Intent(context, DocumentDetailsActivity.class);
        intent.putExtra("ePaymDoc", Parcels.wrap(document));
        return intent;
    }

    /**
     * Used as the callback for renders that fetch their rows asynchronously; it replaces all rows
     * and redraws the whole list.
     */
    private void setItems(List<ListItem> items){
        this.adapter.replaceItems(items);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Hides all seven buttons and labels, whichever were shown, then restores the actions icon and
     * the dim overlay. It iterates actionItems, so initActionItems must have run first.
     */
    public final void hideActionMenu() {
        for (ActionItem item : actionItems) {
            item.fab.hide();
            item.label.setVisibility(View.GONE);
        }
        fabAction.setImageResource(R.drawable.ic_document_actions);
        darkForeground.setVisibility(View.GONE);
        menuOpen = false;
        FabAnimator.animateFab(fabAction, ANIM_DURATION);
    }

    /**
     * Maps the document's allowed action codes to buttons in a fixed order: delete, visa,
     * sign-and-send, sign, send, recall, copy. Example: codes SIGN and SEND with SMS sign type 2
     * give three items, sign-and-send, sign (relabelled for SMS) and send. The document's action
     * list must not be null.
     */
    public final List<ActionItem> buildActionItems() {
        List<ActionItem> actionItems = new ArrayList<>();

        if (document.getActions().contains(DocumentAction.DELETE.getCode()))
            actionItems.add(new ActionItem(fabDelete, labelDelete));

        if (document.getActions().contains(DocumentAction.VISA.getCode()))
            actionItems.add(new ActionItem(fabVisa, labelVisa));

        if (document.getActions().contains(DocumentAction.SIGN.getCode())) {
            // With SMS sign type 2, the combined sign-and-send button is added ahead of sign and
            // the sign label changes; any other type shows plain sign alone.
            if (BMobileApp.requireInstance().getUserList().getSmsSignType() == 2) {
                labelSign.setText(R.string.documents_action_sign_sms);
                actionItems.add(new ActionItem(fabSignSend, labelSignSend));
            }
            actionItems.add(new ActionItem(fabSign, labelSign));
        }

        if (document.getActions().contains(DocumentAction.SEND.getCode()))
            actionItems.add(new ActionItem(fabSend, labelSend));

        if (document.getActions().contains(DocumentAction.RECALL.getCode()))
            actionItems.add(new ActionItem(fabRecall, labelRecall));

        if (document.getActions().contains(DocumentAction.COPY.getCode()))
            actionItems.add(new ActionItem(fabCopy, labelCopy));

        return actionItems;
    }

    /**
     * Created on first use and then reused; its errors go to showError and its loading state to
     * the progress view.
     */
    public final SharePrinter getPresenter2(){
        if (presenter2 == null) {
            presenter2 = new SharePrinter(DocumentDetailsActivity.this) {
                @Override
                public void onError(MBNetworkException error) {
                    showError(error);
                }

                @Override
                public void setLoading(boolean loading) {
                    showProgress(loading);
                }
            };
        }
        return presenter2;
    }

    /**
     * Type 61 takes its title from the salary document's dialog name, so a type-61 document must
     * be a DocumentSalaryBean or the cast throws.
     */
    public final String getTypeTitle(int type){
        return (type == 61) ?
                ((DocumentSalaryBean)document).getTypeNameToDialog() :
                document.getTypeName();
    }

    /**
     * Runs after each document load. It attaches the adapter and seeds the rows with the header
     * item, so everything the render adds comes after the header.
     */
    public final void setupDocumentView() {
        updateActionButtonVisibility();
        onSessionMessage(getTypeTitle(document.getType()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(DocumentDetailsActivity.this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        List<ListItem> items = new ArrayList<>();
        items.add(new PaymentDocHeaderItem(document));
        buildItemList(items);
    }

    public final boolean isRenderable(){
        return RenderManager.hasReference(document);
    }

    /**
     * Callers turn progress on first, and both outcomes turn it off. A failure shows the error
     * with a callback that finishes the screen. A null result leaves the screen open with a push
     * error. On success, signing starts at once when the intent is a sign push and the document
     * allows SIGN.
     */
    public final void loadDocumentFromServer(long documentId){
        DocumentActions.loadDocument(this, new NetworkCallback<DocumentBean>() {
            @Override
            public void onError(MBNetworkException ex) {
                showProgress(false);
                showErrorWithListener(ex, new Callback3() {
                    @Override
                    public void run() {
                        DocumentDetailsActivity.this.finish();
                    }
                });
            }

            @Override
            public void onSuccess(DocumentBean result) {
                showProgress(false);
                if (result != null) {
                    document = result;
                    setupDocumentView();
                    if (PushService.isSignAction(getIntent().getAction())) {
                        if (DocumentDetailsActivity.this.document.getActions()
                                .contains(DocumentAction.SIGN.getCode())) {
                            handleAction(DocumentAction.SIGN);
                        }
                    }

                } else {
                    showError(new MBNetworkException(
                            getString(R.string.document_det_push_error)));
                }
            }
        }, documentId);
    }

    /**
     * Type 9 documents are built inline from their receiver fields and params. All other types go
     * to their render, either directly or, when a detailed query is needed, through setItems once
     * the render calls back.
     */
    public final void buildItemList(List<ListItem> itemList) {
        DocumentRender papDocument = RenderManager.getRender(document);

        if (document.getType() != 9) {
            if (papDocument.isNeedDetailedQuery()) {
                // On this path the rows arrive later through setItems. Until then, the
                // replaceItems call below shows whatever itemList holds when this returns, at
                // least the header.
                papDocument.getDocumentDetailsActivityItems(DocumentDetailsActivity.this, itemList, this::setItems);
            } else {
                // The render returns the list to show, which may be a different list, so itemList
                // is reassigned before it goes to the adapter.
                itemList = papDocument.getDocumentItems(DocumentDetailsActivity.this, itemList);
            }
        } else {
            DocumentNatBean doc = (DocumentNatBean)document;
            itemList.add(new TwoElementItem(getString(R.string.account_unp),
                    ((DocumentNatBean) document).getReceiverUNN()));
            // The country row appears only when a country code exists. It shows the country name,
            // or the code itself when there is no name.
            if (!TextUtils.isEmpty(doc.getParamsInMap().get("BenCountryCode"))) {
                itemList.add(new TwoElementItem(getString(R.string.payment_receiver_reg_country_confirm),
                        doc.getParamsInMap().get("BenCountryName") != null ?
                                doc.getParamsInMap().get("BenCountryName") :
                                doc.getParamsInMap().get("BenCountryCode")));
            }
            itemList.add(new TwoElementItem(getString(R.string.account_account),
                    AccountFormatter.format(((DocumentNatBean) document).getReceiverAccount())));
            itemList.add(new TwoElementItem(getString(R.string.account_mfo),
                    ((DocumentNatBean) document).getReceiverBankCode()));
            itemList.add(new TwoElementItem(getString(R.string.account_bank),
                    ((DocumentNatBean) document).getBankReceiverName()));

            // Tax period & tax year
            String tPeriod = doc.getParamsInMap().get("TaxPeriodType");
            String tYear =  doc.getParamsInMap().get("TaxYear");
            // The row needs both values; for example, period "A" and year "B" give "A - B", and a
            // missing or empty one drops the row.
            if (!TextUtils.isEmpty(tPeriod) && !TextUtils.isEmpty(tYear)) {
                String formattedPeriod = String.format("%s - %s", tPeriod, tYear);
                itemList.add(new TwoElementItem(getString(R.string.payment_confirm_payment_tax_period),
                        formattedPeriod));
            }
            //Indication
            String paymentIndication = doc.getParamsInMap().get("PaymentIndication");
            if(!TextUtils.isEmpty(paymentIndication)){
                // Only the return-payment indication adds a row, shown as a message with an empty
                // title. Any other non-empty code adds nothing.
                if(PaymentIndication.RETURN_PAYMENT.getCode().equals(paymentIndication)){
                    @StringRes int indicationMessage = PaymentIndicationMapper.INSTANCE.fromCodeRes(paymentIndication);
                    itemList.add(new TwoElementItem("", getString(indicationMessage),
                            false,
                            -1, false, false));
                }
            }
        }

        // Replaces every adapter row, so on the asynchronous render path a later setItems
        // overwrites this list.
        adapter.replaceItems(itemList);
        adapter.notifyDataSetChanged();

        // A type-200 document whose RefPP param is missing or empty gets a warning dialog, and the
        // screen finishes when the dialog's callback runs.
        if (document.getType() == 200 &&
                (document.getParamsInMap().get("RefPP") == null ||
                        document.getParamsInMap().get("RefPP").isEmpty())) {
            new MessageDialog(DocumentDetailsActivity.this,
                    getString(R.string.document_action_deposit_prohibit), new Callback3() {
                @Override
                public void run() { DocumentDetailsActivity.this.finish(); }
            }, R.string.warning_title).showWithTitle();
        }
    }

    /**
     * The button shows only when the document allows at least one mapped action and its type is
     * not 61000. The null checks come first, so buildActionItems runs only with a document and an
     * action list.
     */
    @SuppressLint("RestrictedApi")
    public final void updateActionButtonVisibility() {
        boolean visible = (document != null &&
                document.getActions() != null &&
                !buildActionItems().isEmpty() &&
                document.getType() != 61000);
        fabAction.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Lists every pair so hideActionMenu can reset each one. onCreate runs this right after
     * setContentView, before anything can open or close the menu.
     */
    public final void initActionItems() {
        actionItems = new ArrayList<>();
        actionItems.add(new ActionItem(fabDelete, labelDelete));
        actionItems.add(new ActionItem(fabVisa, labelVisa));
        actionItems.add(new ActionItem(fabSign, labelSign));
        actionItems.add(new ActionItem(fabSignSend, labelSignSend));
        actionItems.add(new ActionItem(fabSend, labelSend));
        actionItems.add(new ActionItem(fabRecall, labelRecall));
        actionItems.add(new ActionItem(fabCopy, labelCopy));
    }

    public final void requestDocumentById(){
        getPresenter2().printDocumentId(documentId);
    }

    /**
     * Renderable documents go through checkActionPrerequisites with executeAction as the
     * follow-up. Documents without a render reference go straight to executeAction.
     */
    public final void handleAction(final DocumentAction action) {
        if (isRenderable()) {
            checkActionPrerequisites(action, new Callback3(){
                @Override
                public void run() {
                    executeAction(action);
                }
            });
        } else
            executeAction(action);
    }

    /**
     * Does nothing once the activity is finishing, so callbacks that arrive late don't change its
     * views.
     */
    public void showProgress(boolean show) {
        if (!isFinishing()) {
            vProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows a confirmation dialog for actions that need one, otherwise executes the action directly.
     */
    public final void checkActionPrerequisites(final DocumentAction action, Callback3 callback) {
       switch (action) {
           case SIGN:
           case SEND:
           case SIGN_SEND:
               // A salary document must pass checkBeanToSignOrSend. If it fails, a message about
               // missing related documents is shown, the callback never runs and the action goes
               // no further.
               if(document instanceof DocumentSalaryBean) {
                   if(((DocumentSalaryBean) document).checkBeanToSignOrSend())
                       new DocumentActionDialog2(DocumentDetailsActivity.this,
                       document, action, callback).show();
                   else
                       new MessageDialog(this,
                               ((DocumentSalaryBean)document).getErrorOfMissingRelatedDocs(action)).show();
               } else {
                   new DocumentActionDialog2(DocumentDetailsActivity.this,
                           document, action, callback).show();
               }
               break;
           case DELETE:
               new DocumentActionDialog2(DocumentDetailsActivity.this,
                       document, action, callback).show();
               break;
           // Visa, recall, copy and any other action skip the confirmation and go straight to
           // executeAction.
           default:
               executeAction(action);
              break;
       }
    }

    /**
     * Every path ends here: a DirectActionDialog opens, and its callback starts the action in
     * SigningManager for a one-element list holding the current document.
     */
    public final void executeAction(DocumentAction action){
        new DirectActionDialog(DocumentDetailsActivity.this, document, action, new Callback3() {
            @Override
            public void run() {
                SigningManager.getInstance().startAction(DocumentDetailsActivity.this,
                        Arrays.asList(document), action, false);
            }
        }).show();
    }

    @OnClick({R.id.apd_visa_layout, R.id.apd_delete_layout, R.id.apd_sign_layout,
              R.id.apd_send_layout, R.id.apd_recall_layout, R.id.apd_copy_layout,
              R.id.apd_sign_send_layout})
    public void fabsClick(View v) {
        hideActionMenu();
        switch (v.getId()) {
            case R.id.apd_delete_layout:
                // DELETE
                handleAction(DocumentAction.DELETE);
                break;
            case R.id.apd_visa_layout:
                // VISA
                handleAction(DocumentAction.VISA);
                break;
            case R.id.apd_sign_layout:
                // SIGN
                handleAction(DocumentAction.SIGN);
                break;
            case R.id.apd_send_layout:
                // SEND
                handleAction(DocumentAction.SEND);
                break;
            case R.id.apd_recall_layout:
                // RECALL
                handleAction(DocumentAction.RECALL);
                break;
            case R.id.apd_copy_layout:
                // COPY
                handleAction(DocumentAction.COPY);
                break;
            case R.id.apd_sign_send_layout:
                // SIGNSEND
                handleAction(DocumentAction.SIGN_SEND);
                break;
        }
    }

    @OnClick(R.id.apd_fab)
    public void documentActionClick() {
        if (menuOpen) {
            hideActionMenu();
        } else {
            List<ActionItem> visibleItems = buildActionItems();

            int delay = 100;
            for (ActionItem visibleItem : visibleItems) {
                FabAnimator.showFab(visibleItem.fab, delay, visibleItem.label);
                delay += ANIM_DURATION;
            }
            fabAction.setImageResource(R.drawable.ic_fab_close);
            FabAnimator.animateFab(fabAction, delay);
            darkForeground.setVisibility(View.VISIBLE);

            menuOpen = !menuOpen;
        }
    }

    @Override
    public void onSessionMessage(String message) {
        toolbarText.setText(message);
    }

    @Override
    public void onBackPressed() {
        if (menuOpen) {
            hideActionMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_document);
        initActionItems();

        setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
        setOptionsMenuLayout(menuLayout);

        // Undone in onDestroy.
        BMobileApp.requireInstance().getSessionCache().register(this);
        Parcelable parcel =  getIntent()
                .getParcelableExtra("ePaymDoc");
        // Null when the intent carries no ePaymDoc extra, as with intents from createIntentForId.
        document = (DocumentBean) Parcels.unwrap(parcel);
        if(RenderManager.getRender(document).isShareSupport()){
            addToolbarAction(shareItem);
        }

        if (document != null) {
            // Some renders need the full document from the server even when one was passed in;
            // that load uses the passed document's id.
            if(RenderManager.getRender(document).isNeedLoadById()){
                showProgress(true);
                loadDocumentFromServer(document.getId());
            } else {
                setupDocumentView();
                // When the screen is opened for a sign push and the document allows signing,
                // signing starts at once.
                if (PushService.isSignAction(getIntent().getAction())) {
                    if (DocumentDetailsActivity.this.document.getActions()
                            .contains(DocumentAction.SIGN.getCode())) {
                        handleAction(DocumentAction.SIGN);
                    }
                }
            }
        } else {
            final String action = getIntent().getAction();
            // A nonzero push_id cancels the notification that opened the screen.
            if (PushService.isSignOrShowAction(action) &&
                    getIntent().getIntExtra("push_id", 0) != 0) {
                NotificationManager nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nManager.cancel(getIntent().getIntExtra("push_id", 0));
            }
            // Falls back to 0 when the eQueryId extra is missing.
            final long documentId = getIntent().getLongExtra("eQueryId", 0);

            // Without a session token, the action and id are stored as pending, this screen
            // finishes and the login screen opens.
            if (BMobileApp.requireInstance().getUserSessionToken() != null) {
                showProgress(true);
                loadDocumentFromServer(documentId);
            } else {
                BMobileApp.requireInstance().getNavigator().setPendingAction(
                        getIntent().getAction(), documentId
                );
                finish();
                startActivity(EnterBankActivity.getStartIntent(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }

    @RuntimeMethodAnnotation
    public void onDocumentAction(DocumentActionEvent event) {

        final MBUser mbUser = BMobileApp.requireInstance().requireUser();
        if (mbUser == null || mbUser.getIsDemo()) return;

        DocumentAction action = event.getAction();
        switch (action){
            case DELETE:
                finish();
                break;
            default:
                showProgress(true);
                loadDocumentFromServer(document.getId());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        toolbarText.setText(titleId);
    }

    /**
     * Pairs a floating button with its label so they are shown and hidden together.
     */
    public class ActionItem {
        public FloatingActionButton fab;
        public View label;

        public ActionItem(FloatingActionButton fab, View label) {
            this.fab = fab;
            this.label = label;
        }
    }

}
