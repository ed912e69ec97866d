/*
 * Drives the document action calls directly, without screens, and checks the status the bank
 * server reports after each one. call turns an asynchronous NetworkCallback into a blocking
 * return: it parks the answer in a one-slot array and idles the main looper until the slot fills.
 * awaitIdle just idles for a fixed time and is reused by screen tests in other classes. The test
 * signs document 1001 by SMS, reading the code the bank server sent, and then runs rejectDocuments
 * on it. The status goes from 18 to 17 and then to 4.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import app.core.DocumentActions;
import app.core.NetworkCallback;
import app.core.TokenHasher;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentSignedListBean;
import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.mbank_utils.exceptions.MBNetworkException;
import standin.bank.Bank;
import standin.bank.BankServer;

/** A document's status moves through SMS signing and sending, by the app's requests. */
public class SignAndSendTest extends ServerAppTest {

    /** Runs one DocumentActions call and waits (at most 20 s) for its answer on the main looper. */
    public static <T> T call(Consumer<NetworkCallback<T>> action) throws InterruptedException {
        // The array acts as a holder the anonymous callback can write to. It is typed Object so
        // that it can hold either the value or the exception.
        final Object[] box = new Object[1];
        action.accept(new NetworkCallback<T>() {
            @Override
            public void onSuccess(T value) {
                box[0] = value;
            }

            @Override
            public void onError(MBNetworkException e) {
                box[0] = e;
            }
        });
        // Stops as soon as the slot fills, or after 400 rounds of 50 ms (20 s); a success that
        // delivers null looks like no answer and fails the assertion.
        for (int i = 0; i < 400 && box[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull("the request answers", box[0]);
        if (box[0] instanceof MBNetworkException) {
            // A network error becomes an AssertionError that keeps the exception as its cause, so
            // the test fails with the bank's message.
            throw new AssertionError("the request fails: " + ((MBNetworkException) box[0]).getMessage(), (Throwable) box[0]);
        }
        // Only onSuccess stores a value that is not an MBNetworkException, so what remains here is
        // the T it received.
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }

    /** Runs the main looper for about 3 s, while answers from the stand-in come in. */
    static void awaitIdle() throws InterruptedException {
        // There is no early exit: 60 rounds of 50 ms always take about 3 s.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    public static DocumentBean load(long id) throws InterruptedException {
        Context context = BMobileApp.getInstance();
        return SignAndSendTest.<DocumentBean>call(cb -> DocumentActions.loadDocument(context, cb, id));
    }

    @Test
    public void smsSignThenSendMovesTheStatus() throws InterruptedException {
        LoginTest.login();
        // as SigningManager.confirmAcode keeps the A-code the bank accepted
        BMobileApp.getInstance().requireUser().setaCode(TokenHasher.buildSignature("DIRECTOR", "1234"));
        Context context = BMobileApp.getInstance();
        DocumentBean document = load(1001);
        // Status 18 is where the document starts, before signing.
        assertEquals(18, document.getLastStatus());
        List<DocumentBean> list = Collections.singletonList(document);

        DocumentSignedListBean started = SignAndSendTest.<DocumentSignedListBean>call(cb -> DocumentActions.startSmsSign(context, cb, list));
        List<Bank.Sms> sms = BankServer.sentSms();
        // The last SMS the bank sent carries the code for this signing.
        String code = sms.get(sms.size() - 1).code;
        // Passing the bean returned by startSmsSign ties the confirmation to the operation that
        // was just started.
        SignAndSendTest.<DocumentSignedListBean>call(cb -> DocumentActions.confirmSmsSign(context, cb, started, code));
        assertEquals(17, load(1001).getLastStatus());

        SignAndSendTest.<DocumentActionErrorListBean>call(cb -> DocumentActions.rejectDocuments(context, cb, list));
        assertEquals(4, load(1001).getLastStatus());
    }
}
