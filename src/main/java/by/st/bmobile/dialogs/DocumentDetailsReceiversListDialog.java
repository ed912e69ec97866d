/*
 * Dialog that lists the receivers of a document, with their count in the header. The constructor
 * binds the layout's views, then fills the recycler with one ReceiverDialogItem per TableObject,
 * and confirming only dismisses the dialog.
 */
package by.st.bmobile.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.table.TableObject;
import by.st.bmobile.items.documents.details.ReceiverDialogItem;
import by.st.mbank_utils.beans.Iso;
import by.st.vtb.business.R;

import app.core.DialogCallback;
import app.core.ItemAdapter;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Диалог списка получателей
 */

public class DocumentDetailsReceiversListDialog extends DialogCallback {
    @BindView(R.id.dpr_recycler)
    public RecyclerView rvRequisites;

    public DocumentDetailsReceiversListDialog(@NonNull Context context,
                                              @NonNull List<TableObject> beans) {
        super(context, R.layout.dialog_payment_req,
                context.getResources().getString(R.string.document_det_receivers_dialog_header,
                        beans.size()),
                R.string.payment_self_confirm_dialog_close, -1, false);

        setCancelable(true);
        // Binding has to come before the recycler setup below, since rvRequisites stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, getContentView());

        rvRequisites.setLayoutManager(new LinearLayoutManager(context));
        rvRequisites.setAdapter(new ItemAdapter(context, buildReceiverItems(beans)));
    }

    @Override
    public void onConfirmClick() {
        this.dismiss();
    }

    /**
     * Every item gets the BYN currency description whatever the receiver, and an empty list gives
     * an empty adapter.
     */
    public final List<ListItem> buildReceiverItems(@NonNull List<TableObject> beans) {
        final List<ListItem> items = new ArrayList<>();
        for (TableObject item : beans) {
            items.add(new ReceiverDialogItem(item, Iso.BYN.getDescription()));
        }
        return items;
    }
}
