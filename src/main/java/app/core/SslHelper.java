package app.core;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.internal.tls.OkHostnameVerifier;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS set-up for the servers whose certificates are not signed by a known authority (the test
 * servers, {@code Server.isNeedTrustAll()}): their certificate is to be in the trust store.
 */
public class SslHelper {

    /**
     * Makes the client check the server's certificate against the trust store and its host name
     * against the certificate.
     */
    public static void trustAll(OkHttpClient client) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            client.setSslSocketFactory(sslContext.getSocketFactory());
            client.setHostnameVerifier(OkHostnameVerifier.INSTANCE);
        } catch (GeneralSecurityException exception) {
            ErrorLogger.logException(exception);
        }
    }
}
