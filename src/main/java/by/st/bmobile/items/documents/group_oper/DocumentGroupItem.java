/*
 * Builds and renders the rows of a selectable document list. groupByDate turns a list of
 * DocumentBean into list items and inserts a DateHeaderItem each time the calendar day changes;
 * each document becomes a DocumentGroupItem whose checked flag is changed by toggleChecked or
 * check. bind draws the check icon from that flag. It fills amount, receiver, short info and
 * status through the render that RenderManager returns for the document, using view fields
 * assigned by DocumentGroupItem_ViewBinding.
 */
package by.st.bmobile.items.documents.group_oper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.vtb.business.R;

import app.core.AmountFormatter2;
import app.core.BindableItem;
import app.core.DateHeaderItem;
import app.core.ListItem;
import app.core.TextStyler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DocumentGroupItem extends BindableItem {

    // Inserts a date header before each run of documents from the same day
    public static List<ListItem> groupByDate(List<DocumentBean> listDoc) {
        List<ListItem> itemsDateHeaderGroup = new ArrayList<>();
        // A null or empty input yields an empty list with no header.
        if (listDoc != null && !listDoc.isEmpty()) {
            Calendar lastDate = Calendar.getInstance();
            lastDate.setTime(listDoc.get(0).getDateTimeIn());
            // newDate is a separate clone, so each document's date can be loaded without changing
            // lastDate.
            Calendar newDate = (Calendar)lastDate.clone();
            // The header for the first document's day is added before the loop, and the first
            // document then matches lastDate, so it gets no second header.
            itemsDateHeaderGroup.add(new DateHeaderItem(lastDate.getTime()));
            for (DocumentBean documentBean : listDoc) {
                newDate.setTime(documentBean.getDateTimeIn());
                // Days are compared by year plus day of year, so 31 Dec and 1 Jan differ on the
                // year, while different hours of one day stay in a single group. A day that
                // reappears after another day gets a second header, so the input order decides the
                // grouping.
                if (lastDate.get(Calendar.YEAR) != newDate.get(Calendar.YEAR)
                        || lastDate.get(Calendar.DAY_OF_YEAR) != newDate.get(Calendar.DAY_OF_YEAR)) {
                    lastDate.setTime(documentBean.getDateTimeIn());
                    itemsDateHeaderGroup.add(new DateHeaderItem(documentBean.getDateTimeIn()));
                }
                itemsDateHeaderGroup.add(new DocumentGroupItem(documentBean));
            }
        }
        return itemsDateHeaderGroup;
    }

    public final DocumentBean document;
    @BindView(R.id.idg_check)
    public ImageView cbCheck;
    @BindView(R.id.idg_amount)
    public TextView amount;
    @BindView(R.id.idg_receiver)
    public TextView receiver;
    @BindView(R.id.idg_info)
    public TextView information;
    @BindView(R.id.idg_info_add)
    public TextView mTextInfoAdd;
    @BindView(R.id.idg_fast)
    public TextView mTextFast;
    @BindView(R.id.idg_divider)
    public View divider;

    /**
     * Shown only through the check icon chosen in bind, so after toggleChecked or check the row
     * needs to be bound again before the change is visible.
     */
    public boolean checked;
    public boolean showDivider;

    public DocumentGroupItem(DocumentBean document) {
        this(document, false, true);
    }

    public DocumentGroupItem(DocumentBean document, boolean checked, boolean showDivider) {
        this.document = document;
        this.checked = checked;
        this.showDivider = showDivider;
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean toggleChecked() {
        checked = !checked;
        return checked;
    }

    public void check() {
        checked = true;
    }

    public DocumentBean getDocument() {
        return document;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_document_group;
    }
    @Override
    public void bind(final Context context, View rootView) {
        cbCheck.setImageResource(checked ? R.drawable.ic_doc_group_checked : R.drawable.ic_doc_group_unchecked);
        // When the render supports amounts, the amount view shows the formatted amount and
        // currency in a strong style, and information is limited to one line. Otherwise the amount
        // view shows the render title on one ellipsized line, and information gets two lines.
        if (RenderManager.getRender(document).isAmountSupport()) {
            information.setMaxLines(1);
            amount.setVisibility(View.VISIBLE);
            amount.setSingleLine(false);
            // The ISO code is passed to the formatter and also appended after its result, with a
            // single space between them.
            amount.setText(TextStyler.applyStyle(context, String.format("%s %s", AmountFormatter2.formatAmount(document.getAmount(), document.getCurrIso()), document.getCurrIso()),
                                            R.style.BMobileTextView_Strong_Normal));
        } else {
            amount.setSingleLine(true);
            amount.setEllipsize(TextUtils.TruncateAt.END);
            amount.setTextAppearance(context, R.style.BMobileTextView_Strong_Normal);
            amount.setText(RenderManager.getRender(document).getTitle());
            information.setMaxLines(2);
        }
        // receiverText is computed twice, once to test whether it is empty and once to set the
        // text; an empty receiver hides the view with GONE.
        if (receiverText(context).isEmpty()) {
            receiver.setVisibility(View.GONE);
        } else {
            receiver.setVisibility(View.VISIBLE);
            receiver.setText(receiverText(context));
        }
        information.setText(infoText(context));
        mTextInfoAdd.setText(RenderManager.getRender(document).getLastStatusName());
        mTextInfoAdd.setTextColor(document.getColorByStatus(context));
        // The fast marker is hidden on every bind.
        mTextFast.setVisibility(View.GONE);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    public final String receiverText(Context context) {
        String resultText = "";
        // The switch has only a default branch, so every document type takes the receiver name
        // from its render.
        switch (document.getType()) {
            default:
                resultText = RenderManager.getRender(document).getReceiverName();
        }
        return resultText;
    }

    public final String infoText(Context context) {
        String resultText = "";
        // Again there is only a default branch, so every type takes the short title from its
        // render.
        switch (document.getType()) {
            default:
                resultText = RenderManager.getRender(document).getShortTitle();
        }
        return resultText;
    }
}
