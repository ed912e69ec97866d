/*
 * Checks that Connectivity's value tracks the active network that Robolectric's
 * ConnectivityManager shadow reports. The test starts with disconnected Wi-Fi info and then
 * switches it. It calls every registered network callback by hand, first onAvailable and then
 * onLost. The main looper is idled after each switch, so that any update posted there is applied
 * before the value is read.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The online state that the public-IP lookup follows. */
public class ConnectivityTest extends AppTest {

    @Test
    public void followsTheActiveNetworkAsItComesAndGoes() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow lets the test choose what the manager reports as the active network. It also
        // lists the callbacks that Connectivity registered.
        ShadowConnectivityManager shadow = shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class));
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Network network = ShadowNetwork.newInstance(7);
        shadow.setActiveNetworkInfo(down);

        Connectivity connectivity = new Connectivity(app);
        // The observer does nothing with the updates. Its job is to keep the value observed, and
        // the assertions read getValue directly.
        connectivity.observeForever(online -> { });
        assertEquals(Boolean.FALSE, connectivity.getValue());

        // The active info is switched before the callbacks run, so anything they query already
        // reports the new state.
        shadow.setActiveNetworkInfo(up);
        for (ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        // Without idling, an update posted to the main thread would still be pending and the
        // assertion would see the old value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, connectivity.getValue());

        shadow.setActiveNetworkInfo(down);
        for (ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            callback.onLost(network);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, connectivity.getValue());
    }
}
