/*
 * Checks how a certificate list item is drawn and when it offers activation. The certificate
 * helper builds a bean with a fixed expiry, and bound runs the item's full view lifecycle so its
 * views can be read and tapped. A valid, inactive certificate shows its expiry as a day-first
 * date, has an actions view, and reports its own item to the listener when activate is tapped. An
 * active or revoked certificate has no actions view.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import by.st.bmobile.beans.crypto.CertBean;
import by.st.vtb.business.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CertificateItemTest extends AppTest {

    /**
     * Every bean gets the same expiry timestamp, so the shown date is always 31.12.2025. Active is
     * a Long flag: 0 is inactive and 1 is active here.
     */
    private static CertBean certificate(String status, Long active) {
        CertBean bean = new CertBean();
        bean.setStrStatus(status);
        bean.setIsActive(active);
        bean.setDateCertExp("2025-12-31T12:00:00.000Z");
        return bean;
    }

    /**
     * The theme is set before inflating so that themed attributes in the layout resolve. The steps
     * then run in order: init, then bind. Measuring at exactly 480 px wide with free height, then
     * laying out, gives the views real bounds for the tap.
     */
    private static View bound(CertificateItem item) {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        View view = LayoutInflater.from(app).inflate(item.getLayoutId(), new FrameLayout(app), false);
        item.init(app, view);
        item.bind(app, view);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Test
    public void onlyAValidCertificateThatIsNotActiveCanBeActivated() {
        // A one-element array lets the lambda store the item it is given, because a lambda can't
        // assign to a local variable.
        final ListItem[] activated = new ListItem[1];
        // The status is a lowercase "ok" here, and it still counts as valid.
        List<DocumentListItem> items = CertificateItem.createItems(Collections.singletonList(certificate("ok", 0L)),
                (item, view) -> activated[0] = item);
        View view = bound((CertificateItem) items.get(0));

        assertNotNull(items.get(0).getActionsView());
        assertEquals("31.12.2025", ((android.widget.TextView) view.findViewById(R.id.icert_expire)).getText().toString());
        tap(view.findViewById(R.id.icert_activate));
        assertSame(items.get(0), activated[0]);

        // A certificate with active set to 1 shows the active marker instead of offering
        // activation.
        CertificateItem active = new CertificateItem(certificate("OK", 1L), (item, v) -> { });
        assertEquals(View.VISIBLE, bound(active).findViewById(R.id.icert_active).getVisibility());
        assertNull(active.getActionsView());
        CertificateItem revoked = new CertificateItem(certificate("REVOKED", 0L), (item, v) -> { });
        bound(revoked);
        assertNull(revoked.getActionsView());
    }
}
