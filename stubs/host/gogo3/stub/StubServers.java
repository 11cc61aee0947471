package gogo3.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

/**
 * The web servers the app names, played on this machine: one http server on port 80 and one https server on
 * port 443 (the certificate is the build's self-signed one for the stand-ins' names, the test JVM's
 * javax.net.ssl key and trust store; the names resolve here through stubs/host/hosts). Each stand-in registers
 * its handler for a host name and a path prefix; a request goes to the longest prefix of its host.
 */
public class StubServers {

	private static HttpServer http;
	private static HttpsServer https;
	private static final Map<String, HttpHandler> routes = new TreeMap<String, HttpHandler>();

	/** Serves http://host/prefix... (https when secure) with the handler, starting the servers on first use. */
	public static synchronized void route(boolean secure, String host, String prefix, HttpHandler handler) {
		start();
		routes.put((secure ? "https://" : "http://") + host + prefix, handler);
	}

	private static void start() {
		if (http != null)
			return;
		try {
			http = HttpServer.create(new InetSocketAddress(80), 50);
			http.createContext("/", new Dispatch("http://"));
			http.start();
			https = HttpsServer.create(new InetSocketAddress(443), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
			https.createContext("/", new Dispatch("https://"));
			https.start();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in servers: " + e, e);
		}
	}

	private static class Dispatch implements HttpHandler {
		final String scheme;

		Dispatch(String scheme) {
			this.scheme = scheme;
		}

		public void handle(HttpExchange ex) throws IOException {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			String url = scheme + host + ex.getRequestURI().getPath();
			HttpHandler found = null;
			int longest = -1;
			synchronized (StubServers.class) {
				for (Map.Entry<String, HttpHandler> r : routes.entrySet()) {
					if (url.startsWith(r.getKey()) && r.getKey().length() > longest) {
						found = r.getValue();
						longest = r.getKey().length();
					}
				}
			}
			try {
				if (found != null)
					found.handle(ex);
				else
					reply(ex, 404, "text/plain", "no stand-in for " + url);
			} finally {
				ex.close();
			}
		}
	}

	/** The request body. */
	public static byte[] body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		return out.toByteArray();
	}

	public static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
		reply(ex, status, type, text.getBytes("UTF-8"));
	}

	public static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}
}
