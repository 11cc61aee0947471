package gogo3.user;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * https socket factory for DefaultHttpClient: its sockets come from a TLS SSLContext that trusts
 * what the platform (JVM) trusts by default; the (empty) key store JSON_Data passes adds nothing.
 * The host name is checked with the verifier the caller sets.
 */
public class SFSSLSocketFactory extends org.apache.http.conn.ssl.SSLSocketFactory {

	private final SSLContext sslContext;

	public SFSSLSocketFactory(KeyStore truststore) throws GeneralSecurityException {
		super(truststore);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, tmf.getTrustManagers(), null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
