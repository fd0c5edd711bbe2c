/*
 * Supplies an Apache HttpClient SSL socket factory whose two createSocket overrides forward to the
 * platform default HTTPS socket factory, plus a trust manager that merges several X509 trust
 * managers. The constructor passes null for all six superclass arguments, takes the default
 * factory as delegate, and initialises a TLS SSLContext with a CompositeTrustManager over one null
 * key store. The composite collects its managers once when built and checks server chains against
 * them in order.
 */
package app.prefs;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class CompositeSslSocketFactory extends SSLSocketFactory {
  /**
   * Fixed at construction; both createSocket overrides forward to it.
   */
  public final javax.net.ssl.SSLSocketFactory delegate;

  @Override
  public Socket createSocket() throws IOException {
    Socket socket = this.delegate.createSocket();
    return socket;
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
    return this.delegate.createSocket(socket, host, port, autoClose);
  }

  public CompositeSslSocketFactory() throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
    super(null, null, null, null, null, null);
    SSLContext sslContext = SSLContext.getInstance("TLS");
    this.delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    // The single null key store adds the default trust managers a second time, after the default
    // group that the composite always builds.
    sslContext.init(null, new TrustManager[]{new CompositeSslSocketFactory.CompositeTrustManager(new KeyStore[]{(KeyStore)null})}, null);
  }

  // Accepts a server chain as soon as one of the collected trust managers accepts it.
  public static final class CompositeTrustManager implements X509TrustManager {
    /**
     * Filled only by the constructor, default group first and then one group per key store in
     * argument order; never empty afterwards.
     */
    public final ArrayList<X509TrustManager> trustManagers;

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // Only the first manager, which comes from the default group, checks client chains, and its
      // exception passes through unchanged.
      this.trustManagers.get(0).checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // Returns on the first manager that accepts; each rejection is swallowed, and if every
      // manager rejects, a CertificateException with no message or cause is thrown.
      Iterator<X509TrustManager> iterator = this.trustManagers.iterator();
      X509TrustManager manager;
      do{
    	if (!iterator.hasNext()) {
    	      throw new CertificateException();
    	}

        try {
        manager = iterator.next();
    	manager.checkServerTrusted(chain, authType);
        return;
        } catch (CertificateException e) {
          // try the next trust manager
        }
      } while(true);
      
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
      // Duplicates are kept, so a store added twice lists each of its issuers twice.
      ArrayList<X509Certificate> issuers = new ArrayList<>();
      Iterator<X509TrustManager> iterator = this.trustManagers.iterator();

      while(iterator.hasNext()) {
        X509TrustManager manager = iterator.next();
        issuers.addAll(Arrays.asList(manager.getAcceptedIssuers()));
      }

      return issuers.toArray(new X509Certificate[issuers.size()]);
    }

    public CompositeTrustManager(KeyStore... keyStores) {
      super();
      this.trustManagers = new ArrayList<>();
      ArrayList<TrustManagerFactory> factories = new ArrayList<>();
      try {
        TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        defaultFactory.init((KeyStore)null);
        factories.add(defaultFactory);

        for(int i = 0; i < keyStores.length; ++i) {
          KeyStore keyStore = keyStores[i];
          TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          factory.init(keyStore);
          factories.add(factory);
        }
      } catch (Exception e) {
        // Algorithm or key store failures come out unchecked, so the constructor declares no
        // checked exceptions.
        throw new RuntimeException((Throwable)e);
      }

      Iterator<TrustManagerFactory> factoryIterator = factories.iterator();

      while(factoryIterator.hasNext()) {
        TrustManagerFactory factory = factoryIterator.next();
        TrustManager[] managers = factory.getTrustManagers();
        int index = 0;

        for(int count = managers.length; index < count; ++index) {
          TrustManager manager = managers[index];
          // Trust managers that are not X509 are skipped.
          if (manager instanceof X509TrustManager) {
            this.trustManagers.add((X509TrustManager)manager);
          }
        }
      }

      // This check is what lets checkClientTrusted take element 0 without a size test.
      if (this.trustManagers.size() == 0) {
        throw new RuntimeException("Couldn't find any X509TrustManagers");
      }
    }
  }
  
}
