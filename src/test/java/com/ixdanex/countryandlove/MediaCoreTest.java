package com.ixdanex.countryandlove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
public class MediaCoreTest {
	static HttpURLConnection get(String url) throws Exception {
		return (HttpURLConnection) new URL(url).openConnection();
	}

	@Test
	public void localProxyStreamsTheSongFromItsHost() throws Exception {
		AppTestSupport.useOutsideWeb();
		MainActivity activity = AppTestSupport.launch().get();
		// http://127.0.0.1:1234?q=<stream URL from albums.d>
		String url = activity.getCurrentAlbum().currentSong().primaryUrl;
		String source = url.substring(url.indexOf("q=http://") + "q=http://".length());
		HttpURLConnection song = get(url);
		assertEquals(200, song.getResponseCode());
		byte[] bytes = Files.readAllBytes(Paths.get("stubs/web/www", source));
		// The proxy passes on the host's length, so the header must equal the file size.
		assertEquals(bytes.length, song.getContentLength());
		assertArrayEquals(bytes, song.getInputStream().readAllBytes());

		assertEquals(502, get(url.replace(".wav", ".ogg")).getResponseCode());
		// A request with no q gives 404 from the proxy itself.
		assertEquals(404, get("http://127.0.0.1:1234/").getResponseCode());
	}

	/** A TLS context for localhost and 127.0.0.1 that trusts its own new certificate. */
	static SSLContext selfSignedTls() throws Exception {
		File store = File.createTempFile("tls", ".p12");
		// The empty temp file is removed so that keytool creates the store at that path instead of
		// finding an empty file there.
		store.delete();
		// keytool comes from the running JDK, and waitFor makes sure the store is written before
		// it is loaded; the SAN covers both host names the redirect test uses.
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore",
				store.getPath(), "-storepass", "secret", "-keyalg", "RSA", "-dname", "CN=localhost",
				"-ext", "san=dns:localhost,ip:127.0.0.1").start().waitFor();
		KeyStore keys = KeyStore.getInstance(store, "secret".toCharArray());
		// The keys are in memory now, so the file is no longer needed.
		store.delete();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(keys, "secret".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
		// Trust comes from the same store, so clients using this context accept the server's
		// self-signed certificate.
		tmf.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
		tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return tls;
	}

	// The JDK's own TLS: with Conscrypt as a provider, its EC parameters fail the JDK's TLS setup.
	@ConscryptMode(ConscryptMode.Mode.OFF)
	@Test
	public void aSessionCookieFollowsARedirectToHttpsOnlyOnItsOwnHost() throws Exception {
		AppTestSupport.launch();
		SSLContext tls = selfSignedTls();
		// HTTPS connections opened later in this JVM use this context, so the redirected request
		// can complete its handshake with the test server.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		// Records the Cookie header of each HTTPS request in order, or null when none was sent.
		List<String> cookies = new ArrayList<>();
		HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls));
		secure.createContext("/", x -> {
			cookies.add(x.getRequestHeaders().getFirst("Cookie"));
			// The length 2 matches the "ok" body.
			x.sendResponseHeaders(200, 2);
			x.getResponseBody().write("ok".getBytes());
			x.close();
		});
		// The song host sets a cookie and sends the player on to https, on the host its query names.
		HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		plain.createContext("/", x -> {
			x.getResponseHeaders().add("Set-Cookie", "session=1");
			x.getResponseHeaders().add("Location", "https://" + x.getRequestURI().getQuery() + ":"
					+ secure.getAddress().getPort() + "/song");
			x.sendResponseHeaders(302, -1);
			x.close();
		});
		secure.start();
		plain.start();
		try {
			// The trailing "?" makes the host name appended below the plain server's query.
			String song = "http://127.0.0.1:1234?q=http://127.0.0.1:" + plain.getAddress().getPort() + "/song?";
			assertEquals("ok", new String(get(song + "localhost").getInputStream().readAllBytes()));
			assertEquals("ok", new String(get(song + "127.0.0.1").getInputStream().readAllBytes()));
			assertEquals(Arrays.asList(null, "session=1"), cookies);
		} finally {
			// Stopping in finally frees both ports even when an assertion fails.
			plain.stop(0);
			secure.stop(0);
		}
	}
}
