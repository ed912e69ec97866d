/*
 * Turns document beans into rows of a deposit list. createItems wraps each bean and marks every
 * row except the last to show a divider. bind gets the document's render from RenderManager and
 * uses it to fill the amount, status, receiver and info views and to set the divider. For
 * DepositBean documents it also shows or hides the deposit's end warning text. The view fields are
 * set by DepositItem_ViewBinding and must be in place before bind runs.
 */
package by.st.bmobile.items.documents;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import by.st.bmobile.beans.documents.DepositBean;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.vtb.business.R;

import app.core.AmountFormatter2;
import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * адаптер для списка вкладов
 */
public class DepositItem extends BindableItem {

    @BindView(R.id.id_amount)
    public TextView amount;
    @BindView(R.id.id_receiver)
    public TextView receiver;
    @BindView(R.id.id_info)
    public TextView information;
    @BindView(R.id.id_info_add)
    public TextView mTextInfoAdd;
    @BindView(R.id.id_percent)
    public TextView percent;
    @BindView(R.id.id_divider)
    public View divider;

    public final DocumentBean document;
    /**
     * True for every row createItems builds except the last, so dividers only appear between rows.
     */
    public boolean showDivider;

    public DepositItem(@NonNull DocumentBean document, boolean showDivider) {
        this.document = document;
        this.showDivider = showDivider;
    }

    /**
     * documents must not be null. For three documents the divider flags are true, true, false, and
     * an empty list gives an empty result.
     */
    public static List<ListItem> createItems(@NonNull List<DocumentBean> documents) {
        List<ListItem> items = new ArrayList<>();
        if (documents.size() > 0)
            for (int i = 0; i < documents.size(); i++)
                items.add(new DepositItem(documents.get(i), i != documents.size() - 1));
        return items;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void bind(Context context, View holder) {
        // When the render reports no amount support, the amount view shows the render's title
        // instead, in a strong style on one line ending with an ellipsis, and the info text may
        // use two lines. Both branches set the line limits themselves, so the result does not
        // depend on an earlier bind.
        if (!RenderManager.getRender(document).isAmountSupport()) {
            amount.setTextAppearance(context, R.style.BMobileTextView_Strong_Normal);
            amount.setSingleLine(true);
            amount.setEllipsize(TextUtils.TruncateAt.END);
            amount.setText(RenderManager.getRender(document).getTitle());
            information.setMaxLines(2);
        } else {
            information.setMaxLines(1);
            amount.setSingleLine(false);
            amount.setVisibility(View.VISIBLE);
            // Shows the formatted amount, a space, then the currency ISO code, both taken from the
            // document.
            amount.setText(String.format("%s %s", AmountFormatter2.formatAmount(document.getAmount(), document.getCurrIso()), document.getCurrIso()));
        }
        percent.setText(RenderManager.getRender(document).getLastStatusName());
        // receiverText must not return null, because isEmpty is called on it. An empty name hides
        // the receiver view completely.
        if (receiverText(context).isEmpty())
            receiver.setVisibility(View.GONE);
        else {
            receiver.setVisibility(View.VISIBLE);
            receiver.setText(receiverText(context));
        }
        information.setText(infoText(context));
        // The extra info line is always hidden in this row.
        mTextInfoAdd.setVisibility(View.GONE);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // The warning view is not a bound field, so it is looked up in holder on each bind.
        // Documents that are not DepositBean leave its visibility as it was.
        if (document instanceof DepositBean) {
            String depositEnding = ((DepositBean) document).getEndWarning();
            TextView mTextWarning = holder.findViewById(R.id.id_warning);
            // Null and empty warning text both hide the view.
            if (depositEnding != null && !depositEnding.isEmpty()) {
                mTextWarning.setVisibility(View.VISIBLE);
                mTextWarning.setText(depositEnding);
            } else {
                mTextWarning.setVisibility(View.GONE);
            }
        }

    }

    public DocumentBean getDocument() {
        return document;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_deposit;
    }

    /**
     * The receiver name comes from the document's render.
     */
    public final String receiverText(Context context) {
        document.getType();
        return RenderManager.getRender(document).getReceiverName();
    }

    /**
     * The info text is the render's title, requested with the flag argument set to true.
     */
    public final String infoText(Context context) {
        document.getType();
        return RenderManager.getRender(document).getTitleWithFlag(true);
    }
}
