/*
 * Wraps one CertBean as a row of the swipe list. init stores the content and actions views, and
 * bind fills in the key, status, expiry and active mark and wires the activate button. canActivate
 * decides both the actions' visibility in bind and what getActionsView returns, so the two always
 * agree.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import by.st.bmobile.beans.crypto.CertBean;
import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A signature certificate in the swipe list: its key id, status and expiry. A valid certificate
 * that is not active yet has an action behind the row that makes it the active one.
 */
public class CertificateItem implements DocumentListItem {

    private final CertBean certificate;
    /**
     * Shared by every item from createItems; on a tap it gets this item and the tapped view.
     */
    private final ViewBinder activateListener;
    /**
     * Set only by init, so bind and the getters need init to have run on the view first; bind
     * reads actionsView without a null check.
     */
    private View mainContentView;
    private View actionsView;

    public CertificateItem(CertBean certificate, ViewBinder activateListener) {
        this.certificate = certificate;
        this.activateListener = activateListener;
    }

    /**
     * A null list gives no rows.
     */
    public static List<DocumentListItem> createItems(List<CertBean> certificates, ViewBinder activateListener) {
        List<DocumentListItem> items = new ArrayList<>();
        if (certificates != null) {
            for (CertBean certificate : certificates) {
                items.add(new CertificateItem(certificate, activateListener));
            }
        }
        return items;
    }

    public CertBean getCertificate() {
        return certificate;
    }

    /**
     * The same rule as the detail screen's button: status "OK" (any case) and not active.
     */
    private boolean canActivate() {
        Long active = certificate.getIsActive();
        // For example, status "ok" with isActive null gives true, isActive 1 gives false, and
        // status "EXPIRED" gives false whatever isActive holds.
        return "OK".equalsIgnoreCase(certificate.getStrStatus()) && (active == null || active != 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cert;
    }

    @Override
    public void init(Context context, View view) {
        mainContentView = view.findViewById(R.id.icert_content);
        actionsView = view.findViewById(R.id.icert_actions);
    }

    @Override
    public void bind(Context context, View view) {
        ((TextView) view.findViewById(R.id.icert_key)).setText(certificate.getOpenKeyId());
        ((TextView) view.findViewById(R.id.icert_status)).setText(certificate.getTextStatus());
        String expiry = certificate.getDateCertExp();
        // A missing expiry or a null parse result leaves the field empty, so a reused row does not
        // keep another certificate's date.
        Date expiryDate = expiry == null ? null : DateUtils.parseDateGmt(expiry, BMobileDateFormat.COMMON.getFormat());
        ((TextView) view.findViewById(R.id.icert_expire)).setText(expiryDate == null ? "" :
                DateUtils.formatDateWithPattern(expiryDate, BMobileDateFormat.HEADER_DATE.getFormat()));
        Long active = certificate.getIsActive();
        // Only exactly 1 counts as active; null and any other value hide the mark.
        view.findViewById(R.id.icert_active).setVisibility(active != null && active == 1 ? View.VISIBLE : View.GONE);
        actionsView.setVisibility(canActivate() ? View.VISIBLE : View.GONE);
        // Set again on each bind so that a reused view reports the item bound to it now.
        view.findViewById(R.id.icert_activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateListener.bind(CertificateItem.this, v);
            }
        });
    }

    @Override
    public View getMainContentView() {
        return mainContentView;
    }

    @Override
    public View getActionsView() {
        // Returns null for a certificate that cannot be activated, matching the GONE set on the
        // actions in bind.
        return canActivate() ? actionsView : null;
    }
}
