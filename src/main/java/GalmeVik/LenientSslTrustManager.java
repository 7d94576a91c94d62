package GalmeVik;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL Trust Manager that checks certs with the platform's default trust manager.
 * Certificate failures reported by the default trust manager are passed on to the caller.
 * 
 */
public class LenientSslTrustManager 
implements X509TrustManager {
    public static final String HTTPS_PROTOCOL = "https" ;

    private static final String SSL_CONTEXT_PROTOCOL = "TLS";

    private X509TrustManager mDefaultTrustManager;

    /**
     * Use the default algorithm to get a default trust manager.
     */
    private final void setupDefaultTrustManager() {
        // A null keystore makes the factory use the platform's default trust store. On any
        // exception, or a first manager that is not an X509TrustManager, mDefaultTrustManager
        // stays null.
        try {
            TrustManagerFactory myFactory = TrustManagerFactory.
                getInstance(TrustManagerFactory.getDefaultAlgorithm());
            myFactory.init((KeyStore) null);

            TrustManager[] theManagers = myFactory.getTrustManagers();

            if (theManagers != null && theManagers.length > 0 ) {
                mDefaultTrustManager = (X509TrustManager)theManagers[0];
            }
        } catch (Exception exp) {
        }
    }

    /**
     * 	@see javax.net.ssl.X509TrustManager#checkClientTrusted(java.security.cert.X509Certificate[], String)
     */
    public void checkClientTrusted(X509Certificate[] cert, String authType) 
    throws CertificateException {
        // With no delegate, every chain is rejected instead of being accepted.
        if (null == mDefaultTrustManager) {
            throw new CertificateException("No default trust manager available");
        }
        mDefaultTrustManager.checkClientTrusted(cert, authType);
    }

    /**
     * 	@see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.X509Certificate[], String)
     */
    public void checkServerTrusted(X509Certificate[] cert, String authType) 
    throws CertificateException {
        if (null == mDefaultTrustManager) {
            throw new CertificateException("No default trust manager available");
        }
        mDefaultTrustManager.checkServerTrusted(cert, authType);
    }

    /**
     * 	@see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null when there is no delegate.
        if (null == mDefaultTrustManager) {
            return new X509Certificate[0];
        }
        return mDefaultTrustManager.getAcceptedIssuers();
    }

    /**
     * Sets the default HttpsURLConnection socket factory to this trust manager;
     * host names are checked by the default host name verifier.
     */
    public static void setLenientHttpsTrustManager() 
    throws NoSuchAlgorithmException, KeyManagementException {
        TrustManager[] myManager = new TrustManager[] {new LenientSslTrustManager()};
        SSLContext myContext = SSLContext.getInstance(SSL_CONTEXT_PROTOCOL);
        // Null key managers and a null random source leave those to the provider's defaults.
        myContext.init(null, myManager, null);
        // Affects HttpsURLConnection instances created after this call. Existing connections keep
        // their factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(myContext.getSocketFactory());
    }

    /**
     * Private, so setLenientHttpsTrustManager is the only way an instance is created.
     */
    private LenientSslTrustManager(){
        super();
        setupDefaultTrustManager();
    }
}
