package app.tls;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;

/**
 * Cleans a peer certificate chain for a host. Use {@link #forTrustManager(X509TrustManager)}
 * to obtain the platform's instance of this class.
 */
public abstract class CertificateChainCleaner  {


  /**
   * Returns the chain to use for host. It may throw SSLPeerUnverifiedException instead.
   */
  public abstract List<Certificate> clean(List<Certificate> elements, String host)
      throws SSLPeerUnverifiedException;

  /**
   * Returns a cleaner for the X509TrustManager.
   *
   * @param trustManager the certificate trustManager
   */
  public static CertificateChainCleaner forTrustManager(X509TrustManager trustManager) {
    // OkHttp's current Platform chooses the implementation for the running platform.
    return Platform.get().buildCertificateChainCleaner(trustManager);
  }


}
