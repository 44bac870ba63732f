package web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside web that the app reaches: the search page (www.google.com/search), the
 * three lyric sites and the song host named in albums.d. It is an HTTP proxy on loopback that the
 * app reaches through http.proxyHost=127.0.0.1 and http.proxyPort, and it answers from its own
 * data in stubs/web/www/HOST/PATH: lyric pages and songs are served as they are there, and the
 * search page links to the lyric pages whose title or artist words appear in the query.
 *
 * Run from the project's root: java stubs/web/OutsideWeb.java PORT
 */
public class OutsideWeb implements HttpHandler {
	static final File ROOT = new File("stubs/web/www");
	static final String[] LYRIC_SITES = {"www.directlyrics.com", "www.lyrics.com", "www.metrolyrics.com"};

	/** Starts the stand-in on a loopback port; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new OutsideWeb());
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Outside-web stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		byte[] body = null;
		if ("www.google.com".equals(uri.getHost()) && "/search".equals(uri.getPath())) {
			body = searchPage(uri.getRawQuery());
		} else {
			File file = new File(ROOT, uri.getHost() + uri.getPath());
			if (file.isFile())
				body = Files.readAllBytes(file.toPath());
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** Links to the lyric pages that share words with q, those sharing the most first. */
	static byte[] searchPage(String rawQuery) {
		List<String> query = new ArrayList<>();
		for (String param : rawQuery.split("&")) {
			if (param.startsWith("q="))
				query = words(URLDecoder.decode(param.substring(2), StandardCharsets.UTF_8));
		}
		List<String[]> hits = new ArrayList<>();
		for (String site : LYRIC_SITES) {
			for (String page : new File(ROOT, site).list()) {
				int shared = 0;
				for (String word : words(page.replace(".html", "")))
					shared += query.contains(word) ? 1 : 0;
				if (shared > 0)
					hits.add(new String[] {String.valueOf(shared), "http://" + site + "/" + page});
			}
		}
		hits.sort((a, b) -> Integer.parseInt(b[0]) - Integer.parseInt(a[0]));
		StringBuilder html = new StringBuilder("<html><body>\n");
		for (String[] hit : hits)
			html.append("<a href=\"/url?q=").append(hit[1]).append("\">").append(hit[1]).append("</a><br>\n");
		return html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	static List<String> words(String text) {
		return Arrays.asList(text.toLowerCase().split("[^a-z0-9]+"));
	}
}
