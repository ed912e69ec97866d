package by.st.bmobile;

import org.junit.After;
import org.junit.Before;

import standin.bank.BankServer;

/** A test against the stand-in bank server, started before each test and stopped after it. */
public abstract class ServerTest extends AppTest {

    @Before
    public void startServer() throws Exception {
        BankServer.start();
    }

    @After
    public void stopServer() {
        BankServer.stop();
    }
}
