package by.st.bmobile;

import org.junit.After;
import org.junit.Before;

import java.net.BindException;

import standin.bank.BankServer;

/**
 * Base of the tests that run against the stand-in bank server: a fresh bank for each test. The
 * server's ports are fixed, so while another test run on the same host holds them, it waits (at
 * most a minute) for them to come free.
 */
public abstract class ServerAppTest extends AppTest {

    @Before
    public void startServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                BankServer.start();
                return;
            } catch (BindException e) {
                if (i >= 6000) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @After
    public void stopServer() {
        BankServer.stop();
    }
}
