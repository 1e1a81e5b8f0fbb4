/*
 * Adapts OkHttp's Platform to use Conscrypt for TLS. buildIfAvailable returns an instance only
 * when the Conscrypt class can be loaded and reports itself available; otherwise it returns null.
 * The overrides hand socket-factory setup, TLS extensions and ALPN protocol lookup to Conscrypt
 * when the factory or socket belongs to Conscrypt, and defer to the base Platform otherwise.
 * newSSLContext builds a new Conscrypt provider for each attempt, trying TLSv1.3 first and then
 * generic TLS.
 */
package conscrypt;

import okhttp3.Protocol;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.internal.platform.Platform;

import org.conscrypt.Conscrypt;

public class ConscryptPlatform extends Platform {

    private ConscryptPlatform() { }

    public static ConscryptPlatform buildIfAvailable() {
        try {
            // Loading the class by name first means a missing Conscrypt library yields null here,
            // instead of a NoClassDefFoundError at the direct Conscrypt reference below.
            Class.forName("org.conscrypt.Conscrypt");
        } catch (ClassNotFoundException e) {
            return null;
        }

        if (!Conscrypt.isAvailable()) {
            return null;
        }
        return new ConscryptPlatform();
    }

    private Provider createProvider() {
        return Conscrypt
                .newProviderBuilder()
                .provideTrustManager()
                .build();
    }

    @Override
    public void configureSslSocketFactory(SSLSocketFactory socketFactory) {
        if (Conscrypt.isConscrypt(socketFactory)) {
            Conscrypt.setUseEngineSocket(socketFactory, true);
        }
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        if (Conscrypt.isConscrypt(sslSocket)) {
            if (hostname != null) {
                // Session tickets and the SNI hostname are set only when a hostname is given, but
                // ALPN protocols are set either way.
                Conscrypt.setUseSessionTickets(sslSocket, true);
                Conscrypt.setHostname(sslSocket, hostname);
            }
            Conscrypt.setApplicationProtocols(sslSocket, Platform.Companion.alpnProtocolNames(protocols).toArray(new String[0]));
        } else {
            super.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public SSLContext newSSLContext() {
        try {
            return SSLContext.getInstance("TLSv1.3", createProvider());
        } catch (NoSuchAlgorithmException e) {
            try {
                return SSLContext.getInstance("TLS", createProvider());
            } catch (NoSuchAlgorithmException e2) {
                // When both lookups fail, the exception carries the first (TLSv1.3) failure as its
                // cause, not e2.
                throw new IllegalStateException("No TLS provider", e);
            }
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        if (Conscrypt.isConscrypt(socket)) {
            return Conscrypt.getApplicationProtocol(socket);
        } else {
            return super.getSelectedProtocol(socket);
        }
    }
}
