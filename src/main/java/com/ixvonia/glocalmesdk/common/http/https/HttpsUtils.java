/*
 * Builds a TLS context from optional client key material and optional trusted certificates.
 * getSslSocketFactory loads the BKS store into key managers, copies each certificate into a fresh
 * in-memory trust store, and takes an X509TrustManager from the default factory. It then
 * initialises one TLS context with both and returns the factory and that trust manager together.
 */
package com.ixvonia.glocalmesdk.common.http.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds an SSL socket factory that trusts the given X.509 certificates (the system ones when none
 * are given) and presents the client key of a BKS file when one is given.
 */
public class HttpsUtils {

    /**
     * trustManager is the same instance the context was built with, so a caller can hand both on
     * as a matching pair.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream bksFile, String password, InputStream[] certificates) {
        try {
            KeyManager[] keyManagers = null;
            // Both bksFile and password are needed; otherwise keyManagers stays null and no client
            // certificate is presented.
            if (bksFile != null && password != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(bksFile, password.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, password.toCharArray());
                keyManagers = kmf.getKeyManagers();
            }
            KeyStore trustStore = null;
            if (certificates != null && certificates.length > 0) {
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null, null) creates an empty store, which must happen before any entry is
                // set.
                trustStore.load(null, null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (int i = 0; i < certificates.length; i++) {
                    // Aliases follow the array index, so three streams become cert0, cert1 and
                    // cert2. Each stream is closed after it is read, so the caller cannot reuse
                    // it.
                    trustStore.setCertificateEntry("cert" + i, factory.generateCertificate(certificates[i]));
                    certificates[i].close();
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null store makes the factory use the platform's default trust anchors.
            tmf.init(trustStore);
            X509TrustManager trustManager = null;
            // When several X509TrustManager entries are present, the last one is kept.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) trustManager = (X509TrustManager) tm;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            // Checked failures, such as a wrong password or an unreadable certificate, leave as
            // one unchecked exception that keeps the cause.
            throw new IllegalStateException("ssl setup failed", e);
        }
    }
}
