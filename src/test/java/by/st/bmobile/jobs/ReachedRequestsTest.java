package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.core.BankRepository;
import app.core.ClientInfo;
import app.core.ClientInfoRequest;
import app.core.EmployeeSetList;
import app.core.NetworkCallback;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.LoginTest;
import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * The staff lists and the client's card contracts, asked through the app's
 * own request classes and parsers of the stand-in bank server: each reaches its path and gets the
 * fields its bean reads.
 */
public class ReachedRequestsTest extends ServerTest {

    /** Sends what the call builds and waits for its callback; an error fails the test. */
    @SuppressWarnings("unchecked")
    static <T> T fetch(Consumer<NetworkCallback<T>> call) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        call.accept(new NetworkCallback<T>() {
            public void onSuccess(T value) { got.set(value); }
            public void onError(MBNetworkException e) { got.set(new AssertionError("error " + e.getCode() + ": " + e.getMessage())); }
        });
        await("the answer comes", () -> got.get() != null);
        if (got.get() instanceof AssertionError) {
            throw (AssertionError) got.get();
        }
        return (T) got.get();
    }

    @Test
    public void staffListsComeWithTheirEmployees() throws InterruptedException {
        LoginTest.login();
        EmployeeSetList lists = fetch(cb -> BankRepository.loadStaffLists(BMobileApp.getInstance(), cb));
        assertEquals(2, lists.getLists().size());
        assertEquals(2, lists.getLists().get(0).getEmployees().size());
    }

    @Test
    public void cardContractsNameTheirCurrentAccounts() throws InterruptedException {
        LoginTest.login();
        ClientInfo info = fetch(cb -> BMobileApp.getInstance().getDependencies().execute(new ClientInfoRequest(BMobileApp.getInstance()) {
            public void onSuccess(ClientInfo value) { cb.onSuccess(value); }
            public void onError(MBNetworkException e) { cb.onError(e); }
        }));
        assertEquals(1, info.getInfoContracts().size());
        assertEquals(5001, info.getInfoContracts().get(0).getContractID());
        assertEquals("BY23ABNK36320000000000090933", info.getInfoContracts().get(0).getCurrAcc());
    }
}
