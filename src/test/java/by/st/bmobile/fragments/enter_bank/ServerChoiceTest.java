/*
 * Checks the login screen's hidden server picker. Touches are dispatched straight to the logo, and
 * the main looper's clock is advanced between them. A press held two seconds must open no dialog,
 * while one held three seconds opens a list with one row per Server value. Picking the other test
 * server must change the app's current server, the stored server preference, and the services and
 * token URLs built from it.
 */
package by.st.bmobile.fragments.enter_bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core.ServerPreferences;
import by.st.bmobile.AppTest;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.DemoLoginTest;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.enumes.servers.Server;
import by.st.bmobile.network.requests.BaseBMobileRequest;
import by.st.vtb.business.R;

/** Job 1.3: holding the logo on the login screen for three seconds lets the user pick the server. */
public class ServerChoiceTest extends AppTest {

    /**
     * Builds a touch at (0,0) whose down time and event time are both the current uptime. How long
     * a press lasts comes only from idling the looper between DOWN and UP.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    @Test
    public void longPressOnTheLogoSwitchesTheServer() {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        DemoLoginTest.settle();
        Server before = BMobileApp.getInstance().getServer();
        View logo = enter.findViewById(R.id.fl_logo);

        // a short press opens nothing
        touch(logo, MotionEvent.ACTION_DOWN);
        // Advancing two seconds before release keeps the hold under three seconds, so no picker
        // should appear.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        touch(logo, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());

        touch(logo, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView servers = ShadowDialog.getLatestDialog().findViewById(R.id.bc_recycler);
        assertEquals(Server.values().length, servers.getAdapter().getItemCount());
        // Chooses whichever of the two test servers is not current, so a switch is visible
        // whatever server the app started on.
        Server other = before == Server.BANK_TEST ? Server.ST_TEST : Server.BANK_TEST;
        // The dialog's list is never laid out by a window in this test. It is measured and laid
        // out by hand so that view holders exist for findViewHolderForAdapterPosition.
        servers.measure(0, 0);
        servers.layout(0, 0, 1000, 2000);
        // Using the enum ordinal as the adapter position relies on the rows following
        // Server.values() order.
        tap(servers.findViewHolderForAdapterPosition(other.ordinal()).itemView);
        DemoLoginTest.settle();

        assertEquals(other, BMobileApp.getInstance().getServer());
        assertEquals(other, ServerPreferences.getServer(enter, 0));
        assertEquals(other.getUrl() + other.getPortServicesSuffix(), BaseBMobileRequest.getServicesUrl());
        assertEquals(other.getTokenUrl(), BaseBMobileRequest.getTokenUrl());
    }
}
