/*
 * Turns document beans into rows of a document list. Each row shows an amount or title, the date,
 * the receiver, a short title and a colored status line. createItems sets the divider flag on
 * every row except the last. bind fetches the document's render from RenderManager and fills the
 * views that DocumentItem_ViewBinding assigned to the fields.
 */
package by.st.bmobile.items.documents;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.vtb.business.R;

import app.core.AmountFormatter2;
import app.core.BindableItem;
import app.core.DateUtils;
import app.core.ListItem;
import app.core.AccountFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * адаптер для списка документов
 */
public class DocumentItem extends BindableItem {

    @BindView(R.id.id_amount)
    public TextView amount;
    @BindView(R.id.id_receiver)
    public TextView receiver;
    @BindView(R.id.id_info)
    public TextView information;
    @BindView(R.id.id_info_add)
    public TextView mTextInfoAdd;
    @BindView(R.id.id_date)
    public TextView date;
    @BindView(R.id.id_divider)
    public View divider;

    public final DocumentBean document;
    /**
     * True for all rows from createItems except the last one.
     */
    public boolean showDivider;

    public DocumentItem(@NonNull DocumentBean document, boolean showDivider) {
        this.document = document;
        this.showDivider = showDivider;
    }

    /**
     * documents must not be null. Two documents give the flags true, false, and an empty list
     * gives no rows.
     */
    public static List<ListItem> createItems(@NonNull List<DocumentBean> documents) {
        List<ListItem> items = new ArrayList<>();
        if (documents.size() > 0)
            for (int i = 0; i < documents.size(); i++)
                items.add(new DocumentItem(documents.get(i), i != documents.size() - 1));
        return items;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void bind(Context context, View holder) {
        // Without amount support, the amount view shows the render's title on one line ending with
        // an ellipsis, in a strong style, and the info text may span two lines.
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
            // The string built from the formatted amount, a space and the ISO code goes through
            // AccountFormatter.applyStyle with the negative style before it is displayed.
            amount.setText(AccountFormatter.applyStyle(context,
                    String.format("%s %s",
                            AmountFormatter2.formatAmount(document.getAmount(), document.getCurrIso()),
                            document.getCurrIso()),
                    R.style.BMobileTextView_Negative_Normal));
        }
        // Formats the document's getDateTimeIn value as a two-digit day, a two-digit month and a
        // four-digit year, separated by dots.
        date.setText(DateUtils.formatDateWithPattern(document.getDateTimeIn(), "dd.MM.yyyy"));
        // An empty receiver name hides the view. receiverText must not return null, because
        // isEmpty is called on it.
        if (receiverText(context).isEmpty())
            receiver.setVisibility(View.GONE);
        else {
            receiver.setVisibility(View.VISIBLE);
            receiver.setText(receiverText(context));
        }
        information.setText(infoText(context));
        // The extra info line carries the last status name, colored by the document's status.
        mTextInfoAdd.setText(RenderManager.getRender(document).getLastStatusName());
        mTextInfoAdd.setTextColor(document.getColorByStatus(context));
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    public DocumentBean getDocument() {
        return document;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_document;
    }

    public final String receiverText(Context context) {
        document.getType();
        return RenderManager.getRender(document).getReceiverName();
    }

    public final String infoText(Context context) {
        document.getType();
        // Unlike the deposit row, the info line here uses the render's short title.
        return RenderManager.getRender(document).getShortTitle();
    }
}
