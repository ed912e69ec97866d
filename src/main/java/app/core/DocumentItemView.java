/*
 * Turns a list of documents into a date-grouped swipe list and fills one row per document.
 * buildItems puts a DateHeaderItem before each new calendar day and before each undated document,
 * then a DocumentItemView for the document. Each row's views are filled from the DocumentBean and
 * from the render that RenderManager gives for it. Every action button on a row shares one click
 * listener, which passes the row and the clicked view to the ViewBinder given at construction.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DepositBean;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.enumes.documents.DocumentStatus;
import by.st.bmobile.enumes.documents.DocumentStatusForSort;
import by.st.vtb.business.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One document row in the swipe list. init must run before bind, because bind uses
 * the views that init looks up.
 */
public class DocumentItemView implements DocumentListItem {

    /**
     * Shared by all six action buttons, so the ViewBinder must tell actions apart by the view it
     * receives.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DocumentItemView.getActionListener(DocumentItemView.this).bind(DocumentItemView.this, v);
        }
    };

    /**
     * Supplied by buildItems' caller, and the same instance is shared by every row built in one
     * buildItems call.
     */
    public ViewBinder actionListener;
    /**
     * Each row owns its own formatter with pattern dd.MM.yy in the default locale: two-digit day,
     * month and year separated by dots.
     */
    public DateFormat dateFormat;
    public AppCompatTextView fastView;
    public AppCompatTextView depositWarningView;
    public View mainContentView;
    public View actionsContainer;
    public boolean isFirst;
    public boolean showDate;
    public boolean isLast;

    public DocumentItemView(DocumentBean document, ViewBinder actionListener, boolean isFirst, boolean showDate, boolean isLast) {
        this.document = document;
        this.actionListener = actionListener;
        this.isFirst = isFirst;
        this.showDate = showDate;
        dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
        this.isLast = isLast;
    }

    public static ViewBinder getActionListener(DocumentItemView item) {
        return item.actionListener;
    }

    public AppCompatTextView amountView;
    public AppCompatTextView dateView;
    public AppCompatTextView receiverView;
    public AppCompatTextView infoView;
    public AppCompatTextView infoAddView;
    public AppCompatImageView statusIconView;

    public DocumentBean document;

    /**
     * Returns an empty list for a null or empty input, so callers never get null. Worked trace:
     * documents dated day 5 morning, day 5 evening, then an undated one, then day 6 give
     * header(5), doc, doc, header(""), doc, header(6), doc.
     */
    public static List<DocumentListItem> buildItems(List<DocumentBean> documents, ViewBinder listener, boolean isFirstArchive) {
        List<DocumentListItem> items = new ArrayList<>();
        if (documents == null || documents.isEmpty()) {
            return items;
        }
        // This starting "now" value is only compared when the first document is dated, because an
        // undated first document leaves headerPending true and the first dated one then overwrites
        // it.
        Calendar previousData = Calendar.getInstance();
        // A dated first document gets its header now, and the loop adds none for it. An undated
        // one leaves the header pending for the first dated document.
        boolean headerPending = documents.get(0).getDateTimeIn() == null;
        if (documents.get(0).getDateTimeIn() != null) {
            previousData.setTime(documents.get(0).getDateTimeIn());
            items.add(new DateHeaderItem(previousData.getTime()));
        }
        // A separate calendar for each next date, so the day comparison does not disturb
        // previousData until a new header is actually added.
        Calendar nextData = (Calendar) previousData.clone();
        for (DocumentBean document : documents) {
            if (document.getDateTimeIn() != null) {
                nextData.setTime(document.getDateTimeIn());
                // Days are compared by year and day of year in the default time zone, so the same
                // day in two different years still gets two headers.
                if (headerPending || previousData.get(Calendar.YEAR) != nextData.get(Calendar.YEAR) ||
                    previousData.get(Calendar.DAY_OF_YEAR) != nextData.get(Calendar.DAY_OF_YEAR)) {
                    headerPending = false;
                    previousData.setTime(document.getDateTimeIn());
                    items.add(new DateHeaderItem(document.getDateTimeIn()));
                }
            } else {
                // Each undated document gets its own empty header, even when several come in a
                // row, and the next dated document gets a header of its own again.
                items.add(new DateHeaderItem(""));
                headerPending = true;
            }
            // Every row gets isFirst and showDate false and takes isFirstArchive as its isLast
            // value, so bind hides the date view for rows built here.
            items.add(new DocumentItemView(document, listener, false, false, isFirstArchive));
        }
        return items;
    }

    @Override
    public void bind(Context context, View view) {
        if (showDate) {
            dateView.setVisibility(View.VISIBLE);
            // Formats the document's entry date with dd.MM.yy, so this branch needs getDateTimeIn
            // to be non-null.
            dateView.setText(dateFormat.format(document.getDateTimeIn()));
        } else {
            dateView.setVisibility(View.GONE);
        }
        setupAmount(context);
        // An empty receiver name hides the view instead of leaving a blank line.
        if (getReceiverText(context).isEmpty()) {
            receiverView.setVisibility(View.GONE);
        } else {
            receiverView.setVisibility(View.VISIBLE);
            receiverView.setText(getReceiverText(context));
        }
        infoView.setText(getInfoText(context));
        // The status text and its colour both come from the document's current status, so they are
        // refreshed on every bind, while the status icon is set only in init.
        infoAddView.setText(RenderManager.getRender(document).getLastStatusName());
        infoAddView.setTextColor(document.getColorByStatus(context));
        // The fast marker is hidden on every bind.
        fastView.setVisibility(View.GONE);
        // For document types other than DepositBean, bind does not touch the warning view's
        // visibility.
        if (document instanceof DepositBean) {
            String warning = ((DepositBean) document).getEndWarning();
            if (warning != null && !warning.isEmpty()) {
                depositWarningView.setVisibility(View.VISIBLE);
                depositWarningView.setText(warning);
            } else {
                depositWarningView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public @NonNull View getMainContentView() {
        return mainContentView;
    }

    /**
     * Runs once per view. The status icon and action buttons are set here only, so bind does
     * not refresh them.
     */
    @Override
    public void init(Context context, View view) {
        amountView = view.findViewById(R.id.ids_amount);
        dateView = view.findViewById(R.id.ids_date);
        receiverView = view.findViewById(R.id.ids_receiver);
        infoView = view.findViewById(R.id.ids_info);
        infoAddView = view.findViewById(R.id.ids_info_add);
        depositWarningView = view.findViewById(R.id.ids_info_deposit_warning_end);
        fastView = view.findViewById(R.id.ids_fast);
        mainContentView = view.findViewById(R.id.ids_main_content);
        actionsContainer = view.findViewById(R.id.idswa_actions_container);

        statusIconView = view.findViewById(R.id.ids_status_icon);
        // Looks up the icon for the document's status at init time only.
        statusIconView.setImageResource(document.getIconByStatus());

        setupActions(view);

        // The listeners are set after setupActions, and they are set even on buttons that
        // setupActions has hidden.
        view.findViewById(R.id.idswa_action_visa).setOnClickListener(clickListener);
        view.findViewById(R.id.idswa_action_sign).setOnClickListener(clickListener);
        view.findViewById(R.id.idswa_action_send).setOnClickListener(clickListener);
        view.findViewById(R.id.idswa_action_recall).setOnClickListener(clickListener);
        view.findViewById(R.id.idswa_action_copy).setOnClickListener(clickListener);
        view.findViewById(R.id.idswa_action_delete).setOnClickListener(clickListener);

        // When the user list's SMS sign type equals 2, the sign button's label is switched to the
        // SMS-sign string.
        if (BMobileApp.requireInstance().getUserList().getSmsSignType() == 2) {
            AppCompatTextView actionSignTextView = view.findViewById(R.id.idswa_action_sign_label);
            actionSignTextView.setText(R.string.documents_action_sign_sms);
        }

    }

    @Override
    public @NonNull View getActionsView() {
        return actionsContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_document_swipe_with_action;
    }

    public DocumentBean getDocument() {
        return document;
    }

    public final String getReceiverText(Context context) {
        document.getType();
        // Receiver text comes from the document's render, not from a field of the bean.
        return RenderManager.getRender(document).getReceiverName();
    }

    public final String getInfoText(Context context) {
        document.getType();
        return RenderManager.getRender(document).getShortTitle();
    }


    public final void setupActions(View view) {
        // Each button is shown only when the document's action codes contain that action's code;
        // otherwise it is GONE and takes no space.
        view.findViewById(R.id.idswa_action_visa).setVisibility(document.getActions().contains(DocumentAction.VISA.getCode()) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.idswa_action_sign).setVisibility(document.getActions().contains(DocumentAction.SIGN.getCode()) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.idswa_action_send).setVisibility(document.getActions().contains(DocumentAction.SEND.getCode()) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.idswa_action_recall).setVisibility(document.getActions().contains(DocumentAction.RECALL.getCode()) ? View.VISIBLE : View.GONE);
        // Delete needs the DELETE action code and also a last status that differs from PREPARED's
        // status, so a prepared document never shows delete.
        int deleteVisibility = (document.getActions().contains(DocumentAction.DELETE.getCode()) && document.getLastStatus() != DocumentStatus.PREPARED.getStatus()) ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.idswa_action_delete).setVisibility(deleteVisibility);
        view.findViewById(R.id.idswa_action_copy).setVisibility(document.getActions().contains(DocumentAction.COPY.getCode()) ? View.VISIBLE : View.GONE);
    }

    public final void setupAmount(Context context) {
        // Without amount support, the amount view shows the render's title on one ellipsized line,
        // and the info view gets two lines to make up for it.
        if (!RenderManager.getRender(document).isAmountSupport()) {
            amountView.setSingleLine(true);
            amountView.setEllipsize(TextUtils.TruncateAt.END);
            amountView.setTextAppearance(context, R.style.BMobileTextView_Strong_Normal);
            amountView.setText(RenderManager.getRender(document).getTitle());
            // The amount view's visibility is not set in this branch, so it keeps its current
            // value.
            infoView.setMaxLines(2);
        } else {
            amountView.setVisibility(View.VISIBLE);
            infoView.setMaxLines(1);
            // Undoes the single-line setting from the other branch, because the same views can be
            // bound to either kind of document.
            amountView.setSingleLine(false);
            String amount = AmountFormatter2.formatAmount(document.getAmount(), document.getCurrIso());
            // Produces "<formatted amount> <currency code>", e.g. a currency code of USD gives
            // "<amount> USD".
            String amountCurrency = String.format("%s %s", amount, document.getCurrIso());
            DocumentStatusForSort status = document.getStatusForSort();
            switch (status) {
                case DRAFT:
                    amountView.setTextAppearance(context, R.style.VtbMedium18);
                    break;
                default: {
                    amountView.setTextAppearance(context, R.style.VtbMedium18);
                    break;
                }
            }
            amountView.setText(AccountFormatter.applyStyle(context, amountCurrency, R.style.VtbMediumGray4Light18));
        }
    }
}
